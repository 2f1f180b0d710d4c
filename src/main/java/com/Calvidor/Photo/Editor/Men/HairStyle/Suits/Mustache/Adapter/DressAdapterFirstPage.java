/*
 * A RecyclerView adapter that shows one category's remote images and, when tapped, either opens a
 * locally stored copy or fetches the whole category from the network. Each row loads its URL from
 * the model list with Picasso. On a tap, if the category's static folder on DressesFirstPage is a
 * non-empty directory, the numbered PNG for that row is decoded into DressesFirstPage.bmap and
 * DressesFirstPage is started. If the folder is missing or empty, an interstitial ad is shown
 * first, loading one and waiting 5.8 s if none is cached. Once the ad is dismissed or fails to
 * show, a DownloadTask fetches every URL, saves each bitmap as a numbered PNG in that folder and
 * restores the activity's list and progress views.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter;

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
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.DressesFirstPage;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.AppOpenManager;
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
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Category codes 0 to 4 select the folder, the file-name prefix and the RecyclerView that is
 * updated after a download.
 */
public class DressAdapterFirstPage extends RecyclerView.Adapter {
    /**
     * Built once in the constructor and reused for every wait on an ad load.
     */
    public ProgressDialog dialog;
    public Context context;

    public static Bitmap bmap;
    /**
     * Image URLs, one per row; the download also takes all of them, and the entry at index i is
     * saved under file number i+1.
     */
    private ArrayList<String> model;
    /**
     * Used to reach the activity's views and system services; the same activity is also held
     * directly in context.
     */
    public WeakReference<DressesFirstPage> mContext;
    private int category;
 
    /**
     * Stays null until the load callback in loadAd_newAd stores an ad; it is cleared again after
     * an ad is dismissed or fails to show, so the next tap that needs the ad gate requests a fresh
     * one.
     */
    public InterstitialAd download_interstitial;

    public DressAdapterFirstPage(DressesFirstPage context, int category, ArrayList<String> model) {
        this.mContext = new WeakReference<>(context);
        this.category = category;
        this.model = model;
        this.context = context;
        this.dialog = new ProgressDialog(context);
    }

