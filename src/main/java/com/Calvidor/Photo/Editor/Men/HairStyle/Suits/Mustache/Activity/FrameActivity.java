/*
 * Lets the user place one of several decorative frame images over a photo, mirror the photo, and
 * write the composed view back to the temp PNG it was read from before moving on to
 * CategoriesActivity. onCreate wires the views, starts ad and remote-config loading, decodes the
 * photo and builds five category folder Files. onClick then switches between five category grids,
 * each fed from its local folder or, when that folder is empty or absent and the device is online,
 * from a Firebase Realtime Database list. Saving renders saveFrame to a bitmap and hands it to
 * SaveTask, whose completion starts CategoriesActivity and offers an interstitial. Static fields
 * carry the chosen frame, folders and ad objects between instances and are cleared in onDestroy,
 * so onCreate must run before any click handler touches them.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter.ListAdapter2;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.DownloadProgressBar;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Touch;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Utils;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Registers itself in onCreate as the click listener for the five category tabs and the back, flip
 * and done buttons, so onClick receives all eight views and dispatches by view id.
 */
public class FrameActivity extends Activity implements OnClickListener {

    /**
     * The tab images attitude through border swap to their "_1" drawable when their category is
     * chosen and back to the plain one otherwise. imgFrame1 shows the chosen frame and imgFrame2
     * the photo beneath it. imgA1 to imgA4 are four bundled previews whose images and click
     * actions are replaced on each tab click.
     */
    public ImageView attitude,fashion,border,flipFr,
            macho,love,imgFrame1,imgFrame2,imgA1,imgA2,imgA3,imgA4;
    /**
     * relFr is the picker panel and backFr is the panel shown instead of it; every preview click
     * and the first onBackPressed branch swap the two, and pbarLayFrame's visibility decides which
     * onBackPressed branch runs.
     */
    public RelativeLayout relFr,backFr,pbarLayFrame;
    /**
     * One grid per category, in the order attitude, fashion, macho, love, border; the position of
     * each matches the int passed to ListAdapter2 for it (0 to 4), and a tab click shows its grid
     * and hides the other four whenever that category's folder object is non-null.
     */
    public RecyclerView recFrame,recFrame1,recFrame2,recFrame3,recFrame4;
    /**
     * saveFrame is the view rendered into the saved image. fbBaner is re-pointed at the ad
     * container of whichever exit dialog was built last, so the banner loaders always fill the
     * current dialog.
     */
    public FrameLayout saveFrame,fbBaner;
    public LinearLayout done_frame,flip_frame,back_frame,load_FB_AdMob_ad;
    private LinearLayout linHairA1;
    /**
     * Photo decoded in onCreate from TempS_100.png at half width and height; cleared after a
     * successful save.
     */
    public Bitmap bmpFrame;
    public Matrix matrix;
    /**
     * Flips on every flip press that finds a photo, alternating the icon between flipf and flipf_1
     * in step with the photo's orientation.
     */
    public boolean flag = true;
    public Boolean isInternetPresent;
    /**
     * Bitmap of the frame last chosen from a preview. Because it is static it outlives the
     * activity, and onCreate reapplies it, falling back to attitude_b when it is null. It is
     * cleared in onDestroy, after a successful save, and when onBackPressed opens the exit dialog.
     */
    public static Bitmap bmap;

    /**
     * settingsDialog comes from the back button and settingsDialog1 from the system back press;
     * dismissProgressDialog closes either one if it is still showing.
     */
    public Dialog settingsDialog,settingsDialog1;
    public DownloadProgressBar prbarFrame1;
    /**
     * Per-category folders built in onCreate from the path strings below. onDestroy nulls them,
     * and each tab click then skips grid loading for a null folder, so only the previews are
     * updated.
     */
    public static File attitudef, fashionf, machof, lovef, borderf;
    public static String path_attitude, path_fashion, path_macho, path_love, path_border;
    public ImageView backGround;
    private AdView adViewfb;
    private FrameLayout adContainerView;
    private com.google.android.gms.ads.AdView adaptive_adView;
    public com.google.android.gms.ads.AdView adView;
    /**
     * One list object shared by all five Firebase listeners: each onDataChange clears and refills
     * this same instance before passing it to a new ListAdapter2.
     */
    public ArrayList<String> listFrames;
    private ProgressDialog progressDialog;
    public FirebaseDatabase mFirebaseDatabase;
    /**
     * References to the children Attitude, Fashion, Macho, Love and Border under "Frames". Each is
     * read once per click through addListenerForSingleValueEvent, and every child value is taken
     * as a String.
     */
    public DatabaseReference mRefAtt, mRefFas, mRefMac, mRefLove, mRefBor;
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Three interstitial units tried in order. Only the first is loaded in onCreate; the second
     * loads when the first fails, and the third when the second fails. They are static and nulled
     * in onDestroy, which is why callADmobAd and the failure listeners check for null.
     */
    public static InterstitialAd interstitial1, interstitial2, interstitial3;
    public static Boolean adCheck = false;
    public static int adcounter_Frame = 0;
    /**
     * AdHandlesave and the five AdHandleFrame values start as "true". They are replaced by the
     * remote-config keys FrameAct_save and Frame_attitude through Frame_border only when the fetch
     * in onCreate succeeds.
     */
    public String AdHandlesave = "true";
    public static String AdHandleFrame1 = "true", AdHandleFrame2 = "true", AdHandleFrame3 = "true", AdHandleFrame4 = "true", AdHandleFrame5 = "true";
    private FirebaseRemoteConfig firebaseRemoteConfig;

    /**
     * startPoint, midPoint, savedMatrix and matrix are allocated in onCreate.
     */
    public PointF startPoint,midPoint;
    public Matrix savedMatrix;

    public AdView fbadView;
    /**
     * Created in onCreate before loadRewardedVideoAd runs, since that method loads into this
     * field.
     */
    public static RewardedAd rewardedAd;

