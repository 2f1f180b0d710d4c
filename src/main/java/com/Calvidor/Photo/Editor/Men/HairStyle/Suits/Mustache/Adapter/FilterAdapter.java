/*
 * Shows a list of effect thumbnails and, when one is tapped, runs a photo filter from the
 * photofilters library over the source bitmap that EffectsActivity keeps in bmp1, then puts the
 * result into that activity's imgEf1 view. Each bind draws the row's thumbnail, takes the latest
 * non-null source bitmap into processBit, and attaches a click listener whose position picks one
 * of sixteen filter presets. The tapped row is stored in row_index, and a full rebind moves the
 * highlight to it. Each tap also raises a static counter on EffectsActivity, and that counter
 * decides when an interstitial is shown.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.EffectsActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    /**
     * Drawable resource ids, one per row, shown as each row's thumbnail image.
     */
    public int[] effectImg;
    public String[] colorEffect;
    public List<Filter> filters;
    /**
     * Last filtered result. It outlives a single tap, so a tap made while processBit is still null
     * shows the previous result again.
     */
    private Bitmap bmp = null;
    /**
     * -1 means no row is selected, so no row gets the select background until the first tap.
     */
    public int row_index=-1;
    /**
     * Unfiltered source shared by every row's listener. It is only overwritten with a non-null
     * bitmap, so it keeps the last one seen.
     */
    private Bitmap processBit = null;

    /**
     * The arrays are stored as given. effectImg must be non-null because getItemCount reads its
     * length.
     */
    public FilterAdapter(Context mContext, int[] effectImg, String[] colorEffect) {
        this.mContext = mContext;
        this.effectImg = effectImg;
        this.colorEffect = colorEffect;
    }

    @Override
    public int getItemCount() {
        // Row count follows effectImg. Rows past 15 get no filter and are never selected, but
        // their taps still add to the ad counter.
        return this.effectImg.length;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only ever builds FilterAdapterViewHolder.
        final FilterAdapterViewHolder mViewHolder = (FilterAdapterViewHolder) holder;
        mViewHolder.bindView(position);
        filters = FilterPack.getFilterPack(mContext);

        // The source is read at bind time, not at click time. Because processBit is an adapter
        // field, the most recent bind of any row sets the bitmap that every listener filters.
        if (EffectsActivity.bmp1!=null){
            processBit=EffectsActivity.bmp1;
        }

        // The listener keeps the position it was bound with. notifyDataSetChanged after each
        // selection rebinds all rows, which gives them fresh listeners.
        mViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each branch maps one position to one preset, for example 1 to Clarendon and 4 to
                // Rise. Every branch follows the same steps: build the filter, filter a copy of
                // processBit, and show the result.
                if (position == 0) {
                    Filter myFilter = FilterPack.getAweStruckVibeFilter(mContext);

                    if (processBit != null) {
                        // processFilter gets a mutable ARGB_8888 copy, not processBit itself. The
                        // stored source is never the filter's input, so tapping 3 and then 4
                        // applies only Rise to the original, not Rise on top of Mars.
                        bmp = myFilter.processFilter(processBit.copy(Bitmap.Config.ARGB_8888, true));
                    }

                    // Skips the view update only when no result has ever been produced. The call
                    // dereferences EffectsActivity.getInstance(), so that activity must be
                    // reachable here.
                    if (bmp != null) {
                        EffectsActivity.getInstance().imgEf1.setImageBitmap(bmp);
                    }

                } else if (position == 1) {
                    Filter myFilter = FilterPack.getClarendon(mContext);

                    if (processBit != null) {
                        bmp = myFilter.processFilter(processBit.copy(Bitmap.Config.ARGB_8888, true));
                    }

                    if (bmp != null) {
                        EffectsActivity.getInstance().imgEf1.setImageBitmap(bmp);
                    }

                } else if (position == 2) {
                    Filter myFilter = FilterPack.getOldManFilter(mContext);

                    if (processBit != null) {
                        bmp = myFilter.processFilter(processBit.copy(Bitmap.Config.ARGB_8888, true));
                    }

                    if (bmp != null) {
                        EffectsActivity.getInstance().imgEf1.setImageBitmap(bmp);
                    }

                } else if (position == 3) {
                    Filter myFilter = FilterPack.getMarsFilter(mContext);

                    if (processBit != null) {
                        bmp = myFilter.processFilter(processBit.copy(Bitmap.Config.ARGB_8888, true));
                    }

                    if (bmp != null) {
                        EffectsActivity.getInstance().imgEf1.setImageBitmap(bmp);
                    }

                } else if (position == 4) {
                    Filter myFilter = FilterPack.getRiseFilter(mContext);

                    if (processBit != null) {
                        bmp = myFilter.processFilter(processBit.copy(Bitmap.Config.ARGB_8888, true));
                    }

                    if (bmp != null) {
                        EffectsActivity.getInstance().imgEf1.setImageBitmap(bmp);
                    }

                } else if (position == 5) {
                    Filter myFilter = FilterPack.getAprilFilter(mContext);

                    if (processBit != null) {
                        bmp = myFilter.processFilter(processBit.copy(Bitmap.Config.ARGB_8888, true));
                    }

                    if (bmp != null) {
                        EffectsActivity.getInstance().imgEf1.setImageBitmap(bmp);
                    }

                } else if (position == 6) {
                    Filter myFilter = FilterPack.getAmazonFilter(mContext);

                    if (processBit != null) {
                        bmp = myFilter.processFilter(processBit.copy(Bitmap.Config.ARGB_8888, true));
                    }

                    if (bmp != null) {
                        EffectsActivity.getInstance().imgEf1.setImageBitmap(bmp);
                    }

                } else if (position == 7) {
                    Filter myFilter = FilterPack.getStarLitFilter(mContext);

                    if (processBit != null) {
                        bmp = myFilter.processFilter(processBit.copy(Bitmap.Config.ARGB_8888, true));
                    }

                    if (bmp != null) {
                        EffectsActivity.getInstance().imgEf1.setImageBitmap(bmp);
                    }

                } else if (position == 8) {
                    Filter myFilter = FilterPack.getNightWhisperFilter(mContext);

                    if (processBit != null) {
                        bmp = myFilter.processFilter(processBit.copy(Bitmap.Config.ARGB_8888, true));
                    }

                    if (bmp != null) {
                        EffectsActivity.getInstance().imgEf1.setImageBitmap(bmp);
                    }

                } else if (position == 9) {
                    Filter myFilter = FilterPack.getLimeStutterFilter(mContext);

                    if (processBit != null) {
                        bmp = myFilter.processFilter(processBit.copy(Bitmap.Config.ARGB_8888, true));
                    }

                    if (bmp != null) {
                        EffectsActivity.getInstance().imgEf1.setImageBitmap(bmp);
                    }

                } else if (position == 10) {
                    Filter myFilter = FilterPack.getHaanFilter(mContext);

                    if (processBit != null) {
                        bmp = myFilter.processFilter(processBit.copy(Bitmap.Config.ARGB_8888, true));
                    }

                    if (bmp != null) {
                        EffectsActivity.getInstance().imgEf1.setImageBitmap(bmp);
                    }

                } else if (position == 11) {
                    Filter myFilter = FilterPack.getBlueMessFilter(mContext);

                    if (processBit != null) {
                        bmp = myFilter.processFilter(processBit.copy(Bitmap.Config.ARGB_8888, true));
                    }

                    if (bmp != null) {
                        EffectsActivity.getInstance().imgEf1.setImageBitmap(bmp);
                    }

                } else if (position == 12) {
                    Filter myFilter = FilterPack.getAdeleFilter(mContext);

                    if (processBit != null) {
                        bmp = myFilter.processFilter(processBit.copy(Bitmap.Config.ARGB_8888, true));
                    }

                    if (bmp != null) {
                        EffectsActivity.getInstance().imgEf1.setImageBitmap(bmp);
                    }

                } else if (position == 13) {
                    Filter myFilter = FilterPack.getCruzFilter(mContext);

                    if (processBit != null) {
                        bmp = myFilter.processFilter(processBit.copy(Bitmap.Config.ARGB_8888, true));
                    }

                    if (bmp != null) {
                        EffectsActivity.getInstance().imgEf1.setImageBitmap(bmp);
                    }

                } else if (position == 14) {
                    Filter myFilter = FilterPack.getMetropolis(mContext);

                    if (processBit != null) {
                        bmp = myFilter.processFilter(processBit.copy(Bitmap.Config.ARGB_8888, true));
                    }

                    if (bmp != null) {
                        EffectsActivity.getInstance().imgEf1.setImageBitmap(bmp);
                    }

                } else if (position == 15) {
                    // Position 15 is the last mapped preset. Higher positions fall through every
                    // branch and change neither the image nor the selection.
                    Filter myFilter = FilterPack.getAudreyFilter(mContext);

                    if (processBit != null) {
                        bmp = myFilter.processFilter(processBit.copy(Bitmap.Config.ARGB_8888, true));
                    }

                    if (bmp != null) {
                        EffectsActivity.getInstance().imgEf1.setImageBitmap(bmp);
                    }

                }
                // Only positions with a known filter become the selected row
                if (position >= 0 && position <= 15) {
                    // notifyDataSetChanged rebinds every row rather than just two. That lets the
                    // old highlighted row lose its background and also refreshes processBit from
                    // bmp1.
                    row_index=position;
                    notifyDataSetChanged();
                }

                // The counter is static on EffectsActivity, so it is shared with that class and
                // not tied to this adapter instance. Counting from 0, the 3rd, 6th and 9th taps
                // make it a multiple of 3.
                EffectsActivity.adcounter_adapter++;

                // Every third tap shows an interstitial after a short loading dialog
                if (EffectsActivity.adcounter_adapter % 3==0) {

                    // The dialog is cancelable, so the user can close it early. The delayed
                    // runnable still runs either way.
                    final ProgressDialog progressBar = new ProgressDialog(mContext);
                    progressBar.setCancelable(true);
                    progressBar.setMessage("Ad Loading ...");
                    progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressBar.show();

                    // The Handler binds to the looper of the thread handling the click. The
                    // runnable therefore runs on the UI thread, which the dialog and the ad
                    // require.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {

                            // isShowing guards the case where the user has already cancelled the
                            // dialog during the 1500 ms wait.
                            if (progressBar != null && progressBar.isShowing()){
                                progressBar.dismiss();
                            }

                            // If the interstitial is missing or not loaded, the tap passes without
                            // an ad and the counter stays raised, so the next chance comes three
                            // taps later.
                            if (EffectsActivity.interstitial1 != null && EffectsActivity.interstitial1.isLoaded()) {
                                EffectsActivity.interstitial1.show();
                            }

                        }
                    }, 1500);
                }
            }
        });

        // Recycled views keep their old background, so every bind sets it explicitly. Resource 0
        // in the else branch removes the background.
        if(row_index==position){
            mViewHolder.thumbnail.setBackgroundResource(R.drawable.select);
        }
        else
        {
            mViewHolder.thumbnail.setBackgroundResource(0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_thumbnail_item, parent, false);
        return new FilterAdapterViewHolder(view);
    }

    /**
     * Inner (non-static) class, so bindView can read the adapter's effectImg array.
     */
    public class FilterAdapterViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail,thumbnail1;
        public TextView filterName;

        public FilterAdapterViewHolder(View itemView) {
            super(itemView);
            // The field thumbnail holds the view with id thumbnail1, which shows the effect image
            // and takes the clicks. The field thumbnail1 holds the view with id thumbnail.
            this.thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail1);
            this.thumbnail1 = (ImageView) itemView.findViewById(R.id.thumbnail);
            this.filterName = (TextView) itemView.findViewById(R.id.filterName);
            // GONE removes the second image from layout entirely instead of leaving an empty gap.
            thumbnail1.setVisibility(View.GONE);
        }

        public void bindView(int position) {
            // position is always below effectImg.length, because getItemCount returns that length.
            this.thumbnail.setImageResource(effectImg[position]);
        }
    }
}
