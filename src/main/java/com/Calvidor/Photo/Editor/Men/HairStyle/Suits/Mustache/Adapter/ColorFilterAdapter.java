/*
 * Shows a row of filter thumbnails; tapping one runs the matching ImageFilters effect in a
 * background task and writes the result back into imgEf1. The source for every effect is a bitmap
 * captured from EffectsActivity's imgEf1 when the adapter was built. Each tap stores the tapped
 * position in row_index and rebinds every row, so only that row carries the selection background.
 * While a filter runs, loadingImage swaps the list for EffectsActivity's progress layout and swaps
 * back when the task ends. A static tap counter in EffectsActivity also leads to a delayed
 * interstitial every third tap.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.EffectsActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.ImageFilters;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;

public class ColorFilterAdapter extends RecyclerView.Adapter<ColorFilterAdapter.MyViewHolder>
{
    public Context mContext;
    /**
     * Thumbnail drawables, one per row. Its length sets the item count, so colorEddfectTxt must
     * have at least as many entries or binding throws ArrayIndexOutOfBoundsException.
     */
    public Integer[] colorEfImg;
    public String[] colorEddfectTxt;
    /**
     * Position of the selected row; -1 means no row is highlighted until the first tap.
     */
    public int row_index = -1;
    public ImageFilters imageFilters = new ImageFilters();
/**
 * Every filter reads this bitmap, not imgEf1's current one, so effects never stack on each other.
 * Position 0 hands it back unchanged.
 */
