/*
 * Shows a scrolling strip of frame thumbnails and, when one is tapped, applies the matching full
 * frame drawable as the background of the frame view on SeasonFrameActivity. The adapter creates
 * one holder per row from a single layout, and bindView loads the thumbnail for that row from the
 * int array passed to the constructor. The click handler chooses the drawable from the tapped
 * position and the adapter's type, records the frame view's current size in two static fields,
 * hides the list and shows the frame and edit views. Each tap also advances a counter kept on the
 * activity, which decides when an interstitial is shown.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.SeasonFrameActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;

import com.squareup.picasso.Picasso;

/**
 * Uses the raw RecyclerView.Adapter type, so every holder it hands out is cast back to
 * ListviewHolder in onBindViewHolder.
 */
public class SeasonFrameAdapter extends RecyclerView.Adapter{
    /**
     * Used only to build the Picasso request in bindView; inflation takes its context from the
     * parent view instead.
     */
    public Context mContext;
    /**
     * Static, so it is shared by every adapter instance and overwritten by whichever tap was
     * handled last; it stays 0 until the first handled tap.
     */
    public static int windowheight;
    public static int windowwidth;
    /**
     * Thumbnail resources, one per row; its length is the row count, and entry p is the thumbnail
     * for position p while the applied frame for p is fixed in the click handler.
     */
    private int[] seasonFrame;
    /**
     * Picks between the two drawable sets in the click handler: 0 gives the chris_ and newyear_
     * drawables, 1 gives the prochris_ and pronewyear_ ones, and any other value applies no frame.
     */
    private int type;

    /**
     * The frame array must not be null, because getItemCount reads its length as soon as the
     * RecyclerView asks for the count.
     */
    public SeasonFrameAdapter(Context context, int type, int[] frame) {

        mContext = context;
        this.type = type;
        this.seasonFrame = frame;

    }

    @Override
    public int getItemCount() {
        // With an array of 20 entries the rows are positions 0 to 19, which is exactly the range
        // the click handler maps; any row beyond 19 would show a thumbnail but apply nothing when
        // tapped.
        return seasonFrame.length;
    }


    /**
     * The cast cannot fail because onCreateViewHolder only ever returns ListviewHolder, whatever
     * the view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ListviewHolder) holder).bindView(position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false for attachToRoot lets the RecyclerView add the row itself, while the
        // parent still supplies the layout params for R.layout.frame.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame, parent, false);


        // The view type is ignored, so all rows share one layout and one holder class.
        return new ListviewHolder(itemView);
    }

    /**
     * An inner (non-static) class, so each holder reads the enclosing adapter's type, seasonFrame
     * and mContext directly.
     */
    public class ListviewHolder extends RecyclerView.ViewHolder {
        public ImageView img;


