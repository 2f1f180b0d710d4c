/*
 * Shows one pack of images from URLs in a RecyclerView. A row tap either opens a saved PNG in
 * MakeOverActivity or fills the shared prbar1 prompt, which puts the download behind an ad. The
 * click handler picks a folder by packType: a folder with files opens the tapped image, while a
 * missing or empty folder shows the prompt. A closed rewarded or interstitial ad starts
 * DownloadTask, which fetches every URL off the main thread and writes each decoded bitmap as a
 * numbered PNG. The adapter, its holders and the task share state through static fields of
 * MakeOver: folders, paths, ad objects, adCheck and the ad counter.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.MakeOver;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.MakeOverActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Utils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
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

import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.MakeOver.adCheck;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.MakeOver.chestf;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.MakeOver.eightpackf;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.MakeOver.interstitial1;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.MakeOver.interstitial2;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.MakeOver.loadRewardedVideoAd;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.MakeOver.path_chest;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.MakeOver.path_eightpack;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.MakeOver.path_sixpack;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.MakeOver.path_tattoo;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.MakeOver.rewardedAd;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.MakeOver.sixpackf;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.MakeOver.tattoof;

/**
 * Adapter for one pack of image URLs. packType is fixed at construction and decides four things:
 * the folder checked on a tap, the banner and text of the prompt, the file names opened, and the
 * recycler view that DownloadTask restyles when it ends. Value 0 uses sixpackf and path_sixpack, 1
 * uses eightpackf and path_eightpack, 2 uses chestf and path_chest, and 3 uses tattoof and
 * path_tattoo.
 */
