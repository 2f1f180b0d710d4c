/*
 * Shows one category of accessory thumbnails (sunglasses, caps, stoles, ties, chains or earrings,
 * chosen by val1 from 0 to 5) in a RecyclerView, and keeps a local PNG copy of each image on disk.
 * A tap on a thumbnail first checks the category folder: if it holds files, the tapped position's
 * PNG is decoded into Accessories.bmap and MakeOverActivity is started. If the folder is missing
 * or empty, an interstitial ad is shown first, and its dismissal or failure starts DownloadTask
 * over every URL in the model list. DownloadTask saves the bitmaps as numbered files, drives the
 * progress UI in Accessories and restores the list background when done. The ad instance, the
 * progress dialog and the static connectivity flag are shared between the outer adapter and its
 * view holders.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.Accessories;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.AppOpenManager;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.MakeOverActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Utils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Raw adapter whose holders are always MyViewHolder; the category code val1 decides which folder,
 * path prefix and file name pattern every read, write and UI update uses.
 */
public class AccAdapter extends RecyclerView.Adapter {
    public static Bitmap bmap;
    /**
     * Static connectivity flag, refreshed each time a view holder is created and read later in the
     * ad callbacks before a download is allowed; it stays null until the first holder is created.
     */
    public static Boolean isInternetPresent;
    public Context context;
    /**
     * Interstitial ad shared by all holders of this adapter: set when a load succeeds, and cleared
     * after the ad is dismissed or fails to show or load, so each ad instance is shown at most
     * once.
     */
    public InterstitialAd download_interstitial;
    /**
     * Weak reference to the hosting Accessories screen, used for the connectivity service lookup
     * and captured by each holder when it is built.
     */
    public WeakReference<Accessories> mContext;
    /**
     * Single non-cancelable "Loading..." dialog reused by every holder while an ad is being
     * fetched; it is created once, in the constructor.
     */
    public ProgressDialog dialog;
    /**
     * Image URL strings, one per list row; the same list feeds Picasso for the thumbnails and
     * DownloadTask for the full download, so row position and downloaded file index stay in step.
     */
    private ArrayList<String> model;
    /**
     * Category selector: 0 sunglasses, 1 cap, 2 stole, 3 tie, 4 chain, 5 earrings, matching the
     * branches in the save, click and post-execute code; other values show and save nothing.
     */
    private int val1;
    private Dialog pDialog;

    /**
     * Stores the screen, category and URL list, and builds the progress dialog from the given
     * context, so that context must be able to host a dialog.
     */
    public AccAdapter(Accessories accessories, int val1, ArrayList<String> model, Context context) {
        this.mContext = new WeakReference<>(accessories);
        this.val1 = val1;
        this.model = model;
        this.context = context;
        dialog = new ProgressDialog(this.context);
    }

    /**
     * Shows or hides the Accessories progress layout (pbarLay); DownloadTask calls it with true
     * before downloading and with false after saving.
     */
    private void loadingImage(Accessories accessories, boolean show) {
        int i;
        View pbarLay = accessories.pbarLay;
        if (show) {
            i = View.VISIBLE;
        } else {
            i = View.GONE;
        }
        pbarLay.setVisibility(i);
    }

