package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditTextLayout12;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.StickerTextView;

import d.m.a.d_2;

/**
 * Hosts an array of sticker text views; the colour, shadow and font pickers always act on the one
 * that increase indexes.
 */
public class BgEraser extends d_2 implements EditTextLayout12.BottomSheetListener {
/**
 * Index into stv. It is read when a swatch is clicked, not when the row is bound, so changing it
 * retargets every existing row listener.
 */
public int increase;
    public StickerTextView[] stv;
    public Typeface face1;
     /**
      * Blur radius for the shadow picker. It is read on each click, so a change only applies from
      * the next shadow swatch tapped. A value of 0 removes the shadow layer instead of drawing
      * one.
      */
     public int radius_shadow;

    // Binds colour, shadow and font swatches to the sticker text and handles their clicks.
    public class RecyAdapter extends RecyclerView.Adapter<RecyAdapter.MyViewHolder> {
        /**
         * Used for toasts and for loading font assets, so it must be set before any swatch can be
         * clicked.
         */
        public Context mContext;
        /**
         * Drawable resource ids, one per row, indexed by adapter position. The array must be at
         * least as long as the item count or binding throws.
         */
        public Integer[] backimages;
        /**
         * One field shared by the whole adapter. Every bind of any row overwrites it, so a click
         * sees the text captured at the most recent bind, not the current text of the sticker.
         */
        public String enteredText;
        /**
         * Position of the highlighted swatch; -1 means none is highlighted. Only the colour and
         * shadow modes change it.
         */
        public int row_index = -1;
        // 0: text colour, 1: font, 2: shadow colour
        public int i;