public class MakeoverAdapter
        extends RecyclerView.Adapter {

    /**
     * Static and shared by all instances. It is refreshed in onCreateViewHolder and on each row
     * tap, and read again at download time, so its value can be older than the live check it is
     * paired with.
     */
    public static  Boolean isInternetPresent;

    /**
     * Weak reference to the hosting MakeOver. isConnectingToInternet dereferences it on every call
     * to reach the connectivity service. Each ListviewHolder resolves it once, when the holder is
     * built, and keeps the result.
     */
    private WeakReference<MakeOver> mContext;
    /**
     * Pack kind given by the caller. The click handler has branches for 0 to 3 only. Every
     * DownloadTask built here receives the same value, so its files land in the folder that the
     * same branch checks on the next tap.
     */
    private int packType;
    /**
     * URL strings of the pack images, in display order. The adapter keeps the caller's list object
     * itself, so getItemCount follows its size and row i binds model.get(i). The same order fixes
     * the saved file numbers: when its download succeeds, model.get(0) becomes file 01 and
     * model.get(1) becomes file 02.
     */
    private ArrayList<String> model;
    public static Bitmap bmap;

    /**
     * Stores the activity weakly and keeps packType and the list exactly as given. No connectivity
     * check and no image loading happens until RecyclerView asks for a holder.
     */
    public MakeoverAdapter(MakeOver context, int positement, ArrayList<java.lang.String> mModel) {
        this.mContext = new WeakReference(context);
        this.packType = positement;
        this.model = mModel;
    }

    /**
     * One row per URL. With an empty list RecyclerView creates no holder, so neither the
     * connectivity refresh in onCreateViewHolder nor any click handler runs.
     */
    public int getItemCount() {
        return this.model.size();
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Each row inflates listhair with attachToRoot false, because RecyclerView attaches the
        // row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listhair, viewGroup, false);
        // The connectivity flag is refreshed when a holder is created, and again when a row is
        // tapped.
        isInternetPresent = isConnectingToInternet();
        // The click listener is set once, in the ListviewHolder constructor, and not on each bind.
        // A recycled holder therefore keeps the same listener and reads its current position when
        // tapped.
        return new ListviewHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder returns only ListviewHolder instances. The
     * position is the only data passed to the row.
     */
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ListviewHolder) holder).bindView2(position);
    }

    /**
     * Holder for one image row. Its listener reads getAdapterPosition at tap time, so after
     * recycling it acts for whichever row it now shows. A tap while the position is unknown gives
     * -1, which matches none of the position tests in the open chains.
     */
    public class ListviewHolder
            extends RecyclerView.ViewHolder {
        /**
         * Resolved from the adapter's weak reference when the holder is built, then held strongly
         * by the holder for its lifetime. WeakReference.get gives null if the activity had already
         * been collected by then.
         */
        public MakeOver makeOver = MakeoverAdapter.this.mContext.get();
        public ImageView img;

        public ListviewHolder(View view) {
            super(view);
            // hairListImg1 is the Picasso target in bindView2 and also the only view in the row
            // that gets a click listener.
            this.img = view.findViewById(R.id.hairListImg1);
            this.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A download needs two values to be true: this stored value, and the live
                    // Utils check made when the ad closes. Storing it here ties the first of the
                    // two to the moment of the tap, not to the moment the ad closes.
                    isInternetPresent = isConnectingToInternet();
                    // The four pack branches have one shape. A folder that is not a directory
                    // shows the download prompt, a folder that lists files opens the tapped image,
                    // and an existing but empty folder shows the same prompt again. A packType
                    // outside 0 to 3 matches no branch, so the tap only refreshes
                    // isInternetPresent.
                    if (MakeoverAdapter.this.packType == 0) {

                        // listFiles runs before the directory test and returns null when sixpackf
                        // is not a directory. The first branch catches exactly that case, so
                        // files.length is read only after sixpackf is known to be a directory.
                        File[] files = sixpackf.listFiles();

                        // A missing folder means this pack has not been downloaded. The shared
                        // overlay switches to its prompt form: pbarLayM shown, rld1 hidden, relLay
                        // and cancleImg shown. Then the banner and text are set for the sixpack
                        // pack.
                        if (!sixpackf.isDirectory()) {
                            makeOver.pbarLayM.setVisibility(View.VISIBLE);
                            makeOver.prbar1.rld1.setVisibility(View.GONE);
                            makeOver.prbar1.relLay.setVisibility(View.VISIBLE);
                            makeOver.prbar1.cancleImg.setVisibility(View.VISIBLE);
                            // sixpackban is decoded from resources on each tap that reaches this
                            // prompt and handed to setImgLay.
                            makeOver.prbar1.setImgLay(BitmapFactory.decodeResource(makeOver.getResources(), R.drawable.sixpackban));
                            makeOver.prbar1.setT1("To download sixpacks pack,");
                            // prbar1 is shared by every pack, and setOnClickListener keeps only
                            // one listener, so this replaces whatever an earlier tap attached. The
                            // download button therefore fetches the pack of the most recent
                            // prompt. A sixpack prompt followed by a chest prompt leaves only the
                            // chest download on the button.
                            makeOver.prbar1.downloadImg.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    // The tap goes to one of three paths. If rewardedAd.isLoaded() is
                                    // true, the rewarded path runs. Otherwise, if
                                    // interstitial1.isLoaded() is true, the interstitial path runs. If
                                    // neither holds, the only result is a toast.
                                    if (rewardedAd.isLoaded()) {
                                        // adCheck is cleared when the ad opens and set when a
                                        // reward is earned. When onRewardedAdClosed runs, the flag
                                        // therefore tells whether this showing paid out.
                                        RewardedAdCallback requestVideo = new RewardedAdCallback() {
                                            public void onRewardedAdClosed() {
                                                // Closing the ad before a reward leaves the false
                                                // written by onRewardedAdOpened. That leads to the
                                                // else branch below: overlay hidden and a failure
                                                // toast, with no folder created.
                                                if (adCheck) {
                                                    // Before any check, the overlay turns from prompt
                                                    // form to progress form: rld1 shown, relLay hidden,
                                                    // and setCancleImg given GONE. These same three
                                                    // steps begin each close handler in this class that
                                                    // can start a download.
                                                    makeOver.prbar1.rld1.setVisibility(View.VISIBLE);
                                                    makeOver.prbar1.relLay.setVisibility(View.GONE);
                                                    makeOver.prbar1.setCancleImg(View.GONE);
                                                    // This live check comes first. When it fails,
                                                    // the overlay is hidden and a toast asks the user
                                                    // to connect.
                                                    if (!Utils.isConnectingToInternet(makeOver)) {
                                                        makeOver.pbarLayM.setVisibility(View.GONE);
                                                        Toast.makeText(makeOver, "Connect to internet to get more sixpack images", Toast.LENGTH_LONG).show();

                                                    } else {
                                                        // The value stored at tap time is checked after the
                                                        // live one. A false here only gives the toast.
                                                        if (isInternetPresent) {

                                                            try {
                                                                // The folder is created before the task starts. If
                                                                // every URL then fails, the folder exists but lists
                                                                // nothing, and the next tap on this pack reaches the
                                                                // empty-folder branch, which shows the prompt again.
                                                                sixpackf.mkdirs();
                                                                // AsyncTask.execute takes String varargs, so the
                                                                // list is copied into an array of the same size and
                                                                // order. An entry's index in this array, plus one,
                                                                // becomes its saved file number: index 0 gives
                                                                // sixpack01.png.
                                                                String[] mModel = new String[model.size()];
                                                                for (int i = 0; i < model.size(); i++) {
                                                                    mModel[i] = model.get(i);
                                                                }
                                                                // A new task is built for each download, because an
                                                                // AsyncTask instance can be executed only once.
                                                                // packType travels with it, so onPostExecute writes
                                                                // into path_sixpack and whitens makeover_recycle.
                                                                new DownloadTask(makeOver, MakeoverAdapter.this.packType).execute(mModel);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            Toast.makeText(makeOver, "Connect to internet to get more sixpack images", Toast.LENGTH_LONG).show();

                                                        }
                                                    }
                                                } else {
                                                    // No reward during this showing. pbarLayM is hidden
                                                    // and nothing is fetched or created, so the next tap
                                                    // on the row shows the prompt again.
                                                    makeOver.pbarLayM.setVisibility(View.GONE);
                                                    Toast.makeText(makeOver, "Failed to download ", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            // Only the superclass runs. If the ad fails to show,
                                            // the prompt stays on screen as it was, because the
                                            // overlay is changed only in onRewardedAdClosed.
                                            public void onRewardedAdFailedToShow(int i) {
                                                super.onRewardedAdFailedToShow(i);
                                            }

                                            // Reset at the start of every showing, so that a
                                            // reward from an earlier showing cannot unlock this
                                            // one.
                                            public void onRewardedAdOpened() {
                                                adCheck = false;
                                            }

                                            // Sets adCheck, then replaces the shared rewardedAd
                                            // with a new instance for reward_id and starts loading
                                            // it through MakeOver.loadRewardedVideoAd. The ad on
                                            // screen is the old object, and its close still
                                            // reaches onRewardedAdClosed above. The next tap's
                                            // isLoaded test reads the new instance.
                                            public void onUserEarnedReward(RewardItem rewardItem) {
                                                adCheck = true;
                                                rewardedAd = new RewardedAd(makeOver.getApplicationContext(), makeOver.getResources().getString(R.string.reward_id));
                                                loadRewardedVideoAd();
                                            }
                                        };
                                        // show takes the activity and this callback. No download
                                        // work happens here; all of it waits for
                                        // onRewardedAdClosed.
                                        rewardedAd.show(makeOver, requestVideo);

                                    } else {
                                        // Fallback when rewardedAd.isLoaded() is false. On this path a
                                        // closed interstitial is enough to start the download;
                                        // there is no reward check.
                                        if (interstitial1.isLoaded()) {
                                            // The ad is shown first and its listener set right
                                            // after. The new listener replaces any listener
                                            // interstitial1 held, including the one from
                                            // reloadInterstitialOnClose.
                                            interstitial1.show();
                                            interstitial1.setAdListener(new AdListener() {
                                                // Performs the same overlay switch and the same two
                                                // connectivity gates as the rewarded path, then
                                                // reloads interstitial1.
                                                public void onAdClosed() {
                                                    super.onAdClosed();
                                                    makeOver.prbar1.rld1.setVisibility(View.VISIBLE);
                                                    makeOver.prbar1.relLay.setVisibility(View.GONE);
                                                    makeOver.prbar1.setCancleImg(View.GONE);
                                                    // If the live check fails here, both the download
                                                    // and its toast are skipped, and only the reload
                                                    // below runs.
                                                    if (Utils.isConnectingToInternet(makeOver)) {
                                                        if (isInternetPresent) {
                                                            try {
                                                                sixpackf.mkdirs();
                                                                String[] mModel = new String[model.size()];
                                                                for (int i = 0; i < model.size(); i++) {
                                                                    mModel[i] = model.get(i);
                                                                }
                                                                // The task gets the same copied URL array and
                                                                // packType as on the rewarded path. The files
                                                                // written therefore do not depend on which ad
                                                                // unlocked the download.
                                                                new DownloadTask(makeOver, MakeoverAdapter.this.packType).execute(mModel);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            Toast.makeText(makeOver, "Connect to internet to get more sixpack images", Toast.LENGTH_LONG).show();

                                                        }

                                                    }
                                                    // Runs after the download decision whether or not a
                                                    // download started. interstitial1 is given a new
                                                    // request each time it closes.
                                                    AdRequest eId = new AdRequest.Builder().build();
                                                    interstitial1.loadAd(eId);
                                                }

                                                // When interstitial1 reports a load failure,
                                                // interstitial2 is given a new request, shown, and
                                                // given its own listener. That listener repeats the
                                                // same download steps on close.
                                                public void onAdFailedToLoad(int i) {
                                                    super.onAdFailedToLoad(i);
                                                    // interstitial1 was already loaded when this
                                                    // listener was attached. This callback therefore
                                                    // answers a later load of it, such as the reload
                                                    // requested at the end of onAdClosed above.
                                                    AdRequest eId = new AdRequest.Builder().build();
                                                    interstitial2.loadAd(eId);
                                                    interstitial2.show();
                                                    // interstitial2's own onAdFailedToLoad only passes
                                                    // it a new request. It does not fall back any
                                                    // further and does not download.
                                                    interstitial2.setAdListener(new AdListener() {
                                                        public void onAdClosed() {
                                                            makeOver.prbar1.rld1.setVisibility(View.VISIBLE);
                                                            makeOver.prbar1.relLay.setVisibility(View.GONE);
                                                            makeOver.prbar1.setCancleImg(View.GONE);
                                                            if (Utils.isConnectingToInternet(makeOver)) {
                                                                if (isInternetPresent) {
                                                                    try {
                                                                        sixpackf.mkdirs();
                                                                        String[] mModel = new String[model.size()];
                                                                        for (int i = 0; i < model.size(); i++) {
                                                                            mModel[i] = model.get(i);
                                                                        }
                                                                        // Like the other two paths, this task writes
                                                                        // numbered PNGs into path_sixpack. An existing file
                                                                        // of the same name is overwritten, because
                                                                        // FileOutputStream truncates by default.
                                                                        new DownloadTask(makeOver, MakeoverAdapter.this.packType).execute(mModel);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                } else {
                                                                    Toast.makeText(makeOver, "Connect to internet to get more sixpack images", Toast.LENGTH_LONG).show();

                                                                }

                                                            }
                                                            // interstitial2 is asked to load again after each
                                                            // close, whether or not a download started.
                                                            AdRequest eId = new AdRequest.Builder().build();
                                                            interstitial2.loadAd(eId);
                                                        }

                                                        // A failed load only retries with a new request. No
                                                        // download and no toast follow from it.
                                                        public void onAdFailedToLoad(int i) {
                                                            super.onAdFailedToLoad(i);
                                                            AdRequest eId = new AdRequest.Builder().build();
                                                            interstitial2.loadAd(eId);
                                                        }

                                                        // A completed load shows nothing. interstitial2 is
                                                        // shown only by the explicit show call in
                                                        // interstitial1's failure handler.
                                                        public void onAdLoaded() {
                                                        }
                                                    });
                                                }

                                                // A completed load of interstitial1 is not acted on
                                                // here. A later prompt tap, or the counter step on
                                                // an open, checks isLoaded and shows it.
                                                public void onAdLoaded() {
                                                }
                                            });
                                        } else {
                                            // Neither the rewarded ad nor interstitial1 is ready.
                                            // Only the toast appears; the prompt and its listener
                                            // stay up, so the user can tap download again once an
                                            // ad has loaded.
                                            Toast.makeText(makeOver, "No ads available,Please try again later", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            });

                            // Cancel only hides pbarLayM. No ad, download or folder state changes,
                            // so tapping the row again rebuilds the same prompt.
                            makeOver.prbar1.cancleImg.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    makeOver.pbarLayM.setVisibility(View.GONE);
                                }
                            });

                        } else if (files.length > 0) {

                            // The folder lists at least one file, so the pack counts as
                            // downloaded. Position p decodes file number p+1, the file written
                            // from model.get(p), so position 0 reads sixpack01.png. Only that one
                            // file is decoded; the number of files present is never compared with
                            // the position.
                            if (getAdapterPosition() == 0) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                // MakeOver.bmap is decoded from path_sixpack and the file
                                // name before startActivity. The opened activity therefore finds
                                // it already assigned.
                                MakeOver.bmap = BitmapFactory.decodeFile(path_sixpack + "/sixpack01.png");
                                // Every sixpack row sends the same extras, acc 2 and isTatto 3.
                                // Only the bitmap placed in MakeOver.bmap differs from row to row.
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 3);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 1) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                // Position 1 reads sixpack02.png. If that file was never written,
                                // for instance because its URL failed, decodeFile returns null and
                                // MakeOverActivity starts with MakeOver.bmap null.
                                MakeOver.bmap = BitmapFactory.decodeFile(path_sixpack + "/sixpack02.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 3);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 2) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_sixpack + "/sixpack03.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 3);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 3) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                // Position 3 maps to sixpack04.png by the same p+1 rule. That is
                                // the name saveImageToInternalStorage builds for imageNumber 4.
                                MakeOver.bmap = BitmapFactory.decodeFile(path_sixpack + "/sixpack04.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 3);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 4) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_sixpack + "/sixpack05.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 3);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 5) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                // sixpack06.png is the highest sixpack file this chain opens; the
                                // chain covers positions 0 through 5.
                                MakeOver.bmap = BitmapFactory.decodeFile(path_sixpack + "/sixpack06.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 3);
                                makeOver.startActivity(intent);
                            }

                            // The counter is incremented after any tap on a downloaded pack,
                            // including positions past 5 that open nothing. Counts 3, 6, 9 and so
                            // on call interstitial1.show(), but only when interstitial1.isLoaded() holds.
                            MakeOver.adcounter_MakeOver++;
                            if (MakeOver.adcounter_MakeOver % 3 == 0) {
                                // reloadInterstitialOnClose runs before the isLoaded test.
                                // interstitial1's listener is therefore replaced even on a tap
                                // where no ad is shown.
                                reloadInterstitialOnClose();

                                // interstitial1 is read through MakeOver here and through the
                                // static import just below; both names refer to the same static
                                // field.
                                if (MakeOver.interstitial1.isLoaded()) {
                                    interstitial1.show();
                                }
                            }
                        } else {

                            // Reached when sixpackf is a directory with no files, as after a
                            // download that saved nothing. The prompt is filled exactly as in the
                            // missing-folder branch, with the sixpackban banner and the same text.
                            makeOver.pbarLayM.setVisibility(View.VISIBLE);
                            makeOver.prbar1.rld1.setVisibility(View.GONE);
                            makeOver.prbar1.relLay.setVisibility(View.VISIBLE);
                            makeOver.prbar1.cancleImg.setVisibility(View.VISIBLE);
                            makeOver.prbar1.setImgLay(BitmapFactory.decodeResource(makeOver.getResources(), R.drawable.sixpackban));
                            makeOver.prbar1.setT1("To download sixpacks pack,");
                            // Same download flow as the missing-folder branch. Here mkdirs finds
                            // the folder already present and returns false, which is ignored, and
                            // the task writes into the existing folder.
                            makeOver.prbar1.downloadImg.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    if (rewardedAd.isLoaded()) {
                                        RewardedAdCallback requestVideo = new RewardedAdCallback() {
                                            // Runs when this rewarded showing ends. Everything
                                            // after it depends on whether onUserEarnedReward ran
                                            // in between.
                                            public void onRewardedAdClosed() {
                                                if (adCheck) {
                                                    makeOver.prbar1.rld1.setVisibility(View.VISIBLE);
                                                    makeOver.prbar1.relLay.setVisibility(View.GONE);
                                                    makeOver.prbar1.setCancleImg(View.GONE);
                                                    if (!Utils.isConnectingToInternet(makeOver)) {
                                                        makeOver.pbarLayM.setVisibility(View.GONE);
                                                        Toast.makeText(makeOver, "Connect to internet to get more sixpack images", Toast.LENGTH_LONG).show();

                                                    } else {
                                                        // The task starts only when both the live check and
                                                        // the tap-time value are true. A false stored value
                                                        // only gives the sixpack toast.
                                                        if (isInternetPresent) {

                                                            try {
                                                                sixpackf.mkdirs();
                                                                String[] mModel = new String[model.size()];
                                                                for (int i = 0; i < model.size(); i++) {
                                                                    mModel[i] = model.get(i);
                                                                }
                                                                // Saved files have fixed names by index, so
                                                                // repeating the download rewrites sixpack01.png
                                                                // onward in place and adds no new files.
                                                                new DownloadTask(makeOver, MakeoverAdapter.this.packType).execute(mModel);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            Toast.makeText(makeOver, "Connect to internet to get more sixpack images", Toast.LENGTH_LONG).show();

                                                        }
                                                    }
                                                } else {
                                                    // The ad closed without a reward, so the overlay is
                                                    // dropped and the short failure toast is shown.
                                                    // Tapping the row again brings the prompt back,
                                                    // because the folder is still empty.
                                                    makeOver.pbarLayM.setVisibility(View.GONE);
                                                    Toast.makeText(makeOver, "Failed to download ", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            public void onRewardedAdFailedToShow(int i) {
                                                super.onRewardedAdFailedToShow(i);
                                            }

                                            // Clearing adCheck here ties the flag to this showing.
                                            // onRewardedAdClosed reads it after the reward
                                            // callback has had its chance to set it.
                                            public void onRewardedAdOpened() {
                                                adCheck = false;
                                            }

                                            public void onUserEarnedReward(RewardItem rewardItem) {
                                                adCheck = true;
                                                // The shared rewardedAd is swapped for a new
                                                // instance as soon as the reward is earned. The next
                                                // download prompt therefore tests the replacement's
                                                // isLoaded, not this one's.
                                                rewardedAd = new RewardedAd(makeOver.getApplicationContext(), makeOver.getResources().getString(R.string.reward_id));
                                                loadRewardedVideoAd();
                                            }
                                        };
                                        // A new callback object is built on each download tap. Its
                                        // handlers use this holder's makeOver and this adapter's
                                        // model and packType.
                                        rewardedAd.show(makeOver, requestVideo);

                                    } else {
                                        if (interstitial1.isLoaded()) {

                                            interstitial1.show();
                                            // setAdListener replaces the listener left by
                                            // reloadInterstitialOnClose, so the close of this
                                            // showing starts the sixpack download.
                                            interstitial1.setAdListener(new AdListener() {
                                                // Closing the interstitial at any moment leads to
                                                // the connectivity gates; how long the ad was
                                                // watched makes no difference.
                                                public void onAdClosed() {
                                                    super.onAdClosed();
                                                    makeOver.prbar1.rld1.setVisibility(View.VISIBLE);
                                                    makeOver.prbar1.relLay.setVisibility(View.GONE);
                                                    makeOver.prbar1.setCancleImg(View.GONE);
                                                    if (Utils.isConnectingToInternet(makeOver)) {
                                                        if (isInternetPresent) {
                                                            try {
                                                                // The folder already exists in this branch, so
                                                                // mkdirs here leaves the disk unchanged.
                                                                sixpackf.mkdirs();
                                                                String[] mModel = new String[model.size()];
                                                                for (int i = 0; i < model.size(); i++) {
                                                                    mModel[i] = model.get(i);
                                                                }
                                                                new DownloadTask(makeOver, MakeoverAdapter.this.packType).execute(mModel);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            Toast.makeText(makeOver, "Connect to internet to get more sixpack images", Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                                                    // The reload is requested on every close of this
                                                    // listener, so interstitial1 is loading again
                                                    // whether or not a download began.
                                                    AdRequest eId = new AdRequest.Builder().build();
                                                    interstitial1.loadAd(eId);
                                                }

                                                // Entered on a later failed load of interstitial1,
                                                // such as the reload just above. The fallback then
                                                // loads and shows interstitial2 and gives it its own
                                                // close handler.
                                                public void onAdFailedToLoad(int i) {
                                                    super.onAdFailedToLoad(i);
                                                    AdRequest eId = new AdRequest.Builder().build();
                                                    interstitial2.loadAd(eId);
                                                    interstitial2.show();
                                                    interstitial2.setAdListener(new AdListener() {
                                                        // interstitial2's close handler performs the overlay
                                                        // switch, both connectivity gates and the sixpack
                                                        // download, then reloads interstitial2.
                                                        public void onAdClosed() {
                                                            makeOver.prbar1.rld1.setVisibility(View.VISIBLE);
                                                            makeOver.prbar1.relLay.setVisibility(View.GONE);
                                                            makeOver.prbar1.setCancleImg(View.GONE);
                                                            if (Utils.isConnectingToInternet(makeOver)) {
                                                                if (isInternetPresent) {
                                                                    try {
                                                                        sixpackf.mkdirs();
                                                                        String[] mModel = new String[model.size()];
                                                                        for (int i = 0; i < model.size(); i++) {
                                                                            mModel[i] = model.get(i);
                                                                        }
                                                                        // The same copy of model and the same packType 0 are
                                                                        // used, so this path writes exactly the files the
                                                                        // other two paths would.
                                                                        new DownloadTask(makeOver, MakeoverAdapter.this.packType).execute(mModel);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                } else {
                                                                    Toast.makeText(makeOver, "Connect to internet to get more sixpack images", Toast.LENGTH_LONG).show();

                                                                }

                                                            }
                                                            AdRequest eId = new AdRequest.Builder().build();
                                                            interstitial2.loadAd(eId);
                                                        }

                                                        // Failures of interstitial2 only lead to new load
                                                        // requests. The download prompt is left untouched.
                                                        public void onAdFailedToLoad(int i) {
                                                            super.onAdFailedToLoad(i);
                                                            AdRequest eId = new AdRequest.Builder().build();
                                                            interstitial2.loadAd(eId);
                                                        }

                                                        public void onAdLoaded() {
                                                        }
                                                    });
                                                }

                                                // Nothing runs when interstitial1 finishes loading;
                                                // the ad waits for an explicit show call.
                                                public void onAdLoaded() {
                                                }
                                            });

                                        } else {
                                            Toast.makeText(makeOver, "No ads available,Please try again later", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            });

                            // The cancel listener is set again on each prompt, replacing the
                            // previous one. Its only effect is hiding pbarLayM.
                            makeOver.prbar1.cancleImg.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    makeOver.pbarLayM.setVisibility(View.GONE);
                                }
                            });


                        }
                    } else if (MakeoverAdapter.this.packType == 1) {
                        // eightpackf goes through the same three-way test as sixpackf. listFiles
                        // may return null here, and it is read only in the branch where eightpackf
                        // is a directory.
                        File[] files = eightpackf.listFiles();


                        // No eightpack folder yet, so the prompt is shown with eightpackban and
                        // its own text. The download listener set below replaces whatever the last
                        // prompt attached, from this pack or another.
                        if (!eightpackf.isDirectory()) {
                            makeOver.pbarLayM.setVisibility(View.VISIBLE);
                            makeOver.prbar1.rld1.setVisibility(View.GONE);
                            makeOver.prbar1.relLay.setVisibility(View.VISIBLE);
                            makeOver.prbar1.cancleImg.setVisibility(View.VISIBLE);
                            makeOver.prbar1.setImgLay(BitmapFactory.decodeResource(makeOver.getResources(), R.drawable.eightpackban));
                            makeOver.prbar1.setT1("To Download eightpacks pack now,");
                            // Every download path in this listener uses eightpackf and the
                            // eightpack toast text. Apart from that, the flow matches the sixpack
                            // prompt step for step, including the order rewarded ad, then
                            // interstitial1, then the no-ads toast.
                            makeOver.prbar1.downloadImg.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    if (rewardedAd.isLoaded()) {
                                        RewardedAdCallback requestVideo = new RewardedAdCallback() {
                                            public void onRewardedAdClosed() {
                                                // adCheck is MakeOver's static flag, shared with
                                                // every pack's callbacks. This callback's
                                                // onRewardedAdOpened resets it when this showing
                                                // starts, and its onUserEarnedReward sets it.
                                                if (adCheck) {
                                                    makeOver.prbar1.rld1.setVisibility(View.VISIBLE);
                                                    makeOver.prbar1.relLay.setVisibility(View.GONE);
                                                    makeOver.prbar1.setCancleImg(View.GONE);

                                                    // With no live connection, the overlay is closed and
                                                    // the eightpack toast tells the user to connect.
                                                    // Nothing is created on disk.
                                                    if (!Utils.isConnectingToInternet(makeOver)) {
                                                        makeOver.pbarLayM.setVisibility(View.GONE);
                                                        Toast.makeText(makeOver, "Connect to internet to get more eightpack images", Toast.LENGTH_LONG).show();

                                                    } else {
                                                        if (isInternetPresent) {

                                                            try {
                                                                // eightpackf is created only after both connectivity
                                                                // gates pass, so a failed gate leaves no empty
                                                                // folder behind.
                                                                eightpackf.mkdirs();
                                                                String[] mModel = new String[model.size()];
                                                                for (int i = 0; i < model.size(); i++) {
                                                                    mModel[i] = model.get(i);
                                                                }
                                                                // packType 1 makes onPostExecute save into
                                                                // path_eightpack, as eightpack01.png onward, and
                                                                // whiten makeover_recycle1.
                                                                new DownloadTask(makeOver, MakeoverAdapter.this.packType).execute(mModel);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            Toast.makeText(makeOver, "Connect to internet to get more eightpack images", Toast.LENGTH_LONG).show();

                                                        }
                                                    }
                                                } else {
                                                    // Without a reward the eightpack download never
                                                    // starts. The prompt is closed and the short failure
                                                    // toast appears; the folder stays missing, so the
                                                    // next tap shows the prompt again.
                                                    makeOver.pbarLayM.setVisibility(View.GONE);
                                                    Toast.makeText(makeOver, "Failed to download ", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            public void onRewardedAdFailedToShow(int i) {
                                                super.onRewardedAdFailedToShow(i);
                                            }

                                            public void onRewardedAdOpened() {
                                                adCheck = false;
                                            }

                                            // Reward earned: adCheck goes true for the close
                                            // handler, and a fresh rewardedAd starts loading for
                                            // the next prompt.
                                            public void onUserEarnedReward(RewardItem rewardItem) {
                                                adCheck = true;
                                                rewardedAd = new RewardedAd(makeOver.getApplicationContext(), makeOver.getResources().getString(R.string.reward_id));
                                                loadRewardedVideoAd();
                                            }
                                        };
                                        // The eightpack rewarded flow begins here. The download
                                        // waits for this callback's close handler.
                                        rewardedAd.show(makeOver, requestVideo);

                                    } else {
                                        // interstitial1 is considered only when the rewarded ad is
                                        // not loaded, and it must already report loaded itself.
                                        if (interstitial1.isLoaded()) {
                                            interstitial1.show();
                                            interstitial1.setAdListener(new AdListener() {
                                                // The close of interstitial1 starts the eightpack
                                                // download once the live check and the tap-time
                                                // value both pass. It then asks interstitial1 to
                                                // load again.
                                                public void onAdClosed() {
                                                    super.onAdClosed();
                                                    makeOver.prbar1.rld1.setVisibility(View.VISIBLE);
                                                    makeOver.prbar1.relLay.setVisibility(View.GONE);
                                                    makeOver.prbar1.setCancleImg(View.GONE);
                                                    if (Utils.isConnectingToInternet(makeOver)) {
                                                        if (isInternetPresent) {

                                                            try {
                                                                eightpackf.mkdirs();
                                                                String[] mModel = new String[model.size()];
                                                                for (int i = 0; i < model.size(); i++) {
                                                                    mModel[i] = model.get(i);
                                                                }
                                                                // Same task and arguments as the rewarded path
                                                                // above, so which ad the user saw has no effect on
                                                                // the saved files.
                                                                new DownloadTask(makeOver, MakeoverAdapter.this.packType).execute(mModel);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            Toast.makeText(makeOver, "Connect to internet to get more eightpack images", Toast.LENGTH_LONG).show();

                                                        }

                                                    }
                                                    // A reload follows every close here, including
                                                    // closes that started no download.
                                                    AdRequest eId = new AdRequest.Builder().build();
                                                    interstitial1.loadAd(eId);
                                                }

                                                // Taken on a later failed load of interstitial1, for
                                                // example the reload just above. The eightpack
                                                // fallback then goes through interstitial2.
                                                public void onAdFailedToLoad(int i) {
                                                    super.onAdFailedToLoad(i);
                                                    AdRequest eId = new AdRequest.Builder().build();
                                                    interstitial2.loadAd(eId);
                                                    interstitial2.show();
                                                    // The listener for interstitial2 is attached after
                                                    // its show call and replaces any listener an earlier
                                                    // fallback left. Only the latest pack's close
                                                    // handler runs on interstitial2's next close.
                                                    interstitial2.setAdListener(new AdListener() {
                                                        public void onAdClosed() {
                                                            makeOver.prbar1.rld1.setVisibility(View.VISIBLE);
                                                            makeOver.prbar1.relLay.setVisibility(View.GONE);
                                                            makeOver.prbar1.setCancleImg(View.GONE);
                                                            if (Utils.isConnectingToInternet(makeOver)) {
                                                                if (isInternetPresent) {
                                                                    try {
                                                                        eightpackf.mkdirs();
                                                                        String[] mModel = new String[model.size()];
                                                                        for (int i = 0; i < model.size(); i++) {
                                                                            mModel[i] = model.get(i);
                                                                        }
                                                                        // interstitial2's close starts the same eightpack
                                                                        // task, with packType 1 and the full copied URL
                                                                        // array.
                                                                        new DownloadTask(makeOver, MakeoverAdapter.this.packType).execute(mModel);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                } else {
                                                                    Toast.makeText(makeOver, "Connect to internet to get more eightpack images", Toast.LENGTH_LONG).show();

                                                                }

                                                            }
                                                            // interstitial2 reloads after each close on this
                                                            // path as well.
                                                            AdRequest eId = new AdRequest.Builder().build();
                                                            interstitial2.loadAd(eId);
                                                        }

                                                        // A load failure of interstitial2 only requests
                                                        // another load; no download follows.
                                                        public void onAdFailedToLoad(int i) {
                                                            super.onAdFailedToLoad(i);
                                                            AdRequest eId = new AdRequest.Builder().build();
                                                            interstitial2.loadAd(eId);
                                                        }

                                                        public void onAdLoaded() {
                                                        }
                                                    });
                                                }

                                                public void onAdLoaded() {
                                                }
                                            });

                                        } else {
                                            // There is no rewarded ad and no loaded interstitial1,
                                            // so only the toast appears. The eightpack prompt
                                            // stays up for another try.
                                            Toast.makeText(makeOver, "No ads available,Please try again later", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            });

                            // Cancel hides the overlay. The download listener stays on the button
                            // until the next prompt replaces it.
                            makeOver.prbar1.cancleImg.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    makeOver.pbarLayM.setVisibility(View.GONE);
                                }
                            });

                        } else if (files.length > 0) {

                            // eightpackf lists files, so the tap opens an image. Position p reads
                            // eightpack file p+1, so position 0 gives eightpack01.png, the name
                            // written for the first URL of model.
                            if (getAdapterPosition() == 0) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_eightpack + "/eightpack01.png");
                                // Eightpack rows send acc 2 and isTatto 3, the same extras as
                                // sixpack rows; only the bitmap source differs.
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 3);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 1) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_eightpack + "/eightpack02.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 3);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 2) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_eightpack + "/eightpack03.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 3);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 3) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_eightpack + "/eightpack04.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 3);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 4) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_eightpack + "/eightpack05.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 3);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 5) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                // Position 5 reads eightpack06.png, the last position this chain
                                // handles.
                                MakeOver.bmap = BitmapFactory.decodeFile(path_eightpack + "/eightpack06.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 3);
                                makeOver.startActivity(intent);
                            }


                            // The counter is a static field of MakeOver and every pack branch adds
                            // to it. Taps in any pack move it toward the next multiple of 3.
                            MakeOver.adcounter_MakeOver++;
                            if (MakeOver.adcounter_MakeOver % 3 == 0) {
                                // The listener is reset before the isLoaded test. A prompt
                                // listener left on interstitial1 therefore cannot start an
                                // eightpack download when this ad closes.
                                reloadInterstitialOnClose();

                                if (MakeOver.interstitial1.isLoaded()) {

                                    interstitial1.show();
                                }
                            }
                        } else {

                            // eightpackf exists but lists nothing, for example after a download
                            // whose URLs all failed. The prompt is rebuilt as in the
                            // missing-folder case.
                            makeOver.pbarLayM.setVisibility(View.VISIBLE);
                            makeOver.prbar1.rld1.setVisibility(View.GONE);
                            makeOver.prbar1.relLay.setVisibility(View.VISIBLE);
                            makeOver.prbar1.cancleImg.setVisibility(View.VISIBLE);
                            makeOver.prbar1.setImgLay(BitmapFactory.decodeResource(makeOver.getResources(), R.drawable.eightpackban));
                            makeOver.prbar1.setT1("To Download eightpacks pack now,");
                            // This listener is built anew on each such tap. Its download paths
                            // match the missing-folder branch, except that mkdirs finds eightpackf
                            // already present.
                            makeOver.prbar1.downloadImg.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    if (rewardedAd.isLoaded()) {
                                        RewardedAdCallback requestVideo = new RewardedAdCallback() {
                                            public void onRewardedAdClosed() {
                                                // Only a close after an earned reward reaches the
                                                // overlay switch and the gates below.
                                                if (adCheck) {
                                                    makeOver.prbar1.rld1.setVisibility(View.VISIBLE);
                                                    makeOver.prbar1.relLay.setVisibility(View.GONE);
                                                    makeOver.prbar1.setCancleImg(View.GONE);
                                                    // If the live check fails, the overlay is hidden and
                                                    // the eightpack toast shown; eightpackf stays empty.
                                                    if (!Utils.isConnectingToInternet(makeOver)) {
                                                        makeOver.pbarLayM.setVisibility(View.GONE);
                                                        Toast.makeText(makeOver, "Connect to internet to get more eightpack images", Toast.LENGTH_LONG).show();

                                                    } else {
                                                        // isInternetPresent is a static field of the adapter
                                                        // class. It was last refreshed by a tap or a holder
                                                        // creation, possibly in another adapter instance.
                                                        if (isInternetPresent) {

                                                            try {
                                                                eightpackf.mkdirs();
                                                                String[] mModel = new String[model.size()];
                                                                for (int i = 0; i < model.size(); i++) {
                                                                    mModel[i] = model.get(i);
                                                                }
                                                                // The new task refills the existing empty folder;
                                                                // numbering starts again at eightpack01.png.
                                                                new DownloadTask(makeOver, MakeoverAdapter.this.packType).execute(mModel);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            Toast.makeText(makeOver, "Connect to internet to get more eightpack images", Toast.LENGTH_LONG).show();

                                                        }
                                                    }
                                                } else {
                                                    // No reward: the overlay is closed and the failure
                                                    // toast shown, and the folder stays empty, so this
                                                    // branch is reached again on the next tap.
                                                    makeOver.pbarLayM.setVisibility(View.GONE);
                                                    Toast.makeText(makeOver, "Failed to download ", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            public void onRewardedAdFailedToShow(int i) {
                                                super.onRewardedAdFailedToShow(i);
                                            }

                                            public void onRewardedAdOpened() {
                                                adCheck = false;
                                            }

                                            // The reward sets adCheck before onRewardedAdClosed
                                            // reads it, and the replacement rewardedAd starts
                                            // loading at once.
                                            public void onUserEarnedReward(RewardItem rewardItem) {
                                                adCheck = true;
                                                rewardedAd = new RewardedAd(makeOver.getApplicationContext(), makeOver.getResources().getString(R.string.reward_id));
                                                loadRewardedVideoAd();
                                            }
                                        };
                                        // The ad is shown over the activity held by this holder;
                                        // the eightpack download waits for the close.
                                        rewardedAd.show(makeOver, requestVideo);

                                    } else {
                                        if (interstitial1.isLoaded()) {
                                            interstitial1.show();
                                            // This listener takes the place of whatever
                                            // interstitial1 had, so the eightpack download runs
                                            // from its close.
                                            interstitial1.setAdListener(new AdListener() {
                                                public void onAdClosed() {
                                                    super.onAdClosed();
                                                    makeOver.prbar1.rld1.setVisibility(View.VISIBLE);
                                                    makeOver.prbar1.relLay.setVisibility(View.GONE);
                                                    makeOver.prbar1.setCancleImg(View.GONE);
                                                    // Live connectivity is checked first, then the
                                                    // tap-time value; if both are true, the eightpack
                                                    // download starts.
                                                    if (Utils.isConnectingToInternet(makeOver)) {
                                                        if (isInternetPresent) {
                                                            try {
                                                                eightpackf.mkdirs();
                                                                String[] mModel = new String[model.size()];
                                                                for (int i = 0; i < model.size(); i++) {
                                                                    mModel[i] = model.get(i);
                                                                }
                                                                // Same task arguments as every other eightpack path.
                                                                new DownloadTask(makeOver, MakeoverAdapter.this.packType).execute(mModel);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            Toast.makeText(makeOver, "Connect to internet to get more eightpack images", Toast.LENGTH_LONG).show();
                                                        }

                                                    }
                                                    // interstitial1 is asked to load again after each
                                                    // close.
                                                    AdRequest eId = new AdRequest.Builder().build();
                                                    interstitial1.loadAd(eId);
                                                }

                                                // A later failed load of interstitial1 moves the
                                                // eightpack fallback to interstitial2.
                                                public void onAdFailedToLoad(int i) {
                                                    super.onAdFailedToLoad(i);
                                                    AdRequest eId = new AdRequest.Builder().build();
                                                    interstitial2.loadAd(eId);
                                                    interstitial2.show();
                                                    interstitial2.setAdListener(new AdListener() {
                                                        // On interstitial2's close, the overlay switch and
                                                        // both gates repeat, then the eightpack task starts.
                                                        public void onAdClosed() {
                                                            makeOver.prbar1.rld1.setVisibility(View.VISIBLE);
                                                            makeOver.prbar1.relLay.setVisibility(View.GONE);
                                                            makeOver.prbar1.setCancleImg(View.GONE);
                                                            if (Utils.isConnectingToInternet(makeOver)) {
                                                                if (isInternetPresent) {
                                                                    try {
                                                                        eightpackf.mkdirs();
                                                                        String[] mModel = new String[model.size()];
                                                                        for (int i = 0; i < model.size(); i++) {
                                                                            mModel[i] = model.get(i);
                                                                        }
                                                                        new DownloadTask(makeOver, MakeoverAdapter.this.packType).execute(mModel);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                } else {
                                                                    Toast.makeText(makeOver, "Connect to internet to get more eightpack images", Toast.LENGTH_LONG).show();

                                                                }

                                                            }
                                                            AdRequest eId = new AdRequest.Builder().build();
                                                            interstitial2.loadAd(eId);
                                                        }

                                                        public void onAdFailedToLoad(int i) {
                                                            super.onAdFailedToLoad(i);
                                                            AdRequest eId = new AdRequest.Builder().build();
                                                            interstitial2.loadAd(eId);
                                                        }

                                                        public void onAdLoaded() {
                                                        }
                                                    });
                                                }

                                                public void onAdLoaded() {
                                                }
                                            });

                                        } else {
                                            // No ad is ready, so only the toast appears and the
                                            // prompt remains.
                                            Toast.makeText(makeOver, "No ads available,Please try again later", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            });

                            makeOver.prbar1.cancleImg.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    makeOver.pbarLayM.setVisibility(View.GONE);
                                }
                            });

                        }
                    } else if (MakeoverAdapter.this.packType == 2) {
                        // In the chest branch, chestf decides between prompt and open. listFiles
                        // may return null here too, and is read only once chestf is known to be a
                        // directory.
                        File[] files = chestf.listFiles();
                        // A missing chestf shows the chest prompt with chestban and its own text.
                        // The listener attached below targets chestf and packType 2.
                        if (!chestf.isDirectory()) {

                            makeOver.pbarLayM.setVisibility(View.VISIBLE);
                            makeOver.prbar1.rld1.setVisibility(View.GONE);
                            makeOver.prbar1.relLay.setVisibility(View.VISIBLE);
                            makeOver.prbar1.cancleImg.setVisibility(View.VISIBLE);
                            makeOver.prbar1.setImgLay(BitmapFactory.decodeResource(makeOver.getResources(), R.drawable.chestban));
                            makeOver.prbar1.setT1("To Download chest pack now,");
                            // Download listener for the chest pack. Each inner path ends in a
                            // DownloadTask with packType 2, which saves into path_chest.
                            makeOver.prbar1.downloadImg.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    if (rewardedAd.isLoaded()) {
                                        RewardedAdCallback requestVideo = new RewardedAdCallback() {
                                            public void onRewardedAdClosed() {
                                                // The chest download needs a reward earned during
                                                // this showing; adCheck false leads to the failure
                                                // toast.
                                                if (adCheck) {
                                                    makeOver.prbar1.rld1.setVisibility(View.VISIBLE);
                                                    makeOver.prbar1.relLay.setVisibility(View.GONE);
                                                    makeOver.prbar1.setCancleImg(View.GONE);
                                                    // If there is no live connection after the reward,
                                                    // the overlay closes with the chest toast.
                                                    if (!Utils.isConnectingToInternet(makeOver)) {
                                                        makeOver.pbarLayM.setVisibility(View.GONE);
                                                        Toast.makeText(makeOver, "Connect to internet to get more chest images", Toast.LENGTH_LONG).show();

                                                    } else {
                                                        // The tap-time value is the second gate; a false
                                                        // gives the chest toast only.
                                                        if (isInternetPresent) {

                                                            try {
                                                                // chestf is created just before the task starts. A
                                                                // failed chest download therefore still leaves an
                                                                // empty folder, which the third branch handles.
                                                                chestf.mkdirs();
                                                                String[] mModel = new String[model.size()];
                                                                for (int i = 0; i < model.size(); i++) {
                                                                    mModel[i] = model.get(i);
                                                                }
                                                                // packType 2 makes onPostExecute write chest01.png
                                                                // onward and whiten makeover_recycle2.
                                                                new DownloadTask(makeOver, MakeoverAdapter.this.packType).execute(mModel);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            Toast.makeText(makeOver, "Connect to internet to get more chest images", Toast.LENGTH_LONG).show();

                                                        }

                                                    }
                                                } else {
                                                    // No reward: overlay hidden and short failure toast.
                                                    makeOver.pbarLayM.setVisibility(View.GONE);
                                                    Toast.makeText(makeOver, "Failed to download ", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            public void onRewardedAdFailedToShow(int i) {
                                                super.onRewardedAdFailedToShow(i);
                                            }

                                            // adCheck is cleared as the chest ad opens.
                                            public void onRewardedAdOpened() {
                                                adCheck = false;
                                            }

                                            // Reward earned: the flag is set for the close, and a
                                            // new rewardedAd starts loading for the next tap.
                                            public void onUserEarnedReward(RewardItem rewardItem) {
                                                adCheck = true;
                                                rewardedAd = new RewardedAd(makeOver.getApplicationContext(), makeOver.getResources().getString(R.string.reward_id));
                                                loadRewardedVideoAd();
                                            }
                                        };
                                        rewardedAd.show(makeOver, requestVideo);

                                    } else {
                                        // interstitial1 is the second choice for the chest
                                        // download, and it must already report loaded.
                                        if (interstitial1.isLoaded()) {
                                            interstitial1.show();
                                            interstitial1.setAdListener(new AdListener() {
                                                // The close of interstitial1 starts the chest
                                                // download if both gates pass, then reloads
                                                // interstitial1.
                                                public void onAdClosed() {
                                                    super.onAdClosed();
                                                    makeOver.prbar1.rld1.setVisibility(View.VISIBLE);
                                                    makeOver.prbar1.relLay.setVisibility(View.GONE);
                                                    makeOver.prbar1.setCancleImg(View.GONE);
                                                    if (Utils.isConnectingToInternet(makeOver)) {
                                                        if (isInternetPresent) {
                                                            try {
                                                                chestf.mkdirs();
                                                                String[] mModel = new String[model.size()];
                                                                for (int i = 0; i < model.size(); i++) {
                                                                    mModel[i] = model.get(i);
                                                                }
                                                                // Same task and packType as the rewarded chest path.
                                                                new DownloadTask(makeOver, MakeoverAdapter.this.packType).execute(mModel);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            Toast.makeText(makeOver, "Connect to internet to get more chest images", Toast.LENGTH_LONG).show();

                                                        }

                                                    }
                                                    AdRequest eId = new AdRequest.Builder().build();
                                                    interstitial1.loadAd(eId);
                                                }

                                                // A later failed load of interstitial1 sends the
                                                // chest flow to interstitial2.
                                                public void onAdFailedToLoad(int i) {
                                                    super.onAdFailedToLoad(i);
                                                    AdRequest eId = new AdRequest.Builder().build();
                                                    interstitial2.loadAd(eId);
                                                    interstitial2.show();
                                                    interstitial2.setAdListener(new AdListener() {
                                                        // interstitial2's close repeats the chest download
                                                        // steps and then reloads interstitial2.
                                                        public void onAdClosed() {
                                                            makeOver.prbar1.rld1.setVisibility(View.VISIBLE);
                                                            makeOver.prbar1.relLay.setVisibility(View.GONE);
                                                            makeOver.prbar1.setCancleImg(View.GONE);
                                                            if (Utils.isConnectingToInternet(makeOver)) {
                                                                if (isInternetPresent) {
                                                                    try {
                                                                        chestf.mkdirs();
                                                                        String[] mModel = new String[model.size()];
                                                                        for (int i = 0; i < model.size(); i++) {
                                                                            mModel[i] = model.get(i);
                                                                        }
                                                                        new DownloadTask(makeOver, MakeoverAdapter.this.packType).execute(mModel);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                } else {
                                                                    Toast.makeText(makeOver, "Connect to internet to get more chest images", Toast.LENGTH_LONG).show();

                                                                }

                                                            }
                                                            AdRequest eId = new AdRequest.Builder().build();
                                                            interstitial2.loadAd(eId);
                                                        }

                                                        // Failures of interstitial2 only lead to another
                                                        // load attempt.
                                                        public void onAdFailedToLoad(int i) {
                                                            super.onAdFailedToLoad(i);
                                                            AdRequest eId = new AdRequest.Builder().build();
                                                            interstitial2.loadAd(eId);
                                                        }

                                                        public void onAdLoaded() {
                                                        }
                                                    });
                                                }

                                                public void onAdLoaded() {
                                                }
                                            });

                                        } else {
                                            // No ad is available for the chest pack, so only the
                                            // toast appears and the prompt stays.
                                            Toast.makeText(makeOver, "No ads available,Please try again later", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            });

                            makeOver.prbar1.cancleImg.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    makeOver.pbarLayM.setVisibility(View.GONE);
                                }
                            });

                        } else if (files.length > 0) {

                            // chestf has files, so position p opens chest file p+1. Position 2
                            // reads chest03.png, written from model.get(2).
                            if (getAdapterPosition() == 0) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_chest + "/chest01.png");
                                // Chest rows send acc 2 and isTatto 3, like sixpack and eightpack
                                // rows.
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 3);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 1) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_chest + "/chest02.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 3);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 2) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_chest + "/chest03.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 3);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 3) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_chest + "/chest04.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 3);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 4) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_chest + "/chest05.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 3);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 5) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                // chest06.png, at position 5, is the last chest file this chain
                                // opens.
                                MakeOver.bmap = BitmapFactory.decodeFile(path_chest + "/chest06.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 3);
                                makeOver.startActivity(intent);
                            }

                            // The chest branch adds to the same static counter as the other packs.
                            // Starting from 0, one sixpack tap and two chest taps bring it to 3,
                            // and the third of those taps triggers the ad step.
                            MakeOver.adcounter_MakeOver++;
                            if (MakeOver.adcounter_MakeOver % 3 == 0) {
                                reloadInterstitialOnClose();

                                if (MakeOver.interstitial1.isLoaded()) {
                                    interstitial1.show();
                                }
                            }

                        } else {

                            // chestf is present but empty, so the chest prompt is rebuilt as in
                            // the missing-folder case.
                            makeOver.pbarLayM.setVisibility(View.VISIBLE);
                            makeOver.prbar1.rld1.setVisibility(View.GONE);
                            makeOver.prbar1.relLay.setVisibility(View.VISIBLE);
                            makeOver.prbar1.cancleImg.setVisibility(View.VISIBLE);
                            makeOver.prbar1.setImgLay(BitmapFactory.decodeResource(makeOver.getResources(), R.drawable.chestban));
                            makeOver.prbar1.setT1("To Download chest pack now,");
                            // The chest download listener here behaves like the one above, except
                            // that mkdirs finds chestf already there.
                            makeOver.prbar1.downloadImg.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    if (rewardedAd.isLoaded()) {
                                        RewardedAdCallback requestVideo = new RewardedAdCallback() {
                                            public void onRewardedAdClosed() {
                                                // Only a rewarded close after an earned reward
                                                // reaches the chest download.
                                                if (adCheck) {
                                                    makeOver.prbar1.rld1.setVisibility(View.VISIBLE);
                                                    makeOver.prbar1.relLay.setVisibility(View.GONE);
                                                    makeOver.prbar1.setCancleImg(View.GONE);
                                                    if (!Utils.isConnectingToInternet(makeOver)) {
                                                        makeOver.pbarLayM.setVisibility(View.GONE);
                                                        Toast.makeText(makeOver, "Connect to internet to get more chest images", Toast.LENGTH_LONG).show();

                                                    } else {
                                                        // Both the live check and the tap-time value must
                                                        // hold for the chest task to start.
                                                        if (isInternetPresent) {

                                                            try {
                                                                chestf.mkdirs();
                                                                String[] mModel = new String[model.size()];
                                                                for (int i = 0; i < model.size(); i++) {
                                                                    mModel[i] = model.get(i);
                                                                }
                                                                // The task rewrites chest01.png onward in the
                                                                // existing folder.
                                                                new DownloadTask(makeOver, MakeoverAdapter.this.packType).execute(mModel);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            Toast.makeText(makeOver, "Connect to internet to get more chest images", Toast.LENGTH_LONG).show();

                                                        }
                                                    }
                                                } else {
                                                    // Closed without reward: overlay hidden and failure
                                                    // toast.
                                                    makeOver.pbarLayM.setVisibility(View.GONE);
                                                    Toast.makeText(makeOver, "Failed to download ", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            public void onRewardedAdFailedToShow(int i) {
                                                super.onRewardedAdFailedToShow(i);
                                            }

                                            public void onRewardedAdOpened() {
                                                adCheck = false;
                                            }

                                            // Reward earned: the flag is set, and the shared
                                            // rewardedAd is replaced and starts loading.
                                            public void onUserEarnedReward(RewardItem rewardItem) {
                                                adCheck = true;
                                                rewardedAd = new RewardedAd(makeOver.getApplicationContext(), makeOver.getResources().getString(R.string.reward_id));
                                                loadRewardedVideoAd();
                                            }
                                        };
                                        rewardedAd.show(makeOver, requestVideo);

                                    } else {
                                        // Interstitial fallback for the chest pack when the
                                        // rewarded ad is not loaded.
                                        if (interstitial1.isLoaded()) {
                                            interstitial1.show();
                                            // Replaces interstitial1's listener, so its close
                                            // starts the chest download.
                                            interstitial1.setAdListener(new AdListener() {
                                                public void onAdClosed() {
                                                    super.onAdClosed();
                                                    makeOver.prbar1.rld1.setVisibility(View.VISIBLE);
                                                    makeOver.prbar1.relLay.setVisibility(View.GONE);
                                                    makeOver.prbar1.setCancleImg(View.GONE);
                                                    if (Utils.isConnectingToInternet(makeOver)) {
                                                        if (isInternetPresent) {
                                                            try {
                                                                chestf.mkdirs();
                                                                String[] mModel = new String[model.size()];
                                                                for (int i = 0; i < model.size(); i++) {
                                                                    mModel[i] = model.get(i);
                                                                }
                                                                new DownloadTask(makeOver, MakeoverAdapter.this.packType).execute(mModel);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            Toast.makeText(makeOver, "Connect to internet to get more chest images", Toast.LENGTH_LONG).show();

                                                        }

                                                    }
                                                    // interstitial1 reloads after every close, whether
                                                    // or not a download started.
                                                    AdRequest eId = new AdRequest.Builder().build();
                                                    interstitial1.loadAd(eId);
                                                }

                                                // A later failed load of interstitial1 moves the
                                                // chest flow to interstitial2.
                                                public void onAdFailedToLoad(int i) {
                                                    super.onAdFailedToLoad(i);
                                                    AdRequest eId = new AdRequest.Builder().build();
                                                    interstitial2.loadAd(eId);
                                                    interstitial2.show();
                                                    interstitial2.setAdListener(new AdListener() {
                                                        // On interstitial2's close: overlay switch, both
                                                        // gates and the chest task, then a reload.
                                                        public void onAdClosed() {
                                                            makeOver.prbar1.rld1.setVisibility(View.VISIBLE);
                                                            makeOver.prbar1.relLay.setVisibility(View.GONE);
                                                            makeOver.prbar1.setCancleImg(View.GONE);
                                                            if (Utils.isConnectingToInternet(makeOver)) {
                                                                if (isInternetPresent) {
                                                                    try {
                                                                        chestf.mkdirs();
                                                                        String[] mModel = new String[model.size()];
                                                                        for (int i = 0; i < model.size(); i++) {
                                                                            mModel[i] = model.get(i);
                                                                        }
                                                                        new DownloadTask(makeOver, MakeoverAdapter.this.packType).execute(mModel);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                } else {
                                                                    Toast.makeText(makeOver, "Connect to internet to get more chest images", Toast.LENGTH_LONG).show();

                                                                }

                                                            }
                                                            AdRequest eId = new AdRequest.Builder().build();
                                                            interstitial2.loadAd(eId);
                                                        }

                                                        public void onAdFailedToLoad(int i) {
                                                            super.onAdFailedToLoad(i);
                                                            AdRequest eId = new AdRequest.Builder().build();
                                                            interstitial2.loadAd(eId);
                                                        }

                                                        public void onAdLoaded() {
                                                        }
                                                    });
                                                }

                                                public void onAdLoaded() {
                                                }
                                            });

                                        } else {
                                            // No loaded ad, so only the toast appears.
                                            Toast.makeText(makeOver, "No ads available,Please try again later", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            });

                            makeOver.prbar1.cancleImg.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    makeOver.pbarLayM.setVisibility(View.GONE);
                                }
                            });


                        }
                    } else if (MakeoverAdapter.this.packType == 3) {
                        // In the tattoo branch, tattoof decides between prompt and open. The
                        // tattoo open chain is longer than the others and sends isTatto 4.
                        File[] files = tattoof.listFiles();
                        // A missing tattoof shows the prompt with tattoosban and the tattoo text;
                        // the download listener below targets tattoof.
                        if (!tattoof.isDirectory()) {
                            makeOver.pbarLayM.setVisibility(View.VISIBLE);
                            makeOver.prbar1.rld1.setVisibility(View.GONE);
                            makeOver.prbar1.relLay.setVisibility(View.VISIBLE);
                            makeOver.prbar1.cancleImg.setVisibility(View.VISIBLE);
                            makeOver.prbar1.setImgLay(BitmapFactory.decodeResource(makeOver.getResources(), R.drawable.tattoosban));
                            makeOver.prbar1.setT1("To Download tattoos pack now,");
                            // Download listener for tattoos. Every inner path ends in a
                            // DownloadTask with packType 3, which writes tattoos01.png onward into
                            // path_tattoo.
                            makeOver.prbar1.downloadImg.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    if (rewardedAd.isLoaded()) {
                                        RewardedAdCallback requestVideo = new RewardedAdCallback() {
                                            public void onRewardedAdClosed() {
                                                // The tattoo download needs the reward flag to have
                                                // been set during this showing.
                                                if (adCheck) {
                                                    makeOver.prbar1.rld1.setVisibility(View.VISIBLE);
                                                    makeOver.prbar1.relLay.setVisibility(View.GONE);
                                                    makeOver.prbar1.setCancleImg(View.GONE);
                                                    // No live connection: the overlay is hidden and the
                                                    // tattoo toast shown.
                                                    if (!Utils.isConnectingToInternet(makeOver)) {
                                                        makeOver.pbarLayM.setVisibility(View.GONE);
                                                        Toast.makeText(makeOver, "Connect to internet to get more tattoos images", Toast.LENGTH_LONG).show();

                                                    } else {
                                                        if (isInternetPresent) {
                                                            try {
                                                                // tattoof is created just before the task starts, so
                                                                // a failed download leaves it empty.
                                                                tattoof.mkdirs();
                                                                String[] mModel = new String[model.size()];
                                                                for (int i = 0; i < model.size(); i++) {
                                                                    mModel[i] = model.get(i);
                                                                }
                                                                // With packType 3, onPostExecute whitens
                                                                // makeover_recycle3. Names for numbers 10 and up,
                                                                // such as tattoos10.png, get no leading zero.
                                                                new DownloadTask(makeOver, MakeoverAdapter.this.packType).execute(mModel);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            Toast.makeText(makeOver, "Connect to internet to get more tattoos images", Toast.LENGTH_LONG).show();

                                                        }
                                                    }
                                                } else {
                                                    // No reward: overlay hidden and failure toast.
                                                    makeOver.pbarLayM.setVisibility(View.GONE);
                                                    Toast.makeText(makeOver, "Failed to download ", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            public void onRewardedAdFailedToShow(int i) {
                                                super.onRewardedAdFailedToShow(i);
                                            }

                                            public void onRewardedAdOpened() {
                                                adCheck = false;
                                            }

                                            // Reward earned: adCheck is set for the close, and a
                                            // new rewardedAd loads for later taps.
                                            public void onUserEarnedReward(RewardItem rewardItem) {
                                                adCheck = true;
                                                rewardedAd = new RewardedAd(makeOver.getApplicationContext(), makeOver.getResources().getString(R.string.reward_id));
                                                loadRewardedVideoAd();
                                            }
                                        };
                                        rewardedAd.show(makeOver, requestVideo);

                                    } else {
                                        if (interstitial1.isLoaded()) {
                                            interstitial1.show();
                                            interstitial1.setAdListener(new AdListener() {
                                                // interstitial1's close starts the tattoo download
                                                // when both gates pass, then reloads interstitial1.
                                                public void onAdClosed() {
                                                    super.onAdClosed();
                                                    makeOver.prbar1.rld1.setVisibility(View.VISIBLE);
                                                    makeOver.prbar1.relLay.setVisibility(View.GONE);
                                                    makeOver.prbar1.setCancleImg(View.GONE);
                                                    if (Utils.isConnectingToInternet(makeOver)) {
                                                        if (isInternetPresent) {
                                                            try {
                                                                tattoof.mkdirs();
                                                                String[] mModel = new String[model.size()];
                                                                for (int i = 0; i < model.size(); i++) {
                                                                    mModel[i] = model.get(i);
                                                                }
                                                                // Same tattoo task as on the rewarded path.
                                                                new DownloadTask(makeOver, MakeoverAdapter.this.packType).execute(mModel);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            Toast.makeText(makeOver, "Connect to internet to get more tattoos images", Toast.LENGTH_LONG).show();

                                                        }

                                                    }
                                                    AdRequest eId = new AdRequest.Builder().build();
                                                    interstitial1.loadAd(eId);
                                                }

                                                // A later failed load of interstitial1 sends the
                                                // tattoo flow to interstitial2.
                                                public void onAdFailedToLoad(int i) {
                                                    super.onAdFailedToLoad(i);
                                                    AdRequest eId = new AdRequest.Builder().build();
                                                    interstitial2.loadAd(eId);
                                                    interstitial2.show();
                                                    interstitial2.setAdListener(new AdListener() {
                                                        // interstitial2's close repeats the tattoo download
                                                        // steps, then reloads interstitial2.
                                                        public void onAdClosed() {
                                                            makeOver.prbar1.rld1.setVisibility(View.VISIBLE);
                                                            makeOver.prbar1.relLay.setVisibility(View.GONE);
                                                            makeOver.prbar1.setCancleImg(View.GONE);
                                                            if (Utils.isConnectingToInternet(makeOver)) {
                                                                if (isInternetPresent) {
                                                                    try {
                                                                        tattoof.mkdirs();
                                                                        String[] mModel = new String[model.size()];
                                                                        for (int i = 0; i < model.size(); i++) {
                                                                            mModel[i] = model.get(i);
                                                                        }
                                                                        new DownloadTask(makeOver, MakeoverAdapter.this.packType).execute(mModel);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                } else {
                                                                    Toast.makeText(makeOver, "Connect to internet to get more tattoos images", Toast.LENGTH_LONG).show();

                                                                }

                                                            }
                                                            AdRequest eId = new AdRequest.Builder().build();
                                                            interstitial2.loadAd(eId);
                                                        }

                                                        public void onAdFailedToLoad(int i) {
                                                            super.onAdFailedToLoad(i);
                                                            AdRequest eId = new AdRequest.Builder().build();
                                                            interstitial2.loadAd(eId);
                                                        }

                                                        public void onAdLoaded() {
                                                        }
                                                    });
                                                }

                                                public void onAdLoaded() {
                                                }
                                            });

                                        } else {
                                            // No ad is ready for tattoos, so only the toast
                                            // appears and the prompt is kept.
                                            Toast.makeText(makeOver, "No ads available,Please try again later", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            });

                            makeOver.prbar1.cancleImg.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    makeOver.pbarLayM.setVisibility(View.GONE);
                                }
                            });

                        } else if (files.length > 0) {

                            // tattoof has files, so position p opens tattoos file p+1, for
                            // positions 0 through 18. Position 9 reads tattoos10.png, the first
                            // name without zero padding.
                            if (getAdapterPosition() == 0) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_tattoo + "/tattoos01.png");
                                intent.putExtra("acc", 2);
                                // Tattoo rows send isTatto 4 instead of the 3 used by the other
                                // packs; acc stays 2.
                                intent.putExtra("isTatto", 4);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 1) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_tattoo + "/tattoos02.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 4);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 2) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_tattoo + "/tattoos03.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 4);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 3) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_tattoo + "/tattoos04.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 4);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 4) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_tattoo + "/tattoos05.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 4);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 5) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_tattoo + "/tattoos06.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 4);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 6) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_tattoo + "/tattoos07.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 4);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 7) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_tattoo + "/tattoos08.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 4);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 8) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_tattoo + "/tattoos09.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 4);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 9) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                // Position 9 maps to tattoos10.png. saveImageToInternalStorage
                                // writes imageNumber 10 without a leading zero, so the two names
                                // agree.
                                MakeOver.bmap = BitmapFactory.decodeFile(path_tattoo + "/tattoos10.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 4);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 10) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_tattoo + "/tattoos11.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 4);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 11) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_tattoo + "/tattoos12.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 4);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 12) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_tattoo + "/tattoos13.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 4);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 13) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_tattoo + "/tattoos14.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 4);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 14) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_tattoo + "/tattoos15.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 4);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 15) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_tattoo + "/tattoos16.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 4);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 16) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_tattoo + "/tattoos17.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 4);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 17) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                MakeOver.bmap = BitmapFactory.decodeFile(path_tattoo + "/tattoos18.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 4);
                                makeOver.startActivity(intent);
                            } else if (getAdapterPosition() == 18) {
                                Intent intent = new Intent(makeOver, MakeOverActivity.class);
                                // tattoos19.png, at position 18, is the highest file this chain
                                // opens; it matches imageNumber 19 from the nineteenth URL.
                                MakeOver.bmap = BitmapFactory.decodeFile(path_tattoo + "/tattoos19.png");
                                intent.putExtra("acc", 2);
                                intent.putExtra("isTatto", 4);
                                makeOver.startActivity(intent);
                            }


                            // Tattoo taps feed the same shared counter as every other pack.
                            MakeOver.adcounter_MakeOver++;
                            if (MakeOver.adcounter_MakeOver % 3 == 0) {
                                reloadInterstitialOnClose();

                                if (MakeOver.interstitial1.isLoaded()) {
                                    interstitial1.show();
                                }
                            }

                        } else {

                            // tattoof exists but is empty, so the tattoo prompt is rebuilt as in
                            // the missing-folder case.
                            makeOver.pbarLayM.setVisibility(View.VISIBLE);
                            makeOver.prbar1.rld1.setVisibility(View.GONE);
                            makeOver.prbar1.relLay.setVisibility(View.VISIBLE);
                            makeOver.prbar1.cancleImg.setVisibility(View.VISIBLE);
                            makeOver.prbar1.setImgLay(BitmapFactory.decodeResource(makeOver.getResources(), R.drawable.tattoosban));
                            makeOver.prbar1.setT1("To Download tattoos pack now,");
                            // This listener mirrors the one above, except that mkdirs finds
                            // tattoof present and the task refills it.
                            makeOver.prbar1.downloadImg.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    if (rewardedAd.isLoaded()) {
                                        RewardedAdCallback requestVideo = new RewardedAdCallback() {
                                            public void onRewardedAdClosed() {
                                                if (adCheck) {
                                                    makeOver.prbar1.rld1.setVisibility(View.VISIBLE);
                                                    makeOver.prbar1.relLay.setVisibility(View.GONE);
                                                    makeOver.prbar1.setCancleImg(View.GONE);
                                                    if (!Utils.isConnectingToInternet(makeOver)) {
                                                        makeOver.pbarLayM.setVisibility(View.GONE);
                                                        Toast.makeText(makeOver, "Connect to internet to get more tattoos images", Toast.LENGTH_LONG).show();

                                                    } else {
                                                        // Both gates passed, so the tattoo task starts into
                                                        // the existing folder.
                                                        if (isInternetPresent) {
                                                            try {
                                                                tattoof.mkdirs();
                                                                String[] mModel = new String[model.size()];
                                                                for (int i = 0; i < model.size(); i++) {
                                                                    mModel[i] = model.get(i);
                                                                }
                                                                new DownloadTask(makeOver, MakeoverAdapter.this.packType).execute(mModel);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            Toast.makeText(makeOver, "Connect to internet to get more tattoos images", Toast.LENGTH_LONG).show();

                                                        }
                                                    }
                                                } else {
                                                    // No reward: overlay hidden and failure toast;
                                                    // tattoof stays empty.
                                                    makeOver.pbarLayM.setVisibility(View.GONE);
                                                    Toast.makeText(makeOver, "Failed to download ", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            public void onRewardedAdFailedToShow(int i) {
                                                super.onRewardedAdFailedToShow(i);
                                            }

                                            public void onRewardedAdOpened() {
                                                adCheck = false;
                                            }

                                            public void onUserEarnedReward(RewardItem rewardItem) {
                                                adCheck = true;
                                                rewardedAd = new RewardedAd(makeOver.getApplicationContext(), makeOver.getResources().getString(R.string.reward_id));
                                                loadRewardedVideoAd();
                                            }
                                        };
                                        rewardedAd.show(makeOver, requestVideo);

                                    } else {
                                        // Interstitial fallback for tattoos when no rewarded ad is
                                        // loaded.
                                        if (interstitial1.isLoaded()) {
                                            interstitial1.show();
                                            interstitial1.setAdListener(new AdListener() {
                                                // The close of interstitial1 starts the tattoo
                                                // download after both gates, then reloads
                                                // interstitial1.
                                                public void onAdClosed() {
                                                    super.onAdClosed();
                                                    makeOver.prbar1.rld1.setVisibility(View.VISIBLE);
                                                    makeOver.prbar1.relLay.setVisibility(View.GONE);
                                                    makeOver.prbar1.setCancleImg(View.GONE);
                                                    if (Utils.isConnectingToInternet(makeOver)) {
                                                        if (isInternetPresent) {
                                                            try {
                                                                tattoof.mkdirs();
                                                                String[] mModel = new String[model.size()];
                                                                for (int i = 0; i < model.size(); i++) {
                                                                    mModel[i] = model.get(i);
                                                                }
                                                                new DownloadTask(makeOver, MakeoverAdapter.this.packType).execute(mModel);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            Toast.makeText(makeOver, "Connect to internet to get more tattoos images", Toast.LENGTH_LONG).show();

                                                        }

                                                    }
                                                    AdRequest eId = new AdRequest.Builder().build();
                                                    interstitial1.loadAd(eId);
                                                }

                                                // A later failed load of interstitial1 hands the
                                                // tattoo flow to interstitial2.
                                                public void onAdFailedToLoad(int i) {
                                                    super.onAdFailedToLoad(i);
                                                    AdRequest eId = new AdRequest.Builder().build();
                                                    interstitial2.loadAd(eId);
                                                    interstitial2.show();
                                                    interstitial2.setAdListener(new AdListener() {
                                                        // interstitial2's close repeats the tattoo download,
                                                        // then reloads interstitial2.
                                                        public void onAdClosed() {
                                                            makeOver.prbar1.rld1.setVisibility(View.VISIBLE);
                                                            makeOver.prbar1.relLay.setVisibility(View.GONE);
                                                            makeOver.prbar1.setCancleImg(View.GONE);
                                                            if (Utils.isConnectingToInternet(makeOver)) {
                                                                if (isInternetPresent) {
                                                                    try {
                                                                        tattoof.mkdirs();
                                                                        String[] mModel = new String[model.size()];
                                                                        for (int i = 0; i < model.size(); i++) {
                                                                            mModel[i] = model.get(i);
                                                                        }
                                                                        new DownloadTask(makeOver, MakeoverAdapter.this.packType).execute(mModel);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                } else {
                                                                    Toast.makeText(makeOver, "Connect to internet to get more tattoos images", Toast.LENGTH_LONG).show();

                                                                }

                                                            }
                                                            AdRequest eId = new AdRequest.Builder().build();
                                                            interstitial2.loadAd(eId);
                                                        }

                                                        public void onAdFailedToLoad(int i) {
                                                            super.onAdFailedToLoad(i);
                                                            AdRequest eId = new AdRequest.Builder().build();
                                                            interstitial2.loadAd(eId);
                                                        }

                                                        public void onAdLoaded() {
                                                        }
                                                    });
                                                }

                                                public void onAdLoaded() {
                                                }
                                            });

                                        } else {
                                            // No loaded ad, so only the toast appears and the
                                            // prompt is kept for another try.
                                            Toast.makeText(makeOver, "No ads available,Please try again later", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            });

                            // Cancel hides pbarLayM. The tattoo download listener stays on the
                            // button until the next prompt replaces it.
                            makeOver.prbar1.cancleImg.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    makeOver.pbarLayM.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }
            });
        }

        /**
         * Binds row i by passing model.get(i) and this row's ImageView to Picasso. No other
         * per-row state is set, so the click handler depends only on the position.
         */
        public void bindView2(int i) {
            // A packType of 0 to 4 loads the image. Any other value leaves the ImageView as
            // inflated, or as a recycled row left it, because nothing clears it here.
            if (MakeoverAdapter.this.packType == 0 || MakeoverAdapter.this.packType == 1 || MakeoverAdapter.this.packType == 2 || MakeoverAdapter.this.packType == 3 || MakeoverAdapter.this.packType == 4) {
                // Picasso.with uses the activity resolved for this holder. The null callback means
                // no success or error hook runs.
                Picasso.with(this.makeOver).load(MakeoverAdapter.this.model.get(i)).into(this.img, null);
            }
        }
    }

    /**
     * Gives interstitial1 a listener that only reloads it on close, so a listener left by an
     * earlier download does not run again.
     */
    private static void reloadInterstitialOnClose() {
        // The new listener overrides only onAdClosed, so a failed load of interstitial1 is not
        // retried from this listener.
        interstitial1.setAdListener(new AdListener() {
            public void onAdClosed() {
                AdRequest eId = new AdRequest.Builder().build();
                interstitial1.loadAd(eId);
            }
        });
    }

    /**
     * Shows or hides the whole overlay.
     */
    private static void loadingImage(MakeOver makeOver, boolean show) {
        // onPreExecute passes true and onPostExecute passes false. The makeOver argument is
        // dereferenced, so it must not be null.
        makeOver.pbarLayM.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Writes one bitmap as a PNG into the folder for packType. imageNumber below 10 gets a leading
     * zero, so the names match the ones the click handler opens: 3 gives sixpack03.png and 12
     * gives sixpack12.png. An existing file of the same name is overwritten.
     */
    private static void saveImageToInternalStorage(Bitmap bitmap, int imageNumber, int packType) {
        File file = null;
        // Branches are keyed by packType 0 to 3. In this class, DownloadTask is built only inside
        // the click branches for those four values.
        if (packType == 0) {
            // Zero padding works as follows: imageNumber 4 gives sixpack04.png, and 12 gives
            // sixpack12.png.
            if (imageNumber >= 10) {
                file = new File(path_sixpack + "/sixpack" + imageNumber + ".png");
            } else {
                file = new File(path_sixpack + "/sixpack0" + imageNumber + ".png");
            }
            try {
                // FileOutputStream truncates an existing file, so a repeated download replaces
                // each image of the same number.
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // Quality 100 is passed. PNG is lossless, so the value does not change the
                    // output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } finally {
                    // close runs in finally, so the stream is released even when compress or flush
                    // throws. An IOException from any step is caught below and only logged.
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (packType == 1) {
            if (imageNumber >= 10) {
                // Eightpack names follow the same pattern: imageNumber 1 gives eightpack01.png.
                file = new File(path_eightpack + "/eightpack" + imageNumber + ".png");
            } else {
                file = new File(path_eightpack + "/eightpack0" + imageNumber + ".png");
            }
            try {
                FileOutputStream fos2 = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos2);
                    fos2.flush();
                } finally {
                    fos2.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (packType == 2) {
            if (imageNumber >= 10) {
                // Chest names follow it too: imageNumber 6 gives chest06.png.
                file = new File(path_chest + "/chest" + imageNumber + ".png");
            } else {
                file = new File(path_chest + "/chest0" + imageNumber + ".png");
            }
            try {
                FileOutputStream fos3 = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos3);
                    fos3.flush();
                } finally {
                    fos3.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (packType == 3) {
            // Tattoo names: imageNumber 9 gives tattoos09.png and 10 gives tattoos10.png, matching
            // positions 8 and 9 in the tattoo open chain.
            if (imageNumber >= 10) {
                file = new File(path_tattoo + "/tattoos" + imageNumber + ".png");
            } else {
                file = new File(path_tattoo + "/tattoos0" + imageNumber + ".png");
            }
            try {
                FileOutputStream fos4 = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos4);
                    fos4.flush();
                } finally {
                    fos4.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        file.getAbsolutePath();
    }

    /**
     * Returns null for a malformed string instead of throwing. doInBackground then records a null
     * for that entry and moves on to the next URL.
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
     * Walks every network from getAllNetworkInfo and returns true at the first one in the
     * CONNECTED state. It returns false when the service or the array is null, or when no network
     * is connected. The service is fetched through mContext, so the activity must still be
     * reachable.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) this.mContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    // Only CONNECTED counts. A network that is CONNECTING, or in any other state,
                    // does not end the search.
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Background download for one pack. doInBackground fetches each URL in order, onProgressUpdate
     * forwards percentages to prbar1, and onPostExecute saves each non-null bitmap and restores
     * the overlay. The activity is held through a WeakReference, and onProgressUpdate and
     * onPostExecute check it for null before touching the UI.
     */
    public static class DownloadTask
            extends AsyncTask<String, Integer, List<Bitmap>> {
        private Bitmap tempBitmap = null;
        /**
         * Weak link to the activity; get may return null once the activity has been collected.
         */
        public WeakReference<MakeOver> weakReference;

        /**
         * Pack kind copied from the adapter. onPostExecute passes it to saveImageToInternalStorage
         * and uses it to pick the recycler view.
         */
        public int pos;

        public DownloadTask(MakeOver context, int i) {
            this.weakReference = new WeakReference(context);
            this.pos = i;
        }

        /**
         * Runs once per URL, in model order. The result list is in the same order, and that order
         * decides the file numbers written in onPostExecute. A URL that fails with an IOException
         * adds a null to the list. A URL that decodes to null still takes a slot.
         */
        public List<Bitmap> doInBackground(String... params) {
            // Each URL adds one list entry, whether it succeeds or fails with an IOException. The
            // list length therefore equals count unless another throwable ends the task.
            int count = params.length;
            List<Bitmap> list = new ArrayList<>();

            HttpURLConnection httpURLConnection = null;

            for (int index = 0; index < count; index++) {
                URL url = MakeoverAdapter.stringToURL(params[index]);
                // Reset on each pass, so the disconnect after the try refers only to this URL's
                // connection.
                httpURLConnection = null;
                try {

                    // stringToURL returns null for a malformed string. In that case no
                    // connection is opened for this index, and a null keeps its slot.
                    if (url != null) {
                        httpURLConnection = (HttpURLConnection) url.openConnection();
                    }

                    if (httpURLConnection != null) {
                        // connect and getInputStream run on the background thread. For an HTTP
                        // status of 400 or above, getInputStream throws an IOException, which the
                        // catch below handles.
                        httpURLConnection.connect();

                        InputStream inputStream = httpURLConnection.getInputStream();

                        // decodeStream returns null for a body that is not a decodable image.
                        // onPostExecute later skips that entry, so its file number is never
                        // written.
                        Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(inputStream));
                        list.add(bitmap);
                        this.tempBitmap = null;
                        this.tempBitmap = bitmap;
                        // Publishes the percent of items finished before this one. With 6 URLs the
                        // values are 0, 16, 33, 50, 66 and 83, each cast down, so 100 is never
                        // published. Entries that end in the else branch or the IOException catch
                        // publish nothing.
                        publishProgress(new Integer[]{Integer.valueOf((int) (((float) index / ((float) count)) * 100.0f))});
                    } else {
                        list.add(null);
                    }
                } catch (IOException e) {
                    // An IOException on one URL is logged and the loop moves on to the next URL.
                    // The download as a whole does not stop. A null keeps this URL's slot.
                    e.printStackTrace();
                    list.add(null);
                } catch (Throwable th) {
                    // Any other throwable first disconnects this URL's connection and is then
                    // rethrown, so doInBackground ends without returning a list.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    throw th;
                }
                // The normal path and the IOException path both reach this disconnect, because the
                // IOException catch does not disconnect by itself.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            return list;
        }

        /**
         * Runs on the main thread before doInBackground and shows pbarLayM through loadingImage,
         * using the activity from weakReference.
         */
        public void onPreExecute() {
            super.onPreExecute();
            MakeoverAdapter.loadingImage(this.weakReference.get(), true);
        }

        /**
         * Receives each percent published by doInBackground on the main thread and passes it to
         * prbar1.setProgress. Does nothing once the activity is gone.
         */
        public void onProgressUpdate(Integer... progress) {
            MakeOver over = this.weakReference.get();
            if (over != null) {
                over.prbar1.setProgress(progress[0].intValue());
            }
        }

        /**
         * The file number is the list index plus one, so the first URL becomes number 01. Null
         * entries are skipped but keep their number: with three entries and entry 1 null, files 01
         * and 03 are written and 02 is not.
         */
        public void onPostExecute(List<Bitmap> imageList) {
            super.onPostExecute(imageList);
            int saved = 0;
            for (int index = 0; index < imageList.size(); index++) {
                Bitmap bitmap = imageList.get(index);
                if (bitmap != null) {
                    MakeoverAdapter.saveImageToInternalStorage(bitmap, index + 1, this.pos);
                    saved++;
                }
            }
            // Files are written before this check, so a download that finishes after the activity
            // is gone still lands on disk. Only the UI steps below need the activity.
            MakeOver over = this.weakReference.get();
            if (over == null) {
                return;
            }
            // The overlay is hidden first. Then, for pos 0 to 3, the progress view is dismissed if
            // shown, and that pack's recycler view is set to white through Color.parseColor: pos 0
            // makeover_recycle, 1 makeover_recycle1, 2 makeover_recycle2, 3 makeover_recycle3.
            MakeoverAdapter.loadingImage(over, false);
            if (this.pos == 0) {
                // The test reads as prbar1 non-null and shown; dismissProgress is skipped
                // otherwise.
                if (!(over.prbar1 == null || !over.prbar1.isShown())) {
                    over.prbar1.dismissProgress();
                }
                over.makeover_recycle.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (this.pos == 1) {
                if (!(over.prbar1 == null || !over.prbar1.isShown())) {
                    over.prbar1.dismissProgress();
                }
                over.makeover_recycle1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (this.pos == 2) {
                if (!(over.prbar1 == null || !over.prbar1.isShown())) {
                    over.prbar1.dismissProgress();
                }
                over.makeover_recycle2.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (this.pos == 3) {
                if (!(over.prbar1 == null || !over.prbar1.isShown())) {
                    over.prbar1.dismissProgress();
                }
                over.makeover_recycle3.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            // This toast reports completion when at least one image was saved, and failure otherwise.
            if (saved > 0) {
                Toast.makeText(over, "Download completed", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(over, "Failed to download ", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
