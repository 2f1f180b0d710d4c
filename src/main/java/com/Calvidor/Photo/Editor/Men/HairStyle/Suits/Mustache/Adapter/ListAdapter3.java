/*
 * Shows a grid of downloadable overlay images, loaded from their URLs, and turns a tap on an image
 * into either opening the editor or downloading a whole category. The adapter's type (1 to 9)
 * picks one category: a static directory on ManStyle, a path field on the activity, a file-name
 * prefix, a progress bar and a target list. When the category's directory already holds files, a
 * tap decodes the saved PNG for that grid position into the static ManStyle.bmapMu and starts
 * MustacheActivity. Otherwise the tap must first show an interstitial ad, loading it if none is
 * cached and waiting 5.8 seconds. Only when that ad is dismissed does a DownloadTask fetch every
 * URL in the list, save each decoded bitmap as a numbered PNG in the category directory and
 * restore the screen. File numbers tie the two halves together: grid position p opens the file
 * saved for number p + 1.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter;

import android.annotation.SuppressLint;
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

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.ManStyle;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.DownloadProgressBar;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.MustacheActivity;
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
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for one category grid; the same class serves all nine categories, and every branch in
 * the click handler, the save routine and the task switches on the type passed to the constructor.
 */
public class ListAdapter3 extends RecyclerView.Adapter {
    /**
     * Category selector set once in the constructor; values 1 to 9 select a directory, path, file
     * prefix and progress views, and any other value makes a tap do nothing.
     */
    private int type;
    /**
     * Held weakly; each view holder reads it once at creation, and isConnectingToInternet
     * dereferences it directly, so both need the activity to still be alive at that moment.
     */
    public WeakReference<ManStyle> mContext;
    /**
     * Image URLs in display order; the same list feeds both Picasso in bindView and the download,
     * so index i here becomes file number i + 1 on disk.
     */
    private ArrayList<String> imageUrls;
    /**
     * Plain context used for the progress dialog, the ad load request, its ad unit string resource
     * and the "No ads available" toast.
     */
    public Context context;
    /**
     * Connectivity captured by onCreateViewHolder and read again in the ad-dismiss callback, so it
     * reflects the state when the latest holder was created, not when the ad closed.
     */
    private Boolean isInternetPresent;
    /**
     * Cached interstitial; set by the load callback in loadAd_newAd and set back to null once the
     * ad is dismissed or fails to show, so each download requires a freshly loaded ad.
     */
    public InterstitialAd download_interstitial;
    /**
     * Created once per adapter and reused for every "Loading..." wait, so only one wait dialog
     * exists per adapter.
     */
    public ProgressDialog dialog;

    /**
     * Holds one grid cell; its constructor attaches the tap handler that decides between opening a
     * saved image and starting the ad-then-download flow.
     */
    public class ListviewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run right after super(view), so this captures the activity at holder
         * creation; if the weak reference was already cleared the holder keeps null.
         */
        public ManStyle manStyle = mContext.get();
        public ImageView img;

        /**
         * Picasso loads the URL at index i asynchronously into the cell's image, with no callback,
         * replacing whatever a recycled holder showed before.
         */
        private void bindView(int i) {
            Picasso.with(manStyle).load(ListAdapter3.this.imageUrls.get(i)).into(this.img, null);
        }