        /**
         * Each row inflates three image slots. imageView is the swatch for colour and shadow,
         * imageView1 is the font preview, and img3 stays hidden.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView,imageView1,img3;

            public MyViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.colorImage1);
                imageView1 = view.findViewById(R.id.colorImage2);
                img3=view.findViewById(R.id.stickerImg1);
                // Only construction hides these. Font mode makes imageView1 visible again, and no
                // bind path hides it, so a recycled holder keeps whatever the last bind set.
                imageView1.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
            }
        }
        @Override
        public RecyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            // Passing the parent still lets the row's layout params resolve.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.colorimage, parent, false);
            return new MyViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(final RecyAdapter.MyViewHolder holder, int position) {
            // Position captured at bind time. The click listeners compare against this copy, so
            // they stay correct only because every selection change rebinds all rows.
            final int id = holder.getAdapterPosition();
            if (i==0){
                holder.imageView.setImageResource(this.backimages[holder.getAdapterPosition()]);
                // Refreshes the shared text snapshot for this row's listener. See enteredText for
                // why it is not per row.
                enteredText = stv[increase].tv_main.getText().toString();
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                    // Colour mode covers positions 0 to 29. A tap with no text shows a toast and
                    // returns before the selection is recorded.
                    if (id == 0) {
                        if (enteredText == null) {
                            Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            // The first two positions use literal hex colours. From position 2 on,
                            // each row uses the colour resource numbered one above its position,
                            // e.g. position 2 uses c3 and position 29 uses c30.
                            stv[increase].tv_main.setTextColor(Color.parseColor("#00BCD4"));
                        }
                    } else if (id == 1) {
                        if (enteredText == null) {
                            Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            stv[increase].tv_main.setTextColor(Color.parseColor("#2E7D32"));
                        }
                    } else if (id == 2) {
                        if (enteredText == null) {
                            Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            // Colours come from the enclosing BgEraser's resources, because
                            // neither this adapter nor RecyclerView.Adapter has a getResources
                            // method.
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c3));
                        }
                    }  else if (id == 3) {
                        if (enteredText == null) {
                            Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c4));
                        }
                    } else if (id == 4) {
                        if (enteredText == null) {
                            Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c5));
                        }
                    }  else if (id == 5) {
                        if (enteredText == null) {
                            Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c6));
                        }
                    } else if (id == 6) {
                        if (enteredText == null) {
                            Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c7));
                        }
                    }  else if (id == 7) {
                        if (enteredText == null) {
                            Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c8));
                        }
                    }  else if (id == 8) {
                        if (enteredText == null) {
                            Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c9));
                        }
                    }  else if (id == 9) {
                        if (enteredText == null) {
                            Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c10));
                        }
                    }  else if (id == 10) {
                        if (enteredText == null) {
                            Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c11));
                        }
                    } else if (id == 11) {
                        if (enteredText == null) {
                            Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c12));
                        }
                    } else if (id == 12) {
                        if (enteredText == null) {
                            Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c13));
                        }
                    }
                    else if(id==13){
                        if (enteredText==null){
                            Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            return;
                        }else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c14));
                        }
                    }
                    else if(id==14){
                        if (enteredText==null){
                            Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            return;
                        }else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c15));
                        }
                    }
                        else if(id==15){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                                return;
                            }else {
                                stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c16));
                            }
                        }
                        else if (id==16){
                        if (enteredText==null){
                            Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            return;
                        }else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c17));
                        }
                    }
                    else if (id==17){
                        if (enteredText==null){
                            Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            return;
                        }else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c18));
                        }
                    }
                        else if(id==18){
                        if (enteredText==null){
                            Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            return;
                        }else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c19));
                        }
                    }
                            else if(id==19){
                                if (enteredText==null){
                                    Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                                    return;
                                }else {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c20));
                                }
                            }
                    else if (id==20){
                        if (enteredText==null){
                            Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            return;
                        }else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c21));
                        }
                    }
                    else if (id==21){
                        if (enteredText==null){
                            Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            return;
                        }else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c22));
                        }
                    }
                        else if (id==22){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                                return;
                            }else {
                                stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c23));
                            }
                        }
                    else if (id==23){
                        if (enteredText==null){
                            Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            return;
                        }else {
                            stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c24));
                        }
                    }
                            else if (id==24){
                                if (enteredText==null){
                                    Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                                    return;
                                }else {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c25));
                                }
                            }
                            else if(id==25){
                                if (enteredText==null){
                                    Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                                    return;
                                }else {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c26));
                                }
                            }
                            else if(id==26){
                                if (enteredText==null){
                                    Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                                    return;
                                }else {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c27));
                                }
                            }
                            else if(id==27){
                                if (enteredText==null){
                                    Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                                    return;
                                }else {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c28));
                                }
                            }
                            else if(id==28){
                                if (enteredText==null){
                                    Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                                    return;
                                }else {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c29));
                                }
                            }
                            else if(id==29){
                                if (enteredText==null){
                                    Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                                    return;
                                }else {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c30));
                                }
                            }
                            else {
                                // Positions past 29 have no colour, so they return without moving
                                // the highlight or rebinding.
                                return;
                            }


                        // Recorded before the rebind so the highlight check at the end of
                        // onBindViewHolder picks out this row.
                        row_index = id;
                        // Rebinds every row. That clears the old highlight, sets the new one, and
                        // refreshes each listener's captured id and the enteredText snapshot.
                        notifyDataSetChanged();
                    }
                });
            }
            else if (i==1){
                // Needed because the holder constructor hides this view.
                holder.imageView1.setVisibility(View.VISIBLE);
                holder.imageView1.setImageResource(backimages[id]);
                enteredText = stv[increase].tv_main.getText().toString();
                // Font taps never return early and never touch row_index or call
                // notifyDataSetChanged, so choosing a font moves no highlight.
                holder.imageView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (id==0){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                // Each tap loads the typeface from assets again and stores it in
                                // the outer face1, which replaces the previous choice. The path
                                // must match the asset file name exactly, including spaces, case
                                // and the .ttf or .otf extension.
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Boulevard Saint Denis Light.ttf");
                                stv[increase].tv_main.setTypeface(face1);
                            }
                        }
                        else if (id==1){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Better get ready.ttf");
                                stv[increase].tv_main.setTypeface(face1);
                            }

                        }
                        else if (id==2){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Painter_PERSONAL_USE_ONLY.ttf");
                                stv[increase].tv_main.setTypeface(face1);
                            }

                        }
                        else if (id==3){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Sweet Sensations Personal Use.ttf");
                                stv[increase].tv_main.setTypeface(face1);
                            }

                        }
                        else if (id==4){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/RemachineScript_PERSONAL_USE_ONLY.ttf");
                                stv[increase].tv_main.setTypeface(face1);
                            }
                        }
                        else if(id==5){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/GreatVibes-Regular.otf");
                                stv[increase].tv_main.setTypeface(face1);
                            }

                        }
                        else if (id==6){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/RecordaScript_Personal_Use_Only.ttf");
                                stv[increase].tv_main.setTypeface(face1);
                            }

                        }
                        else if (id==7){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/KBZipaDeeDooDah.ttf");
                                stv[increase].tv_main.setTypeface(face1);
                            }
                        }
                        else if (id==8){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/CookieMonster.ttf");
                                stv[increase].tv_main.setTypeface(face1);
                            }

                        }
                        else if (id==9){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/ostrich-rounded.ttf");
                                stv[increase].tv_main.setTypeface(face1);
                            }

                        }
                        else if(id==10){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Pacifico.ttf");
                                stv[increase].tv_main.setTypeface(face1);
                            }

                        }
                        else if (id==11){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Forever Brush Script Demo.otf");
                                stv[increase].tv_main.setTypeface(face1);
                            }

                        }
                        else if (id==12){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/collegiateHeavyOutline Medium.ttf");
                                stv[increase].tv_main.setTypeface(face1);
                            }

                        }
                        // Positions 0 to 13 map to fonts. Any other position falls through every
                        // branch, so the tap has no effect.
                        if (id==13){
                            if (enteredText==null){
                                Toast.makeText(mContext,"Please enter the text",Toast.LENGTH_LONG).show();
                            }else {
                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Vtks Revolt.ttf");
                                stv[increase].tv_main.setTypeface(face1);
                            }
                        }

                    }
                });

            }
            else if (i==2){
                holder.imageView.setImageResource(this.backimages[holder.getAdapterPosition()]);
                enteredText = stv[increase].tv_main.getText().toString();
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        if (id == 0) {
                            if (enteredText == null) {
                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                // Offsets of -1 and 1 draw the shadow one pixel left of and one
                                // pixel below the text. Here the colour resource is always the
                                // position plus one, e.g. position 0 uses c1 and position 12 uses
                                // c13.
                                stv[increase].tv_main.setShadowLayer(radius_shadow, -1, 1,getResources().getColor(R.color.c1));
                            }
                        } else if (id == 1) {
                            if (enteredText == null) {
                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                stv[increase].tv_main.setShadowLayer(radius_shadow, -1, 1, getResources().getColor(R.color.c2));
                            }
                        } else if (id == 2) {
                            if (enteredText == null) {
                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                stv[increase].tv_main.setShadowLayer(radius_shadow, -1, 1, getResources().getColor(R.color.c3));
                            }
                        }  else if (id == 3) {
                            if (enteredText == null) {
                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                stv[increase].tv_main.setShadowLayer(radius_shadow, -1, 1, getResources().getColor(R.color.c4));
                            }
                        } else if (id == 4) {
                            if (enteredText == null) {
                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                stv[increase].tv_main.setShadowLayer(radius_shadow, -1, 1, getResources().getColor(R.color.c5));
                            }
                        }  else if (id == 5) {
                            if (enteredText == null) {
                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                stv[increase].tv_main.setShadowLayer(radius_shadow, -1, 1, getResources().getColor(R.color.c6));
                            }
                        } else if (id == 6) {
                            if (enteredText == null) {
                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                stv[increase].tv_main.setShadowLayer(radius_shadow, -1, 1, getResources().getColor(R.color.c7));
                            }
                        }  else if (id == 7) {
                            if (enteredText == null) {
                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                stv[increase].tv_main.setShadowLayer(radius_shadow, -1, 1, getResources().getColor(R.color.c8));
                            }
                        }  else if (id == 8) {
                            if (enteredText == null) {
                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                stv[increase].tv_main.setShadowLayer(radius_shadow, -1, 1, getResources().getColor(R.color.c9));
                            }
                        }  else if (id == 9) {
                            if (enteredText == null) {
                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                stv[increase].tv_main.setShadowLayer(radius_shadow, -1, 1, getResources().getColor(R.color.c10));
                            }
                        }  else if (id == 10) {
                            if (enteredText == null) {
                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                stv[increase].tv_main.setShadowLayer(radius_shadow, -1, 1, getResources().getColor(R.color.c11));
                            }
                        } else if (id == 11) {
                            if (enteredText == null) {
                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                stv[increase].tv_main.setShadowLayer(radius_shadow, -1, 1, getResources().getColor(R.color.c12));
                            }
                        } else if (id == 12) {
                            if (enteredText == null) {
                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                stv[increase].tv_main.setShadowLayer(radius_shadow, -1, 1, getResources().getColor(R.color.c13));
                            }
                        } else {
                            // Positions past 12 return before row_index is set, so the current
                            // highlight stays where it is.
                            return;
                        }

                        // Same ordering as in colour mode: record the selection, then rebind all
                        // rows to move the highlight.
                        row_index = id;
                        notifyDataSetChanged();
                    }
                });
            }

            // Applies to every mode. The highlighted row is whichever position was last chosen in
            // colour or shadow mode.
            if (this.row_index == id) {
                holder.imageView.setBackgroundResource(R.drawable.select);
            } else {
                // Clearing the background explicitly is required. Recycled holders keep the select
                // drawable from a previous row, and a resource id of 0 removes it.
                holder.imageView.setBackgroundResource(0);
            }

        }
    }


}