    @Override
    public int getItemCount() {
        return this.model.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ListviewHolder) holder).bindView3(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listhair, parent, false);
        // Refreshes the shared connectivity flag each time a row view is built; the ad callbacks
        // download only if this cached value and a fresh check are both true.
        isInternetPresent =isConnectingToInternet();
        return new ListviewHolder(view);
    }

    public class ListviewHolder extends RecyclerView.ViewHolder {

        public ImageView img;
        public DressesFirstPage activity;

        public ListviewHolder(View itemView) {
            super(itemView);

            this.img = (ImageView) itemView.findViewById(R.id.hairListImg1);
            // The activity is read from the weak reference once, when the holder is built, and
            // reused for every click on this row.
            activity = mContext.get();

            img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    File[] preloadedImgs = null;

                    // Each category follows the same steps with its own folder field, path and
                    // prefix: stop if the folder is null, open a local file if the folder has
                    // content, otherwise go through the ad gate and download.
                    if (category == 0) {
                        if (DressesFirstPage.suitsf == null) {
                            return;
                        }

                        preloadedImgs = DressesFirstPage.suitsf.listFiles();

                        // The folder counts as ready if it holds any entry at all, and the file
                        // for this row is not checked. Position p maps to file number p+1 with two
                        // digits, so position 3 opens "/suits04.png", the name that
                        // saveImageToInternalStorage writes for result index 3.
                        if (DressesFirstPage.suitsf.isDirectory() && preloadedImgs.length > 0) {
                            if (getAdapterPosition() == 0) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_suits + "/suits01.png");
                            } else if (getAdapterPosition() == 1) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_suits + "/suits02.png");
                            } else if (getAdapterPosition() == 2) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_suits + "/suits03.png");
                            } else if (getAdapterPosition() == 3) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_suits + "/suits04.png");
                            } else if (getAdapterPosition() == 4) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_suits + "/suits05.png");
                            } else if (getAdapterPosition() == 5) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_suits + "/suits06.png");
                            } else{
                                return;
                            }
                            // The bitmap is passed through the static DressesFirstPage.bmap, so it
                            // must be set before the activity starts.
                            activity.startActivity(intent);
                        } else {
                            // No usable local files, so the ad is shown and the download starts
                            // only from the ad's callbacks.
                            loadingAds(DressesFirstPage.suitsf, outerAdapter().category);

                        }
                    } else if (category == 1) {
                        if (DressesFirstPage.blzrf == null) {
                            return;
                        }
                        preloadedImgs = DressesFirstPage.blzrf.listFiles();

                        // Same flow as category 0, using the blazer folder and the "blazer"
                        // prefix.
                        if (DressesFirstPage.blzrf.isDirectory() && preloadedImgs.length > 0) {
                            if (getAdapterPosition() == 0) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_blzr + "/blazer01.png");

                            } else if (getAdapterPosition() == 1) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_blzr + "/blazer02.png");

                            } else if (getAdapterPosition() == 2) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_blzr + "/blazer03.png");

                            } else if (getAdapterPosition() == 3) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_blzr + "/blazer04.png");
                            } else if (getAdapterPosition() == 4) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_blzr + "/blazer05.png");
                            } else if (getAdapterPosition() == 5) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_blzr + "/blazer06.png");
                            } else{
                                return;
                            }
                            activity.startActivity(intent);
                        } else {
                            loadingAds(DressesFirstPage.blzrf, outerAdapter().category);
                        }
                    } 
                    else if (category == 2) {
                        if (DressesFirstPage.trdf == null) {
                            return;
                        }

                        preloadedImgs = DressesFirstPage.trdf.listFiles();

                        // Same flow as category 0, using the traditional folder and prefix.
                        if (DressesFirstPage.trdf.isDirectory() && preloadedImgs.length > 0) {
                            if (getAdapterPosition() == 0) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_trd + "/traditional01.png");

                            } else if (getAdapterPosition() == 1) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_trd + "/traditional02.png");

                            } else if (getAdapterPosition() == 2) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_trd + "/traditional03.png");

                            } else if (getAdapterPosition() == 3) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_trd + "/traditional04.png");
                            } else if (getAdapterPosition() == 4) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_trd + "/traditional05.png");
                            } else if (getAdapterPosition() == 5) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_trd + "/traditional06.png");
                            } else{
                                return;
                            }
                            activity.startActivity(intent);
                        } else {
                            loadingAds(DressesFirstPage.trdf, outerAdapter().category);
                        }
                    } else if (category == 3) {
                        if (DressesFirstPage.frmlf == null) {
                            return;
                        }

                        preloadedImgs = DressesFirstPage.frmlf.listFiles();

                        // Same flow as category 0, using the formal folder and prefix.
                        if (DressesFirstPage.frmlf.isDirectory() && preloadedImgs.length > 0) {
                            if (getAdapterPosition() == 0) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_frml + "/formal01.png");

                            } else if (getAdapterPosition() == 1) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_frml + "/formal02.png");

                            } else if (getAdapterPosition() == 2) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_frml + "/formal03.png");

                            } else if (getAdapterPosition() == 3) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_frml + "/formal04.png");
                            } else if (getAdapterPosition() == 4) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_frml + "/formal05.png");
                            } else if (getAdapterPosition() == 5) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_frml + "/formal06.png");
                            } else{
                                return;
                            }
                            activity.startActivity(intent);


                        } else {
                            loadingAds(DressesFirstPage.frmlf, outerAdapter().category);
                        }
                    } else if (category == 4) {
                        if (DressesFirstPage.jcktf == null) {
                            return;
                        }

                        preloadedImgs = DressesFirstPage.jcktf.listFiles();
                        // Same flow as category 0, using the jacket folder and prefix.
                        if (DressesFirstPage.jcktf.isDirectory() && preloadedImgs.length > 0) {
                            if (getAdapterPosition() == 0) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_jckt + "/jacket01.png");

                            } else if (getAdapterPosition() == 1) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_jckt + "/jacket02.png");

                            } else if (getAdapterPosition() == 2) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_jckt + "/jacket03.png");

                            } else if (getAdapterPosition() == 3) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_jckt + "/jacket04.png");
                            } else if (getAdapterPosition() == 4) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_jckt + "/jacket05.png");
                            } else if (getAdapterPosition() == 5) {
                                intent = new Intent(activity, DressesFirstPage.class);
                                DressesFirstPage.bmap = BitmapFactory.decodeFile(DressesFirstPage.path_jckt + "/jacket06.png");
                            } else{
                                return;
                            }
                            activity.startActivity(intent);
                        } else {
                            loadingAds(DressesFirstPage.jcktf, outerAdapter().category);
                        }

                    }

                }
            });
        }

        /**
         * Loads the URL at the same list position into the row image with no callback. Category
         * values outside 0 to 4 leave the image untouched.
         */
        public void bindView3(int posInList) {
            if (category == 0 || category == 1||  category ==2||category ==3||category ==4) {
                Picasso.with(activity).load(model.get(posInList)).into(img,null);
            }

        }

        /**
         * With a cached ad, it is shown at once. Otherwise a load is requested, a non-cancelable
         * dialog is shown, and after a fixed 5800 ms the field is checked again. An ad that loads
         * after 2 s is still shown only at 5.8 s. One that loads after 5.8 s is not shown; a toast
         * appears, but the ad stays cached, so the next tap shows it straight away.
         */
        public void loadingAds(final File file_name, final int category) {

            InterstitialAd interstitialAds = download_interstitial;
            if (interstitialAds != null) {
                showAds(file_name, category);
            } else {
                loadAd_newAd();
                dialog.setMessage("Loading...");
                dialog.show();
                dialog.setCancelable(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Stops here if the activity was destroyed during the wait, so the dialog
                        // and toast are not touched on a finished activity.
                        if (activity.isDestroyed()) {
                            return;
                        }
                        ProgressDialog progressDialog = dialog;
                        if (progressDialog != null && progressDialog.isShowing()) {
                            dialog.dismiss();
                        }
                        DressAdapterFirstPage outerAdapter = outerAdapter();

                        // Reads the field again here, so an ad stored by the load callback during
                        // the wait is seen.
                        if (outerAdapter.download_interstitial != null) {
                            showAds(file_name, category);
                        } else {
                            Toast.makeText(outerAdapter.context, "No ads available. try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 5800);
            }
        }

        /**
         * A failure to show and a dismissal both lead to the same download; the ad only controls
         * when it starts.
         */
        public void showAds(final File file_name, final int category) {
            download_interstitial.show(activity);
            download_interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    DressAdapterFirstPage outerAdapter = outerAdapter();
                    // Dropped so that a failed ad is not reused; the next gate loads a new one.
                    outerAdapter.download_interstitial = null;

                    // Needs both a fresh connectivity check on the activity and the flag cached at
                    // view creation.
                    if (Utils.isConnectingToInternet(activity) && isInternetPresent) {
                        try {
                            // Creates the category folder first so that the saved PNGs have a
                            // directory to go into.
                            file_name.mkdirs();
                            // Copies every URL, so the whole category is fetched, not only the
                            // tapped row.
                            String[] linksUrl = new String[model.size()];

                            for (int i = 0; i < model.size(); i++) {

                                linksUrl[i] = model.get(i);

                            }

                            DressAdapterFirstPage innerOuterAdapter = outerAdapter();
                            // The task is created on the enclosing adapter and takes its category,
                            // which decides where the files are saved.
                            innerOuterAdapter.new DownloadTask(activity, innerOuterAdapter.category).execute(linksUrl);

                        } catch (Exception e) {

                            e.printStackTrace();

                        }

                    } else {
                        Toast.makeText(activity, "Connect to internet to get more cap images", Toast.LENGTH_LONG).show();
                    }
                    Log.d("TAG", "The ad failed to show.");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("TAG", "The ad was dismissed.");
                    // The flag is false from the ad's impression until this dismissal;
                    // AppOpenManager decides what it means.
                    AppOpenManager.appopen_AD = true;
                    outerAdapter().download_interstitial = null;

                    if (Utils.isConnectingToInternet(activity) && isInternetPresent) {
                        try {
                            file_name.mkdirs();
                            String[] linksUrl = new String[model.size()];

                            for (int i = 0; i < model.size(); i++) {

                                linksUrl[i] = model.get(i);

                            }

                            DressAdapterFirstPage innerOuterAdapter = outerAdapter();
                            innerOuterAdapter.new DownloadTask(activity, innerOuterAdapter.category).execute(linksUrl);

                        } catch (Exception e) {

                            e.printStackTrace();

                        }


                    } else {
                        Toast.makeText(activity, "Connect to internet to get more cap images", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    AppOpenManager.appopen_AD = false;
                }
            });
        }

        /**
         * Gives the anonymous listeners and Runnables inside the holder a named handle to the
         * enclosing adapter.
         */
        final DressAdapterFirstPage outerAdapter() {
            return DressAdapterFirstPage.this;
        }

    }

    /**
     * Returns at once, before the load finishes; the field is set later by one of the two
     * callbacks, to the ad on success or to null on failure. The ad unit id comes from a string
     * resource.
     */
    public void loadAd_newAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, context.getResources().getString(R.string.admob_fullscreen_main), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                download_interstitial = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                download_interstitial = interstitialAd;
                Log.i("TAG", "onAdLoaded");
            }
        });
    }

    /**
     * onPreExecute shows the loading layout, doInBackground fetches each URL in turn on a worker
     * thread, onProgressUpdate moves the progress view, and onPostExecute saves the files and
     * restores the category's views on the main thread.
     */
    public class DownloadTask extends AsyncTask<String, Integer, List<Bitmap>> {

        private Bitmap tempBitmap = null;
        public WeakReference<DressesFirstPage> weakReference;
        /**
         * The category code, which picks the target folder and the RecyclerView whose background
         * is reset.
         */
        public int val1;

        public DownloadTask(DressesFirstPage dressesFirstPage, int category2) {
            this.weakReference = new WeakReference<>(dressesFirstPage);
            this.val1 = category2;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            DressesFirstPage activity = this.weakReference.get();
            // Makes the activity's loading layout visible before any network work starts.
            loadingImage(activity, true);
        }



        @Override
        public List<Bitmap> doInBackground(String... strings) {
            // URLs are fetched one at a time, and the returned list has one entry per input URL in
            // the same order.
            int count = strings.length;
            List<Bitmap> dbitmapList = new ArrayList<>();
            HttpURLConnection conn = null;

            for (int i = 0; i < count; i++) {
                URL url = stringToURL(strings[i]);
                conn = null;

                try {
                    if (url != null) {
                        // A null URL from stringToURL leaves conn null, so the else branch below
                        // adds a null entry for it.
                        conn = (HttpURLConnection) url.openConnection();
                    }
                    if (conn != null) {
                        conn.connect();

                        InputStream input = conn.getInputStream();
                        // A null decode result is still added, so it keeps its place in the list.
                        // An IOException or a malformed URL adds a null entry as well, so every
                        // later bitmap keeps its number when it is saved.
                        Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(input));


                        dbitmapList.add(bitmap);
                        tempBitmap = null;
                        tempBitmap = bitmap;
                        // Progress is computed before the current item counts, so with 6 URLs the
                        // values run 0, 16, 33, 50, 66 and 83 and never reach 100. Progress is
                        // only published for connections that were opened.
                        publishProgress((int) ((i / (float) count) * 100));

                    } else {
                        dbitmapList.add(null);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    dbitmapList.add(null);

                } finally {
                    // Runs for every opened connection, including one whose read threw.
                    if (conn != null) {
                        conn.disconnect();
                    }

                }
            }
            return dbitmapList;
        }

        @Override
        public void onPostExecute(List<Bitmap> result) {
            super.onPostExecute(result);
            DressesFirstPage mainActivity = this.weakReference.get();
            // Result index i becomes file number i+1, so index 0 is saved as "…01.png". Null
            // entries are skipped: if the second URL fails, no "…02.png" is written and any
            // existing file with that number stays as it was.
            for (int i = 0; i < result.size(); i++) {
                Bitmap b = result.get(i);

                if (b != null) {
                    saveImageToInternalStorage(b, i +1, this.val1);
                }
            }

            // Hides the loading layout before each category resets its own views.
            loadingImage(mainActivity, false);
            int currentCategory = this.val1;
            // Every category dismisses the same prbarD1 view if it is showing, then sets a white
            // background on its own RecyclerView: dr_recycle for 0 up to dr_recycle4 for 4.
            if (currentCategory == 0) {
                LinearLayout progressLayout = mainActivity.prbarD1;
                if (progressLayout != null && progressLayout.isShown()) {
                    mainActivity.prbarD1.dismissProgress();
                }
                mainActivity.dr_recycle.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (currentCategory == 1) {
                LinearLayout progressLayout = mainActivity.prbarD1;
                if (progressLayout != null && progressLayout.isShown()) {
                    mainActivity.prbarD1.dismissProgress();
                }
                mainActivity.dr_recycle1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (currentCategory == 2) {
                LinearLayout progressLayout = mainActivity.prbarD1;
                if (progressLayout != null && progressLayout.isShown()) {
                    mainActivity.prbarD1.dismissProgress();
                }
                mainActivity.dr_recycle2.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (currentCategory == 3) {
                LinearLayout progressLayout = mainActivity.prbarD1;
                if (progressLayout != null && progressLayout.isShown()) {
                    mainActivity.prbarD1.dismissProgress();
                }
                mainActivity.dr_recycle3.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                if (currentCategory == 4) {
                    LinearLayout progressLayout = mainActivity.prbarD1;
                    if (progressLayout != null && progressLayout.isShown()) {
                        mainActivity.prbarD1.dismissProgress();
                    }
                    mainActivity.dr_recycle4.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
            }
            // Shown once the task finishes, even if some of the images failed.
            Toast.makeText(mainActivity, "Download completed", Toast.LENGTH_SHORT).show();


        }

        @Override
        public void onProgressUpdate(Integer... values) {
            // Runs on the main thread with the percentage worked out in doInBackground.
            this.weakReference.get().prbarD1.setProgress(values[0]);
        }

    }

    /**
     * Returns null for a malformed string after logging it; doInBackground stores a null entry for
     * it.
     */
    private URL stringToURL(String urlString) {
        try {
            URL url = new URL(urlString);
            return url;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The file name is the category prefix plus pos, with a leading zero below 10: pos 4 gives
     * "suits04.png" and pos 12 gives "suits12.png". An existing file at that path is overwritten.
     * An IOException is logged and the caller goes on with the next bitmap. The quality value 100
     * has no effect, since PNG is lossless.
     */
    private void saveImageToInternalStorage(Bitmap sourceBitmap, int pos, int posCat) {
        FileOutputStream fos;
        File myPath = null;
        if (posCat == 0) {
            try {
                if (pos >= 10) {
                    myPath = new File(DressesFirstPage.path_suits + "/suits" + pos + ".png");
                } else {
                    myPath = new File(DressesFirstPage.path_suits + "/suits0" + pos + ".png");
                }
                // The stream is closed in the finally block even when compress or flush throws.
                fos = new FileOutputStream(myPath);
                try {
                    sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();

            }
        } else if (posCat == 1) {
            try {
                if (pos >= 10) {
                    myPath = new File(DressesFirstPage.path_blzr + "/blazer" + pos + ".png");
                } else {
                    myPath = new File(DressesFirstPage.path_blzr + "/blazer0" + pos + ".png");
                }
                fos = new FileOutputStream(myPath);
                try {
                    sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();

            }
        } else if (posCat == 2) {
            try {
                if (pos >= 10) {
                    myPath = new File(DressesFirstPage.path_trd + "/traditional" + pos + ".png");
                } else {
                    myPath = new File(DressesFirstPage.path_trd + "/traditional0" + pos + ".png");
                }
                fos = new FileOutputStream(myPath);
                try {
                    sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();

            }
        } else if (posCat == 3) {
            try {
                if (pos >= 10) {
                    myPath = new File(DressesFirstPage.path_frml + "/formal" + pos + ".png");
                } else {
                    myPath = new File(DressesFirstPage.path_frml + "/formal0" + pos + ".png");
                }
                fos = new FileOutputStream(myPath);
                try {
                    sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();

            }
        } else if (posCat == 4) {
            try {
                if (pos >= 10) {
                    myPath = new File(DressesFirstPage.path_jckt + "/jacket" + pos + ".png");
                } else {
                    myPath = new File(DressesFirstPage.path_jckt + "/jacket0" + pos + ".png");
                }
                fos = new FileOutputStream(myPath);
                try {
                    sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();

            }
        }

        myPath.getAbsolutePath();

    }

    /**
     * Returns true if any network reported by the system is in the CONNECTED state, and false if
     * the service or the list is null or nothing is connected.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager conn = (ConnectivityManager)
                mContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn != null) {
            NetworkInfo[] agNetMgr = conn.getAllNetworkInfo();
            if (agNetMgr != null) {
                for (NetworkInfo networkinfo : agNetMgr) {
                    if (networkinfo.getState() == NetworkInfo.State.CONNECTED) {

                        return true;
                    }
                }
            }

        }

        return false;

    }

    /**
     * Static, so it is shared by every adapter instance; the last onCreateViewHolder call on any
     * instance sets its value.
     */
    public static Boolean isInternetPresent;

    /**
     * GONE removes the loading layout from the layout as well as hiding it, and VISIBLE brings it
     * back.
     */
    private void loadingImage(DressesFirstPage dressesFirstPage, boolean state) {

        dressesFirstPage.pbarLayD.setVisibility(state ? View.VISIBLE : View.GONE);
    }
}