    /**
     * Writes a bitmap as a PNG into the folder of category val, using a one-based index that is
     * zero-padded to two digits so names match the ones the click handler reads back. Example: val
     * 3 with index 4 gives path_tie + "/tie04.png", and index 12 gives "/tie12.png". An
     * IOException is printed and the file is skipped; a val outside 0 to 5 writes nothing.
     */
    private void saveImageToInternalStorage(Bitmap bitmap, int index, int val) {
        File file = null;
        OutputStream outputStream;
        if (val == 0) {
            // Indexes 10 and up are already two digits, and lower ones get a leading zero, so 1 to
            // 9 become 01 to 09.
            if (index >= 10) {
                file = new File(Accessories.path_sunglass + "/sunglasses" + index + ".png");
            } else {
                file = new File(Accessories.path_sunglass + "/sunglasses0" + index + ".png");
            }

            try {
                outputStream = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 has no effect on the output; the alpha
                // channel is kept, which the overlay images need.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (val == 1) {
            if (index >= 10) {
                file = new File(Accessories.path_cap + "/cap" + index + ".png");
            } else {
                file = new File(Accessories.path_cap + "/cap0" + index + ".png");
            }
            try {
                outputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (val == 2) {
            if (index >= 10) {
                file = new File(Accessories.path_stole + "/stoles" + index + ".png");
            } else {
                file = new File(Accessories.path_stole + "/stoles0" + index + ".png");
            }
            try {
                outputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (val == 3) {
            if (index >= 10) {
                file = new File(Accessories.path_tie + "/tie" + index + ".png");
            } else {
                file = new File(Accessories.path_tie + "/tie0" + index + ".png");
            }
            try {
                outputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (val == 4) {
            if (index >= 10) {
                file = new File(Accessories.path_chain + "/chain" + index + ".png");
            } else {
                file = new File(Accessories.path_chain + "/chain0" + index + ".png");
            }
            try {
                outputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (val == 5) {
            if (index >= 10) {
                file = new File(Accessories.path_earr + "/earrings" + index + ".png");
            } else {
                file = new File(Accessories.path_earr + "/earrings0" + index + ".png");
            }
            try {
                outputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        file.getAbsolutePath();
    }

    /**
     * Turns a string into a URL, or returns null when it is malformed; doInBackground then skips
     * opening a connection for that entry.
     */
    private URL stringToURL(String str) {
        try {
            return new URL(str);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One row per URL in the model list.
     */
    @Override
    public int getItemCount() {
        return this.model.size();
    }

    /**
     * Returns true as soon as any network the ConnectivityManager reports is in the CONNECTED
     * state, and false when there is no manager, no network list or no connected entry.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.mContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (NetworkInfo state : allNetworkInfo) {
                    if (state.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((MyViewHolder) viewHolder).bindView1(i);
    }

    /**
     * Inflates the shared listhair row layout for every category.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listhair, viewGroup, false);
        // The connectivity check runs per created holder, not per bind, so the static flag
        // reflects the network state at the time the last holder was created.
        isInternetPresent = isConnectingToInternet();
        return new MyViewHolder(inflate);
    }

    /**
     * Background downloader for one category: it fetches every URL in order off the main thread,
     * publishes a percentage after each success, and on the main thread saves the results and
     * resets the Accessories progress UI.
     */
    public class DownloadTask extends AsyncTask<String, Integer, List<Bitmap>> {
        /**
         * Weak reference to the screen, so a finished task does not keep a closed Accessories
         * instance reachable.
         */
        public WeakReference<Accessories> weakReference;
        /**
         * Category code for this run, passed in by showAds; it shadows the adapter's val1, and the
         * saved file names and the reset list both follow it.
         */
        public  int val1;
        private  Bitmap tempBitmap = null;

        public DownloadTask(Accessories accessories, int val1) {
            this.weakReference = new WeakReference<>(accessories);
            this.val1 = val1;
        }

        /**
         * Downloads each URL in turn: it opens an HttpURLConnection, decodes the response stream
         * into a Bitmap and appends it to the result list. The result may include null entries
         * where the response could not be decoded. Each connection is closed in the finally block
         * whether the read succeeded or threw.
         */
        public List<Bitmap> doInBackground(String... urls) {
            int length = urls.length;
            ArrayList<Bitmap> arrayList = new ArrayList<>();
            HttpURLConnection httpURLConnection = null;
            for (int i = 0; i < length; i++) {
                // Calls the outer adapter's parser; a malformed URL yields null and no new
                // connection is opened.
                URL stringToURL = AccAdapter.this.stringToURL(urls[i]);
                try {
                    if (stringToURL != null) {
                        httpURLConnection = (HttpURLConnection) stringToURL.openConnection();
                    }
                    if (httpURLConnection != null) {
                        httpURLConnection.connect();
                        // BitmapFactory.decodeStream returns null for data it cannot decode; that
                        // null is still added, and onPostExecute skips it.
                        Bitmap decodeStream = BitmapFactory.decodeStream(new BufferedInputStream(httpURLConnection.getInputStream()));
                        arrayList.add(decodeStream);
                        tempBitmap = null;
                        tempBitmap = decodeStream;
                        // Progress is the share of URLs handled before this one. Example with 4
                        // URLs: after items 0, 1, 2 and 3 it publishes 0, 25, 50 and 75.
                        publishProgress(new Integer[]{(int) ((((float) i) / ((float) length)) * 100.0f)});
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
                System.gc();
                System.gc();
            }
            return arrayList;
        }

        /**
         * Runs on the main thread after all downloads. It saves each non-null bitmap as file i +
         * 1, hides the progress layout, dismisses and clears the Accessories progress bar when it
         * is showing, turns the category's list background white and shows a toast.
         */
        public void onPostExecute(List<Bitmap> list) {
            super.onPostExecute(list);
            for (int i = 0; i < list.size(); i++) {
                Bitmap bitmap = list.get(i);
                if (bitmap != null) {
                    // Passing i + 1 makes the first bitmap file 01, which is what the click
                    // handler's position-0 branch opens.
                    AccAdapter.this.saveImageToInternalStorage(bitmap, i + 1, this.val1);
                }
            }
            Accessories accessories = this.weakReference.get();
            AccAdapter.this.loadingImage(accessories, false);
            // Each category branch clears the same prbar1 field but resets its own RecyclerView
            // (ac_recycle to ac_recycle5), chosen by this task's val1 code.
            if (this.val1 == 0) {
                // The isShown() check means a progress bar that is no longer visible is neither
                // dismissed nor set to null.
                if (accessories.prbar1 != null && accessories.prbar1.isShown()) {
                    accessories.prbar1.dismissProgress();
                    accessories.prbar1 = null;
                }
                accessories.ac_recycle.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (this.val1 == 1) {
                if (accessories.prbar1 != null && accessories.prbar1.isShown()) {
                    accessories.prbar1.dismissProgress();
                    accessories.prbar1 = null;
                }
                accessories.ac_recycle1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (this.val1 == 2) {
                if (accessories.prbar1 != null && accessories.prbar1.isShown()) {
                    accessories.prbar1.dismissProgress();
                    accessories.prbar1 = null;
                }
                accessories.ac_recycle2.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (this.val1 == 3) {
                if (accessories.prbar1 != null && accessories.prbar1.isShown()) {
                    accessories.prbar1.dismissProgress();
                    accessories.prbar1 = null;
                }
                accessories.ac_recycle3.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (this.val1 == 4) {
                if (accessories.prbar1 != null && accessories.prbar1.isShown()) {
                    accessories.prbar1.dismissProgress();
                    accessories.prbar1 = null;
                }
                accessories.ac_recycle4.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (this.val1 == 5) {
                if (accessories.prbar1 != null && accessories.prbar1.isShown()) {
                    accessories.prbar1.dismissProgress();
                    accessories.prbar1 = null;
                }
                accessories.ac_recycle5.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            // The toast appears even when some or all URLs failed, because failures are only
            // printed in doInBackground.
            Toast.makeText(accessories, "Download completed", Toast.LENGTH_SHORT).show();
        }

        /**
         * Shows the progress layout on the main thread before doInBackground starts.
         */
        public void onPreExecute() {
            super.onPreExecute();
            AccAdapter.this.loadingImage(this.weakReference.get(), true);
        }

        /**
         * Forwards the published percentage to the Accessories progress bar; prbar1 must be set
         * before the task starts, since it is used here without a null check.
         */
        public void onProgressUpdate(Integer... values) {
            this.weakReference.get().prbar1.setProgress(values[0].intValue());
        }
    }

    /**
     * Row holder: shows a thumbnail and, on a tap, either opens the editor with the locally saved
     * PNG for that row or starts the ad-then-download path. It also owns the ad loading and
     * showing logic.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The screen taken from the adapter's weak reference when the holder is built; it is used
         * to start activities, show ads and show toasts.
         */
        public Accessories activity;
        public ImageView img;
        /**
         * Not read or written anywhere in this class.
         */
        public int ad_counter;

        /**
         * Loads the thumbnail for row i from its URL with Picasso, only for categories 0 to 5; for
         * any other code the ImageView keeps its previous content.
         */
        public void bindView1(int i) {
            if (AccAdapter.this.val1 == 0 || AccAdapter.this.val1 == 1 || AccAdapter.this.val1 == 2 || AccAdapter.this.val1 == 3 || AccAdapter.this.val1 == 4 || AccAdapter.this.val1 == 5) {
                Picasso.with(this.activity).load(AccAdapter.this.model.get(i)).into(this.img, null);
            }
        }

        /**
         * Finds the row's ImageView and attaches the click logic; the screen reference is read
         * once here, not on each click.
         */
        public MyViewHolder(View view) {
            super(view);
            this.img = (ImageView) view.findViewById(R.id.hairListImg1);
            this.activity = AccAdapter.this.mContext.get();

            // Each category branch does the same two steps. If the folder is missing or holds no
            // files, it goes to loadingAds, which can end in a full download. Otherwise the
            // adapter position chooses file position + 1, zero-padded, which is decoded into
            // Accessories.bmap before MakeOverActivity starts. Positions past the last file name
            // written in a branch return without doing anything.
            this.img.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent;
                    File[] listFiles;
                    // Sunglasses: positions 0 to 16 map to sunglasses01.png to sunglasses17.png.
                    if (AccAdapter.this.val1 == 0) {
                        listFiles = Accessories.sunglassf.listFiles();

                        // isDirectory() is tested first, so when the folder does not exist the
                        // short-circuit keeps the possibly null listFiles array from being read.
                        if (!Accessories.sunglassf.isDirectory() || listFiles.length <= 0) {
                            loadingAds(Accessories.sunglassf, outerAdapter().val1);
                        } else {
                            if (getAdapterPosition() == 0) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb13 = new StringBuilder();
                                sb13.append(Accessories.path_sunglass);
                                sb13.append("/sunglasses01.png");
                                // decodeFile returns null if the file is absent, so a folder
                                // holding only some of the files can hand MakeOverActivity a null
                                // Accessories.bmap.
                                Accessories.bmap = BitmapFactory.decodeFile(sb13.toString());
                            } else if (getAdapterPosition() == 1) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb14 = new StringBuilder();
                                sb14.append(Accessories.path_sunglass);
                                sb14.append("/sunglasses02.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb14.toString());
                            } else if (getAdapterPosition() == 2) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb15 = new StringBuilder();
                                sb15.append(Accessories.path_sunglass);
                                sb15.append("/sunglasses03.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb15.toString());
                            } else if (getAdapterPosition() == 3) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb16 = new StringBuilder();
                                sb16.append(Accessories.path_sunglass);
                                sb16.append("/sunglasses04.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb16.toString());
                            } else if (getAdapterPosition() == 4) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb17 = new StringBuilder();
                                sb17.append(Accessories.path_sunglass);
                                sb17.append("/sunglasses05.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb17.toString());
                            } else if (getAdapterPosition() == 5) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb18 = new StringBuilder();
                                sb18.append(Accessories.path_sunglass);
                                sb18.append("/sunglasses06.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb18.toString());
                            } else if (getAdapterPosition() == 6) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb19 = new StringBuilder();
                                sb19.append(Accessories.path_sunglass);
                                sb19.append("/sunglasses07.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb19.toString());
                            } else if (getAdapterPosition() == 7) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb20 = new StringBuilder();
                                sb20.append(Accessories.path_sunglass);
                                sb20.append("/sunglasses08.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb20.toString());
                            } else if (getAdapterPosition() == 8) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb21 = new StringBuilder();
                                sb21.append(Accessories.path_sunglass);
                                sb21.append("/sunglasses09.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb21.toString());
                            } else if (getAdapterPosition() == 9) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb22 = new StringBuilder();
                                sb22.append(Accessories.path_sunglass);
                                sb22.append("/sunglasses10.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb22.toString());
                            } else if (getAdapterPosition() == 10) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb23 = new StringBuilder();
                                sb23.append(Accessories.path_sunglass);
                                sb23.append("/sunglasses11.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb23.toString());
                            } else if (getAdapterPosition() == 11) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb24 = new StringBuilder();
                                sb24.append(Accessories.path_sunglass);
                                sb24.append("/sunglasses12.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb24.toString());
                            } else if (getAdapterPosition() == 12) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb24 = new StringBuilder();
                                sb24.append(Accessories.path_sunglass);
                                sb24.append("/sunglasses13.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb24.toString());
                            } else if (getAdapterPosition() == 13) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb24 = new StringBuilder();
                                sb24.append(Accessories.path_sunglass);
                                sb24.append("/sunglasses14.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb24.toString());
                            } else if (getAdapterPosition() == 14) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb24 = new StringBuilder();
                                sb24.append(Accessories.path_sunglass);
                                sb24.append("/sunglasses15.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb24.toString());
                            } else if (getAdapterPosition() == 15) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb24 = new StringBuilder();
                                sb24.append(Accessories.path_sunglass);
                                sb24.append("/sunglasses16.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb24.toString());
                            } else if (getAdapterPosition() == 16) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb24 = new StringBuilder();
                                sb24.append(Accessories.path_sunglass);
                                sb24.append("/sunglasses17.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb24.toString());
                            } else {
                                // Rows with no matching file name end the click here, before any
                                // intent extras are set.
                                return;
                            }
                            // Every category sends the same two extras, "acc" = 1 and "isTatto" =
                            // 3; the bitmap itself travels through the static Accessories.bmap,
                            // not through the intent.
                            intent.putExtra("acc", 1);
                            intent.putExtra("isTatto", 3);

                            activity.startActivity(intent);
                        }
                    } else if (AccAdapter.this.val1 == 1) {
                        listFiles = Accessories.capf.listFiles();

                        // The "else if (listFiles.length > 0)" that follows is always true when
                        // reached, because the first test already sent empty or missing folders to
                        // loadingAds.
                        if (!Accessories.capf.isDirectory() || listFiles.length <= 0) {
                            loadingAds(Accessories.capf, outerAdapter().val1);
                        } else if (listFiles.length > 0) {
                            if (getAdapterPosition() == 0) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb = new StringBuilder();
                                // The position-0 path is built from the capf File's string form,
                                // while later positions use path_cap.
                                sb.append(Accessories.capf);
                                sb.append("/cap01.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb.toString());
                            } else if (getAdapterPosition() == 1) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append(Accessories.path_cap);
                                sb2.append("/cap02.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb2.toString());
                            } else if (getAdapterPosition() == 2) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb3 = new StringBuilder();
                                sb3.append(Accessories.path_cap);
                                sb3.append("/cap03.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb3.toString());
                            } else if (getAdapterPosition() == 3) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb4 = new StringBuilder();
                                sb4.append(Accessories.path_cap);
                                sb4.append("/cap04.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb4.toString());
                            } else if (getAdapterPosition() == 4) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb5 = new StringBuilder();
                                sb5.append(Accessories.path_cap);
                                sb5.append("/cap05.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb5.toString());
                            } else if (getAdapterPosition() == 5) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb6 = new StringBuilder();
                                sb6.append(Accessories.path_cap);
                                sb6.append("/cap06.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb6.toString());
                            } else if (getAdapterPosition() == 6) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb7 = new StringBuilder();
                                sb7.append(Accessories.path_cap);
                                sb7.append("/cap07.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb7.toString());
                            } else if (getAdapterPosition() == 7) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb8 = new StringBuilder();
                                sb8.append(Accessories.path_cap);
                                sb8.append("/cap08.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb8.toString());
                            } else if (getAdapterPosition() == 8) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb9 = new StringBuilder();
                                sb9.append(Accessories.path_cap);
                                sb9.append("/cap09.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb9.toString());
                            } else if (getAdapterPosition() == 9) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb10 = new StringBuilder();
                                sb10.append(Accessories.path_cap);
                                sb10.append("/cap10.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb10.toString());
                            } else if (getAdapterPosition() == 10) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb11 = new StringBuilder();
                                sb11.append(Accessories.path_cap);
                                sb11.append("/cap11.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb11.toString());
                            } else if (getAdapterPosition() == 11) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb12 = new StringBuilder();
                                sb12.append(Accessories.path_cap);
                                sb12.append("/cap12.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb12.toString());
                            } else {
                                return;
                            }
                            intent.putExtra("acc", 1);
                            intent.putExtra("isTatto", 3);

                            activity.startActivity(intent);
                        }

                    } else if (AccAdapter.this.val1 == 2) {
                        listFiles = Accessories.stolef.listFiles();

                        if (!Accessories.stolef.isDirectory() || listFiles.length <= 0) {
                            loadingAds(Accessories.stolef, outerAdapter().val1);
                        } else if (listFiles.length > 0) {
                            if (getAdapterPosition() == 0) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb25 = new StringBuilder();
                                sb25.append(Accessories.path_stole);
                                sb25.append("/stoles01.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb25.toString());
                            } else if (getAdapterPosition() == 1) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb26 = new StringBuilder();
                                sb26.append(Accessories.path_stole);
                                sb26.append("/stoles02.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb26.toString());
                            } else if (getAdapterPosition() == 2) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb27 = new StringBuilder();
                                sb27.append(Accessories.path_stole);
                                sb27.append("/stoles03.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb27.toString());
                            } else if (getAdapterPosition() == 3) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb28 = new StringBuilder();
                                sb28.append(Accessories.path_stole);
                                sb28.append("/stoles04.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb28.toString());
                            } else if (getAdapterPosition() == 4) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb29 = new StringBuilder();
                                sb29.append(Accessories.path_stole);
                                sb29.append("/stoles05.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb29.toString());
                            } else if (getAdapterPosition() == 5) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb30 = new StringBuilder();
                                sb30.append(Accessories.path_stole);
                                sb30.append("/stoles06.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb30.toString());
                            } else if (getAdapterPosition() == 6) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb31 = new StringBuilder();
                                sb31.append(Accessories.path_stole);
                                sb31.append("/stoles07.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb31.toString());
                            } else {
                                return;
                            }
                            intent.putExtra("acc", 1);
                            intent.putExtra("isTatto", 3);

                            activity.startActivity(intent);
                        }

                    } else if (AccAdapter.this.val1 == 3) {
                        listFiles = Accessories.tief.listFiles();

                        if (!Accessories.tief.isDirectory() || listFiles.length <= 0) {
                            loadingAds(Accessories.tief, outerAdapter().val1);
                        } else if (listFiles.length > 0) {
                            if (getAdapterPosition() == 0) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb37 = new StringBuilder();
                                sb37.append(Accessories.path_tie);
                                sb37.append("/tie01.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb37.toString());
                            } else if (getAdapterPosition() == 1) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb38 = new StringBuilder();
                                sb38.append(Accessories.path_tie);
                                sb38.append("/tie02.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb38.toString());
                            } else if (getAdapterPosition() == 2) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb39 = new StringBuilder();
                                sb39.append(Accessories.path_tie);
                                sb39.append("/tie03.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb39.toString());
                            } else if (getAdapterPosition() == 3) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb40 = new StringBuilder();
                                sb40.append(Accessories.path_tie);
                                sb40.append("/tie04.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb40.toString());
                            } else if (getAdapterPosition() == 4) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb41 = new StringBuilder();
                                sb41.append(Accessories.path_tie);
                                sb41.append("/tie05.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb41.toString());
                            } else if (getAdapterPosition() == 5) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb42 = new StringBuilder();
                                sb42.append(Accessories.path_tie);
                                sb42.append("/tie06.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb42.toString());
                            } else if (getAdapterPosition() == 6) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb43 = new StringBuilder();
                                sb43.append(Accessories.path_tie);
                                sb43.append("/tie07.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb43.toString());
                            } else if (getAdapterPosition() == 7) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb44 = new StringBuilder();
                                sb44.append(Accessories.path_tie);
                                sb44.append("/tie08.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb44.toString());
                            } else if (getAdapterPosition() == 8) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb45 = new StringBuilder();
                                sb45.append(Accessories.path_tie);
                                sb45.append("/tie09.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb45.toString());
                            } else if (getAdapterPosition() == 9) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb46 = new StringBuilder();
                                sb46.append(Accessories.path_tie);
                                sb46.append("/tie10.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb46.toString());
                            } else if (getAdapterPosition() == 10) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb47 = new StringBuilder();
                                sb47.append(Accessories.path_tie);
                                sb47.append("/tie11.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb47.toString());
                            } else if (getAdapterPosition() == 11) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb48 = new StringBuilder();
                                sb48.append(Accessories.path_tie);
                                sb48.append("/tie12.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb48.toString());
                            } else if (getAdapterPosition() == 12) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb49 = new StringBuilder();
                                sb49.append(Accessories.path_tie);
                                sb49.append("/tie13.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb49.toString());
                            } else if (getAdapterPosition() == 13) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb50 = new StringBuilder();
                                sb50.append(Accessories.path_tie);
                                sb50.append("/tie14.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb50.toString());
                            } else if (getAdapterPosition() == 14) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb50 = new StringBuilder();
                                sb50.append(Accessories.path_tie);
                                sb50.append("/tie15.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb50.toString());
                            } else if (getAdapterPosition() == 15) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb50 = new StringBuilder();
                                sb50.append(Accessories.path_tie);
                                sb50.append("/tie16.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb50.toString());
                            } else {
                                return;
                            }
                            intent.putExtra("acc", 1);
                            intent.putExtra("isTatto", 3);

                            activity.startActivity(intent);
                        }
                    } else if (AccAdapter.this.val1 == 4) {
                        listFiles = Accessories.chainf.listFiles();

                        if (!Accessories.chainf.isDirectory() || listFiles.length <= 0) {
                            loadingAds(Accessories.chainf, outerAdapter().val1);
                        } else if (listFiles.length > 0) {
                            if (getAdapterPosition() == 0) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb51 = new StringBuilder();
                                sb51.append(Accessories.path_chain);
                                sb51.append("/chain01.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb51.toString());
                            } else if (getAdapterPosition() == 1) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb52 = new StringBuilder();
                                sb52.append(Accessories.path_chain);
                                sb52.append("/chain02.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb52.toString());
                            } else if (getAdapterPosition() == 2) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb53 = new StringBuilder();
                                sb53.append(Accessories.path_chain);
                                sb53.append("/chain03.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb53.toString());
                            } else if (getAdapterPosition() == 3) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb54 = new StringBuilder();
                                sb54.append(Accessories.path_chain);
                                sb54.append("/chain04.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb54.toString());
                            } else if (getAdapterPosition() == 4) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb55 = new StringBuilder();
                                sb55.append(Accessories.path_chain);
                                sb55.append("/chain05.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb55.toString());
                            } else if (getAdapterPosition() == 5) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb56 = new StringBuilder();
                                sb56.append(Accessories.path_chain);
                                sb56.append("/chain06.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb56.toString());
                            } else if (getAdapterPosition() == 6) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb57 = new StringBuilder();
                                sb57.append(Accessories.path_chain);
                                sb57.append("/chain07.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb57.toString());
                            } else if (getAdapterPosition() == 7) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb58 = new StringBuilder();
                                sb58.append(Accessories.path_chain);
                                sb58.append("/chain08.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb58.toString());
                            } else if (getAdapterPosition() == 8) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb59 = new StringBuilder();
                                sb59.append(Accessories.path_chain);
                                sb59.append("/chain09.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb59.toString());
                            } else {
                                return;
                            }
                            intent.putExtra("acc", 1);
                            intent.putExtra("isTatto", 3);

                            activity.startActivity(intent);
                        }
                    } else if (AccAdapter.this.val1 == 5) {
                        listFiles = Accessories.earrf.listFiles();

                        if (!Accessories.earrf.isDirectory() || listFiles.length <= 0) {
                            loadingAds(Accessories.earrf, outerAdapter().val1);
                        } else if (listFiles.length > 0) {
                            if (getAdapterPosition() == 0) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb60 = new StringBuilder();
                                sb60.append(Accessories.path_earr);
                                sb60.append("/earrings01.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb60.toString());
                            } else if (getAdapterPosition() == 1) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb61 = new StringBuilder();
                                sb61.append(Accessories.path_earr);
                                sb61.append("/earrings02.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb61.toString());
                            } else if (getAdapterPosition() == 2) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb62 = new StringBuilder();
                                sb62.append(Accessories.path_earr);
                                sb62.append("/earrings03.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb62.toString());
                            } else if (getAdapterPosition() == 3) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb63 = new StringBuilder();
                                sb63.append(Accessories.path_earr);
                                sb63.append("/earrings04.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb63.toString());
                            } else if (getAdapterPosition() == 4) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb64 = new StringBuilder();
                                sb64.append(Accessories.path_earr);
                                sb64.append("/earrings05.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb64.toString());
                            } else if (getAdapterPosition() == 5) {
                                intent = new Intent(activity, MakeOverActivity.class);
                                StringBuilder sb65 = new StringBuilder();
                                sb65.append(Accessories.path_earr);
                                sb65.append("/earrings06.png");
                                Accessories.bmap = BitmapFactory.decodeFile(sb65.toString());
                            } else {
                                return;
                            }
                            intent.putExtra("acc", 1);
                            intent.putExtra("isTatto", 3);

                            activity.startActivity(intent);
                        }
                    }
                }
            });

        }

        /**
         * Requests a new interstitial with the ad unit id from resources; the result arrives later
         * through the callback, so download_interstitial is still null right after this returns.
         */
        public void loadAd_newAd() {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context, context.getResources().getString(R.string.admob_fullscreen_main), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // Stores the loaded ad on the outer adapter, where the delayed check in
                    // loadingAds and later clicks on any row will find it.
                    download_interstitial = interstitialAd;
                    Log.i("TAG", "onAdLoaded");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // A failed load leaves the field null, so the delayed check in loadingAds
                    // shows the "No ads available" toast.
                    download_interstitial = null;
                }
            });
        }

        /**
         * Shows a cached ad at once if there is one. Otherwise it starts a load, shows the
         * blocking dialog and checks again after a fixed 5800 ms: by then it either shows the ad
         * or reports that none is available. Nothing is downloaded unless an ad reaches showAds.
         */
        public void loadingAds(File fileName, int val) {
            if (download_interstitial != null) {
                showAds(fileName, val);
            } else {
                loadAd_newAd();
                dialog.setMessage("Loading...");
                dialog.show();
                // Set after show(), which still takes effect: the dialog cannot be closed by back
                // or outside touch, only by the delayed runnable.
                dialog.setCancelable(false);
                // The Handler is bound to the looper of the thread that created it, the UI thread
                // for a click, so run() executes there and may touch the dialog and views.
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        // If the screen was closed during the wait, the runnable stops before
                        // touching the dialog or showing an ad on a destroyed activity.
                        if (activity.isDestroyed()){
                            return;
                        }
                        if (dialog != null && dialog.isShowing()){
                            dialog.dismiss();
                        }
                        // Reads the shared field again, since the load callback may have set it
                        // during the 5800 ms wait.
                        if (outerAdapter().download_interstitial != null) {
                            showAds(fileName, val);
                        } else {
                            Toast.makeText(outerAdapter().context, "No ads available. try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 5800);
            }
        }
        /**
         * Shows the cached interstitial over the activity and attaches a callback that, when the
         * ad is dismissed or fails to show, clears the ad and starts the download into fileName
         * for category val. The caller must make sure download_interstitial is not null.
         */
        public void showAds(File fileName, int val) {
            download_interstitial.show(activity);
            download_interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    //Called when fullscreen content is dismissed.
                    Log.d("TAG", "The ad was dismissed.");
                    // AppOpenManager.appopen_AD is set to true when the ad is closed and to false
                    // in onAdImpression below.
                    AppOpenManager.appopen_AD = true;
                    // Clears the used ad so the next empty-folder tap loads a fresh one.
                    outerAdapter().download_interstitial = null;
                    // Two checks must both pass: a live check through Utils, and the static flag
                    // captured when the holders were created; each failure has its own toast.
                    if (Utils.isConnectingToInternet(activity)) {
                        if (isInternetPresent) {
                            try {
                                // Creates the category folder, and any missing parent folders,
                                // before DownloadTask writes files into it.
                                fileName.mkdirs();
                                // Copies the model list into an array because AsyncTask.execute
                                // takes varargs; with an empty model the task runs, saves nothing
                                // and still shows its completion toast.
                                final String[] urlArrayString = new String[model.size()];
                                for (int i = 0; i < model.size(); i++) {
                                    urlArrayString[i] = model.get(i);
                                }
                                // The task is built as an inner instance of the outer adapter, so
                                // its save and progress calls use this adapter's state.
                                outerAdapter().new DownloadTask(activity, val).execute(urlArrayString);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } else {
                            Toast.makeText(activity, "Connect to internet to get more spike images", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(activity, "Connect to internet to get more classic images", Toast.LENGTH_LONG).show();
                    }
                }

                // A failed show follows the same download path as a dismissal, so the images are
                // fetched even when no ad is displayed; unlike dismissal, it leaves
                // AppOpenManager.appopen_AD unchanged.
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    //Called when fullscreen content failed to show.
                    outerAdapter().download_interstitial = null;
                    if (Utils.isConnectingToInternet(activity)) {
                        if (isInternetPresent) {
                            try {
                                fileName.mkdirs();
                                final String[] urlArrayString = new String[model.size()];
                                for (int i = 0; i < model.size(); i++) {
                                    urlArrayString[i] = model.get(i);
                                }
                                outerAdapter().new DownloadTask(activity, val).execute(urlArrayString);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } else {
                            Toast.makeText(activity, "Connect to internet to get more spike images", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(activity, "Connect to internet to get more classic images", Toast.LENGTH_LONG).show();
                    }
                    Log.d("TAG", "The ad failed to show.");
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    // Set to false once the interstitial records an impression.
                    AppOpenManager.appopen_AD = false;
                }
            });
        }

        /**
         * Gives the anonymous callbacks and runnables a short way to reach the enclosing adapter's
         * fields.
         */
        final AccAdapter outerAdapter() {
            return AccAdapter.this;
        }
    }
}