private Bitmap src;
    public ColorFilterAdapter(Context c, Integer[] efImg,
                              String[] efTxt) {
        mContext = c;
        colorEfImg = efImg;
        colorEddfectTxt = efTxt;


        // If imgEf1 is null, src stays null and every task then returns null, so the displayed
        // image is left as it is.
        if (EffectsActivity.getInstance().imgEf1 != null) {
            // src reflects what imgEf1 showed when this adapter was created; later changes to
            // imgEf1 are not picked up.
            EffectsActivity.getInstance().imgEf1.buildDrawingCache();
            src = Bitmap.createBitmap(EffectsActivity.getInstance().imgEf1.getDrawingCache());
        }

    }

    @Override
    public int getItemCount() {
        return colorEfImg.length;
    }
    /**
     * Views of one list_thumbnail_item row; the second thumbnail is hidden in every row of this
     * adapter.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView imageView,imageView1;
        public TextView filterName;
        public LinearLayout main;

        public MyViewHolder(View itemView)
        {
            super(itemView);
            imageView = itemView.findViewById(R.id.thumbnail);
            imageView1 = itemView.findViewById(R.id.thumbnail1);
            filterName = itemView.findViewById(R.id.filterName);
            main = itemView.findViewById(R.id.main);
            imageView1.setVisibility(View.GONE);
        }

    }
    @Override
    public void onBindViewHolder(ColorFilterAdapter.MyViewHolder holder, final int position)
    {
        holder.imageView.setImageResource(colorEfImg[position]);
        holder.filterName.setText(colorEddfectTxt[position]);

        // Rows are recycled, so the listener and background are set again on every bind rather
        // than once in the holder.
        holder.imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // A fresh task is created per tap, so its bmpClr starts null; the final position
                // makes the task filter the tapped item even if this row is later rebound.
                new AsyncTaskRunner1(mContext,position).execute();

                row_index = position;
                // Rebinds all rows, which clears the old highlight and applies R.drawable.select
                // to the new one in the branch below.
                notifyDataSetChanged();

                // The counter is static and shared across adapter instances. Every third tap (3,
                // 6, 9, …) shows a spinner for 1.5 s, then shows EffectsActivity.interstitial1
                // when its isLoaded() check passes.
                EffectsActivity.adcounter_adapter1++;

                if (EffectsActivity.adcounter_adapter1 % 3 == 0) {

                    final ProgressDialog progressBar = new ProgressDialog(mContext);
                    // Cancelling the dialog doesn't cancel the Runnable: after 1.5 s the
                    // interstitial check still runs, and isShowing() keeps dismiss from acting on
                    // a dialog already gone.
                    progressBar.setCancelable(true);
                    progressBar.setMessage("Ad Loading ...");
                    progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressBar.show();
                    new Handler().postDelayed(new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            if (progressBar != null && progressBar.isShowing())
                            {
                                progressBar.dismiss();
                            }


                            if (EffectsActivity.interstitial1 != null && EffectsActivity.interstitial1.isLoaded()) {
                                EffectsActivity.interstitial1.show();
                            }
                        }
                    }, 1500);
                }

            }
        });

        // Both branches are needed because a recycled holder may still carry the selection
        // background from another position.
        if (row_index == position)
        {
            holder.main.setBackgroundResource(R.drawable.select);
        }
        else
        {
            holder.main.setBackgroundResource(0);

        }

    }

    @Override
    public ColorFilterAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params resolve against it.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_thumbnail_item, parent, false);
        ColorFilterAdapter.MyViewHolder vh = new ColorFilterAdapter.MyViewHolder(v);
        return vh;
    }

    /**
     * Runs one filter off the UI thread. onPreExecute hides the list, doInBackground picks the
     * filter by list position, and onPostExecute shows the result and brings the list back.
     * Because the list is GONE while the task runs, no other row can be tapped until it finishes.
     */
    public class AsyncTaskRunner1 extends AsyncTask<Void, Void, Bitmap>
    {
        public Bitmap bmpClr;
        public int position;
        public Context context;
        public AsyncTaskRunner1(Context context, int pos)
        {
            position = pos;
            this.context = context;
        }


        @Override
        public Bitmap doInBackground(Void... voids)
        {
            // Positions map one-to-one onto the thumbnail order; for example, tapping row 6
            // returns applyColorFilterEffect(src, 255, 0, 0). Any position outside 0–18 matches no
            // case, so bmpClr stays null and the image is left unchanged.
            switch (position) {
                case 0:

                    if (src != null)
                    {
                        bmpClr = src;
                    }
                    break;
                case 1:
                    if (src != null)
                    {
                        bmpClr = imageFilters.applyBlackFilter(src);

                    }
                    break;
                case 2:
                    if (src != null)
                    {
                        bmpClr = imageFilters.applyBoostEffect(src, 1, 40);
                    }
                    break;
                case 3:
                    if (src != null) {
                        bmpClr = imageFilters.applyBoostEffect(src, 2, 30);
                    }
                    break;
                case 4:
                    if (src != null) {
                        bmpClr = imageFilters.applyBoostEffect(src, 3, 67);
                    }
                    break;
                case 5:
                    if (src != null) {
                        bmpClr = imageFilters.applyBrightnessEffect(src, 80);
                    }
                    break;
                case 6:
                    if (src != null) {
                        bmpClr = imageFilters.applyColorFilterEffect(src, 255, 0, 0);
                    }
                    break;
                case 7:
                    if (src != null) {
                        bmpClr = imageFilters.applyColorFilterEffect(src, 0, 255, 0);
                    }
                    break;
                case 8:
                    if (src != null) {
                        bmpClr = imageFilters.applyColorFilterEffect(src, 0, 0, 255);
                    }
                    break;
                case 9:
                    if (src != null) {
                        bmpClr = imageFilters.applyDecreaseColorDepthEffect(src, 64);
                    }
                    break;
                case 10:
                    if (src != null) {
                        bmpClr = imageFilters.applyDecreaseColorDepthEffect(src, 32);
                    }
                    break;
                case 11:
                    if (src != null) {
                        bmpClr = imageFilters.applyContrastEffect(src, 70);
                    }
                    break;
                case 12:
                    if (src != null) {
                        bmpClr = imageFilters.applyGammaEffect(src, 1.8, 1.8, 1.8);
                    }
                    break;
                case 13:
                    if (src != null) {
                        bmpClr = imageFilters.applyHueFilter(src, 2);
                    }
                    break;
                case 14:
                    if (src != null) {
                        bmpClr = imageFilters.applyInvertEffect(src);
                    }
                    break;
                case 15:
                    if (src != null) {
                        bmpClr = imageFilters.applyMeanRemovalEffect(src);
                    }
                    break;
                case 16:
                    if (src != null)
                    {
                        bmpClr = imageFilters.applySepiaToningEffect(src, 10, 1.5, 0.6, 0.12);
                    }
                    break;
                case 17:
                    if (src != null) {
                        bmpClr = imageFilters.applySepiaToningEffect(src, 10, 0.88, 2.45, 1.43);
                    }
                    break;
                case 18:
                    if (src != null) {
                        bmpClr = imageFilters.applyReflection(src);
                    }
                    break;
            }
            return bmpClr;
        }

        @Override
        public void onPostExecute(Bitmap bitmap)
        {
            super.onPostExecute(bitmap);
            // Null here means no src or an unmatched position; loadingImage(false) runs either
            // way, so the list always comes back.
            if (bitmap != null)
            {
                EffectsActivity.getInstance().imgEf1.setImageBitmap(bitmap);
            }
            ColorFilterAdapter.this.loadingImage(false);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ColorFilterAdapter.this.loadingImage(true);
        }
    }


    /**
     * Only one of the progress layout and the filter list is visible at a time: true shows the
     * progress layout, false shows the list.
     */
    public void loadingImage(boolean show) {
        if (show) {
            EffectsActivity.getInstance().pbarLayEff.setVisibility(View.VISIBLE);
            EffectsActivity.getInstance().mRecyclerView1.setVisibility(View.GONE);
        } else {
            EffectsActivity.getInstance().pbarLayEff.setVisibility(View.GONE);
            EffectsActivity.getInstance().mRecyclerView1.setVisibility(View.VISIBLE);
        }
    }


}
