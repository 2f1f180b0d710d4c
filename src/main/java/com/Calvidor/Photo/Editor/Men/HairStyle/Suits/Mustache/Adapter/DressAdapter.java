/*
 * Shows one of five outfit categories (type 0 to 4) as a grid of remote image URLs loaded with
 * Picasso. Tapping a thumbnail has two outcomes. If that category's local folder already lists
 * files, the matching numbered PNG is decoded into Dresses.bmap and Dresses is started again. If
 * the folder is empty, an interstitial ad is shown first and then DownloadTask fetches every URL.
 * DownloadTask saves the bitmaps with the same numbered names the click handler later reads. The
 * adapter, its holders and the task share the activity's static folder and path fields, the static
 * isInternetPresent flag and this adapter's download_interstitial.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.Dresses;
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
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DressAdapter extends RecyclerView.Adapter {
    /**
     * Image URLs, one per row. The size sets the row count, and the order decides which numbered
     * file each download becomes, since URL i is saved as number i + 1.
     */
    private ArrayList<String> model;
    /**
     * Held through a WeakReference; the connectivity check and each new holder dereference it to
     * reach the activity.
     */
    public WeakReference<Dresses> mContext;
    /**
     * Category index chosen by the caller. It picks the folder, path prefix and file name stem
     * used both on click and by DownloadTask. Values outside 0 to 4 leave rows without an image
     * and make taps do nothing.
     */
    private int type;
    /**
     * Same activity as mContext, kept as a plain field; used to build the dialog, to load the ad
     * and for the no-ads toast.
     */
    public Context context;
    public static Bitmap bmap;
    /**
     * Static connectivity sample written in onCreateViewHolder. The ad callbacks require both it
     * and a fresh Utils check before starting a download.
     */
    public static Boolean isInternetPresent;
    /**
     * Built once in the constructor and reused for every "Loading..." wait in loadingAds.
     */
    public ProgressDialog dialog;
    /**
     * Filled by loadAd_newAd's callback and consumed by showAds. It is set back to null when the
     * ad is dismissed or fails to show, so the next download request loads a new ad.
     */
    public InterstitialAd download_interstitial;


    /**
     * p becomes the category type. The activity is stored weakly in mContext and directly in
     * context, and the ProgressDialog is created against it before any tap can need it.
     */
    public DressAdapter(Dresses activity, int p, ArrayList<String> imageModelArrayList) {
        this.mContext = new WeakReference<>(activity);
        this.type = p;
        this.model = imageModelArrayList;
        this.context = activity;
        dialog = new ProgressDialog(this.context);
    }

    /**
     * Returns true as soon as any entry from getAllNetworkInfo is in the CONNECTED state. A
     * missing ConnectivityManager, a null array or no connected entry gives false.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.mContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
        if (allNetworkInfo != null) {
            for (NetworkInfo networkInfo : allNetworkInfo) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Inflates listhair for each new row and refreshes the static isInternetPresent as a side
     * effect. The flag therefore reflects the moment the most recent row view was created, not the
     * moment of a tap.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listhair, parent, false);
        isInternetPresent = isConnectingToInternet();
        return new ListviewHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns ListviewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ListviewHolder) holder).bindView3(position);
    }

    @Override
    public int getItemCount() {
        return this.model.size();
    }

    // Numbers below ten get a leading zero, e.g. suits01.png
    private static void saveImageToInternalStorage(Bitmap bitmap, int count, int holder) {
        // holder selects folder and stem: 0 suits in path_suits, 1 blazer in path_blzr, 2
        // traditional in path_trd, 3 formal in path_frml, 4 jacket in path_jckt. For example,
        // holder 1 with count 3 writes path_blzr + "/blazer03.png", while count 12 writes
        // "/blazer12.png".
        StringBuilder stringBuilder;
        String str;
        File file = null;
        OutputStream fileOutputStream;
        if (holder == 0) {
            if (count >= 10) {
                stringBuilder = new StringBuilder();
                stringBuilder.append(Dresses.path_suits);
                stringBuilder.append("/suits");
                stringBuilder.append(count);
                stringBuilder.append(".png");
                str = stringBuilder.toString();
            } else {
                stringBuilder = new StringBuilder();
                stringBuilder.append(Dresses.path_suits);
                stringBuilder.append("/suits0");
                stringBuilder.append(count);
                stringBuilder.append(".png");
                str = stringBuilder.toString();
            }
            file = new File(str);
            try {
                // FileOutputStream replaces any existing file of the same name, so a repeated
                // download overwrites earlier images. PNG is lossless, and Android ignores the
                // quality argument of 100 for it.
                fileOutputStream = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (holder == 1) {
            if (count >= 10) {
                stringBuilder = new StringBuilder();
                stringBuilder.append(Dresses.path_blzr);
                stringBuilder.append("/blazer");
                stringBuilder.append(count);
                stringBuilder.append(".png");
                str = stringBuilder.toString();
            } else {
                stringBuilder = new StringBuilder();
                stringBuilder.append(Dresses.path_blzr);
                stringBuilder.append("/blazer0");
                stringBuilder.append(count);
                stringBuilder.append(".png");
                str = stringBuilder.toString();
            }
            file = new File(str);
            try {
                fileOutputStream = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (holder == 2) {
            if (count >= 10) {
                stringBuilder = new StringBuilder();
                stringBuilder.append(Dresses.path_trd);
                stringBuilder.append("/traditional");
                stringBuilder.append(count);
                stringBuilder.append(".png");
                str = stringBuilder.toString();
            } else {
                stringBuilder = new StringBuilder();
                stringBuilder.append(Dresses.path_trd);
                stringBuilder.append("/traditional0");
                stringBuilder.append(count);
                stringBuilder.append(".png");
                str = stringBuilder.toString();
            }
            file = new File(str);
            try {
                fileOutputStream = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (holder == 3) {
            if (count >= 10) {
                stringBuilder = new StringBuilder();
                stringBuilder.append(Dresses.path_frml);
                stringBuilder.append("/formal");
                stringBuilder.append(count);
                stringBuilder.append(".png");
                str = stringBuilder.toString();
            } else {
                stringBuilder = new StringBuilder();
                stringBuilder.append(Dresses.path_frml);
                stringBuilder.append("/formal0");
                stringBuilder.append(count);
                stringBuilder.append(".png");
                str = stringBuilder.toString();
            }
            file = new File(str);
            try {
                fileOutputStream = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (holder == 4) {
            if (count >= 10) {
                stringBuilder = new StringBuilder();
                stringBuilder.append(Dresses.path_jckt);
                stringBuilder.append("/jacket");
                stringBuilder.append(count);
                stringBuilder.append(".png");
                str = stringBuilder.toString();
            } else {
                stringBuilder = new StringBuilder();
                stringBuilder.append(Dresses.path_jckt);
                stringBuilder.append("/jacket0");
                stringBuilder.append(count);
                stringBuilder.append(".png");
                str = stringBuilder.toString();
            }
            file = new File(str);
            try {
                fileOutputStream = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        file.getAbsolutePath();
    }

    /**
     * show true shows pbarLayD. show false sets it to GONE, which also removes it from the layout.
     */
    private static void loadingImage(Dresses hairActivity, boolean show) {
        if (show) {
            hairActivity.pbarLayD.setVisibility(View.VISIBLE);
        } else {
            hairActivity.pbarLayD.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null instead of throwing for a malformed string; doInBackground turns that null into
     * a null slot in its result list.
     */
    private static URL stringToURL(String url) {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Row holder that keeps the thumbnail view and the activity taken at creation. Its click
     * listener chooses between opening a saved image and starting the ad-then-download flow.
     */
    public class ListviewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public Dresses activity;

        public ListviewHolder(View view) {
            super(view);
            this.img = (ImageView) itemView.findViewById(R.id.hairListImg1);
            // Read from the weak reference once per holder and reused by the click listener,
            // bindView3 and the ad methods.
            activity = mContext.get();
            img.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    StringBuilder stringBuilder;
                    Intent intent;
                    // Every category branch runs the same steps. It returns if the folder File is
                    // null. If the folder is a directory listing at least one entry, adapter
                    // positions 0 to 5 map to file numbers 01 to 06, that file is decoded into
                    // Dresses.bmap and Dresses is relaunched. Otherwise loadingAds is called with
                    // the folder.
                    if (type == 0) {
                        if (Dresses.suitsf == null) {
                            return;
                        }
                        File[] listFiles = Dresses.suitsf.listFiles();
                        // Only non-emptiness of the folder is tested, not the presence of the
                        // chosen file. BitmapFactory.decodeFile returns null when that path cannot
                        // be decoded.
                        if (Dresses.suitsf.isDirectory() && listFiles.length > 0) {
                            // getAdapterPosition returns -1 (NO_POSITION) for a holder not
                            // currently bound. Like any position above 5, that reaches the final
                            // else and the tap is ignored.
                            if (getAdapterPosition() == 0) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_suits);
                                stringBuilder.append("/");
                                stringBuilder.append("suits01.png");
                            } else if (getAdapterPosition() == 1) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_suits);
                                stringBuilder.append("/");
                                stringBuilder.append("suits02.png");
                            } else if (getAdapterPosition() == 2) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_suits);
                                stringBuilder.append("/");
                                stringBuilder.append("suits03.png");
                            } else if (getAdapterPosition() == 3) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_suits);
                                stringBuilder.append("/");
                                stringBuilder.append("suits04.png");
                            } else if (getAdapterPosition() == 4) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_suits);
                                stringBuilder.append("/");
                                stringBuilder.append("suits05.png");
                            } else if (getAdapterPosition() == 5) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_suits);
                                stringBuilder.append("/");
                                stringBuilder.append("suits06.png");
                            } else {
                                return;
                            }
                            // The bitmap is handed over through the static field, not the intent.
                            // Setting it before startActivity puts it in place when the new
                            // Dresses instance starts.
                            Dresses.bmap = BitmapFactory.decodeFile(stringBuilder.toString());
                            activity.startActivity(intent);
                            return;
                        } else {
                            // An empty or non-directory folder leads to the ad-gated download. The
                            // folder passed here is the one showAds later creates with mkdirs.
                            loadingAds(Dresses.suitsf, type);
                            return;
                        }
                    } else if (type == 1) {
                        // Same flow as the suits branch, using blzrf, path_blzr and the blazer
                        // stem.
                        if (Dresses.blzrf == null) {
                            return;
                        }
                        File[] listFiles2 = Dresses.blzrf.listFiles();
                        if (Dresses.blzrf.isDirectory() && listFiles2.length > 0) {
                            if (getAdapterPosition() == 0) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_blzr);
                                stringBuilder.append("/");
                                stringBuilder.append("blazer01.png");
                            } else if (getAdapterPosition() == 1) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_blzr);
                                stringBuilder.append("/");
                                stringBuilder.append("blazer02.png");
                            } else if (getAdapterPosition() == 2) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_blzr);
                                stringBuilder.append("/");
                                stringBuilder.append("blazer03.png");
                            } else if (getAdapterPosition() == 3) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_blzr);
                                stringBuilder.append("/");
                                stringBuilder.append("blazer04.png");
                            } else if (getAdapterPosition() == 4) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_blzr);
                                stringBuilder.append("/");
                                stringBuilder.append("blazer05.png");
                            } else if (getAdapterPosition() == 5) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_blzr);
                                stringBuilder.append("/");
                                stringBuilder.append("blazer06.png");
                            } else {
                                return;
                            }
                            Dresses.bmap = BitmapFactory.decodeFile(stringBuilder.toString());
                            activity.startActivity(intent);
                            return;
                        } else {
                            loadingAds(Dresses.blzrf, type);
                            return;
                        }
                    } else if (type == 2) {
                        // Same flow as the suits branch, using trdf, path_trd and the traditional
                        // stem.
                        if (Dresses.trdf == null) {
                            return;
                        }
                        File[] listFiles3 = Dresses.trdf.listFiles();
                        if (Dresses.trdf.isDirectory() && listFiles3.length > 0) {
                            if (getAdapterPosition() == 0) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_trd);
                                stringBuilder.append("/");
                                stringBuilder.append("traditional01.png");
                            } else if (getAdapterPosition() == 1) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_trd);
                                stringBuilder.append("/");
                                stringBuilder.append("traditional02.png");
                            } else if (getAdapterPosition() == 2) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_trd);
                                stringBuilder.append("/");
                                stringBuilder.append("traditional03.png");
                            } else if (getAdapterPosition() == 3) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_trd);
                                stringBuilder.append("/");
                                stringBuilder.append("traditional04.png");
                            } else if (getAdapterPosition() == 4) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_trd);
                                stringBuilder.append("/");
                                stringBuilder.append("traditional05.png");
                            } else if (getAdapterPosition() == 5) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_trd);
                                stringBuilder.append("/");
                                stringBuilder.append("traditional06.png");
                            } else {
                                return;
                            }
                            Dresses.bmap = BitmapFactory.decodeFile(stringBuilder.toString());
                            activity.startActivity(intent);
                            return;
                        } else {
                            loadingAds(Dresses.trdf, type);
                            return;
                        }
                    } else if (type == 3) {
                        // Same flow as the suits branch, using frmlf, path_frml and the formal
                        // stem.
                        if (Dresses.frmlf == null) {
                            return;
                        }
                        File[] listFiles4 = Dresses.frmlf.listFiles();
                        if (Dresses.frmlf.isDirectory() && listFiles4.length > 0) {
                            if (getAdapterPosition() == 0) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_frml);
                                stringBuilder.append("/");
                                stringBuilder.append("formal01.png");
                            } else if (getAdapterPosition() == 1) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_frml);
                                stringBuilder.append("/");
                                stringBuilder.append("formal02.png");
                            } else if (getAdapterPosition() == 2) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_frml);
                                stringBuilder.append("/");
                                stringBuilder.append("formal03.png");
                            } else if (getAdapterPosition() == 3) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_frml);
                                stringBuilder.append("/");
                                stringBuilder.append("formal04.png");
                            } else if (getAdapterPosition() == 4) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_frml);
                                stringBuilder.append("/");
                                stringBuilder.append("formal05.png");
                            } else if (getAdapterPosition() == 5) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_frml);
                                stringBuilder.append("/");
                                stringBuilder.append("formal06.png");
                            } else {
                                return;
                            }
                            Dresses.bmap = BitmapFactory.decodeFile(stringBuilder.toString());
                            activity.startActivity(intent);
                            return;
                        } else {
                            loadingAds(Dresses.frmlf, type);
                            return;
                        }
                    } else if (type == 4) {
                        // For jackets, the folder is checked for null before it is listed, as in
                        // the other four categories.
                        if (Dresses.jcktf == null) {
                            return;
                        }
                        File[] listFiles5 = Dresses.jcktf.listFiles();
                        if (Dresses.jcktf.isDirectory() && listFiles5.length > 0) {
                            if (getAdapterPosition() == 0) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_jckt);
                                stringBuilder.append("/");
                                stringBuilder.append("jacket01.png");
                            } else if (getAdapterPosition() == 1) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_jckt);
                                stringBuilder.append("/");
                                stringBuilder.append("jacket02.png");
                            } else if (getAdapterPosition() == 2) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_jckt);
                                stringBuilder.append("/");
                                stringBuilder.append("jacket03.png");
                            } else if (getAdapterPosition() == 3) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_jckt);
                                stringBuilder.append("/");
                                stringBuilder.append("jacket04.png");
                            } else if (getAdapterPosition() == 4) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_jckt);
                                stringBuilder.append("/");
                                stringBuilder.append("jacket05.png");
                            } else if (getAdapterPosition() == 5) {
                                intent = new Intent(activity, Dresses.class);
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(Dresses.path_jckt);
                                stringBuilder.append("/");
                                stringBuilder.append("jacket06.png");
                            } else {
                                return;
                            }
                            Dresses.bmap = BitmapFactory.decodeFile(stringBuilder.toString());
                            activity.startActivity(intent);
                            return;
                        } else {
                            loadingAds(Dresses.jcktf, type);
                            return;
                        }
                    } else {
                        return;
                    }
                }
            });
        }

        /**
         * Loads the URL at row i into img through Picasso, with no callback. For types outside 0
         * to 4 no load is made, so the ImageView keeps whatever drawable it already had.
         */
        public void bindView3(int i) {
            if (type == 0 || type == 1 || type == 2 || type == 3 || type == 4) {
                Picasso
                        .with(activity)
                        .load(model.get(i))
                        .into(img, null);
            }
        }

        /**
         * An interstitial that is already loaded is shown at once. Otherwise a load is requested
         * and a non-cancelable "Loading..." dialog appears. After 5800 ms on the main thread, the
         * dialog is dismissed and the ad is shown if onAdLoaded has set download_interstitial by
         * then. If it has not, a toast asks the user to retry and nothing is downloaded.
         */
        public void loadingAds(File file_name, final int type) {
            if (download_interstitial != null) {
                showAds(file_name, type);
            } else {
                loadAd_newAd();
                dialog.setMessage("Loading...");
                dialog.show();
                dialog.setCancelable(false);
                // The no-argument Handler attaches to the looper of the calling thread; the click
                // listener runs on the main thread, so the Runnable runs there too.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A destroyed activity can neither host the dialog nor show the ad, so the
                        // delayed work ends here without touching either.
                        if (activity.isDestroyed()) {
                            return;
                        }
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();

                        if (download_interstitial != null) {
                            showAds(file_name, type);
                        } else
                            Toast.makeText(context, "No ads available. try again", Toast.LENGTH_SHORT).show();
                    }
                }, 5800);
            }
        }

        /**
         * Shows the interstitial, then registers the callback. Both dismissal and a failed show
         * clear download_interstitial. If Utils.isConnectingToInternet and the cached
         * isInternetPresent are both true, they create the category folder and start a
         * DownloadTask over the model URLs. Otherwise they show a toast and leave the folder
         * untouched.
         */
        public void showAds(File file_name, final int type) {
            download_interstitial.show(activity);
            download_interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("TAG", "The ad was dismissed.");
                    // appopen_AD is set false when the interstitial records an impression and true
                    // again here on dismissal; the failed-show path does not change it.
                    AppOpenManager.appopen_AD = true;
                    download_interstitial = null;
                    if (Utils.isConnectingToInternet(activity) && DressAdapter.isInternetPresent) {
                        try {
                            // mkdirs creates the folder and any missing parents. Its false result
                            // when the folder already exists is ignored.
                            file_name.mkdirs();
                            // Copies the URLs into an array for AsyncTask.execute in their list
                            // order, so array index i is later saved as file number i + 1.
                            String[] photoUrl = new String[model.size()];
                            for (int i = 0; i < model.size(); i++) {
                                photoUrl[i] = model.get(i);
                            }
                            // Uses the outer adapter's type, which is the same category the click
                            // branch passed in. The task uses it to pick the folder and stem when
                            // saving.
                            DownloadTask task = new DownloadTask(activity, DressAdapter.this.type);
                            task.execute(photoUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(activity, "Connect to internet to get more cap images",
                                Toast.LENGTH_LONG).show();
                        // no internet
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show is treated like a dismissal: the ad is dropped and the
                    // download proceeds under the same connectivity checks.
                    download_interstitial = null;
                    if (Utils.isConnectingToInternet(activity) && DressAdapter.isInternetPresent) {
                        try {
                            file_name.mkdirs();
                            String[] photoUrl = new String[model.size()];
                            for (int i = 0; i < model.size(); i++) {
                                photoUrl[i] = model.get(i);
                            }
                            DownloadTask task = new DownloadTask(activity, DressAdapter.this.type);
                            task.execute(photoUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(activity, "Connect to internet to get more cap images",
                                Toast.LENGTH_LONG).show();
                        // no internet
                    }
                    Log.d("TAG", "The ad failed to show.");
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    AppOpenManager.appopen_AD = false;
                }
            });
        }
    }

    /**
     * Requests an interstitial asynchronously and returns at once. A success stores the ad in
     * download_interstitial and a failure sets the field to null. loadingAds only looks at the
     * field after its 5800 ms wait, so an ad that arrives later is used on the next tap.
     */
    public void loadAd_newAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, context.getResources().getString(R.string.admob_fullscreen_main), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        download_interstitial = interstitialAd;
                        Log.i("TAG", "onAdLoaded");

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        download_interstitial = null;
                    }
                });
    }

    /**
     * Runs in AsyncTask order. onPreExecute shows pbarLayD on the main thread, and doInBackground
     * downloads the URLs one after another. onProgressUpdate moves prbarD1, and onPostExecute
     * writes the files and resets the category's list. val1 is the category index given by the
     * adapter.
     */
    public static class DownloadTask extends AsyncTask<String, Integer, List<Bitmap>> {
        public int val1;
        private Bitmap tempBitmap = null;
        public WeakReference<Dresses> weakReference;

        public DownloadTask(Dresses activity, int x) {
            this.weakReference = new WeakReference<>(activity);
            this.val1 = x;
        }

        public void onPreExecute() {
            super.onPreExecute();
            DressAdapter.loadingImage(weakReference.get(), true);
        }

        /**
         * Keeps the result list index-aligned with the input. Each processed URL adds one entry:
         * the decoded bitmap, or null for a malformed URL or an IOException. decodeStream's own
         * null result is stored too.
         */
        public List<Bitmap> doInBackground(String... strings) {
            List<Bitmap> imageActivityArrayList = new ArrayList<>();
            int length = strings.length;
            HttpURLConnection httpURLConnection = null;
            for (int i = 0; i < length; i++) {
                URL stringToURL = DressAdapter.stringToURL(strings[i]);
                // Reset for each URL so that a failed open does not leave the previous connection
                // to be reused or disconnected twice.
                httpURLConnection = null;
                try {
                    if (stringToURL != null) {
                        httpURLConnection = (HttpURLConnection) stringToURL.openConnection();
                    }
                    if (httpURLConnection != null) {
                        httpURLConnection.connect();
                        Bitmap decodeStream = BitmapFactory.decodeStream(new BufferedInputStream(httpURLConnection.getInputStream()));
                        imageActivityArrayList.add(decodeStream);
                        this.tempBitmap = null;
                        this.tempBitmap = decodeStream;
                        // Progress is (i / length) * 100, reported after image i is decoded. With
                        // 6 URLs the values are 0, 16, 33, 50, 66 and 83; the bar is dismissed in
                        // onPostExecute rather than being driven to 100.
                        publishProgress((int) (((float) i / ((float) length)) * 100.0f));
                    } else {
                        imageActivityArrayList.add(null);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    imageActivityArrayList.add(null);
                } finally {
                    // Each connection is disconnected whether the decode succeeded, returned null
                    // or threw.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
            }
            return imageActivityArrayList;
        }

        /**
         * Runs on the main thread; it skips the update once the activity has been collected.
         */
        public void onProgressUpdate(Integer... numArr) {
            Dresses activity = weakReference.get();
            if (activity == null) {
                return;
            }
            activity.prbarD1.setProgress(numArr[0]);
        }

        /**
         * Saving runs on the main thread, before the activity null check, so files are written
         * even if the activity is gone. Only the UI reset after the check needs the activity.
         */
        public void onPostExecute(List<Bitmap> list) {
            super.onPostExecute(list);
            Dresses activity = weakReference.get();
            for (int i = 0; i < list.size(); i++) {
                Bitmap bitmap = list.get(i);
                if (bitmap != null) {
                    // The file number is the list index plus one, so the first bitmap becomes
                    // "01". This matches the click handler, where adapter position 0 opens the 01
                    // file. A malformed URL or one that threw an IOException keeps a null slot in
                    // the list, so later images keep their numbers. A null decode keeps its slot
                    // and is only skipped here.
                    DressAdapter.saveImageToInternalStorage(bitmap, i + 1, this.val1);
                }
            }
            if (activity == null) {
                return;
            }
            DressAdapter.loadingImage(activity, false);
            // Each category dismisses the shared prbarD1 if it is showing. It then sets a white
            // background on its own list: dr_recycle for 0, dr_recycle1 to dr_recycle4 for 1 to 4.
            if (this.val1 == 0) {
                if (activity.prbarD1 != null && activity.prbarD1.isShown()) {
                    activity.prbarD1.dismissProgress();
                }
                activity.dr_recycle.setBackgroundColor(Color.parseColor("#FFFFFF"));

            } else if (this.val1 == 1) {
                if (activity.prbarD1 != null && activity.prbarD1.isShown()) {
                    activity.prbarD1.dismissProgress();
                }
                activity.dr_recycle1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (this.val1 == 2) {
                if (activity.prbarD1 != null && activity.prbarD1.isShown()) {
                    activity.prbarD1.dismissProgress();
                }
                activity.dr_recycle2.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (this.val1 == 3) {
                if (activity.prbarD1 != null && activity.prbarD1.isShown()) {
                    activity.prbarD1.dismissProgress();
                }
                activity.dr_recycle3.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (this.val1 == 4) {
                if (activity.prbarD1 != null && activity.prbarD1.isShown()) {
                    activity.prbarD1.dismissProgress();
                }
                activity.dr_recycle4.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            // The toast appears for every category value, including runs where some URLs produced
            // no file.
            Toast.makeText(activity, "Download completed", Toast.LENGTH_SHORT).show();
        }
    }
}
