package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.DownloadProgressBar;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditTextLayout12;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;

import d.m.a.d_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class BgEraser extends d_2 implements EditTextLayout12.BottomSheetListener{
    public RelativeLayout background2;

    public DownloadProgressBar prbarSticker1;

    public RecyclerView recl1, recl2;


    public RelativeLayout txtStckrRel;

    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder1> {

        public int pos;


/**
 * Downloads each URL into a bitmap off the UI thread, then saves them and swaps the loading views
 * back on the UI thread.
 */
public class DownloadTask extends AsyncTask<String, Integer, List<Bitmap>>
{
    public int pos;
    private Bitmap tempBitmap = null;
    public WeakReference<BgEraser> weakReference;

    public DownloadTask(BgEraser activity, int pos)
    {
        this.pos = pos;
        // A weak reference keeps this task from holding the activity alive while downloads run.
        this.weakReference = new WeakReference<BgEraser>(activity);
    }


    @Override
    public List<Bitmap> doInBackground(String... src) {
        // Each URL yields at most one bitmap, in order. A URL that throws IOException is skipped,
        // so the list can be shorter than src and later saves shift to lower indices.
        int count = src.length;

        ArrayList<Bitmap> bitmapArrayList = new ArrayList<Bitmap>();
        HttpURLConnection urlConnection = null;
        for (int i = 0; i < count; i++)
        {
             URL url= stringToURL(src[i]);
            try
            {
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();

                InputStream inputStream = urlConnection.getInputStream();
                 Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(inputStream));

                bitmapArrayList.add(bitmap);

                tempBitmap = bitmap;

                // progress is only reported for images that were downloaded
                publishProgress((int) ((i / (float) count) * 100));

            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                // Runs for every URL, including failed ones, so each connection is released before
                // the next opens.
                urlConnection.disconnect();
            }

        }

        return bitmapArrayList;
    }

    @Override
    public void onPostExecute(List<Bitmap> bitmapArrayList)
    {
        super.onPostExecute(bitmapArrayList);

        BgEraser activity = weakReference.get();


        for (int i=0;i<bitmapArrayList.size();i++) {
            // File indices start at 1; pos picks the save group.
            saveImageToInternalStorage(bitmapArrayList.get(i), i+1,pos);

        }

        // Only pos 1 and 2 recolour a list: recl1 becomes black, recl2 white. Any other pos leaves
        // both unchanged.
        if (pos == 1)
            activity.recl1.setBackgroundColor(Color.parseColor("#000000"));
        else if (pos == 2)
            activity.recl2.setBackgroundColor(Color.parseColor("#ffffff"));


        // hides the progress bar
        if (activity.prbarSticker1 != null && activity.prbarSticker1.isShown()) {
            activity.prbarSticker1.dismissProgress();
        }

        activity.txtStckrRel.setVisibility(View.VISIBLE);
        activity.background2.setVisibility(View.GONE);

        loadingImage(weakReference, false);
        Toast.makeText(activity, "Download completed", Toast.LENGTH_SHORT).show();
    }



    @Override
    public void onPreExecute()
    {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground starts; onPostExecute turns this loading
        // state off.
        loadingImage(weakReference, true);
    }



    @Override
    public void onProgressUpdate(Integer... values)
    {

        BgEraser activity = weakReference.get();
        activity.prbarSticker1.setProgress(values[0]);
    }


}
}

public class RecyAdapter extends RecyclerView.Adapter<RecyAdapter.MyViewHolder>
{

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView imageView1;
        public ImageView img3;

        public MyViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.colorImage1);
            imageView1 = view.findViewById(R.id.colorImage2);
            img3 = view.findViewById(R.id.stickerImg1);
            // Only colorImage1 is shown in this row; the other two images start hidden.
            imageView1.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
        }
    }

    public int i;
    public Context mContext;
    public int row_index = -1;
    public String enteredText;
    public Integer[] backimages;


    public RecyAdapter(Context context, Integer[] backimgs, int viewType) {
        this.mContext = context;
        this.backimages = backimgs;
        this.i = viewType;
    }


    @Override
    public int getItemCount() {
        // One row per entry of backimages.
        return backimages.length;
    }
}
}