        public ListviewHolder(View view) {
            super(view);
            // The thumbnail view is looked up once per holder and reused on every rebind.
            img = (ImageView) view.findViewById(R.id.hairListImg);

            // The listener is attached once when the holder is created, and it reads
            // getAdapterPosition at tap time rather than capturing a position. That way a recycled
            // holder still acts on the row it currently shows. If the holder is no longer bound,
            // the position is RecyclerView.NO_POSITION (-1), no branch matches, and only the ad
            // counter below advances.
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // This test comes first so that an unknown type skips all position branches.
                    // The counter increment after the chain still runs even in that case.
                    if (type != 0 && type != 1) {
                        // unknown frame type: leave the frame unchanged
                    } else if (getAdapterPosition() == 0) {
                        // Positions 0 to 9 map to the ten chris_ drawables in letter order:
                        // position 0 gives a, position 1 gives b, and so on up to position 9,
                        // which gives j.
                        if (type == 0) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.chris_a);

                        } else if (type == 1) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.prochris_a);

                        }

                        // getWidth and getHeight return the size from the view's last layout pass.
                        // Setting a background or visibility here does not re-measure
                        // synchronously, so the stored size is the one the view had before this
                        // tap. If the view has never been laid out, the stored values are 0.
                        windowwidth = SeasonFrameActivity.getInstance().imgFrame1.getWidth();
                        windowheight = SeasonFrameActivity.getInstance().imgFrame1.getHeight();
                        // Each handled branch ends in the same state: list GONE, frame and edit
                        // views VISIBLE. The order of these three calls differs between branches
                        // but does not change that end state.
                        SeasonFrameActivity.getInstance().recSeasonFrame.setVisibility(View.GONE);
                        SeasonFrameActivity.getInstance().imgFrame1.setVisibility(View.VISIBLE);
                        SeasonFrameActivity.getInstance().imgEditFrame.setVisibility(View.VISIBLE);
                    } else if (getAdapterPosition() == 1) {
                        if (type == 0) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.chris_b);

                        } else if (type == 1) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.prochris_b);

                        }

                        // Identical to the size capture in every branch, so any change to how the
                        // size is recorded has to be repeated in all twenty branches.
                        windowwidth = SeasonFrameActivity.getInstance().imgFrame1.getWidth();
                        windowheight = SeasonFrameActivity.getInstance().imgFrame1.getHeight();
                        SeasonFrameActivity.getInstance().imgEditFrame.setVisibility(View.VISIBLE);
                        SeasonFrameActivity.getInstance().recSeasonFrame.setVisibility(View.GONE);
                        SeasonFrameActivity.getInstance().imgFrame1.setVisibility(View.VISIBLE);
                    } else if (getAdapterPosition() == 2) {
                        if (type == 0) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.chris_c);

                        } else if (type == 1) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.prochris_c);

                        }

                        windowwidth = SeasonFrameActivity.getInstance().imgFrame1.getWidth();
                        windowheight = SeasonFrameActivity.getInstance().imgFrame1.getHeight();
                        SeasonFrameActivity.getInstance().imgEditFrame.setVisibility(View.VISIBLE);
                        SeasonFrameActivity.getInstance().recSeasonFrame.setVisibility(View.GONE);
                        SeasonFrameActivity.getInstance().imgFrame1.setVisibility(View.VISIBLE);
                    } else if (getAdapterPosition() == 3) {
                        if (type == 0) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.chris_d);

                        } else if (type == 1) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.prochris_d);

                        }

                        windowwidth = SeasonFrameActivity.getInstance().imgFrame1.getWidth();
                        windowheight = SeasonFrameActivity.getInstance().imgFrame1.getHeight();
                        SeasonFrameActivity.getInstance().imgEditFrame.setVisibility(View.VISIBLE);
                        SeasonFrameActivity.getInstance().recSeasonFrame.setVisibility(View.GONE);
                        SeasonFrameActivity.getInstance().imgFrame1.setVisibility(View.VISIBLE);
                    } else if (getAdapterPosition() == 4) {
                        if (type == 0) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.chris_e);

                        } else if (type == 1) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.prochris_e);

                        }

                        windowwidth = SeasonFrameActivity.getInstance().imgFrame1.getWidth();
                        windowheight = SeasonFrameActivity.getInstance().imgFrame1.getHeight();
                        SeasonFrameActivity.getInstance().imgEditFrame.setVisibility(View.VISIBLE);
                        SeasonFrameActivity.getInstance().recSeasonFrame.setVisibility(View.GONE);
                        SeasonFrameActivity.getInstance().imgFrame1.setVisibility(View.VISIBLE);
                    } else if (getAdapterPosition() == 5) {
                        if (type == 0) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.chris_f);

                        } else if (type == 1) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.prochris_f);

                        }

                        windowwidth = SeasonFrameActivity.getInstance().imgFrame1.getWidth();
                        windowheight = SeasonFrameActivity.getInstance().imgFrame1.getHeight();
                        SeasonFrameActivity.getInstance().imgEditFrame.setVisibility(View.VISIBLE);


                        SeasonFrameActivity.getInstance().recSeasonFrame.setVisibility(View.GONE);
                        SeasonFrameActivity.getInstance().imgFrame1.setVisibility(View.VISIBLE);
                    } else if (getAdapterPosition() == 6) {
                        if (type == 0) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.chris_g);
                        } else if (type == 1) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.prochris_g);
                        }


                        windowwidth = SeasonFrameActivity.getInstance().imgFrame1.getWidth();
                        windowheight = SeasonFrameActivity.getInstance().imgFrame1.getHeight();
                        SeasonFrameActivity.getInstance().imgEditFrame.setVisibility(View.VISIBLE);
                        SeasonFrameActivity.getInstance().recSeasonFrame.setVisibility(View.GONE);
                        SeasonFrameActivity.getInstance().imgFrame1.setVisibility(View.VISIBLE);
                    } else if (getAdapterPosition() == 7) {
                        if (type == 0) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.chris_h);
                        } else if (type == 1) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.prochris_h);
                        }


                        windowwidth = SeasonFrameActivity.getInstance().imgFrame1.getWidth();
                        windowheight = SeasonFrameActivity.getInstance().imgFrame1.getHeight();
                        SeasonFrameActivity.getInstance().imgEditFrame.setVisibility(View.VISIBLE);
                        SeasonFrameActivity.getInstance().recSeasonFrame.setVisibility(View.GONE);
                        SeasonFrameActivity.getInstance().imgFrame1.setVisibility(View.VISIBLE);
                    } else if (getAdapterPosition() == 8) {
                        if (type == 0) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.chris_i);

                        } else if (type == 1) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.prochris_i);

                        }

                        windowwidth = SeasonFrameActivity.getInstance().imgFrame1.getWidth();
                        windowheight = SeasonFrameActivity.getInstance().imgFrame1.getHeight();
                        SeasonFrameActivity.getInstance().imgEditFrame.setVisibility(View.VISIBLE);
                        SeasonFrameActivity.getInstance().recSeasonFrame.setVisibility(View.GONE);
                        SeasonFrameActivity.getInstance().imgFrame1.setVisibility(View.VISIBLE);
                    } else if (getAdapterPosition() == 9) {
                        if (type == 0) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.chris_j);
                        } else if (type == 1) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.prochris_j);
                        }


                        windowwidth = SeasonFrameActivity.getInstance().imgFrame1.getWidth();
                        windowheight = SeasonFrameActivity.getInstance().imgFrame1.getHeight();
                        SeasonFrameActivity.getInstance().imgEditFrame.setVisibility(View.VISIBLE);
                        SeasonFrameActivity.getInstance().recSeasonFrame.setVisibility(View.GONE);
                        SeasonFrameActivity.getInstance().imgFrame1.setVisibility(View.VISIBLE);
                    }else if (getAdapterPosition() == 10) {
                        // Positions 10 to 19 map to the newyear_ drawables, with the letter given
                        // by the position minus 10. For example, position 13 becomes d, giving
                        // newyear_d for type 0 or pronewyear_d for type 1.
                        if (type == 0) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.newyear_a);

                        } else if (type == 1) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.pronewyear_a);

                        }

                        // Captured after the new background is set but before the visibility
                        // changes, matching the order used in the first ten branches.
                        windowwidth = SeasonFrameActivity.getInstance().imgFrame1.getWidth();
                        windowheight = SeasonFrameActivity.getInstance().imgFrame1.getHeight();
                        SeasonFrameActivity.getInstance().recSeasonFrame.setVisibility(View.GONE);
                        SeasonFrameActivity.getInstance().imgFrame1.setVisibility(View.VISIBLE);
                        SeasonFrameActivity.getInstance().imgEditFrame.setVisibility(View.VISIBLE);
                    } else if (getAdapterPosition() == 11) {
                        if (type == 0) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.newyear_b);

                        } else if (type == 1) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.pronewyear_b);

                        }

                        windowwidth = SeasonFrameActivity.getInstance().imgFrame1.getWidth();
                        windowheight = SeasonFrameActivity.getInstance().imgFrame1.getHeight();
                        SeasonFrameActivity.getInstance().imgEditFrame.setVisibility(View.VISIBLE);
                        SeasonFrameActivity.getInstance().recSeasonFrame.setVisibility(View.GONE);
                        SeasonFrameActivity.getInstance().imgFrame1.setVisibility(View.VISIBLE);
                    } else if (getAdapterPosition() == 12) {
                        if (type == 0) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.newyear_c);

                        } else if (type == 1) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.pronewyear_c);

                        }

                        windowwidth = SeasonFrameActivity.getInstance().imgFrame1.getWidth();
                        windowheight = SeasonFrameActivity.getInstance().imgFrame1.getHeight();
                        SeasonFrameActivity.getInstance().imgEditFrame.setVisibility(View.VISIBLE);
                        SeasonFrameActivity.getInstance().recSeasonFrame.setVisibility(View.GONE);
                        SeasonFrameActivity.getInstance().imgFrame1.setVisibility(View.VISIBLE);
                    } else if (getAdapterPosition() == 13) {
                        if (type == 0) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.newyear_d);

                        } else if (type == 1) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.pronewyear_d);

                        }

                        windowwidth = SeasonFrameActivity.getInstance().imgFrame1.getWidth();
                        windowheight = SeasonFrameActivity.getInstance().imgFrame1.getHeight();
                        SeasonFrameActivity.getInstance().imgEditFrame.setVisibility(View.VISIBLE);
                        SeasonFrameActivity.getInstance().recSeasonFrame.setVisibility(View.GONE);
                        SeasonFrameActivity.getInstance().imgFrame1.setVisibility(View.VISIBLE);
                    } else if (getAdapterPosition() == 14) {
                        if (type == 0) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.newyear_e);

                        } else if (type == 1) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.pronewyear_e);

                        }

                        windowwidth = SeasonFrameActivity.getInstance().imgFrame1.getWidth();
                        windowheight = SeasonFrameActivity.getInstance().imgFrame1.getHeight();
                        SeasonFrameActivity.getInstance().imgEditFrame.setVisibility(View.VISIBLE);
                        SeasonFrameActivity.getInstance().recSeasonFrame.setVisibility(View.GONE);
                        SeasonFrameActivity.getInstance().imgFrame1.setVisibility(View.VISIBLE);
                    } else if (getAdapterPosition() == 15) {
                        if (type == 0) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.newyear_f);

                        } else if (type == 1) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.pronewyear_f);

                        }

                        windowwidth = SeasonFrameActivity.getInstance().imgFrame1.getWidth();
                        windowheight = SeasonFrameActivity.getInstance().imgFrame1.getHeight();
                        SeasonFrameActivity.getInstance().imgEditFrame.setVisibility(View.VISIBLE);


                        SeasonFrameActivity.getInstance().recSeasonFrame.setVisibility(View.GONE);
                        SeasonFrameActivity.getInstance().imgFrame1.setVisibility(View.VISIBLE);
                    } else if (getAdapterPosition() == 16) {
                        if (type == 0) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.newyear_g);
                        } else if (type == 1) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.pronewyear_g);
                        }


                        windowwidth = SeasonFrameActivity.getInstance().imgFrame1.getWidth();
                        windowheight = SeasonFrameActivity.getInstance().imgFrame1.getHeight();
                        SeasonFrameActivity.getInstance().imgEditFrame.setVisibility(View.VISIBLE);
                        SeasonFrameActivity.getInstance().recSeasonFrame.setVisibility(View.GONE);
                        SeasonFrameActivity.getInstance().imgFrame1.setVisibility(View.VISIBLE);
                    } else if (getAdapterPosition() == 17) {
                        if (type == 0) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.newyear_h);
                        } else if (type == 1) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.pronewyear_h);
                        }


                        windowwidth = SeasonFrameActivity.getInstance().imgFrame1.getWidth();
                        windowheight = SeasonFrameActivity.getInstance().imgFrame1.getHeight();
                        SeasonFrameActivity.getInstance().imgEditFrame.setVisibility(View.VISIBLE);
                        SeasonFrameActivity.getInstance().recSeasonFrame.setVisibility(View.GONE);
                        SeasonFrameActivity.getInstance().imgFrame1.setVisibility(View.VISIBLE);
                    } else if (getAdapterPosition() == 18) {
                        if (type == 0) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.newyear_i);

                        } else if (type == 1) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.pronewyear_i);

                        }

                        windowwidth = SeasonFrameActivity.getInstance().imgFrame1.getWidth();
                        windowheight = SeasonFrameActivity.getInstance().imgFrame1.getHeight();
                        SeasonFrameActivity.getInstance().imgEditFrame.setVisibility(View.VISIBLE);
                        SeasonFrameActivity.getInstance().recSeasonFrame.setVisibility(View.GONE);
                        SeasonFrameActivity.getInstance().imgFrame1.setVisibility(View.VISIBLE);
                    } else if (getAdapterPosition() == 19) {
                        if (type == 0) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.newyear_j);

                        } else if (type == 1) {
                            SeasonFrameActivity.getInstance().imgFrame1.setBackgroundResource(R.drawable.pronewyear_j);

                        }

                        windowwidth = SeasonFrameActivity.getInstance().imgFrame1.getWidth();
                        windowheight = SeasonFrameActivity.getInstance().imgFrame1.getHeight();
                        SeasonFrameActivity.getInstance().imgEditFrame.setVisibility(View.VISIBLE);
                        SeasonFrameActivity.getInstance().recSeasonFrame.setVisibility(View.GONE);
                        SeasonFrameActivity.getInstance().imgFrame1.setVisibility(View.VISIBLE);
                    }

                    // The counter is a static field on the activity, so it keeps counting across
                    // adapter instances and across both frame types. It is incremented on every
                    // tap, including taps that applied no frame.
                    SeasonFrameActivity.adcounter_Season++;

                    // show the interstitial on every third selection
                    if (SeasonFrameActivity.adcounter_Season % 3 == 0) {
                        // If the ad has not finished loading on a qualifying tap, that tap is
                        // skipped rather than deferred. The next chance is three taps later; for
                        // example, an unloaded ad at tap 3 means the next attempt is at tap 6.
                        if (SeasonFrameActivity.getInstance().interstitial1.isLoaded()) {
                            SeasonFrameActivity.getInstance().interstitial1.show();

                        }
                    }

                }

            });
        }


        /**
         * Called from onBindViewHolder for every row that scrolls into view, so the load must be
         * repeated on each bind for recycled holders to show the right thumbnail.
         */
        public void bindView(int position) {


            // Both branches issue the same request. For a type other than 0 or 1 nothing is
            // loaded, and the recycled ImageView keeps whatever image it showed before.
            if (type == 0) {
                // load takes the drawable resource id at this position. Passing null as the
                // callback means neither success nor failure is reported, and a position outside
                // the array throws ArrayIndexOutOfBoundsException before any request is made.
                Picasso.with(mContext).load(seasonFrame[position]).into(img, null);
            } else if (type == 1) {

                Picasso.with(mContext).load(seasonFrame[position]).into(img, null);

            }

        }

    }
}