    /**
     * Middle step of the banner fallback. loadAdMobAd1 tries the high unit, and its failure calls
     * this method with the mid unit; a failure here calls loadBanner2 with the low unit. Each step
     * builds a fresh AdView and empties fbBaner first, so the container holds only the latest
     * attempt.
     */
    private void loadBanner1() {
        adaptive_adView = new com.google.android.gms.ads.AdView(this);
         adaptive_adView.setAdUnitId (getString(R.string.admob_banner_mid));
        fbBaner.removeAllViews();
        fbBaner.addView(adaptive_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The width in dp comes from getAdSize, so the adaptive banner spans the current screen;
        // the size is set before loadAd.
        AdSize adSize = getAdSize();
        adaptive_adView.setAdSize(adSize);
        adaptive_adView.loadAd(adRequest);
        // The listener is attached after loadAd. Its failure callback chains to loadBanner2, and a
        // successful load needs no action because the view already sits in fbBaner.
        adaptive_adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                loadBanner2();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

        });
    }
    /**
     * Last step of the banner chain. It swaps in a low-unit AdView whose listener does nothing on
     * failure, so no further unit is tried and the container keeps the empty view.
     */
    private void loadBanner2() {
        adaptive_adView = new com.google.android.gms.ads.AdView(this);
        adaptive_adView.setAdUnitId (getString(R.string.admob_banner_low));
        fbBaner.removeAllViews();
        fbBaner.addView(adaptive_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adaptive_adView.setAdSize(adSize);
        adaptive_adView.loadAd(adRequest);
        adaptive_adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

        });
    }

    /**
     * Starts loading the static rewardedAd. Both callbacks are empty, so whether a load finished
     * is only visible through rewardedAd itself.
     */
    public static void loadRewardedVideoAd() {
        RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback(){
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Ad failed to load.
            }
        };
        AdRequest adRequest = new AdRequest.Builder().build();
        // rewardedAd must already be assigned, as onCreate does just before calling this method;
        // otherwise this line throws NullPointerException.
        rewardedAd.loadAd(adRequest, loadCallback);
    }

    /**
     * Shows at most one interstitial per call: the first of 1, 2, 3 whose isLoaded() returns true. When
     * none does, nothing is shown.
     */
    public void callADmobAd(){
        // interstitial1 is null before onCreate assigns it and after onDestroy clears all three
        // units.
        if (interstitial1 == null) {
            return;
        }
        if (interstitial1.isLoaded()) {
            interstitial1.show();
        } else if (interstitial2.isLoaded()) {
            interstitial2.show();
        } else if (interstitial3.isLoaded()) {
            interstitial3.show();
        }
    }

    /**
     * First step of the banner chain, using the high unit. Both callers, the back-button dialog
     * and the back-press dialog, point fbBaner at the dialog's ad container right before calling
     * it. The failure override here takes a LoadAdError and hands off to loadBanner1.
     */
    public void loadAdMobAd1() {
        adaptive_adView = new com.google.android.gms.ads.AdView(this);
        adaptive_adView.setAdUnitId (getString(R.string.admob_banner_high));
        fbBaner.removeAllViews();
        fbBaner.addView(adaptive_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adaptive_adView.setAdSize(adSize);
        adaptive_adView.loadAd(adRequest);
        adaptive_adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                loadBanner1();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

        });
    }

    /**
     * Dispatches by view id among the eight views registered in onCreate; ids not listed fall
     * through without action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back button: builds the same exit dialog as onBackPressed but without clearing bmap.
            // "No" leaves for CategoriesActivity without showing an interstitial, and "yes" saves
            // the composed view first.
            case R.id.back_frame:
                settingsDialog = new Dialog(this);
                // requestFeature has to come before setContentView, since Android rejects window
                // features once content has been added.
                settingsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                View dialogView = getLayoutInflater().inflate(R.layout.alert_dialog, null, false);
                settingsDialog.setContentView(dialogView);
                settingsDialog.setCancelable(false);
                // A transparent window background (colour 0) lets the dialog layout supply its own
                // shape and colour.
                settingsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                Button no = (Button) dialogView.findViewById(R.id.no);
                Button yes = (Button) dialogView.findViewById(R.id.yes);

                RelativeLayout bannerads = (RelativeLayout) dialogView.findViewById(R.id.ban_lay1);
                // fbBaner now points into this dialog, so loadAdMobAd1 and its fallbacks below
                // place the banner here.
                fbBaner = (FrameLayout) dialogView.findViewById(R.id.ad_view_container);
                load_FB_AdMob_ad = (LinearLayout) dialogView.findViewById(R.id.load_FB_AdMob_ad);
                backGround = (ImageView) dialogView.findViewById(R.id.idImageViewPic);

                // When offline, the banner strip is hidden instead of attempting a load.
                if (Utils.isConnectingToInternet(getApplicationContext())) {
                    loadAdMobAd1();
                } else {
                    bannerads.setVisibility(View.GONE);
                }

                no.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (settingsDialog.isShowing()) {
                            settingsDialog.dismiss();
                        }
                        // This activity is not finished, so it stays on the back stack beneath
                        // CategoriesActivity.
                        Intent in = new Intent(FrameActivity.this, CategoriesActivity.class);
                        startActivity(in);
                    }
                });

                yes.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (settingsDialog.isShowing()) {
                            settingsDialog.dismiss();
                        }
                        // A null capture means the drawing cache could not be copied; then no
                        // SaveTask starts and the dialog simply closes.
                        Bitmap bitmap = getBitmapOfView(saveFrame);
                        if (bitmap != null) {
                            new SaveTask(FrameActivity.this, bitmap).execute();
                        }
                    }
                });
                settingsDialog.show();
                // The window is sized after show so that it spans the full screen width, with its
                // height fitting the content.
                settingsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                break;
            case R.id.flip_frame:
                // No drawable means the photo did not load in onCreate (missing file or decode
                // error), so there is nothing to mirror.
                if (imgFrame2.getDrawable() == null) {
                    Toast.makeText(getApplicationContext(), "Please select image", Toast.LENGTH_SHORT).show();
                } else {
                    // flag only alternates the icon, which keeps it in step with the photo: two
                    // presses restore both the original icon and the original orientation.
                    if (flag) {
                        flipFr.setImageResource(R.drawable.flipf_1);
                        flag = false;
                    } else {
                        flipFr.setImageResource(R.drawable.flipf);
                        flag = true;
                    }

                    // The cast holds while imgFrame2's content comes from setImageBitmap, as in
                    // onCreate and in the line below.
                    Bitmap bitmap = ((BitmapDrawable) imgFrame2.getDrawable()).getBitmap();
                    if (bitmap != null) {
                        // Each press allocates a new mirrored copy, and the view's previous bitmap
                        // is replaced by it.
                        imgFrame2.setImageBitmap(flipImage(bitmap));
                    }
                }
                break;
            case R.id.done_frame:
                // Logs the event Frame_Save_Btn with the parameter Frame_Act before saving.
                Bundle bundle = new Bundle();
                bundle.putString("Frame_Act", "Frame_Act");
                mFirebaseAnalytics.logEvent("Frame_Save_Btn", bundle);
                // Same save path as the dialog's "yes", without asking first.
                Bitmap bitmap = getBitmapOfView(saveFrame);
                if (bitmap != null) {
                    new SaveTask(FrameActivity.this, bitmap).execute();
                }
                break;
            // The five category cases share one pattern: hide backFr and open the picker, mark
            // this tab with its "_1" icon and reset the others, load four bundled previews, then
            // fill this category's grid. With the folder non-null and the device online, a
            // non-empty folder lists local files while an empty or absent one queries Firebase.
            // Offline, an existing folder lists local files and an absent one shows a toast. A
            // white grid background marks local content; grey (#A5A4A4) marks remote or missing
            // content.
            case R.id.attitude:
                backFr.setVisibility(View.GONE);
                relFr.setVisibility(View.VISIBLE);
                attitude.setImageResource(R.drawable.attitude_1);
                fashion.setImageResource(R.drawable.fashion);
                macho.setImageResource(R.drawable.macho);
                love.setImageResource(R.drawable.love);
                border.setImageResource(R.drawable.border);

                imgA1.setImageResource(R.drawable.attitude_a);
                imgA2.setImageResource(R.drawable.attitude_b);
                imgA3.setImageResource(R.drawable.attitude_c);
                imgA4.setImageResource(R.drawable.attitude_d);

                // The grid is shown before the folder check, so it is visible even when attitudef
                // is null; in that case the other grids keep whatever visibility they had.
                recFrame.setVisibility(View.VISIBLE);
                linHairA1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                // isInternetPresent is stored here, while the branch below asks
                // Utils.isConnectingToInternet instead.
                isInternetPresent = isConnectingToInternet();
                if (attitudef != null) {
                    if (Utils.isConnectingToInternet(getApplicationContext())) {
                        recFrame.setVisibility(View.VISIBLE);
                        recFrame1.setVisibility(View.GONE);
                        recFrame2.setVisibility(View.GONE);
                        recFrame3.setVisibility(View.GONE);
                        recFrame4.setVisibility(View.GONE);
                        // isDirectory is false while the folder has not been created, which routes
                        // to the Firebase query below.
                        if (attitudef.isDirectory()) {
                            // Local files win whenever the folder holds at least one entry.
                            // getListAtt returns their paths sorted by name, and the grid shows
                            // four per row.
                            if (attitudef.listFiles().length > 0) {
                                ListAdapter2 adp = new ListAdapter2(this, 0, getListAtt());
                                recFrame.setAdapter(adp);
                                GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
                                recFrame.setLayoutManager(layoutManager);
                                recFrame.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            } else {
                                // Empty folder while online triggers a one-time read of the
                                // Attitude node. The grid background turns grey at once, and the
                                // adapter is swapped in only when onDataChange arrives, which may
                                // be after the user has switched tabs.
                                mRefAtt.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        // Cleared first so a repeated click does not append
                                        // duplicates to the entries from an earlier response.
                                        listFrames.clear();
                                        for (DataSnapshot snapReference : dataSnapshot.getChildren()) {
                                            String getfile = snapReference.getValue(String.class);
                                            listFrames.add(getfile);
                                        }
                                        ListAdapter2 adp = new ListAdapter2(FrameActivity.this, 0, listFrames);
                                        recFrame.setAdapter(adp);
                                        GridLayoutManager layoutManager = new GridLayoutManager(FrameActivity.this, 4);
                                        recFrame.setLayoutManager(layoutManager);

                                    }

                                    // A cancelled read leaves the grid with whatever adapter it
                                    // had before.
                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {

                                    }
                                });
                                recFrame.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            }
                        } else {
                            // Folder missing while online: the same one-time Firebase read as in
                            // the empty-folder case.
                            mRefAtt.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    listFrames.clear();
                                    for (DataSnapshot snapReference : dataSnapshot.getChildren()) {
                                        String getfile = snapReference.getValue(String.class);
                                        listFrames.add(getfile);
                                    }
                                    ListAdapter2 adp = new ListAdapter2(FrameActivity.this, 0, listFrames);
                                    recFrame.setAdapter(adp);
                                    GridLayoutManager layoutManager = new GridLayoutManager(FrameActivity.this, 4);
                                    recFrame.setLayoutManager(layoutManager);

                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {

                                }
                            });
                            recFrame.setBackgroundColor(Color.parseColor("#A5A4A4"));
                        }
                    } else {
                        // Offline, only an existing folder can be listed; an empty one yields an
                        // empty grid with a white background, since getListAtt then returns no
                        // entries.
                        if (attitudef.isDirectory()) {
                            recFrame.setVisibility(View.VISIBLE);
                            recFrame1.setVisibility(View.GONE);
                            recFrame2.setVisibility(View.GONE);
                            recFrame3.setVisibility(View.GONE);
                            recFrame4.setVisibility(View.GONE);
                            ListAdapter2 adp = new ListAdapter2(this, 0, getListAtt());
                            recFrame.setAdapter(adp);
                            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
                            recFrame.setLayoutManager(layoutManager);
                            recFrame.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        } else {
                            // Offline with no folder: the grid is shown empty in grey and the user
                            // is told to connect.
                            recFrame.setVisibility(View.VISIBLE);
                            recFrame.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            recFrame1.setVisibility(View.GONE);
                            recFrame2.setVisibility(View.GONE);
                            recFrame3.setVisibility(View.GONE);
                            recFrame4.setVisibility(View.GONE);
                            Toast.makeText(this, "Connect to internet to get more sunglass", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                // The listeners on the four previews are replaced on every tab click, so each
                // preview always applies the drawable of the category chosen last. A click decodes
                // the full resource into the static bmap, shows it in imgFrame1 and closes the
                // picker.
                imgA1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backFr.setVisibility(View.VISIBLE);
                        relFr.setVisibility(View.GONE);
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.attitude_a);
                        imgFrame1.setImageBitmap(bmap);
                    }
                });

                imgA2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backFr.setVisibility(View.VISIBLE);
                        relFr.setVisibility(View.GONE);
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.attitude_b);
                        imgFrame1.setImageBitmap(bmap);
                    }
                });

                imgA3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backFr.setVisibility(View.VISIBLE);
                        relFr.setVisibility(View.GONE);
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.attitude_c);
                        imgFrame1.setImageBitmap(bmap);
                    }
                });
                imgA4.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backFr.setVisibility(View.VISIBLE);
                        relFr.setVisibility(View.GONE);
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.attitude_d);
                        imgFrame1.setImageBitmap(bmap);
                    }
                });
                break;
            // Fashion follows the same flow as attitude, using index 1, recFrame1, fashionf,
            // getListFas and the Fashion node.
            case R.id.fashion:
                backFr.setVisibility(View.GONE);
                relFr.setVisibility(View.VISIBLE);
                attitude.setImageResource(R.drawable.attitude);
                fashion.setImageResource(R.drawable.fashion_1);
                macho.setImageResource(R.drawable.macho);
                love.setImageResource(R.drawable.love);
                border.setImageResource(R.drawable.border);
                recFrame1.setVisibility(View.VISIBLE);

                imgA1.setImageResource(R.drawable.fashion_a);
                imgA2.setImageResource(R.drawable.fashion_b);
                imgA3.setImageResource(R.drawable.fashion_c);
                imgA4.setImageResource(R.drawable.fashion_d);
                linHairA1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                isInternetPresent = isConnectingToInternet();
                if (fashionf != null) {
                    if (Utils.isConnectingToInternet(getApplicationContext())) {
                        recFrame1.setVisibility(View.VISIBLE);
                        recFrame.setVisibility(View.GONE);
                        recFrame2.setVisibility(View.GONE);
                        recFrame3.setVisibility(View.GONE);
                        recFrame4.setVisibility(View.GONE);

                        // A non-empty local fashion folder takes precedence over Firebase even
                        // when online.
                        if (fashionf.isDirectory()) {
                            if (fashionf.listFiles().length > 0) {
                                ListAdapter2 adp = new ListAdapter2(this, 1, getListFas());
                                recFrame1.setAdapter(adp);
                                GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
                                recFrame1.setLayoutManager(layoutManager);
                                recFrame1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            } else {
                                mRefFas.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        listFrames.clear();
                                        for (DataSnapshot snapReference : dataSnapshot.getChildren()) {
                                            String getfile = snapReference.getValue(String.class);
                                            listFrames.add(getfile);
                                        }
                                        ListAdapter2 adp = new ListAdapter2(FrameActivity.this, 1, listFrames);
                                        recFrame1.setAdapter(adp);
                                        GridLayoutManager layoutManager = new GridLayoutManager(FrameActivity.this, 4);
                                        recFrame1.setLayoutManager(layoutManager);

                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {

                                    }
                                });
                                recFrame1.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            }
                        } else {
                            mRefFas.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    listFrames.clear();
                                    for (DataSnapshot snapReference : dataSnapshot.getChildren()) {
                                        String getfile = snapReference.getValue(String.class);
                                        listFrames.add(getfile);
                                    }
                                    ListAdapter2 adp = new ListAdapter2(FrameActivity.this, 1, listFrames);
                                    recFrame1.setAdapter(adp);
                                    GridLayoutManager layoutManager = new GridLayoutManager(FrameActivity.this, 4);
                                    recFrame1.setLayoutManager(layoutManager);

                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {

                                }
                            });
                            recFrame1.setBackgroundColor(Color.parseColor("#A5A4A4"));
                        }
                    } else {
                        if (fashionf.isDirectory()) {
                            recFrame1.setVisibility(View.VISIBLE);
                            recFrame.setVisibility(View.GONE);
                            recFrame2.setVisibility(View.GONE);
                            recFrame3.setVisibility(View.GONE);
                            recFrame4.setVisibility(View.GONE);
                            ListAdapter2 adp = new ListAdapter2(this, 1, getListFas());
                            recFrame1.setAdapter(adp);
                            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
                            recFrame1.setLayoutManager(layoutManager);
                            recFrame1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        } else {
                            recFrame1.setVisibility(View.VISIBLE);
                            recFrame1.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            recFrame.setVisibility(View.GONE);
                            recFrame2.setVisibility(View.GONE);
                            recFrame3.setVisibility(View.GONE);
                            recFrame4.setVisibility(View.GONE);
                            Toast.makeText(this, "Connect to internet to get more sunglass", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                // From here on the previews apply the fashion drawables until another tab is
                // clicked.
                imgA1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backFr.setVisibility(View.VISIBLE);
                        relFr.setVisibility(View.GONE);
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.fashion_a);
                        imgFrame1.setImageBitmap(bmap);
                    }
                });

                imgA2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backFr.setVisibility(View.VISIBLE);
                        relFr.setVisibility(View.GONE);
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.fashion_b);
                        imgFrame1.setImageBitmap(bmap);
                    }
                });

                imgA3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backFr.setVisibility(View.VISIBLE);
                        relFr.setVisibility(View.GONE);
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.fashion_c);
                        imgFrame1.setImageBitmap(bmap);
                    }
                });
                imgA4.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backFr.setVisibility(View.VISIBLE);
                        relFr.setVisibility(View.GONE);
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.fashion_d);
                        imgFrame1.setImageBitmap(bmap);
                    }
                });
                break;
            // Macho follows the same flow with index 2, recFrame2, machof and getListMacho; its
            // bundled drawables use the a1 to d1 names.
            case R.id.macho:
                backFr.setVisibility(View.GONE);
                relFr.setVisibility(View.VISIBLE);
                attitude.setImageResource(R.drawable.attitude);
                fashion.setImageResource(R.drawable.fashion);
                macho.setImageResource(R.drawable.macho_1);
                love.setImageResource(R.drawable.love);
                border.setImageResource(R.drawable.border);
                recFrame2.setVisibility(View.VISIBLE);
                linHairA1.setBackgroundColor(Color.parseColor("#FFFFFF"));

                imgA1.setImageResource(R.drawable.macho_a1);
                imgA2.setImageResource(R.drawable.macho_b1);
                imgA3.setImageResource(R.drawable.macho_c1);
                imgA4.setImageResource(R.drawable.macho_d1);

                isInternetPresent = isConnectingToInternet();
                if (machof != null) {
                    if (Utils.isConnectingToInternet(getApplicationContext())) {
                        recFrame2.setVisibility(View.VISIBLE);
                        recFrame.setVisibility(View.GONE);
                        recFrame1.setVisibility(View.GONE);
                        recFrame3.setVisibility(View.GONE);
                        recFrame4.setVisibility(View.GONE);
                        if (machof.isDirectory()) {
                            if (machof.listFiles().length > 0) {
                                ListAdapter2 adp = new ListAdapter2(this, 2, getListMacho());
                                recFrame2.setAdapter(adp);
                                GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
                                recFrame2.setLayoutManager(layoutManager);
                                recFrame2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            } else {
                                mRefMac.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        listFrames.clear();
                                        for (DataSnapshot snapReference : dataSnapshot.getChildren()) {
                                            String getfile = snapReference.getValue(String.class);
                                            listFrames.add(getfile);
                                        }
                                        ListAdapter2 adp = new ListAdapter2(FrameActivity.this, 2, listFrames);
                                        recFrame2.setAdapter(adp);
                                        GridLayoutManager layoutManager = new GridLayoutManager(FrameActivity.this, 4);
                                        recFrame2.setLayoutManager(layoutManager);

                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {

                                    }
                                });
                                recFrame2.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            }
                        } else {
                            mRefMac.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    listFrames.clear();
                                    for (DataSnapshot snapReference : dataSnapshot.getChildren()) {
                                        String getfile = snapReference.getValue(String.class);
                                        listFrames.add(getfile);
                                    }
                                    ListAdapter2 adp = new ListAdapter2(FrameActivity.this, 2, listFrames);
                                    recFrame2.setAdapter(adp);
                                    GridLayoutManager layoutManager = new GridLayoutManager(FrameActivity.this, 4);
                                    recFrame2.setLayoutManager(layoutManager);

                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {

                                }
                            });
                            recFrame2.setBackgroundColor(Color.parseColor("#A5A4A4"));
                        }
                    } else {
                        if (machof.isDirectory()) {
                            recFrame2.setVisibility(View.VISIBLE);
                            recFrame.setVisibility(View.GONE);
                            recFrame1.setVisibility(View.GONE);
                            recFrame3.setVisibility(View.GONE);
                            recFrame4.setVisibility(View.GONE);
                            ListAdapter2 adp = new ListAdapter2(this, 2, getListMacho());
                            recFrame2.setAdapter(adp);
                            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
                            recFrame2.setLayoutManager(layoutManager);
                            recFrame2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        } else {
                            recFrame2.setVisibility(View.VISIBLE);
                            recFrame2.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            recFrame.setVisibility(View.GONE);
                            recFrame1.setVisibility(View.GONE);
                            recFrame3.setVisibility(View.GONE);
                            recFrame4.setVisibility(View.GONE);
                            Toast.makeText(this, "Connect to internet to get more sunglass", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                imgA1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backFr.setVisibility(View.VISIBLE);
                        relFr.setVisibility(View.GONE);
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.macho_a1);
                        imgFrame1.setImageBitmap(bmap);
                    }
                });

                imgA2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backFr.setVisibility(View.VISIBLE);
                        relFr.setVisibility(View.GONE);
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.macho_b1);
                        imgFrame1.setImageBitmap(bmap);
                    }
                });

                imgA3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backFr.setVisibility(View.VISIBLE);
                        relFr.setVisibility(View.GONE);
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.macho_c1);
                        imgFrame1.setImageBitmap(bmap);
                    }
                });
                imgA4.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backFr.setVisibility(View.VISIBLE);
                        relFr.setVisibility(View.GONE);
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.macho_d1);
                        imgFrame1.setImageBitmap(bmap);
                    }
                });
                break;
            // Love follows the same flow with index 3, recFrame3, lovef and getListLove.
            case R.id.love:
                backFr.setVisibility(View.GONE);
                relFr.setVisibility(View.VISIBLE);
                attitude.setImageResource(R.drawable.attitude);
                fashion.setImageResource(R.drawable.fashion);
                macho.setImageResource(R.drawable.macho);
                love.setImageResource(R.drawable.love_1);
                border.setImageResource(R.drawable.border);
                recFrame3.setVisibility(View.VISIBLE);

                imgA1.setImageResource(R.drawable.love_a);
                imgA2.setImageResource(R.drawable.love_b);
                imgA3.setImageResource(R.drawable.love_c);
                imgA4.setImageResource(R.drawable.love_d);
                linHairA1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                isInternetPresent = isConnectingToInternet();
                if (lovef != null) {
                    if (Utils.isConnectingToInternet(getApplicationContext())) {
                        recFrame3.setVisibility(View.VISIBLE);
                        recFrame.setVisibility(View.GONE);
                        recFrame2.setVisibility(View.GONE);
                        recFrame1.setVisibility(View.GONE);
                        recFrame4.setVisibility(View.GONE);
                        if (lovef.isDirectory()) {
                            if (lovef.listFiles().length > 0) {
                                ListAdapter2 adp = new ListAdapter2(this, 3, getListLove());
                                recFrame3.setAdapter(adp);
                                GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
                                recFrame3.setLayoutManager(layoutManager);

                                recFrame3.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            } else {
                                mRefLove.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        listFrames.clear();
                                        for (DataSnapshot snapReference : dataSnapshot.getChildren()) {
                                            String getfile = snapReference.getValue(String.class);
                                            listFrames.add(getfile);
                                        }
                                        ListAdapter2 adp = new ListAdapter2(FrameActivity.this, 3, listFrames);
                                        recFrame3.setAdapter(adp);
                                        GridLayoutManager layoutManager = new GridLayoutManager(FrameActivity.this, 4);
                                        recFrame3.setLayoutManager(layoutManager);

                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {

                                    }
                                });
                                recFrame3.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            }
                        } else {
                            mRefLove.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    listFrames.clear();
                                    for (DataSnapshot snapReference : dataSnapshot.getChildren()) {
                                        String getfile = snapReference.getValue(String.class);
                                        listFrames.add(getfile);
                                    }
                                    ListAdapter2 adp = new ListAdapter2(FrameActivity.this, 3, listFrames);
                                    recFrame3.setAdapter(adp);
                                    GridLayoutManager layoutManager = new GridLayoutManager(FrameActivity.this, 4);
                                    recFrame3.setLayoutManager(layoutManager);

                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {

                                }
                            });
                            recFrame3.setBackgroundColor(Color.parseColor("#A5A4A4"));
                        }
                    } else {
                        if (lovef.isDirectory()) {
                            recFrame3.setVisibility(View.VISIBLE);
                            recFrame.setVisibility(View.GONE);
                            recFrame2.setVisibility(View.GONE);
                            recFrame1.setVisibility(View.GONE);
                            recFrame4.setVisibility(View.GONE);
                            ListAdapter2 adp = new ListAdapter2(this, 3, getListLove());
                            recFrame3.setAdapter(adp);
                            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
                            recFrame3.setLayoutManager(layoutManager);
                            recFrame3.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        } else {
                            recFrame3.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            recFrame3.setVisibility(View.VISIBLE);
                            recFrame.setVisibility(View.GONE);
                            recFrame2.setVisibility(View.GONE);
                            recFrame1.setVisibility(View.GONE);
                            recFrame4.setVisibility(View.GONE);
                            Toast.makeText(this, "Connect to internet to get more sunglass", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                imgA1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backFr.setVisibility(View.VISIBLE);
                        relFr.setVisibility(View.GONE);
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_a);
                        imgFrame1.setImageBitmap(bmap);
                    }
                });

                imgA2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backFr.setVisibility(View.VISIBLE);
                        relFr.setVisibility(View.GONE);
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_b);
                        imgFrame1.setImageBitmap(bmap);
                    }
                });

                imgA3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backFr.setVisibility(View.VISIBLE);
                        relFr.setVisibility(View.GONE);
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_c);
                        imgFrame1.setImageBitmap(bmap);
                    }
                });

                imgA4.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backFr.setVisibility(View.VISIBLE);
                        relFr.setVisibility(View.GONE);
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_d);
                        imgFrame1.setImageBitmap(bmap);
                    }
                });
                break;
            // Border follows the same flow with index 4 and recFrame4, except that linHairA1 and a
            // locally filled grid get a black background instead of white.
            case R.id.border:
                backFr.setVisibility(View.GONE);
                relFr.setVisibility(View.VISIBLE);
                linHairA1.setBackgroundColor(Color.parseColor("#000000"));
                attitude.setImageResource(R.drawable.attitude);
                fashion.setImageResource(R.drawable.fashion);
                macho.setImageResource(R.drawable.macho);
                recFrame4.setVisibility(View.VISIBLE);
                love.setImageResource(R.drawable.love);
                border.setImageResource(R.drawable.border_1);

                imgA1.setImageResource(R.drawable.border_a);
                imgA2.setImageResource(R.drawable.border_b);
                imgA3.setImageResource(R.drawable.border_c);
                imgA4.setImageResource(R.drawable.border_d);

                isInternetPresent = isConnectingToInternet();
                if (borderf != null) {
                    if (Utils.isConnectingToInternet(getApplicationContext())) {
                        recFrame4.setVisibility(View.VISIBLE);
                        recFrame.setVisibility(View.GONE);
                        recFrame2.setVisibility(View.GONE);
                        recFrame3.setVisibility(View.GONE);
                        recFrame1.setVisibility(View.GONE);
                        if (borderf.isDirectory()) {
                            if (borderf.listFiles().length > 0) {
                                ListAdapter2 adp = new ListAdapter2(this, 4, getListBor());
                                recFrame4.setAdapter(adp);
                                GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
                                recFrame4.setLayoutManager(layoutManager);

                                // Black here, where the other categories use white for a local
                                // list; remote or missing content still gets grey.
                                recFrame4.setBackgroundColor(Color.parseColor("#000000"));
                            } else {
                                mRefBor.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        listFrames.clear();
                                        for (DataSnapshot snapReference : dataSnapshot.getChildren()) {
                                            String getfile = snapReference.getValue(String.class);
                                            listFrames.add(getfile);
                                        }
                                        ListAdapter2 adp = new ListAdapter2(FrameActivity.this, 4, listFrames);
                                        recFrame4.setAdapter(adp);
                                        GridLayoutManager layoutManager = new GridLayoutManager(FrameActivity.this, 4);
                                        recFrame4.setLayoutManager(layoutManager);

                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {

                                    }
                                });
                                recFrame4.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            }
                        } else {
                            mRefBor.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    listFrames.clear();
                                    for (DataSnapshot snapReference : dataSnapshot.getChildren()) {
                                        String getfile = snapReference.getValue(String.class);
                                        listFrames.add(getfile);
                                    }
                                    ListAdapter2 adp = new ListAdapter2(FrameActivity.this, 4, listFrames);
                                    recFrame4.setAdapter(adp);
                                    GridLayoutManager layoutManager = new GridLayoutManager(FrameActivity.this, 4);
                                    recFrame4.setLayoutManager(layoutManager);

                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {

                                }
                            });
                            recFrame4.setBackgroundColor(Color.parseColor("#A5A4A4"));
                        }
                    } else {
                        if (borderf.isDirectory()) {
                            recFrame4.setVisibility(View.VISIBLE);
                            recFrame.setVisibility(View.GONE);
                            recFrame2.setVisibility(View.GONE);
                            recFrame3.setVisibility(View.GONE);
                            recFrame1.setVisibility(View.GONE);
                            ListAdapter2 adp = new ListAdapter2(this, 4, getListBor());
                            recFrame4.setAdapter(adp);
                            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
                            recFrame4.setLayoutManager(layoutManager);
                            recFrame4.setBackgroundColor(Color.parseColor("#000000"));
                        } else {
                            recFrame4.setVisibility(View.VISIBLE);
                            recFrame.setVisibility(View.GONE);
                            recFrame2.setVisibility(View.GONE);
                            recFrame3.setVisibility(View.GONE);
                            recFrame1.setVisibility(View.GONE);
                            recFrame4.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            Toast.makeText(this, "Connect to internet to get more sunglass", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                imgA1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backFr.setVisibility(View.VISIBLE);
                        relFr.setVisibility(View.GONE);
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.border_a);
                        imgFrame1.setImageBitmap(bmap);
                    }
                });
                imgA2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backFr.setVisibility(View.VISIBLE);
                        relFr.setVisibility(View.GONE);
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.border_b);
                        imgFrame1.setImageBitmap(bmap);
                    }
                });

                imgA3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backFr.setVisibility(View.VISIBLE);
                        relFr.setVisibility(View.GONE);
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.border_c);
                        imgFrame1.setImageBitmap(bmap);
                    }
                });
                imgA4.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backFr.setVisibility(View.VISIBLE);
                        relFr.setVisibility(View.GONE);
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.border_d);
                        imgFrame1.setImageBitmap(bmap);
                    }
                });
                break;
        }
    }

    /**
     * The layout must be set before any findViewById. Ad and remote-config loading start early and
     * finish asynchronously. Views are looked up before the frame is restored and the photo
     * decoded. listFrames and the database references exist before any click can reach a Firebase
     * callback, and the folder Files are built last among the state that onClick needs.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        rewardedAd = new RewardedAd(getApplicationContext(), getResources().getString(R.string.reward_id));
        loadRewardedVideoAd();

        // Only the first unit loads now; the second and third are constructed here but loaded by
        // the failure chain below. Exceptions during construction are printed and otherwise
        // ignored.
        try {
            interstitial1 = new InterstitialAd(this);
            interstitial1.setAdUnitId(getResources().getString(R.string.admob_fullscreen_main));
            interstitial2 = new InterstitialAd(this);
            interstitial2.setAdUnitId(getResources().getString(R.string.admob_fullscreen_main_backup));
            interstitial3 = new InterstitialAd(this);
            interstitial3.setAdUnitId(getResources().getString(R.string.admob_fullscreen_main_backup1));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial1.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Listener chain: when unit 1 fails it loads unit 2 and attaches unit 2's listener, and
        // when unit 2 fails it loads unit 3 the same way. Every failure of unit 1 replaces unit
        // 2's listener with a new one.
        interstitial1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial1.loadAd(adRequest);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // onDestroy clears the units, and a load can still fail after it.
                if (interstitial2 == null) {
                    return;
                }
                AdRequest adRequest1 = new AdRequest.Builder().build();
                interstitial2.loadAd(adRequest1);
                interstitial2.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        AdRequest adRequest2 = new AdRequest.Builder().build();
                        interstitial2.loadAd(adRequest2);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // Same null guard as above, for the third unit.
                        if (interstitial3 == null) {
                            return;
                        }
                        AdRequest adRequest3 = new AdRequest.Builder().build();
                        interstitial3.loadAd(adRequest3);
                        interstitial3.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                AdRequest adRequest4 = new AdRequest.Builder().build();
                                interstitial3.loadAd(adRequest4);
                            }

                            // Unit 3 ends the chain; its failure triggers nothing more.
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                super.onAdFailedToLoad(errorCode);

                            }

                            @Override
                            public void onAdLoaded() {

                            }

                        });
                    }

                    @Override
                    public void onAdLoaded() {

                    }

                });
            }

            @Override
            public void onAdLoaded() {
            }

        });

        // Remote config runs in developer mode with fetch(0L), a cache expiration of zero seconds,
        // so every launch asks the server rather than reusing cached values; defaults come from
        // R.xml.default_strings.
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder settings = new FirebaseRemoteConfigSettings.Builder();
        settings.setDeveloperModeEnabled(true);
        firebaseRemoteConfig.setConfigSettingsAsync(settings.build());
        firebaseRemoteConfig.setDefaultsAsync(R.xml.default_strings);
        firebaseRemoteConfig.fetch(0L)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // On failure the ad-handle strings keep their current values, initially
                        // "true". activate() returns a Task, and the reads below run right after
                        // starting it, reading whatever config is active at that moment.
                        if (task.isSuccessful()) {
                            firebaseRemoteConfig.activate();
                            AdHandleFrame1 = firebaseRemoteConfig.getString("Frame_attitude");
                            AdHandleFrame2 = firebaseRemoteConfig.getString("Frame_fashion");
                            AdHandleFrame3 = firebaseRemoteConfig.getString("Frame_macho");
                            AdHandleFrame4 = firebaseRemoteConfig.getString("Frame_love");
                            AdHandleFrame5 = firebaseRemoteConfig.getString("Frame_border");
                            AdHandlesave = firebaseRemoteConfig.getString("FrameAct_save");
                        }
                    }
                });

        attitude = (ImageView) findViewById(R.id.attitude);
        fashion = (ImageView) findViewById(R.id.fashion);
        macho = (ImageView) findViewById(R.id.macho);
        love = (ImageView) findViewById(R.id.love);
        border = (ImageView) findViewById(R.id.border);
        flipFr = (ImageView) findViewById(R.id.flipFr);
        linHairA1 = (LinearLayout) findViewById(R.id.linHairA1);
        imgFrame1 = (ImageView) findViewById(R.id.imgFrame1);
        imgFrame2 = (ImageView) findViewById(R.id.imgFrame2);
        recFrame = (RecyclerView) findViewById(R.id.recFrame);
        recFrame1 = (RecyclerView) findViewById(R.id.recFrame1);
        recFrame2 = (RecyclerView) findViewById(R.id.recFrame2);
        recFrame3 = (RecyclerView) findViewById(R.id.recFrame3);
        recFrame4 = (RecyclerView) findViewById(R.id.recFrame4);
        saveFrame = (FrameLayout) findViewById(R.id.saveFrame1);
        back_frame = (LinearLayout) findViewById(R.id.back_frame);
        flip_frame = (LinearLayout) findViewById(R.id.flip_frame);
        done_frame = (LinearLayout) findViewById(R.id.done_frame);

        imgA1 = (ImageView) findViewById(R.id.imgA1);
        imgA2 = (ImageView) findViewById(R.id.imgA2);
        imgA3 = (ImageView) findViewById(R.id.imgA3);
        imgA4 = (ImageView) findViewById(R.id.imgA4);

        relFr = (RelativeLayout) findViewById(R.id.relFr);
        backFr = (RelativeLayout) findViewById(R.id.backFrame);
        pbarLayFrame = (RelativeLayout) findViewById(R.id.pbarLayFrame);
        prbarFrame1 = (DownloadProgressBar) findViewById(R.id.prbarFrame1);

        // bmap survives from the last instance only if onDestroy has not run since; otherwise the
        // default frame attitude_b is shown.
        if (bmap != null) {
            imgFrame1.setImageBitmap(bmap);
        } else {
            imgFrame1.setImageResource(R.drawable.attitude_b);
        }

        // TempS_100.png is the same path SaveTask writes, so each save replaces the photo that the
        // next FrameActivity opens. On Q and later the path is nested under
        // getExternalFilesDir(null); earlier versions use shared external storage. getBitmap
        // decodes it at half size.
        try {
            Runtime.getRuntime().gc();
            Runtime.getRuntime().gc();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                bmpFrame = getBitmap(getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_100.png");
            } else {
                bmpFrame = getBitmap(Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_100.png");
            }
            // Null when decoding failed. Any exception or OutOfMemoryError from this block is
            // swallowed by the catch below, leaving imgFrame2 empty so that flip shows "Please
            // select image".
            if (bmpFrame != null) {
                imgFrame2.setImageBitmap(bmpFrame);
            }

        } catch (Exception | java.lang.OutOfMemoryError e) {

        }

        mFirebaseDatabase = FirebaseDatabase.getInstance();
        mRefAtt = mFirebaseDatabase.getReference("Frames").child("Attitude");
        mRefFas = mFirebaseDatabase.getReference("Frames").child("Fashion");
        mRefMac = mFirebaseDatabase.getReference("Frames").child("Macho");
        mRefLove = mFirebaseDatabase.getReference("Frames").child("Love");
        mRefBor = mFirebaseDatabase.getReference("Frames").child("Border");
        // Created before any click can start a Firebase read that fills it.
        listFrames = new ArrayList<String>();

        // imgA1 to imgA4 get no listener here; they respond only after a category tab has been
        // clicked.
        attitude.setOnClickListener(this);
        fashion.setOnClickListener(this);
        macho.setOnClickListener(this);
        love.setOnClickListener(this);
        back_frame.setOnClickListener(this);
        flip_frame.setOnClickListener(this);
        done_frame.setOnClickListener(this);
        border.setOnClickListener(this);

        matrix = new Matrix();
        savedMatrix = new Matrix();
        startPoint = new PointF();
        midPoint = new PointF();

        // SDK 29 is Android Q, the same split as for the photo path. Each folder is a hidden
        // directory, named with a leading dot, beside .TempS.
        if (Build.VERSION.SDK_INT >= 29) {
            path_attitude = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.attitude";
            path_fashion = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.fashion";
            path_macho = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.macho";
            path_love = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.love";
            path_border = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.border";
        } else {
            path_attitude = Environment.getExternalStorageDirectory()
                    + "/Android/data/"
                    + getApplicationContext().getPackageName()
                    + "/.attitude";
            path_fashion = Environment.getExternalStorageDirectory()
                    + "/Android/data/"
                    + getApplicationContext().getPackageName()
                    + "/.fashion";
            path_macho = Environment.getExternalStorageDirectory()
                    + "/Android/data/"
                    + getApplicationContext().getPackageName()
                    + "/.macho";
            path_love = Environment.getExternalStorageDirectory()
                    + "/Android/data/"
                    + getApplicationContext().getPackageName()
                    + "/.love";
            path_border = Environment.getExternalStorageDirectory()
                    + "/Android/data/"
                    + getApplicationContext().getPackageName()
                    + "/.border";
        }

        // A File is created for each of the five paths. Constructing a File does not create the
        // folder, so isDirectory stays false until the folder exists on disk.
        if (path_attitude != null) {
            attitudef = new File(path_attitude);
        }
        if (path_fashion != null) {
            fashionf = new File(path_fashion);
        }
        if (path_macho != null) {
            machof = new File(path_macho);
        }
        if (path_love != null) {
            lovef = new File(path_love);
        }
        if (path_border != null) {
            borderf = new File(path_border);
        }

        // performClick dispatches a click to imgFrame2, which has no click listener in this class;
        // touches on the photo then go to a new Touch instance.
        imgFrame2.performClick();
        imgFrame2.setOnTouchListener(new Touch());
    }


    /**
     * Back press handles three states. With the picker open and the progress layout hidden, it
     * closes the picker. With both the progress layout and the picker visible, it keeps both
     * visible, so the press is absorbed. Otherwise it shows the exit dialog. The default Activity
     * back behaviour is never invoked.
     */
    @Override
    public void onBackPressed() {
        if (relFr.getVisibility() == View.VISIBLE && pbarLayFrame.getVisibility() == View.GONE) {
            backFr.setVisibility(View.VISIBLE);
            relFr.setVisibility(View.GONE);
        } else if (pbarLayFrame.getVisibility() == View.VISIBLE && relFr.getVisibility() == View.VISIBLE) {
            pbarLayFrame.setVisibility(View.VISIBLE);
            relFr.setVisibility(View.VISIBLE);
        } else {
            // Clearing bmap here means the next FrameActivity opens with the default frame,
            // whichever dialog button is pressed.
            bmap = null;
            settingsDialog1 = new Dialog(this);
            settingsDialog1.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            View dialogView = getLayoutInflater().inflate(R.layout.alert_dialog, null, false);
            settingsDialog1.setContentView(dialogView);
            settingsDialog1.setCancelable(false);

            settingsDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            Button no = (Button) dialogView.findViewById(R.id.no);
            Button yes = (Button) dialogView.findViewById(R.id.yes);

            RelativeLayout bannerads = (RelativeLayout) dialogView.findViewById(R.id.ban_lay1);
            backGround = (ImageView) dialogView.findViewById(R.id.idImageViewPic);
            fbBaner = (FrameLayout) dialogView.findViewById(R.id.ad_view_container);
            load_FB_AdMob_ad = (LinearLayout) dialogView.findViewById(R.id.load_FB_AdMob_ad);

            if (Utils.isConnectingToInternet(getApplicationContext())) {
                loadAdMobAd1();
            } else {
                bannerads.setVisibility(View.GONE);
            }

            no.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (settingsDialog1.isShowing()) {
                        settingsDialog1.dismiss();
                    }
                    Intent in = new Intent(FrameActivity.this, CategoriesActivity.class);
                    startActivity(in);
                    // Unlike the back-button dialog, leaving from here also shows an interstitial
                    // if one is loaded.
                    callADmobAd();
                }
            });

            yes.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (settingsDialog1.isShowing()) {
                        settingsDialog1.dismiss();
                    }
                    // Same capture-and-save path as the back-button dialog; on success SaveTask
                    // moves on to CategoriesActivity itself.
                    Bitmap bitmap = getBitmapOfView(saveFrame);
                    if (bitmap != null) {
                        new SaveTask(FrameActivity.this, bitmap).execute();
                    }

                }
            });
            settingsDialog1.show();
            settingsDialog1.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        }
    }

    /**
     * Collects the paths of all entries in the attitude folder, sorted by file name with
     * String.compareTo, which orders by character code: "10.png" sorts before "2.png", and "B.png"
     * before "a.png". It returns an empty list when the folder does not exist, and sorting is
     * skipped for zero or one entry.
     */
    private ArrayList<String> getListAtt() {
        ArrayList<String> names = new ArrayList<String>();
        if (attitudef.exists()) {
            File list[] = attitudef.listFiles();
            if (list != null && list.length > 1)
                Arrays.sort(list, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        return lhs.getName().compareTo(rhs.getName());
                    }
                });
            // getPath keeps the folder prefix from path_attitude, so each entry is a full path
            // such as path_attitude + "/2.png".
            for (int i = 0; i < list.length; i++) {
                names.add(list[i].getPath());
            }
        }
        return names;
    }
    /**
     * Same listing and name ordering as getListAtt, for the fashion folder.
     */
    private ArrayList<String> getListFas() {
        ArrayList<String> names = new ArrayList<String>();
        if (fashionf.exists()) {
            File list[] = fashionf.listFiles();
            if (list != null && list.length > 1)
                Arrays.sort(list, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        return lhs.getName().compareTo(rhs.getName());
                    }
                });
            for (int i = 0; i < list.length; i++) {
                names.add(list[i].getPath());
            }
        }
        return names;
    }
    /**
     * Same listing and name ordering as getListAtt, for the macho folder.
     */
    private ArrayList<String> getListMacho() {
        ArrayList<String> names = new ArrayList<String>();
        if (machof.exists()) {
            File list[] = machof.listFiles();
            if (list != null && list.length > 1)
                Arrays.sort(list, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        return lhs.getName().compareTo(rhs.getName());
                    }
                });
            for (int i = 0; i < list.length; i++) {
                names.add(list[i].getPath());
            }
        }
        return names;
    }
    /**
     * Same listing and name ordering as getListAtt, for the love folder.
     */
    private ArrayList<String> getListLove() {
        ArrayList<String> names = new ArrayList<String>();
        if (lovef.exists()) {
            File list[] = lovef.listFiles();
            if (list != null && list.length > 1)
                Arrays.sort(list, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        return lhs.getName().compareTo(rhs.getName());
                    }
                });
            for (int i = 0; i < list.length; i++) {
                names.add(list[i].getPath());
            }
        }
        return names;
    }
    /**
     * Same listing and name ordering as getListAtt, for the border folder.
     */
    private ArrayList<String> getListBor() {
        ArrayList<String> names = new ArrayList<String>();
        if (borderf.exists()) {
            File list[] = borderf.listFiles();
            if (list != null && list.length > 1)
                Arrays.sort(list, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        return lhs.getName().compareTo(rhs.getName());
                    }
                });
            for (int i = 0; i < list.length; i++) {
                names.add(list[i].getPath());
            }
        }
        return names;
    }

    /**
     * Closes any of the three dialogs still on screen. onDestroy calls it so that no dialog window
     * stays attached to a finished activity.
     */
    private void dismissProgressDialog() {
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
            settingsDialog.cancel();
        }
        if (settingsDialog1 != null && settingsDialog1.isShowing()) {
            settingsDialog1.dismiss();
            settingsDialog1.cancel();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog.cancel();
        }
    }

    /**
     * Resets every static this activity owns, so the next instance starts from onCreate's
     * defaults. Nulling the interstitials also stops the failure chain and callADmobAd through
     * their null checks. System.gc only requests a collection.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();

        if (adViewfb != null) {
            adViewfb.destroy();
        }

        dismissProgressDialog();
        path_attitude = null;
        path_fashion = null;
        path_macho = null;
        path_love = null;
        path_border = null;
        attitudef = null;
        fashionf = null;
        machof = null;
        lovef = null;
        borderf = null;
        bmap = null;
        interstitial1 = null;
        interstitial2 = null;
        interstitial3 = null;
    }

    /**
     * Mirrors horizontally: preScale(-1, 1) maps column x to width-1-x, so in a 400-pixel-wide
     * photo column 0 lands at 399. createBitmap applies the matrix with filtering and returns a
     * new bitmap of the same size, leaving src unchanged.
     */
    private Bitmap flipImage(Bitmap src) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1);

        Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return dst;
    }

    /**
     * Decodes a file at half width and height (inSampleSize 2), so a 2000x3000 PNG becomes
     * 1000x1500, about 6,000,000 bytes in ARGB_8888 instead of 24,000,000. It returns null on any
     * exception or OutOfMemoryError, including a missing file, and the stream is closed in
     * finally.
     */
    @SuppressWarnings("deprecation")
    public Bitmap getBitmap(String imgpath) {
        Runtime.getRuntime().gc();
        Runtime.getRuntime().gc();
        Bitmap bitmap = null;
        try {
            File f = new File(imgpath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inSampleSize = 2;
            FileInputStream fs = new FileInputStream(f);
            try {
                bitmap = BitmapFactory.decodeStream(fs, null, options);
            } finally {
                fs.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (java.lang.OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap the size of its current bounds. The view must
     * already be laid out, since a width or height of zero makes createBitmap throw
     * IllegalArgumentException; the layout call reapplies its existing position.
     */
    public Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner: 1080 px at density 2.75
     * gives 392.7, truncated to 392 dp. The anchored adaptive size picks a height for that width
     * in the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner, non-static task, so it reaches the activity's progressDialog, paths and
     * callADmobAd. onPreExecute shows the progress dialog on the UI thread, and doInBackground
     * writes the bitmap as TempS_100.png off the UI thread. onPostExecute closes the dialog and,
     * on success, moves on to CategoriesActivity.
     */
    public class SaveTask extends AsyncTask<String, Integer, String> {
        public Context mContext;
        public Bitmap bmp;
        /**
         * Set when this task showed the progress dialog, so onPostExecute only dismisses a dialog
         * it opened.
         */
        public boolean isVis = false;

        public SaveTask(Context mContext, Bitmap bmp) {
            this.mContext = mContext;
            this.bmp = bmp;
        }

        @Override
        public String doInBackground(String... params) {

            try {
                String localPath = "";
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument 40 has no effect. The whole image is
                // encoded into memory first and written to the file in a single call below.
                bmp.compress(Bitmap.CompressFormat.PNG, 40, out);
                if (Build.VERSION.SDK_INT >= 29) {
                    // The same folder onCreate reads the photo from, so the saved composite
                    // becomes the next photo.
                    localPath = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/";
                } else {
                    localPath = Environment.getExternalStorageDirectory()
                            + "/Android/data/"
                            + getApplicationContext().getPackageName()
                            + "/.TempS/";
                }
                File localFile = new File(localPath);
                try {
                    // A failed mkdirs is not reported here; createNewFile below then throws and
                    // the task returns "failed".
                    if (!localFile.exists()) {
                        localFile.mkdirs();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                String localPathFile = localPath + "TempS_100.png";
                File fls = new File(localPathFile);
                // The old file is removed so that the new one is created fresh at the same path.
                if (fls.exists()) {
                    fls.delete();
                }
                fls.createNewFile();

                FileOutputStream stream = new FileOutputStream(fls);
                try {
                    stream.write(out.toByteArray());
                } finally {
                    stream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "failed";
            }

            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Stored in the activity field so that dismissProgressDialog can close it if the
            // activity is destroyed during a save.
            progressDialog = new ProgressDialog(FrameActivity.this);
            progressDialog.setMessage("Image Processing");
            progressDialog.setTitle("Please Wait");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            isVis = true;

        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            if (isVis) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        isVis = false;
                    }
                }
            }
            // doInBackground returns null only when TempS_100.png was written; otherwise the user
            // is told and stays on this screen.
            if (s != null) {
                Toast.makeText(FrameActivity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // A new CategoriesActivity starts without this one being finished. The frame and photo
            // bitmaps are then released, and an interstitial is shown if one is ready.
            FrameActivity.this.startActivity(new Intent(FrameActivity.this, CategoriesActivity.class));
            bmap = null;
            bmpFrame = null;
            System.gc();
            callADmobAd();
        }
    }

    /**
     * Captures the view's current drawing through its drawing cache at high quality and returns a
     * copy, or null on failure. An OutOfMemoryError while copying triggers one gc request and one
     * retry; any other exception, such as getDrawingCache returning null, yields null. The cache
     * is disabled again in finally whatever happened.
     */
    public Bitmap getBitmapOfView(View plainBackView) {
        Bitmap viewBitmap = null;
        Bitmap transBitmap;
        try {
            plainBackView.setDrawingCacheEnabled(true);
            plainBackView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            try {
                plainBackView.buildDrawingCache();
                try {
                    // Copying makes the result independent of the drawing cache, which is turned
                    // off in the finally block.
                    viewBitmap = Bitmap.createBitmap(plainBackView.getDrawingCache());
                } catch (java.lang.OutOfMemoryError e) {
                    e.printStackTrace();
                    System.gc();
                    try {
                        viewBitmap = Bitmap.createBitmap(plainBackView.getDrawingCache());
                    } catch (java.lang.OutOfMemoryError e1) {
                        e1.printStackTrace();
                    }
                }
                try {
                    transBitmap = viewBitmap;
                    Drawable drawable = new BitmapDrawable(transBitmap);
                } catch (Exception e) {
                }
            } finally {
                plainBackView.setDrawingCacheEnabled(false);
            }

        } catch (Exception e) {
        }
        return viewBitmap;
    }

    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED, and false
     * when none is or when the connectivity service is unavailable.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();

            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }
}