        /**
         * Looks up the single image view by id and wires the tap; the adapter position is read at
         * tap time, not here, so recycled holders still resolve to the right item.
         */
        public ListviewHolder(View view) {
            super(view);
            ImageView imageView = view.findViewById(R.id.hairListImg1);
            this.img = imageView;
            // Each category branch below has the same shape: list the static directory, and if it
            // is a directory with at least one entry, map the position to a file name and open the
            // editor; if not, fall through to loadingAds with that directory.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint({"SetTextI18n"})
                public void onClick(View view) {
                    Intent intent;
                    StringBuilder sb;
                    String str;
                    File[] listFiles;
                    // Type 1 covers positions 0 to 5, files "/mustache01.png" through
                    // "/mustache06.png".
                    if (ListAdapter3.this.type == 1) {
                        // listFiles returns null when the path is not a directory; the condition
                        // below tests isDirectory first, so the length is only read when the array
                        // exists.
                        listFiles = ManStyle.mustachef.listFiles();
                        // Any entry at all counts as downloaded; the specific file for this
                        // position is not checked, and BitmapFactory.decodeFile returns null for a
                        // missing or unreadable file, which then lands in bmapMu.
                        if (ManStyle.mustachef.isDirectory() && listFiles.length > 0) {
                            // getAdapterPosition is evaluated at tap time; for example position 1
                            // builds mustache_path + "/mustache02.png", the name
                            // saveImageToInternalStorage writes for number 2.
                            if (ListviewHolder.this.getAdapterPosition() == 0) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.mustache_path);
                                str = "/mustache01.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 1) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.mustache_path);
                                str = "/mustache02.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 2) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                ListviewHolder.this.img.buildDrawingCache();
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.mustache_path);
                                str = "/mustache03.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 3) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                ListviewHolder.this.img.buildDrawingCache();
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.mustache_path);
                                str = "/mustache04.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 4) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                ListviewHolder.this.img.buildDrawingCache();
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.mustache_path);
                                str = "/mustache05.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 5) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                ListviewHolder.this.img.buildDrawingCache();
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.mustache_path);
                                str = "/mustache06.png";
                            } else {
                                // Positions without a listed file return without opening anything
                                // and without starting a download.
                                return;
                            }
                            // The decoded bitmap is passed through the static ManStyle.bmapMu
                            // rather than the intent, so it must be assigned before startActivity
                            // and is overwritten by the next tap.
                            ManStyle.bmapMu = BitmapFactory.decodeFile(sb.append(str).toString());
                            // The intent carries no extras; the opened activity depends on bmapMu
                            // already being set.
                            ListviewHolder.this.manStyle.startActivity(intent);
                            return;
                        }
                        // Directory missing or empty: the ad flow runs, and after the ad closes
                        // the directory is created and filled by DownloadTask.
                        loadingAds(ManStyle.mustachef, ListAdapter3.this.type);
                    } else if (ListAdapter3.this.type == 2) {
                        listFiles = ManStyle.beardf.listFiles();
                        if (ManStyle.beardf.isDirectory() && listFiles.length > 0) {
                            if (ListviewHolder.this.getAdapterPosition() == 0) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.beard_path);
                                str = "/beard01.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 1) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.beard_path);
                                str = "/beard02.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 2) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.beard_path);
                                str = "/beard03.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 3) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.beard_path);
                                str = "/beard04.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 4) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.beard_path);
                                str = "/beard05.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 5) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.beard_path);
                                str = "/beard06.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 6) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.beard_path);
                                str = "/beard07.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 7) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.beard_path);
                                str = "/beard08.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 8) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.beard_path);
                                str = "/beard09.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 9) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.beard_path);
                                str = "/beard10.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 10) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.beard_path);
                                str = "/beard11.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 11) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.beard_path);
                                str = "/beard12.png";
                            } else {
                                return;
                            }
                            // Same hand-off as the other categories: static bitmap first, then the
                            // activity start.
                            ManStyle.bmapMu = BitmapFactory.decodeFile(sb.append(str).toString());
                            ListviewHolder.this.manStyle.startActivity(intent);
                            return;
                        }
                        loadingAds(ManStyle.beardf, ListAdapter3.this.type);
                    } else if (ListAdapter3.this.type == 3) {
                        listFiles = ManStyle.eyebrowse.listFiles();
                        if (ManStyle.eyebrowse.isDirectory() && listFiles.length > 0) {
                            if (ListviewHolder.this.getAdapterPosition() == 0) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.eyebrowse_path);
                                // Position 0 maps to file number 1; for example position 9 builds
                                // eyebrowse_path + "/eyebrows10.png", matching the unpadded name
                                // saved for number 10.
                                str = "/eyebrows01.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 1) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.eyebrowse_path);
                                str = "/eyebrows02.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 2) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.eyebrowse_path);
                                str = "/eyebrows03.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 3) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.eyebrowse_path);
                                str = "/eyebrows04.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 4) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.eyebrowse_path);
                                str = "/eyebrows05.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 5) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.eyebrowse_path);
                                str = "/eyebrows06.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 6) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.eyebrowse_path);
                                str = "/eyebrows07.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 7) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.eyebrowse_path);
                                str = "/eyebrows08.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 8) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.eyebrowse_path);
                                str = "/eyebrows09.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 9) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.eyebrowse_path);
                                str = "/eyebrows10.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 10) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.eyebrowse_path);
                                str = "/eyebrows11.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 11) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.eyebrowse_path);
                                str = "/eyebrows12.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 12) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.eyebrowse_path);
                                str = "/eyebrows13.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 13) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.eyebrowse_path);
                                str = "/eyebrows14.png";
                            } else {
                                return;
                            }
                            ManStyle.bmapMu = BitmapFactory.decodeFile(sb.append(str).toString());
                            ListviewHolder.this.manStyle.startActivity(intent);
                            return;
                        }
                        loadingAds(ManStyle.eyebrowse, ListAdapter3.this.type);
                    } else if (ListAdapter3.this.type == 4) {
                        listFiles = ManStyle.eyball.listFiles();
                        if (ManStyle.eyball.isDirectory() && listFiles.length > 0) {
                            if (ListviewHolder.this.getAdapterPosition() == 0) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.eyeball_path);
                                str = "/eyeball01.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 1) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.eyeball_path);
                                str = "/eyeball02.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 2) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                ListviewHolder.this.img.buildDrawingCache();
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.eyeball_path);
                                str = "/eyeball03.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 3) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                ListviewHolder.this.img.buildDrawingCache();
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.eyeball_path);
                                str = "/eyeball04.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 4) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.eyeball_path);
                                str = "/eyeball05.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 5) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.eyeball_path);
                                str = "/eyeball06.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 6) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                ListviewHolder.this.img.buildDrawingCache();
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.eyeball_path);
                                str = "/eyeball07.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 7) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                ListviewHolder.this.img.buildDrawingCache();
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.eyeball_path);
                                str = "/eyeball08.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 8) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.eyeball_path);
                                str = "/eyeball09.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 9) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.eyeball_path);
                                str = "/eyeball10.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 10) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.eyeball_path);
                                str = "/eyeball11.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 11) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.eyeball_path);
                                str = "/eyeball12.png";
                            } else {
                                return;
                            }
                            ManStyle.bmapMu = BitmapFactory.decodeFile(sb.append(str).toString());
                            ListviewHolder.this.manStyle.startActivity(intent);
                            return;
                        }
                        loadingAds(ManStyle.eyball, ListAdapter3.this.type);
                    } else if (ListAdapter3.this.type == 5) {
                        listFiles = ManStyle.spikef.listFiles();
                        if (ManStyle.spikef.isDirectory() && listFiles.length > 0) {
                            if (ListviewHolder.this.getAdapterPosition() == 0) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_spike);
                                str = "/spikeHair01.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 1) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_spike);
                                str = "/spikeHair02.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 2) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_spike);
                                str = "/spikeHair03.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 3) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_spike);
                                str = "/spikeHair04.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 4) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_spike);
                                str = "/spikeHair05.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 5) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_spike);
                                str = "/spikeHair06.png";
                            } else {
                                return;
                            }
                            ManStyle.bmapMu = BitmapFactory.decodeFile(sb.append(str).toString());
                            ListviewHolder.this.manStyle.startActivity(intent);
                            return;
                        }
                        loadingAds(ManStyle.spikef, ListAdapter3.this.type);
                    } else if (ListAdapter3.this.type == 6) {
                        listFiles = ManStyle.classicf.listFiles();
                        if (ManStyle.classicf.isDirectory() && listFiles.length > 0) {
                            if (ListviewHolder.this.getAdapterPosition() == 0) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_classic);
                                str = "/hairclassic01.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 1) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_classic);
                                str = "/hairclassic02.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 2) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_classic);
                                str = "/hairclassic03.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 3) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_classic);
                                str = "/hairclassic04.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 4) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_classic);
                                str = "/hairclassic05.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 5) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_classic);
                                str = "/hairclassic06.png";
                            } else {
                                return;
                            }
                            ManStyle.bmapMu = BitmapFactory.decodeFile(sb.append(str).toString());
                            ListviewHolder.this.manStyle.startActivity(intent);
                            return;
                        }
                        loadingAds(ManStyle.classicf, ListAdapter3.this.type);
                    } else if (ListAdapter3.this.type == 7) {
                        listFiles = ManStyle.colorf.listFiles();
                        if (ManStyle.colorf.isDirectory() && listFiles.length > 0) {
                            if (ListviewHolder.this.getAdapterPosition() == 0) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_color);
                                str = "/haircolor01.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 1) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_color);
                                str = "/haircolor02.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 2) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_color);
                                str = "/haircolor03.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 3) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_color);
                                str = "/haircolor04.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 4) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_color);
                                str = "/haircolor05.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 5) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_color);
                                str = "/haircolor06.png";
                            } else {
                                return;
                            }
                            ManStyle.bmapMu = BitmapFactory.decodeFile(sb.append(str).toString());
                            ListviewHolder.this.manStyle.startActivity(intent);
                            return;
                        }
                        loadingAds(ManStyle.colorf, ListAdapter3.this.type);
                    } else if (ListAdapter3.this.type == 8) {
                        listFiles = ManStyle.trndyf.listFiles();
                        if (ManStyle.trndyf.isDirectory() && listFiles.length > 0) {
                            if (ListviewHolder.this.getAdapterPosition() == 0) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_trndy);
                                str = "/hairtrendyparty01.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 1) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_trndy);
                                str = "/hairtrendyparty02.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 2) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_trndy);
                                str = "/hairtrendyparty03.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 3) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_trndy);
                                str = "/hairtrendyparty04.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 4) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_trndy);
                                str = "/hairtrendyparty05.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 5) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_trndy);
                                str = "/hairtrendyparty06.png";
                            } else {
                                return;
                            }
                            ManStyle.bmapMu = BitmapFactory.decodeFile(sb.append(str).toString());
                            ListviewHolder.this.manStyle.startActivity(intent);
                            return;
                        }
                        loadingAds(ManStyle.trndyf, ListAdapter3.this.type);
                    } else if (ListAdapter3.this.type == 9) {
                        listFiles = ManStyle.sidef.listFiles();
                        if (ManStyle.sidef.isDirectory() && listFiles.length > 0) {
                            if (ListviewHolder.this.getAdapterPosition() == 0) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_side);
                                str = "/hairsideface01.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 1) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_side);
                                str = "/hairsideface02.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 2) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_side);
                                str = "/hairsideface03.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 3) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_side);
                                str = "/hairsideface04.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 4) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_side);
                                str = "/hairsideface05.png";
                            } else if (ListviewHolder.this.getAdapterPosition() == 5) {
                                intent = new Intent(ListviewHolder.this.manStyle, MustacheActivity.class);
                                sb = new StringBuilder();
                                sb.append(ListviewHolder.this.manStyle.path_side);
                                str = "/hairsideface06.png";
                            } else {
                                return;
                            }
                            ManStyle.bmapMu = BitmapFactory.decodeFile(sb.append(str).toString());
                            ListviewHolder.this.manStyle.startActivity(intent);
                            return;
                        }
                        loadingAds(ManStyle.sidef, ListAdapter3.this.type);
                    }
                }
            });
        }

        /**
         * Entry point of the download flow: with a cached ad it shows it immediately; otherwise it
         * starts a load and, after a fixed 5.8-second wait, either shows the ad or tells the user
         * to retry, without starting any download.
         */
        public void loadingAds(File file, int type) {
            // A non-null ad here was loaded by an earlier call to loadAd_newAd and not yet
            // consumed.
            if (download_interstitial != null) {
                showAds(file, type);
            } else {
                // The load finishes asynchronously through the callback in loadAd_newAd, which is
                // why the code below polls the field once after a delay instead of reading it
                // right away.
                loadAd_newAd();
                dialog.setMessage("Loading...");
                dialog.show();
                // Non-cancelable so the user cannot dismiss the dialog and tap again while the
                // delayed check is pending.
                dialog.setCancelable(false);
                // Give the ad some time to load before checking again
                new Handler().postDelayed(new Runnable() {
                    // Handler() binds to the calling thread's looper, the main thread for a click,
                    // so this runnable runs on the UI thread 5800 ms later; an ad that arrives
                    // after that moment stays cached for the next tap.
                    @Override
                    public void run() {
                        // The activity may have closed during the wait; returning early avoids
                        // touching its dialog and showing an ad over a destroyed activity.
                        if (manStyle.isDestroyed()) {
                            return;
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Only one check is made: if the load has not completed within the wait,
                        // the user gets a toast and must tap again.
                        if (download_interstitial != null) {
                            showAds(file, type);
                        } else {
                            Toast.makeText(context, "No ads available. try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 5800);
            }
        }

        /**
         * Shows the cached interstitial over the activity and registers the callback that actually
         * starts the download; nothing is downloaded until the ad is dismissed.
         */
        public void showAds(final File file, int type) {
            download_interstitial.show(manStyle);
            // The download starts in onAdDismissedFullScreenContent, so a user who never closes
            // the ad never gets the images.
            download_interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("TAG", "The ad was dismissed.");
                    // Clearing the field makes the next tap load a new ad instead of reusing one
                    // that has already been shown.
                    download_interstitial = null;
                    // Both a live connectivity check through Utils and the flag captured at holder
                    // creation must be true.
                    if (Utils.isConnectingToInternet(manStyle) && isInternetPresent) {
                        try {
                            // Creates the category directory and any missing parents, so the next
                            // tap finds it through isDirectory.
                            file.mkdirs();
                            // Copies the URL list into an array for the varargs execute call; for
                            // example six URLs become an array of length six, and their indices
                            // become file numbers 1 to 6.
                            String[] imgURLString = new String[imageUrls.size()];
                            for (int i = 0; i < imageUrls.size(); i++) {
                                imgURLString[i] = imageUrls.get(i);
                            }
                            // The task gets the adapter's type, which selects the save path,
                            // progress bar and target list; the activity is passed on and held
                            // weakly by the task.
                            new DownloadTask(manStyle, ListAdapter3.this.type).execute(imgURLString);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Without connectivity the ad has still been consumed, so the user has to
                        // watch another one before a retry.
                        Toast.makeText(manStyle, "Connect to internet to get more images", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show also clears the cache, so the next tap goes back to loading.
                    download_interstitial = null;
                    Log.d("TAG", "The ad failed to show.");
                }
            });
        }
    }

    /**
     * Takes the activity (held weakly), the category type, the URL list (kept by reference, so its
     * size drives getItemCount) and a context used for dialogs, toasts and ad loading.
     */
    public ListAdapter3(ManStyle manStyle, int i, ArrayList<String> arrayList, Context context2) {
        mContext = new WeakReference<>(manStyle);
        type = i;
        imageUrls = arrayList;
        context = context2;
        // The dialog is built on context2, so that context must be able to show windows when
        // loadingAds calls show.
        dialog = new ProgressDialog(context2);
    }

    /**
     * Returns true as soon as any network reported by ConnectivityManager is in the CONNECTED
     * state, and false when the service or its network list is null or none is connected.
     */
    public boolean isConnectingToInternet() {
        NetworkInfo[] allNetworkInfo;
        // "connectivity" is the system service name for ConnectivityManager; the weak reference
        // must still hold the activity here.
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.get().getSystemService("connectivity");
        if (connectivityManager == null || (allNetworkInfo = connectivityManager.getAllNetworkInfo()) == null) {
            return false;
        }
        // Returns on the first match, so with, say, mobile disconnected and Wi-Fi connected, the
        // loop returns true on the Wi-Fi entry.
        for (NetworkInfo state : allNetworkInfo) {
            if (state.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates the single-image cell layout without attaching it, as RecyclerView requires;
        // creating the holder also captures the activity for it.
        ListviewHolder listviewHolder = new ListviewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listhair, viewGroup, false));
        // Refreshed on every holder creation, so the flag follows the most recent time the grid
        // created a cell.
        this.isInternetPresent = Boolean.valueOf(isConnectingToInternet());
        return listviewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((ListviewHolder) viewHolder).bindView(i);
    }

    @Override
    public int getItemCount() {
        // One cell per URL; an empty list shows an empty grid.
        return imageUrls.size();
    }

    /**
     * show shows (true) or hides (false) the progress layout. Types 1 to 4 share pbarLayManS and
     * types 5 to 9 share pbarLayHair. Any other type changes nothing.
     */
    private static void loadingImage(WeakReference<ManStyle> weakReference, boolean show, int type) {
        // The activity is read without a null check, so this must only run while it is alive.
        ManStyle manStyle = weakReference.get();
        // The hide branch mirrors the show branch, so the same type must be passed to both calls
        // for a layout to be hidden again.
        if (show) {
            if (type == 1 || type == 2 || type == 3 || type == 4) {
                manStyle.pbarLayManS.setVisibility(View.VISIBLE);
            } else if (type == 5 || type == 6 || type == 7 || type == 8 || type == 9) {
                manStyle.pbarLayHair.setVisibility(View.VISIBLE);
            }
        } else if (type == 1 || type == 2 || type == 3 || type == 4) {
            manStyle.pbarLayManS.setVisibility(View.GONE);
        } else if (type == 5 || type == 6 || type == 7 || type == 8 || type == 9) {
            manStyle.pbarLayHair.setVisibility(View.GONE);
        }
    }

    // Numbers below 10 get a leading zero in the file name
    private static void saveImageToInternalStorage(ManStyle manStyle, Bitmap bitmap, int number, int type) {
        // number is the 1-based file number and type the category type. Types 1 to 4 build the
        // string "<path>/<prefix><number>.png", while types 5 to 9 use new File(parent, name). For
        // example, type=2 with number=3 gives beard_path + "/beard03.png", and number=12 gives
        // "/beard12.png".
        FileOutputStream fileOutputStream;
        // Shared suffix and prefixes; each "0"-ending prefix is swapped in below ten, so number 3
        // gives "/mustache03.png" and number 10 gives "/mustache10.png".
        String str = ".png";
        String str2 = "/eyeball0";
        String str3 = "/eyeball";
        String str4 = "/eyebrows0";
        String str5 = "/eyebrows";
        String str6 = "/beard0";
        String str7 = "/beard";
        String str8 = "/mustache0";
        String str9 = "/mustache";
        // Stays null for types outside 1 to 9, since no branch assigns it.
        File file = null;
        if (type == 1) {
            StringBuilder sb = new StringBuilder();
            sb.append(manStyle.mustache_path);
            // Zero-padding keeps the names two digits for numbers 1 to 99, matching the fixed
            // names the tap handler reads.
            if (number < 10) {
                str9 = str8;
            }
            sb.append(str9);
            sb.append(number);
            sb.append(str);
            file = new File(sb.toString());
            try {
                // An existing file with the same name is overwritten, so a repeated download
                // replaces earlier images in place.
                fileOutputStream = new FileOutputStream(file);
                // PNG compression is lossless; the quality value of 100 is ignored for PNG by
                // Bitmap.compress.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            } catch (IOException e) {
                // On failure the stream reference is dropped, so the close step below is skipped
                // for this type.
                fileOutputStream = null;
                e.printStackTrace();
            }
        } else if (type == 2) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(manStyle.beard_path);
            if (number < 10) {
                str7 = str6;
            }
            sb2.append(str7);
            sb2.append(number);
            sb2.append(str);
            file = new File(sb2.toString());
            try {
                fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            } catch (IOException e) {
                fileOutputStream = null;
                e.printStackTrace();
            }
        } else if (type == 3) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(manStyle.eyebrowse_path);
            if (number < 10) {
                str5 = str4;
            }
            sb3.append(str5);
            sb3.append(number);
            sb3.append(str);
            file = new File(sb3.toString());
            try {
                fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            } catch (IOException e) {
                fileOutputStream = null;
                e.printStackTrace();
            }
        } else if (type == 4) {
            StringBuilder sb4 = new StringBuilder();
            sb4.append(manStyle.eyeball_path);
            if (number < 10) {
                str3 = str2;
            }
            sb4.append(str3);
            sb4.append(number);
            sb4.append(str);
            file = new File(sb4.toString());
            try {
                fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            } catch (IOException e) {
                fileOutputStream = null;
                e.printStackTrace();
            }
        } else {
            // Types 5 to 9 take this path in the first half; nulling the stream keeps the close
            // below from acting on them.
            fileOutputStream = null;
        }
        // Closes the stream opened in the first half; the second half then opens its own stream
        // only for types 5 to 9.
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Second half for the hair categories; each builds the name with a ternary on number >=
        // 10, except type 9, which swaps the prefix with an if, giving the same result.
        String str10 = "hairsideface";
        String str11 = "spikeHair0";
        String str12 = "haircolor0";
        String str13 = "hairclassic0";
        String str14 = "hairtrendyparty0";
        if (type == 5) {
            // new File(parent, child) joins with the path separator, so for number 2 this is
            // path_spike + "/spikeHair02.png", the exact path the tap handler builds for position
            // 1.
            File file2 = new File(manStyle.path_spike, (number >= 10 ? "spikeHair" : str11) + number + str);
            try {
                fileOutputStream = new FileOutputStream(file2);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            } catch (IOException e) {
                fileOutputStream = null;
                e.printStackTrace();
            }
            file = file2;
        } else if (type == 6) {
            File file3 = new File(manStyle.path_classic, (number >= 10 ? "hairclassic" : str13) + number + str);
            try {
                fileOutputStream = new FileOutputStream(file3);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            } catch (IOException e) {
                fileOutputStream = null;
                e.printStackTrace();
            }
            file = file3;
        } else if (type == 7) {
            File file4 = new File(manStyle.path_color, (number >= 10 ? "haircolor" : str12) + number + str);
            try {
                fileOutputStream = new FileOutputStream(file4);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            } catch (IOException e) {
                fileOutputStream = null;
                e.printStackTrace();
            }
            file = file4;
        } else if (type == 8) {
            File file5 = new File(manStyle.path_trndy, (number >= 10 ? "hairtrendyparty" : str14) + number + str);
            try {
                fileOutputStream = new FileOutputStream(file5);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            } catch (IOException e) {
                fileOutputStream = null;
                e.printStackTrace();
            }
            file = file5;
        } else if (type == 9) {
            // Same padding rule: number 7 gives "hairsideface07.png" and number 11 gives
            // "hairsideface11.png".
            if (number < 10) {
                str10 = "hairsideface0";
            }
            File file6 = new File(manStyle.path_side, str10 + number + str);
            try {
                fileOutputStream = new FileOutputStream(file6);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            } catch (IOException e) {
                fileOutputStream = null;
                e.printStackTrace();
            }
            file = file6;
        } else {
            // Reached by types 1 to 4, whose streams were already closed above, so nothing is
            // closed twice.
            fileOutputStream = null;
        }
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The path is computed and discarded; the method returns nothing, and its only effect is
        // the written file.
        file.getAbsolutePath();
    }

    /**
     * Converts one string to a URL, returning null instead of throwing on a malformed string so
     * that doInBackground can record a gap and continue with the next URL.
     */
    private static URL stringToURL(String str) {
        try {
            return new URL(str);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Downloads every URL off the main thread, reports percentage progress to the category's
     * progress bar, then on the main thread saves the images and restores the screen.
     */
    public static class DownloadTask extends AsyncTask<String, Integer, List<Bitmap>> {
        /**
         * Holds the most recently decoded bitmap; nothing in this task reads it afterwards.
         */
        public Bitmap tempBitmap;
        /**
         * Category type from the adapter, not a list position; it chooses the progress bar, the
         * save path and the target list.
         */
        public int pos;
        /**
         * Held weakly so the task does not keep the activity alive; onProgressUpdate and
         * onPostExecute stop early once it has been collected.
         */
        public WeakReference<ManStyle> context;

        public DownloadTask(ManStyle manStyle, int i) {
            pos = i;
            context = new WeakReference<>(manStyle);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows the category's progress layout on the main thread before the background work
            // starts.
            ListAdapter3.loadingImage(context, true, pos);
        }

        @Override
        public List<Bitmap> doInBackground(String... strArr) {
            // The result list gets exactly one entry per input URL, either a bitmap or null.
            int length = strArr.length;
            // Raw ArrayList; entries are Bitmap or null, and the list is returned as the task's
            // List<Bitmap> result.
            ArrayList arrayList = new ArrayList();
            // Declared outside the loop, so the finally block disconnects whichever connection was
            // most recently opened.
            HttpURLConnection httpURLConnection = null;
            for (int i = 0; i < length; i++) {
                // A malformed URL adds a null too, so the images after it keep their numbers.
                URL url = ListAdapter3.stringToURL(strArr[i]);
                if (url == null) {
                    arrayList.add(null);
                    continue;
                }
                try {
                    try {
                        // Connections are opened one after another, so total time grows with the
                        // number of URLs.
                        httpURLConnection = (HttpURLConnection) url.openConnection();
                        httpURLConnection.connect();
                        // BitmapFactory.decodeStream returns null for data it cannot decode, so a
                        // reachable but non-image URL also leaves a null entry.
                        Bitmap decodeStream = BitmapFactory.decodeStream(new BufferedInputStream(httpURLConnection.getInputStream()));
                        arrayList.add(decodeStream);
                        tempBitmap = null;
                        tempBitmap = decodeStream;
                        // Progress is reported only after a successful fetch and uses the loop
                        // index before incrementing, so with six URLs the values are 0, 16, 33,
                        // 50, 66 and 83, and 100 is never sent.
                        publishProgress((int) (((float) i) / ((float) length) * 100.0f));
                    } catch (IOException e) {
                        // An IOException adds a null in place of the image, so the returned list
                        // keeps the length of the URL array and every later image keeps its number.
                        arrayList.add(null);
                        e.printStackTrace();
                    }
                } finally {
                    // Runs after both success and IOException, releasing the connection before the
                    // next URL.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
            }
            // Indices line up with the input array: index i is later saved as file number i + 1.
            return arrayList;
        }

        @Override
        public void onProgressUpdate(Integer... numArr) {
            DownloadProgressBar downloadProgressBar;
            Integer num;
            // The activity may have been collected while downloading; progress is then dropped.
            ManStyle manStyle = context.get();
            if (manStyle == null) {
                return;
            }
            // Types 1 to 4 drive prbar1ManS and types 5 to 9 drive prbarHair1, both with the first
            // published value.
            if (pos == 1) {
                downloadProgressBar = manStyle.prbar1ManS;
                num = numArr[0];
            } else if (pos == 2) {
                downloadProgressBar = manStyle.prbar1ManS;
                num = numArr[0];
            } else if (pos == 3) {
                downloadProgressBar = manStyle.prbar1ManS;
                num = numArr[0];
            } else if (pos == 4) {
                downloadProgressBar = manStyle.prbar1ManS;
                num = numArr[0];
            } else if (pos == 5) {
                downloadProgressBar = manStyle.prbarHair1;
                num = numArr[0];
            } else if (pos == 6) {
                downloadProgressBar = manStyle.prbarHair1;
                num = numArr[0];
            } else if (pos == 7) {
                downloadProgressBar = manStyle.prbarHair1;
                num = numArr[0];
            } else if (pos == 8) {
                downloadProgressBar = manStyle.prbarHair1;
                num = numArr[0];
            } else if (pos != 9) {
                // Any type outside 1 to 9 returns without touching a bar.
                return;
            } else {
                downloadProgressBar = manStyle.prbarHair1;
                num = numArr[0];
            }
            // The value is the integer percentage computed in doInBackground, between 0 and 99.
            downloadProgressBar.setProgress(num.intValue());
        }

        @Override
        public void onPostExecute(List<Bitmap> list) {
            // Runs on the main thread after all downloads, so the file writes below happen on the
            // UI thread.
            super.onPostExecute(list);
            // If the activity is gone nothing is saved, so a download finishing after the screen
            // was collected leaves the directory as mkdirs created it.
            ManStyle manStyle = context.get();
            if (manStyle == null) {
                return;
            }
            // Null entries (failed or undecodable URLs) are skipped, while the others keep their
            // number; with URLs 1 to 6 and a failure at index 2, files 1, 2, 4, 5 and 6 are
            // written and file 3 is absent.
            for (int i = 0; i < list.size(); i++) {
                Bitmap bitmap = list.get(i);
                if (bitmap != null) {
                    // The number is index + 1, so the first URL becomes "01" and matches grid
                    // position 0 in the tap handler.
                    ListAdapter3.saveImageToInternalStorage(manStyle, bitmap, i + 1, pos);
                }
            }
            // Hides the progress layout that onPreExecute showed, using the same type.
            ListAdapter3.loadingImage(context, false, pos);
            // ManStyle's onDestroy clears the hair lists, so a screen left during the download
            // gets no update.
            if (ManStyle.getInstance().recyclerView == null) {
                return;
            }
            // Each type resets one list's background to white through the static instance: types 1
            // to 4 use recManS, recManS1, recManS2 and recManS3; types 5 to 9 use recyclerView,
            // recyclerView1, recyclerView2, recyclerView4 and recyclerView5.
            String str = "#FFFFFF";
            DownloadProgressBar downloadProgressBar;
            // The background is set through ManStyle.getInstance() while the progress bar comes
            // from the weakly held activity, so both must refer to the live screen.
            if (pos == 1) {
                ManStyle.getInstance().recManS.setBackgroundColor(Color.parseColor(str));
                // Types 1 to 4 dismiss prbar1ManS and types 5 to 9 prbarHair1, each only when it
                // is non-null and currently shown.
                downloadProgressBar = manStyle.prbar1ManS;
                if (downloadProgressBar != null && downloadProgressBar.isShown()) {
                    manStyle.prbar1ManS.dismissProgress();
                }
            } else if (pos == 2) {
                ManStyle.getInstance().recManS1.setBackgroundColor(Color.parseColor(str));
                downloadProgressBar = manStyle.prbar1ManS;
                if (downloadProgressBar != null && downloadProgressBar.isShown()) {
                    manStyle.prbar1ManS.dismissProgress();
                }
            } else if (pos == 3) {
                ManStyle.getInstance().recManS2.setBackgroundColor(Color.parseColor(str));
                downloadProgressBar = manStyle.prbar1ManS;
                if (downloadProgressBar != null && downloadProgressBar.isShown()) {
                    manStyle.prbar1ManS.dismissProgress();
                }
            } else if (pos == 4) {
                ManStyle.getInstance().recManS3.setBackgroundColor(Color.parseColor(str));
                downloadProgressBar = manStyle.prbar1ManS;
                if (downloadProgressBar != null && downloadProgressBar.isShown()) {
                    manStyle.prbar1ManS.dismissProgress();
                }
            } else if (pos == 5) {
                // Type 5 is the first hair category and uses recyclerView, the same list the guard
                // above checks for null.
                ManStyle.getInstance().recyclerView.setBackgroundColor(Color.parseColor(str));
                downloadProgressBar = manStyle.prbarHair1;
                if (downloadProgressBar != null && downloadProgressBar.isShown()) {
                    manStyle.prbarHair1.dismissProgress();
                }
            } else if (pos == 6) {
                ManStyle.getInstance().recyclerView1.setBackgroundColor(Color.parseColor(str));
                downloadProgressBar = manStyle.prbarHair1;
                if (downloadProgressBar != null && downloadProgressBar.isShown()) {
                    manStyle.prbarHair1.dismissProgress();
                }
            } else if (pos == 7) {
                ManStyle.getInstance().recyclerView2.setBackgroundColor(Color.parseColor(str));
                downloadProgressBar = manStyle.prbarHair1;
                if (downloadProgressBar != null && downloadProgressBar.isShown()) {
                    manStyle.prbarHair1.dismissProgress();
                }
            } else if (pos == 8) {
                // Type 8 maps to recyclerView4, not recyclerView3.
                ManStyle.getInstance().recyclerView4.setBackgroundColor(Color.parseColor(str));
                downloadProgressBar = manStyle.prbarHair1;
                if (downloadProgressBar != null && downloadProgressBar.isShown()) {
                    manStyle.prbarHair1.dismissProgress();
                }
            } else if (pos == 9) {
                ManStyle.getInstance().recyclerView5.setBackgroundColor(Color.parseColor(str));
                downloadProgressBar = manStyle.prbarHair1;
                if (downloadProgressBar != null && downloadProgressBar.isShown()) {
                    manStyle.prbarHair1.dismissProgress();
                }
            }
            // Shown whenever the task reaches this point with the activity alive, even if some or
            // all URLs failed and produced no file.
            Toast.makeText(manStyle, "Download completed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests one interstitial using the ad unit id from the admob_fullscreen_main string
     * resource; the result arrives later on a callback, so callers must not expect the field to be
     * set on return.
     */
    public void loadAd_newAd() {
        // A new request is made on every call; if several overlap, whichever callback runs last
        // decides the value of download_interstitial.
        InterstitialAd.load(context, context.getResources().getString(R.string.admob_fullscreen_main), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Stores the ad for loadingAds' delayed check or for the next tap; it stays cached
                // until it is shown and dismissed or fails to show.
                download_interstitial = interstitialAd;
                Log.i("TAG", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load leaves no cached ad, so the delayed check in loadingAds shows the
                // "try again" toast.
                download_interstitial = null;
            }
        });
    }
}
