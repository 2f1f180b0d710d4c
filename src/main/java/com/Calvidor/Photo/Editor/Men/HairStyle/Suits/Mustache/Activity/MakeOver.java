/*
 * Shows the current edited photo and lets the user pick images from four categories, each offered
 * as four bundled preview drawables and as a grid of images listed from local files or read from a
 * Firebase Realtime Database node. onCreate loads the photo from a temp PNG chosen by
 * MakeOverActivity.flag1, builds the four per-category directory paths in static fields, and wires
 * click listeners; a category click then chooses between local files and a database fetch.
 * DownloadTask writes downloaded images into those static directories, and SaveTask writes the
 * photo back to the temp PNG before moving to CategoriesActivity. Interstitial, banner and
 * rewarded ads, Remote Config and Analytics are set up alongside.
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
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter.MakeoverAdapter;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.DownloadProgressBar;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.MakeOverActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Utils;
import com.facebook.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Static fields here outlive any one instance: onCreate fills the paths and Files, the static
 * DownloadTask and saveImageToInternalStorage read them, and onDestroy sets them back to null.
 */
@SuppressWarnings("SameParameterValue")
public class MakeOver extends Activity {
    /**
     * Absolute directory paths for the four categories, built in onCreate under the same base
     * directory as the temp photo; saveImageToInternalStorage writes PNGs into them, choosing one
     * by pos 0 to 3.
     */
    public static String path_sixpack, path_eightpack, path_chest, path_tattoo;
    /**
     * File handles for the four directories above, rebuilt from the paths in onCreate; category
     * clicks test isDirectory and listFiles on them, and the getList methods read their contents.
     */
    public static File sixpackf = null, chestf = null, eightpackf = null, tattoof = null;

    /**
     * Remote Config instance used in onCreate to fetch the five ad-handle strings.
     */
    private FirebaseRemoteConfig firebaseRemoteConfig;
    public static int adcounter_MakeOver = 0;
    /**
     * Holds the Makeover_save Remote Config string once a fetch succeeds; until then it keeps the
     * string "true".
     */
    public String AdHandlesave = "true";
    /**
     * Per-category Remote Config strings for the keys Makeover_sixpack, Makeover_eightpack,
     * Makeover_chest and Makeover_tatto; they keep their initial value until a fetch succeeds, and
     * being static they carry the last fetched value into later instances of this screen.
     */
    public static String AdHandleMakeover1 = "true",
            AdHandleMakeover2 = "true",
            AdHandleMakeover3 = "true",
            AdHandleMakeover4 = "true";
    /**
     * makeover_image shows the current photo; the four imgMake views show the bundled preview
     * drawables of whichever category was clicked last.
     */
    public ImageView makeover_image, imgMake1, imgMake2, imgMake3, imgMake4;
    /**
     * relMk is the category panel and backgroundMk the view shown while it is closed; pbarLayM is
     * the download progress layout that loadingImage toggles and onBackPressed checks.
     */
    public RelativeLayout relMk, pbarLayM, backgroundMk;
    public LinearLayout makeSave, makeBack;
    /**
     * The four category tabs; each click swaps its own icon to the _1 drawable and resets the
     * other three to their plain icons.
     */
    public ImageView sixpack, eightpack, chest, tattos;
    /**
     * One grid per category, in the same 0 to 3 order as DownloadTask.pos; each category click
     * makes only its own grid visible.
     */
    public RecyclerView makeover_recycle, makeover_recycle1, makeover_recycle2, makeover_recycle3;
    /**
     * Image handed on when MakeOverActivity is started; it travels in this static field rather
     * than in the intent, which carries only the acc and isTatto ints. SaveTask and onDestroy set
     * it back to null.
     */
    public static Bitmap bmap;
    /**
     * Current photo decoded from the temp PNG; SaveTask writes it back to disk, and both save
     * paths do nothing while it is null.
     */
    public Bitmap bmpMake;
    /**
     * One list shared by all four database fetches: each onDataChange clears and refills it, then
     * hands this same object to a new adapter.
     */
    public ArrayList<String> listMakeover;
    public static Boolean adCheck = false;
    /**
     * Set from isConnectingToInternet on every category click.
     */
    public Boolean isInternetPresent;
    /**
     * Database root and the four child nodes under Makeover; each category reads its node once per
     * click through addListenerForSingleValueEvent and takes every child value as a String.
     */
    public @NonNull
    FirebaseDatabase mFirebaseDatabase;
    public @NonNull
    DatabaseReference mRefSixpack;
    public @NonNull
    DatabaseReference mRefEightpack;
    public @NonNull
    DatabaseReference mRefChest;
    public @NonNull
    DatabaseReference mRefTattos;
    /**
     * Progress bar that DownloadTask.onProgressUpdate advances and its onPostExecute dismisses.
     */
    public DownloadProgressBar prbar1;


    /**
     * Logs the MakeOver_Save_Btn event when the save button is pressed.
     */
    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Second step of the banner chain: replaces adaptive_adView with a new view on the mid unit,
     * makes it the only child of fbBaner, sizes it with getAdSize and loads it; its failure
     * override falls through to loadBanner2. fbBaner must already be set, which onBackPressed does
     * before calling loadAdMobAd1.
     */
    private void loadBanner1(){
        adaptive_adView = new com.google.android.gms.ads.AdView(this);
        adaptive_adView.setAdUnitId(this.getString(R.string.admob_banner_mid));

        // Clearing the container first keeps a single banner in it as each step of the chain swaps
        // in a new view.
        fbBaner.removeAllViews();

        AdRequest adRequest1 = new AdRequest.Builder().build();

        fbBaner.addView(adaptive_adView);
        // The ad size has to be set before loadAd; it is computed from the current screen width.
        AdSize adSize = getAdSize();
        adaptive_adView.setAdSize(adSize);
        adaptive_adView.loadAd(adRequest1);
        adaptive_adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                loadBanner2();
            }
        });
    }
    /**
     * Last step of the banner chain, on the low unit; its failure override only calls super, so no
     * further unit is tried after this one.
     */
    private void loadBanner2(){
        adaptive_adView = new com.google.android.gms.ads.AdView(this);
        adaptive_adView.setAdUnitId(this.getString(R.string.admob_banner_low));

        fbBaner.removeAllViews();

        AdRequest adRequest1 = new AdRequest.Builder().build();

        fbBaner.addView(adaptive_adView);
        AdSize adSize = getAdSize();
        adaptive_adView.setAdSize(adSize);
        adaptive_adView.loadAd(adRequest1);
        adaptive_adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    /**
     * Static rewarded ad created in onCreate before loadRewardedVideoAd runs; both load callbacks
     * are empty, so nothing in this file reacts to its result.
     */
    public static RewardedAd rewardedAd;
    /**
     * Exit dialog built by onBackPressed; dismissProgressDialog closes it if it is still showing.
     */
    public Dialog settingsDialog1;

    /**
     * Static, so it acts on whatever rewardedAd holds; calling it before onCreate assigns
     * rewardedAd would throw a NullPointerException.
     */
    public static void loadRewardedVideoAd() {
        rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            public void onRewardedAdLoaded() {
            }

            public void onRewardedAdFailedToLoad(int errorCode) {
            }
        });
    }

    /**
     * Three interstitial units used as a fallback chain built in onCreate; callADmobAd shows
     * whichever reports loaded first.
     */
    public static InterstitialAd interstitial1;
    public static InterstitialAd interstitial2;
    public static InterstitialAd interstitial3;
    /**
     * Tries the three interstitial holders in order and acts on the first whose isLoaded() returns true.
     * At most one is shown per call, and if none returns true nothing happens.
     */
    public void callADmobAd() {
        // Each interstitial reloads itself in its own onAdClosed, so a unit shown here can serve a
        // later call once that reload finishes.
        if (interstitial1.isLoaded()) {
            interstitial1.show();
        } else if (interstitial2.isLoaded()) {
            interstitial2.show();
        } else if (interstitial3.isLoaded()) {
            interstitial3.show();
        }
    }


    public ImageView backGround;
    /**
     * Progress dialog created by SaveTask and closed in its onPostExecute or in onDestroy.
     */
    private ProgressDialog p;
    public LinearLayout load_FB_AdMob_ad;
    public com.google.android.gms.ads.AdView adView;
    /**
     * Latest banner view created by the banner chain; each step overwrites it, so onDestroy
     * destroys only the most recent one. fbBaner is the container inside the exit dialog, assigned
     * in onBackPressed.
     */
    private com.google.android.gms.ads.AdView adaptive_adView;
    public FrameLayout fbBaner;
    private FrameLayout adContainerView;
    public AdView fbadView;
    private AdView adViewfb;

    /**
     * Entry to the banner chain, called from onBackPressed when online: loads the high unit into
     * fbBaner and on LoadAdError moves to loadBanner1, which can in turn fall to loadBanner2, so
     * at most three units are tried for one dialog.
     */
    public void loadAdMobAd1(){
        adaptive_adView = new com.google.android.gms.ads.AdView(this);
        adaptive_adView.setAdUnitId(this.getString(R.string.admob_banner_high));

        fbBaner.removeAllViews();

        AdRequest adRequest1 = new AdRequest.Builder().build();

        fbBaner.addView(adaptive_adView);
        AdSize adSize = getAdSize();
        adaptive_adView.setAdSize(adSize);
        adaptive_adView.loadAd(adRequest1);
        adaptive_adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                loadBanner1();
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_over);

        // rewardedAd must exist before loadRewardedVideoAd below, which reads the static field.
        rewardedAd = new RewardedAd(getApplicationContext(), getResources().getString(R.string.reward_id));


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        loadRewardedVideoAd();

        // Builds all three interstitials but requests only the first; the other two are loaded
        // from the failure listeners below.
        try {
            interstitial1 = new InterstitialAd(this);
            interstitial1.setAdUnitId(getResources().getString(R.string.admob_fullscreen_main));
            interstitial2 = new InterstitialAd(this);
            interstitial2.setAdUnitId(getResources().getString(R.string.admob_fullscreen_main_backup));
            interstitial3 = new InterstitialAd(this);
            interstitial3.setAdUnitId(getResources().getString(R.string.admob_fullscreen_main_backup1));
            AdRequest interstialRequest = new AdRequest.Builder().build();

            interstitial1.loadAd(interstialRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fallback chain: when the first unit fails to load, the second is requested and only then
        // given its listener; when the second fails, the third is requested the same way. Each
        // onAdClosed reloads that same unit so it is ready for the next callADmobAd. The second
        // and third are requested only after the one before them has failed.
        interstitial1.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                interstitial2.loadAd(new AdRequest.Builder().build());

                interstitial2.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                    }

                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);

                        interstitial3.loadAd(new AdRequest.Builder().build());
                        interstitial3.setAdListener(new AdListener() {
                            public void onAdLoaded() {
                            }

                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                            }

                            public void onAdClosed() {
                                interstitial3.loadAd(new AdRequest.Builder().build());
                            }
                        });
                    }

                    public void onAdClosed() {

                        interstitial2.loadAd(new AdRequest.Builder().build());
                    }

                });
            }

            public void onAdClosed() {
                super.onAdClosed();
                interstitial1.loadAd(new AdRequest.Builder().build());
            }
        });

        // Developer mode together with fetch(0L) asks for fresh values without using a cached
        // copy; the XML defaults cover keys the server does not return.
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        configSettings.setDeveloperModeEnabled(true);
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings.build());
        firebaseRemoteConfig.setDefaultsAsync(R.xml.default_strings);

        firebaseRemoteConfig.fetch(0L)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // On success the five ad-handle fields are overwritten with the remote
                        // strings; on failure they keep whatever they already held.
                        if (task.isSuccessful()) {
                            firebaseRemoteConfig.activate();
                            AdHandleMakeover1 = firebaseRemoteConfig.getString("Makeover_sixpack");
                            AdHandleMakeover2 = firebaseRemoteConfig.getString("Makeover_eightpack");
                            AdHandleMakeover3 = firebaseRemoteConfig.getString("Makeover_chest");
                            AdHandleMakeover4 = firebaseRemoteConfig.getString("Makeover_tatto");
                            AdHandlesave = firebaseRemoteConfig.getString("Makeover_save");
                        }
                    }
                });

        sixpack = findViewById(R.id.sixpack);
        eightpack = findViewById(R.id.eightpack);
        chest = findViewById(R.id.chest);
        tattos = findViewById(R.id.tattos);

        makeBack = findViewById(R.id.makeBack);
        makeSave = findViewById(R.id.makeSave);

        makeover_image = findViewById(R.id.makeover_image);
        imgMake1 = findViewById(R.id.imgMake1);
        imgMake2 = findViewById(R.id.imgMake2);
        imgMake3 = findViewById(R.id.imgMake3);
        imgMake4 = findViewById(R.id.imgMake4);

        relMk = findViewById(R.id.relMk);
        backgroundMk = findViewById(R.id.backgroundMk);

        makeover_recycle = findViewById(R.id.makeover_recycle);
        makeover_recycle1 = findViewById(R.id.makeover_recycle1);
        makeover_recycle2 = findViewById(R.id.makeover_recycle2);
        makeover_recycle3 = findViewById(R.id.makeover_recycle3);

        pbarLayM = findViewById(R.id.pbarLayM);
        prbar1 = findViewById(R.id.prbarM1);

        listMakeover = new ArrayList<>();

        mFirebaseDatabase = FirebaseDatabase.getInstance();
        mRefSixpack = mFirebaseDatabase.getReference("Makeover").child("Sixpack");
        mRefEightpack = mFirebaseDatabase.getReference("Makeover").child("EightPack");
        mRefChest = mFirebaseDatabase.getReference("Makeover").child("Chest");
        mRefTattos = mFirebaseDatabase.getReference("Makeover").child("Tattoos");

        // Picks the temp photo by MakeOverActivity.flag1: 1 loads TempS_101.png, any other value
        // loads TempS_100.png, which is also the file SaveTask writes. From Android Q on the base
        // is the app's external files directory, before it the shared external storage root; the
        // relative path is the same in both. An exception or OutOfMemoryError here leaves the
        // image view unset.
        try {
            Runtime.getRuntime().gc();
            Runtime.getRuntime().gc();

            if (MakeOverActivity.flag1 == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    bmpMake = getBitmap(getExternalFilesDir(null) + "/Android/data/" +
                            getApplicationContext().getPackageName() +
                            "/.TempS/TempS_101.png");
                }else{
                    bmpMake = getBitmap(Environment.getExternalStorageDirectory() +
                            "/Android/data/" +
                            getApplicationContext().getPackageName() +
                            "/.TempS/TempS_101.png");
                }
                // getBitmap returns null for a missing or unreadable file, in which case the view
                // is left empty.
                if (bmpMake != null) {
                    makeover_image.setImageBitmap(Bitmap.createScaledBitmap(bmpMake,
                            bmpMake.getWidth(),
                            bmpMake.getHeight(), true));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    bmpMake = getBitmap(getExternalFilesDir(null) + "/Android/data/" +
                            getApplicationContext().getPackageName() +
                            "/.TempS/TempS_100.png");
                }else{
                    bmpMake = getBitmap(Environment.getExternalStorageDirectory() +
                            "/Android/data/" +
                            getApplicationContext().getPackageName() +
                            "/.TempS/TempS_100.png");
                }

                if (bmpMake != null) {
                    makeover_image.setImageBitmap(Bitmap.createScaledBitmap(bmpMake,
                            bmpMake.getWidth(),
                            bmpMake.getHeight(), true));
                }
            }
        } catch (Exception | OutOfMemoryError ignored) {
        }

        // The category directories follow the same base-by-API-level rule as the temp photo, and
        // saveImageToInternalStorage builds its file names from these strings, so reader and
        // writer agree on where images land.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path_sixpack = getExternalFilesDir(null) + "/Android/data/" +
                    getApplicationContext().getPackageName() + "/.sixpack";
            path_eightpack = getExternalFilesDir(null) + "/Android/data/" +
                    getApplicationContext().getPackageName() +
                    "/.eightpack";
            path_chest = getExternalFilesDir(null) + "/Android/data/" +
                    getApplicationContext().getPackageName() +
                    "/.chest";
            path_tattoo = getExternalFilesDir(null) + "/Android/data/" +
                    getApplicationContext().getPackageName() +
                    "/.tattoo";
        }else{
            path_sixpack = Environment.getExternalStorageDirectory() +
                    "/Android/data/" + getApplicationContext().getPackageName() + "/.sixpack";
            path_eightpack = Environment.getExternalStorageDirectory() +
                    "/Android/data/" + getApplicationContext().getPackageName() + "/.eightpack";
            path_chest = Environment.getExternalStorageDirectory() +
                    "/Android/data/" + getApplicationContext().getPackageName() + "/.chest";
            path_tattoo = Environment.getExternalStorageDirectory() +
                    "/Android/data/" + getApplicationContext().getPackageName() + "/.tattoo";
        }


        // The paths are string concatenations and cannot be null here, so each File is always
        // created; these are only handles, and nothing in onCreate creates the directories.
        if (path_sixpack != null) {
            sixpackf = new File(path_sixpack);
        }

        if (path_eightpack != null) {
            eightpackf = new File(path_eightpack);
        }

        if (path_chest != null) {
            chestf = new File(path_chest);
        }

        if (path_tattoo != null) {
            tattoof = new File(path_tattoo);
        }


        // Preview taps before any category is chosen: each captures what the view currently draws
        // via getBitmapFromView, puts it in bmap and opens MakeOverActivity with acc 2 and isTatto
        // 3. The first category click replaces these listeners.
        imgMake1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bmap = getBitmapFromView(imgMake1);
                Intent in = new Intent(MakeOver.this, MakeOverActivity.class);
                in.putExtra("acc", 2);
                in.putExtra("isTatto", 3);
                startActivity(in);
            }
        });

        imgMake2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bmap = getBitmapFromView(imgMake2);

                Intent in = new Intent(MakeOver.this, MakeOverActivity.class);
                in.putExtra("acc", 2);
                in.putExtra("isTatto", 3);
                startActivity(in);
            }
        });

        imgMake3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bmap = getBitmapFromView(imgMake3);

                Intent in = new Intent(MakeOver.this, MakeOverActivity.class);
                in.putExtra("acc", 2);
                in.putExtra("isTatto", 3);
                startActivity(in);
            }
        });

        imgMake4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bmap = getBitmapFromView(imgMake4);

                Intent in = new Intent(MakeOver.this, MakeOverActivity.class);
                in.putExtra("acc", 2);
                in.putExtra("isTatto", 3);

                startActivity(in);
            }
        });

        // Opens the panel for category 0. Online, it shows makeover_recycle and picks the source:
        // a directory holding files gives the local list on #FFFFFF; an empty or missing directory
        // fetches the Sixpack node and sets #A5A4A4, which DownloadTask.onPostExecute turns back
        // to #FFFFFF for pos 0. Offline, a missing directory only shows a toast, and an existing
        // one shows the local list even if it is empty.
        sixpack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                relMk.setVisibility(View.VISIBLE);
                backgroundMk.setVisibility(View.GONE);
                sixpack.setImageResource(R.drawable.sixpack_1);
                eightpack.setImageResource(R.drawable.eightpack);
                chest.setImageResource(R.drawable.chest);
                tattos.setImageResource(R.drawable.tattoos);

                imgMake1.setImageResource(R.drawable.sixpack_a);
                imgMake2.setImageResource(R.drawable.sixpack_b);
                imgMake3.setImageResource(R.drawable.sixpack_c);
                imgMake4.setImageResource(R.drawable.sixpack_d);
                isInternetPresent = isConnectingToInternet();

                if (sixpackf != null) {

                    if (Utils.isConnectingToInternet(getApplicationContext())) {
                        makeover_recycle.setVisibility(View.VISIBLE);
                        makeover_recycle1.setVisibility(View.GONE);
                        makeover_recycle2.setVisibility(View.GONE);
                        makeover_recycle3.setVisibility(View.GONE);
                        if (sixpackf.isDirectory()) {
                            // A directory with zero files is handled like a missing one and falls
                            // back to the database fetch.
                            if (sixpackf.listFiles().length > 0) {
                                // Adapter index 0 is the same value DownloadTask and
                                // saveImageToInternalStorage use for this category; the grid has
                                // four columns.
                                MakeoverAdapter makeoverAdapter = new MakeoverAdapter(MakeOver.this, 0, getListSixpack());
                                makeover_recycle.setAdapter(makeoverAdapter);
                                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                makeover_recycle.setLayoutManager(layoutManager);
                                makeover_recycle.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            } else {
                                // One-shot read: every child value is read as a String in snapshot
                                // order, the shared list is refilled, and a new adapter replaces
                                // the grid's old one. onCancelled is empty, so a failed read
                                // leaves the grid as it was.
                                mRefSixpack.addListenerForSingleValueEvent(new ValueEventListener(){
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    listMakeover.clear();
                                    Iterable<DataSnapshot> children = dataSnapshot.getChildren();
                                    for (DataSnapshot next: children) {
                                        String number = next.getValue(String.class);
                                        listMakeover.add(number);
                                    }

                                    MakeoverAdapter makeoverAdapter = new MakeoverAdapter(MakeOver.this, 0, listMakeover);
                                    makeover_recycle.setAdapter(makeoverAdapter);
                                    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                    makeover_recycle.setLayoutManager(layoutManager);
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                }
                            });

                                // Set right away, before the read returns; this background stays
                                // until a DownloadTask with pos 0 completes.
                                makeover_recycle.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            }
                        } else {

                            // Same one-shot fetch as above, taken when the directory does not
                            // exist at all.
                            mRefSixpack.addListenerForSingleValueEvent(new ValueEventListener(){
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    listMakeover.clear();
                                    Iterable<DataSnapshot> children = dataSnapshot.getChildren();
                                    for (DataSnapshot next: children) {
                                        String number = next.getValue(String.class);
                                        listMakeover.add(number);
                                    }

                                    MakeoverAdapter makeoverAdapter = new MakeoverAdapter(MakeOver.this, 0, listMakeover);
                                    makeover_recycle.setAdapter(makeoverAdapter);
                                    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                    makeover_recycle.setLayoutManager(layoutManager);
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                }
                            });

                            makeover_recycle.setBackgroundColor(Color.parseColor("#A5A4A4"));
                        }
                    } else {
                        // Offline with no directory: the grid is shown but no new adapter is set,
                        // so it keeps the adapter from an earlier click, if it had one.
                        if (!sixpackf.isDirectory()) {
                            makeover_recycle.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            makeover_recycle.setVisibility(View.VISIBLE);
                            makeover_recycle1.setVisibility(View.GONE);
                            makeover_recycle2.setVisibility(View.GONE);
                            makeover_recycle3.setVisibility(View.GONE);
                            Toast.makeText(MakeOver.this, "Connect to internet to get more sixpacks", Toast.LENGTH_SHORT).show();
                        } else {
                            makeover_recycle.setVisibility(View.VISIBLE);
                            makeover_recycle1.setVisibility(View.GONE);
                            makeover_recycle2.setVisibility(View.GONE);
                            makeover_recycle3.setVisibility(View.GONE);

                            // Offline with a directory: the local list is used even when it holds
                            // no files, which gives an empty grid.
                            MakeoverAdapter makeoverAdapter = new MakeoverAdapter(MakeOver.this, 0, getListSixpack());
                            makeover_recycle.setAdapter(makeoverAdapter);
                            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
                            makeover_recycle.setLayoutManager(layoutManager);
                            makeover_recycle.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    }
                }


                // Replaces the earlier preview listeners: from now on each tap decodes the full
                // bundled drawable for this category instead of snapshotting the view, and the
                // choice stays in bmap until the next tap or a save.
                imgMake1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        bmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.sixpack_a);
                        Intent in = new Intent(getApplicationContext(), MakeOverActivity.class);
                        in.putExtra("acc", 2);
                        in.putExtra("isTatto", 3);
                        startActivity(in);
                    }
                });

                imgMake2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        bmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.sixpack_b);
                        Intent in = new Intent(getApplicationContext(), MakeOverActivity.class);
                        in.putExtra("acc", 2);
                        in.putExtra("isTatto", 3);
                        startActivity(in);
                    }
                });

                imgMake3.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        bmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.sixpack_c);
                        Intent in = new Intent(getApplicationContext(), MakeOverActivity.class);
                        in.putExtra("acc", 2);
                        in.putExtra("isTatto", 3);
                        startActivity(in);
                    }
                });

                imgMake4.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        bmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.sixpack_d);
                        Intent in = new Intent(getApplicationContext(), MakeOverActivity.class);
                        in.putExtra("acc", 2);
                        in.putExtra("isTatto", 3);
                        startActivity(in);
                    }
                });
            }

        });

        // Same flow as the sixpack tab for category 1, using eightpackf, mRefEightpack and
        // makeover_recycle1; the four tab handlers are parallel copies, so a change to one usually
        // has to be made to all four with their own 0 to 3 index.
        eightpack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                relMk.setVisibility(View.VISIBLE);
                backgroundMk.setVisibility(View.GONE);
                sixpack.setImageResource(R.drawable.sixpack);
                eightpack.setImageResource(R.drawable.eightpack_1);
                chest.setImageResource(R.drawable.chest);
                tattos.setImageResource(R.drawable.tattoos);

                imgMake1.setImageResource(R.drawable.eightpack_a);
                imgMake2.setImageResource(R.drawable.eightpack_b);
                imgMake3.setImageResource(R.drawable.eightpack_c);
                imgMake4.setImageResource(R.drawable.eightpack_d);
                isInternetPresent = isConnectingToInternet();

                if (eightpackf != null) {

                    if (Utils.isConnectingToInternet(getApplicationContext())) {
                        makeover_recycle1.setVisibility(View.VISIBLE);
                        makeover_recycle.setVisibility(View.GONE);
                        makeover_recycle2.setVisibility(View.GONE);
                        makeover_recycle3.setVisibility(View.GONE);
                        if (eightpackf.isDirectory()) {
                            // Index 1 matches the eightpack branch in DownloadTask.onPostExecute
                            // and saveImageToInternalStorage.
                            if (eightpackf.listFiles().length > 0) {
                                MakeoverAdapter makeoverAdapter = new MakeoverAdapter(MakeOver.this, 1, getListEightpack());
                                makeover_recycle1.setAdapter(makeoverAdapter);
                                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                makeover_recycle1.setLayoutManager(layoutManager);
                                makeover_recycle1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            } else {
                                mRefEightpack.addListenerForSingleValueEvent(new ValueEventListener(){
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        listMakeover.clear();
                                        Iterable<DataSnapshot> children = dataSnapshot.getChildren();
                                        for (DataSnapshot next: children) {
                                            String number = next.getValue(String.class);
                                            listMakeover.add(number);
                                        }

                                        MakeoverAdapter makeoverAdapter = new MakeoverAdapter(MakeOver.this, 1, listMakeover);
                                        makeover_recycle1.setAdapter(makeoverAdapter);
                                        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                        makeover_recycle1.setLayoutManager(layoutManager);
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {
                                    }
                                });
                                // Shown until a DownloadTask with pos 1 finishes and sets #FFFFFF
                                // on this grid.
                                makeover_recycle1.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            }
                        } else {
                            mRefEightpack.addListenerForSingleValueEvent(new ValueEventListener(){
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    listMakeover.clear();
                                    Iterable<DataSnapshot> children = dataSnapshot.getChildren();
                                    for (DataSnapshot next: children) {
                                        String number = next.getValue(String.class);
                                        listMakeover.add(number);
                                    }

                                    MakeoverAdapter makeoverAdapter = new MakeoverAdapter(MakeOver.this, 1, listMakeover);
                                    makeover_recycle1.setAdapter(makeoverAdapter);
                                    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                    makeover_recycle1.setLayoutManager(layoutManager);
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                }
                            });

                            makeover_recycle1.setBackgroundColor(Color.parseColor("#A5A4A4"));
                        }
                    } else {
                        // Offline and no directory: only the toast, and no adapter is set.
                        if (!eightpackf.isDirectory()) {
                            makeover_recycle1.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            makeover_recycle1.setVisibility(View.VISIBLE);
                            makeover_recycle.setVisibility(View.GONE);
                            makeover_recycle2.setVisibility(View.GONE);
                            makeover_recycle3.setVisibility(View.GONE);
                            Toast.makeText(MakeOver.this, "Connect to internet to get more eightpacks", Toast.LENGTH_SHORT).show();
                        } else {
                            makeover_recycle1.setVisibility(View.VISIBLE);
                            makeover_recycle.setVisibility(View.GONE);
                            makeover_recycle2.setVisibility(View.GONE);
                            makeover_recycle3.setVisibility(View.GONE);


                            MakeoverAdapter makeoverAdapter = new MakeoverAdapter(MakeOver.this, 1, getListEightpack());
                            makeover_recycle1.setAdapter(makeoverAdapter);
                            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
                            makeover_recycle1.setLayoutManager(layoutManager);
                            makeover_recycle1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    }
                }


                // Eightpack previews pass the same extras as the sixpack ones, acc 2 and isTatto
                // 3; only the decoded drawable differs.
                imgMake1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        bmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.eightpack_a);
                        Intent in = new Intent(getApplicationContext(), MakeOverActivity.class);
                        in.putExtra("acc", 2);
                        in.putExtra("isTatto", 3);
                        startActivity(in);
                    }
                });

                imgMake2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        bmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.eightpack_b);
                        Intent in = new Intent(getApplicationContext(), MakeOverActivity.class);
                        in.putExtra("acc", 2);
                        in.putExtra("isTatto", 3);
                        startActivity(in);
                    }
                });

                imgMake3.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        bmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.eightpack_c);
                        Intent in = new Intent(getApplicationContext(), MakeOverActivity.class);
                        in.putExtra("acc", 2);
                        in.putExtra("isTatto", 3);
                        startActivity(in);
                    }
                });

                imgMake4.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        bmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.eightpack_d);
                        Intent in = new Intent(getApplicationContext(), MakeOverActivity.class);
                        in.putExtra("acc", 2);
                        in.putExtra("isTatto", 3);
                        startActivity(in);
                    }
                });
            }

        });

        // Category 2 follows the same flow with chestf, mRefChest and makeover_recycle2, and the
        // adapter index 2.
        chest.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                relMk.setVisibility(View.VISIBLE);
                backgroundMk.setVisibility(View.GONE);
                sixpack.setImageResource(R.drawable.sixpack);
                eightpack.setImageResource(R.drawable.eightpack);
                chest.setImageResource(R.drawable.chest_1);
                tattos.setImageResource(R.drawable.tattoos);

                imgMake1.setImageResource(R.drawable.chest_a);
                imgMake2.setImageResource(R.drawable.chest_b);
                imgMake3.setImageResource(R.drawable.chest_c);
                imgMake4.setImageResource(R.drawable.chest_d);
                isInternetPresent = isConnectingToInternet();

                if (chestf != null) {

                    if (Utils.isConnectingToInternet(getApplicationContext())) {
                        makeover_recycle2.setVisibility(View.VISIBLE);
                        makeover_recycle.setVisibility(View.GONE);
                        makeover_recycle1.setVisibility(View.GONE);
                        makeover_recycle3.setVisibility(View.GONE);
                        if (chestf.isDirectory()) {
                            if (chestf.listFiles().length > 0) {
                                MakeoverAdapter makeoverAdapter = new MakeoverAdapter(MakeOver.this, 2, getListChest());
                                makeover_recycle2.setAdapter(makeoverAdapter);
                                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                makeover_recycle2.setLayoutManager(layoutManager);
                                makeover_recycle2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            } else {
                                // Fills the same shared listMakeover that the other categories'
                                // fetches use.
                                mRefChest.addListenerForSingleValueEvent(new ValueEventListener(){
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        listMakeover.clear();
                                        Iterable<DataSnapshot> children = dataSnapshot.getChildren();
                                        for (DataSnapshot next: children) {
                                            String number = next.getValue(String.class);
                                            listMakeover.add(number);
                                        }

                                        MakeoverAdapter makeoverAdapter = new MakeoverAdapter(MakeOver.this, 2, listMakeover);
                                        makeover_recycle2.setAdapter(makeoverAdapter);
                                        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                        makeover_recycle2.setLayoutManager(layoutManager);
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {
                                    }
                                });
                                // Stays until a DownloadTask with pos 2 finishes and sets #FFFFFF
                                // on makeover_recycle2.
                                makeover_recycle2.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            }
                        } else {
                            mRefChest.addListenerForSingleValueEvent(new ValueEventListener(){
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    listMakeover.clear();
                                    Iterable<DataSnapshot> children = dataSnapshot.getChildren();
                                    for (DataSnapshot next: children) {
                                        String number = next.getValue(String.class);
                                        listMakeover.add(number);
                                    }

                                    MakeoverAdapter makeoverAdapter = new MakeoverAdapter(MakeOver.this, 2, listMakeover);
                                    makeover_recycle2.setAdapter(makeoverAdapter);
                                    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                    makeover_recycle2.setLayoutManager(layoutManager);
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                }
                            });

                            makeover_recycle2.setBackgroundColor(Color.parseColor("#A5A4A4"));
                        }
                    } else {
                        // Offline without a chest directory: toast only, no adapter.
                        if (!chestf.isDirectory()) {
                            makeover_recycle2.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            makeover_recycle2.setVisibility(View.VISIBLE);
                            makeover_recycle.setVisibility(View.GONE);
                            makeover_recycle1.setVisibility(View.GONE);
                            makeover_recycle3.setVisibility(View.GONE);
                            Toast.makeText(MakeOver.this, "Connect to internet to get more chest", Toast.LENGTH_SHORT).show();
                        } else {
                            makeover_recycle2.setVisibility(View.VISIBLE);
                            makeover_recycle.setVisibility(View.GONE);
                            makeover_recycle1.setVisibility(View.GONE);
                            makeover_recycle3.setVisibility(View.GONE);


                            MakeoverAdapter makeoverAdapter = new MakeoverAdapter(MakeOver.this, 2, getListChest());
                            makeover_recycle2.setAdapter(makeoverAdapter);
                            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
                            makeover_recycle2.setLayoutManager(layoutManager);
                            makeover_recycle2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    }
                }


                // Chest previews send acc 2 and isTatto 3 and decode chest_a to chest_d.
                imgMake1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        bmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.chest_a);
                        Intent in = new Intent(getApplicationContext(), MakeOverActivity.class);
                        in.putExtra("acc", 2);
                        in.putExtra("isTatto", 3);
                        startActivity(in);
                    }
                });

                imgMake2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        bmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.chest_b);
                        Intent in = new Intent(getApplicationContext(), MakeOverActivity.class);
                        in.putExtra("acc", 2);
                        in.putExtra("isTatto", 3);
                        startActivity(in);
                    }
                });

                imgMake3.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        bmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.chest_c);
                        Intent in = new Intent(getApplicationContext(), MakeOverActivity.class);
                        in.putExtra("acc", 2);
                        in.putExtra("isTatto", 3);
                        startActivity(in);
                    }
                });

                imgMake4.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        bmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.chest_d);
                        Intent in = new Intent(getApplicationContext(), MakeOverActivity.class);
                        in.putExtra("acc", 2);
                        in.putExtra("isTatto", 3);
                        startActivity(in);
                    }
                });
            }

        });

        // Category 3, with tattoof, mRefTattos and makeover_recycle3; unlike the other three tabs,
        // its preview taps send isTatto 4.
        tattos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                relMk.setVisibility(View.VISIBLE);
                backgroundMk.setVisibility(View.GONE);

                sixpack.setImageResource(R.drawable.sixpack);
                eightpack.setImageResource(R.drawable.eightpack);
                chest.setImageResource(R.drawable.chest);
                tattos.setImageResource(R.drawable.tattoos_1);

                imgMake1.setImageResource(R.drawable.tattoos_a);
                imgMake2.setImageResource(R.drawable.tattoos_b);
                imgMake3.setImageResource(R.drawable.tattoos_c);
                imgMake4.setImageResource(R.drawable.tattoos_d);
                isInternetPresent = isConnectingToInternet();

                if (tattoof != null) {

                    if (Utils.isConnectingToInternet(getApplicationContext())) {
                        makeover_recycle3.setVisibility(View.VISIBLE);
                        makeover_recycle.setVisibility(View.GONE);
                        makeover_recycle1.setVisibility(View.GONE);
                        makeover_recycle2.setVisibility(View.GONE);
                        if (tattoof.isDirectory()) {
                            // Index 3 is the tattoo branch in DownloadTask.onPostExecute, and
                            // saveImageToInternalStorage names these files tattoosNN.png.
                            if (tattoof.listFiles().length > 0) {
                                MakeoverAdapter makeoverAdapter = new MakeoverAdapter(MakeOver.this, 3, getListTattos());
                                makeover_recycle3.setAdapter(makeoverAdapter);
                                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                makeover_recycle3.setLayoutManager(layoutManager);
                                makeover_recycle3.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            } else {
                                mRefTattos.addListenerForSingleValueEvent(new ValueEventListener(){
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        listMakeover.clear();
                                        Iterable<DataSnapshot> children = dataSnapshot.getChildren();
                                        for (DataSnapshot next: children) {
                                            String number = next.getValue(String.class);
                                            listMakeover.add(number);
                                        }

                                        MakeoverAdapter makeoverAdapter = new MakeoverAdapter(MakeOver.this, 3, listMakeover);
                                        makeover_recycle3.setAdapter(makeoverAdapter);
                                        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                        makeover_recycle3.setLayoutManager(layoutManager);
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {
                                    }
                                });
                                // Stays until a DownloadTask with pos 3 finishes and sets #FFFFFF
                                // on makeover_recycle3.
                                makeover_recycle3.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            }
                        } else {
                            mRefTattos.addListenerForSingleValueEvent(new ValueEventListener(){
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    listMakeover.clear();
                                    Iterable<DataSnapshot> children = dataSnapshot.getChildren();
                                    for (DataSnapshot next: children) {
                                        String number = next.getValue(String.class);
                                        listMakeover.add(number);
                                    }

                                    MakeoverAdapter makeoverAdapter = new MakeoverAdapter(MakeOver.this, 3, listMakeover);
                                    makeover_recycle3.setAdapter(makeoverAdapter);
                                    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                    makeover_recycle3.setLayoutManager(layoutManager);
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                }
                            });
                            makeover_recycle3.setBackgroundColor(Color.parseColor("#A5A4A4"));
                        }
                    } else {
                        if (!tattoof.isDirectory()) {
                            makeover_recycle3.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            makeover_recycle3.setVisibility(View.VISIBLE);
                            makeover_recycle.setVisibility(View.GONE);
                            makeover_recycle1.setVisibility(View.GONE);
                            makeover_recycle2.setVisibility(View.GONE);
                            Toast.makeText(MakeOver.this, "Connect to internet to get more tattos", Toast.LENGTH_SHORT).show();
                        } else {
                            makeover_recycle3.setVisibility(View.VISIBLE);
                            makeover_recycle.setVisibility(View.GONE);
                            makeover_recycle1.setVisibility(View.GONE);
                            makeover_recycle2.setVisibility(View.GONE);


                            MakeoverAdapter makeoverAdapter = new MakeoverAdapter(MakeOver.this, 3, getListTattos());
                            makeover_recycle3.setAdapter(makeoverAdapter);
                            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
                            makeover_recycle3.setLayoutManager(layoutManager);
                            makeover_recycle3.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    }
                }


                // isTatto is 4 here and 3 in every other preview listener; it is the only extra
                // value in this file that changes with the category.
                imgMake1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        bmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.tattoos_a);
                        Intent in = new Intent(getApplicationContext(), MakeOverActivity.class);
                        in.putExtra("acc", 2);
                        in.putExtra("isTatto", 4);
                        startActivity(in);
                    }
                });

                imgMake2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        bmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.tattoos_b);
                        Intent in = new Intent(getApplicationContext(), MakeOverActivity.class);
                        in.putExtra("acc", 2);
                        in.putExtra("isTatto", 4);
                        startActivity(in);
                    }
                });

                imgMake3.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        bmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.tattoos_c);
                        Intent in = new Intent(getApplicationContext(), MakeOverActivity.class);
                        in.putExtra("acc", 2);
                        in.putExtra("isTatto", 4);
                        startActivity(in);
                    }
                });

                imgMake4.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        bmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.tattoos_d);
                        Intent in = new Intent(getApplicationContext(), MakeOverActivity.class);
                        in.putExtra("acc", 2);
                        in.putExtra("isTatto", 4);

                        startActivity(in);
                    }
                });
            }

        });

        // Logs the save event first, then starts SaveTask only when a photo was loaded; with
        // bmpMake null the tap is logged and nothing else happens.
        makeSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Bundle params = new Bundle();
                params.putString("MakeOverAct", "MakeOverAct");
                mFirebaseAnalytics.logEvent("MakeOver_Save_Btn", params);

                if (bmpMake != null) {
                    new SaveTask(MakeOver.this, bmpMake).execute();
                }
            }
        });


        // Layout back button: resets flag1 to 0 and reloads TempS_100.png, the file SaveTask
        // writes, replacing a TempS_101 photo shown at start. When that file is missing, getBitmap
        // returns null and the current image stays.
        makeBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MakeOverActivity.flag1 = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    bmpMake = getBitmap(getExternalFilesDir(null) + "/Android/data/" +
                            getApplicationContext().getPackageName() +
                            "/.TempS/TempS_100.png");

                }else{
                    bmpMake = getBitmap(Environment.getExternalStorageDirectory() +
                            "/Android/data/" +
                            getApplicationContext().getPackageName() +
                            "/.TempS/TempS_100.png");
                }

                if (bmpMake != null) {
                    makeover_image.setImageBitmap(Bitmap.createScaledBitmap(bmpMake, bmpMake.getWidth(), bmpMake.getHeight(), true));
                }

            }
        });

    }

    @NonNull
    private ArrayList<String> getListSixpack() {
        @NonNull ArrayList<String> path_image = new ArrayList<>();
        if (sixpackf.exists()) {
            File[] listFile = sixpackf.listFiles();
            // Sorting is skipped for zero or one entry, where the order cannot change.
            if (listFile != null && listFile.length > 1) {
                Arrays.sort(listFile, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        return o1.getName().compareTo(o2.getName());
                    }
                });
            }

            for (File name : listFile) {
                path_image.add("file://" + name);
            }
        }
        return path_image;
    }

    @NonNull
    private ArrayList<String> getListEightpack() {
        @NonNull ArrayList<String> path_image = new ArrayList<>();
        if (eightpackf.exists()) {
            File[] listFile = eightpackf.listFiles();
            if (listFile != null && listFile.length > 1) {
                Arrays.sort(listFile, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        return o1.getName().compareTo(o2.getName());
                    }
                });
            }
            for (File name : listFile) {
                path_image.add("file://" + name);

            }
        }
        return path_image;
    }

    /**
     * Same listing for the chest directory; the files are chest01.png and upward, so name order
     * follows the download index.
     */
    @NonNull
    private ArrayList<String> getListChest() {
        @NonNull ArrayList<String> path_image = new ArrayList<>();
        if (chestf.exists()) {
            File[] listFile = chestf.listFiles();
            if (listFile != null && listFile.length > 1) {
                Arrays.sort(listFile, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        return o1.getName().compareTo(o2.getName());
                    }
                });
            }
            for (File name : listFile) {
                path_image.add("file://" + name);

            }
        }
        return path_image;
    }

    /**
     * Same listing for the tattoo directory, whose files carry the tattoos prefix.
     */
    @NonNull
    private ArrayList<String> getListTattos() {
        @NonNull ArrayList<String> path_image = new ArrayList<>();
        if (tattoof.exists()) {
            File[] listFile = tattoof.listFiles();
            if (listFile != null && listFile.length > 1) {
                Arrays.sort(listFile, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        return o1.getName().compareTo(o2.getName());
                    }
                });
            }
            for (File name : listFile) {
                path_image.add("file://" + name);

            }
        }
        return path_image;
    }

    /**
     * Downloads the given URLs in the background, saves each decoded image into the pos category
     * directory, then updates that category's grid. It is static and reaches the activity only
     * through a WeakReference, so a running task does not hold on to a destroyed screen; pos 0 to
     * 3 selects sixpack, eightpack, chest or tattoo.
     */
    public static class DownloadTask extends AsyncTask<String, Integer, List<Bitmap>> {

        private Bitmap tempBitmap = null;

        public int pos = 0;
        public WeakReference<MakeOver> weakReference;

        public DownloadTask(@NonNull MakeOver activity, int pos) {
            weakReference = new WeakReference<>(activity);
            this.pos = pos;
        }

        /**
         * Runs on the main thread before doInBackground and shows pbarLayM.
         */
        public void onPreExecute() {
            super.onPreExecute();
            MakeOver activity = weakReference.get();
            loadingImage(activity, true);
        }

        /**
         * Each URL becomes at most one list entry. A URL that fails to parse adds nothing, so
         * later images shift down one position. A URL that throws IOException, or a stream that
         * decodes to null, adds a null entry, and onPostExecute skips it.
         */
        public List<Bitmap> doInBackground(@NonNull String... strings) {
            int length = strings.length;
            @NonNull List<Bitmap> bitmapList = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                URL url = stringToURL(strings[i]);
                HttpURLConnection urlConnection = null;
                InputStream is;
                Bitmap bitmap;
                try {
                    if (url != null) {
                        urlConnection = (HttpURLConnection) url.openConnection();
                    }
                    if (urlConnection != null) {
                        urlConnection.connect();
                        is = urlConnection.getInputStream();
                        bitmap = BitmapFactory.decodeStream(new BufferedInputStream(is));
                        bitmapList.add(bitmap);
                        tempBitmap = null;
                        tempBitmap = bitmap;
                        // Progress is the share finished before this item: with 8 URLs, i = 3
                        // gives (3 / 8) * 100 = 37.5, cast to 37. The first item reports 0 and the
                        // last reports 87, so 100 is never published.
                        publishProgress(new Integer[]{(int) (((float) i / length) * 100)});
                    }
                } catch (IOException e) {
                    bitmapList.add(null);
                    e.printStackTrace();
                } finally {
                    // Disconnect runs on success and on IOException alike, releasing the
                    // connection for each URL.
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
            return bitmapList;
        }

        /**
         * Runs on the main thread and does nothing once the activity has been collected.
         */
        public void onProgressUpdate(@NonNull Integer... values) {
            MakeOver activity = weakReference.get();
            if (activity == null) {
                return;
            }
            activity.prbar1.setProgress(values[0]);
        }

        public void onPostExecute(@NonNull List<Bitmap> bitmapList) {
            super.onPostExecute(bitmapList);
            // Saves come before the activity check and use only the static paths. File numbers are
            // list position plus one, so a null at position 2 means number 03 is not written in
            // this run.
            for (int i = 0; i < bitmapList.size(); i++) {
                Bitmap b = bitmapList.get(i);
                if (b != null)
                    saveImageToInternalStorage(b, i + 1, pos);
            }
            MakeOver activity = weakReference.get();
            if (activity == null) {
                return;
            }
            loadingImage(activity, false);
            // Only the grid for this task's pos gets the #FFFFFF background, and prbar1 is
            // dismissed only while it is showing.
            if (pos == 0) {
                if (activity.prbar1 != null && activity.prbar1.isShown())
                    activity.prbar1.dismissProgress();
                activity.makeover_recycle.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (pos == 1) {
                if (activity.prbar1 != null && activity.prbar1.isShown())
                    activity.prbar1.dismissProgress();
                activity.makeover_recycle1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (pos == 2) {
                if (activity.prbar1 != null && activity.prbar1.isShown())
                    activity.prbar1.dismissProgress();
                activity.makeover_recycle2.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (pos == 3) {
                if (activity.prbar1 != null && activity.prbar1.isShown())
                    activity.prbar1.dismissProgress();
                activity.makeover_recycle3.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            // Shown whenever the task finishes with the activity still present, even if some URLs
            // failed.
            Toast.makeText(activity, "Download completed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Toggles the download progress layout; onBackPressed keeps the panel open while this layout
     * is visible.
     */
    private static void loadingImage(@NonNull MakeOver activity, boolean isVis) {
        activity.pbarLayM.setVisibility(isVis ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns null for a malformed string instead of throwing, and doInBackground then skips that
     * URL.
     */
    private static URL stringToURL(String url) {
        URL newURL = null;
        try {
            newURL = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return newURL;
    }


    /**
     * Writes r as PNG into the pos directory with a two-digit number: i = 7 gives sixpack07.png
     * and i = 12 gives sixpack12.png, so name order equals index order for 1 to 99. PNG ignores
     * the quality value 100. The directory is not created here; if it is missing, FileOutputStream
     * throws FileNotFoundException, an IOException that is caught, and that image is skipped.
     */
    private static void saveImageToInternalStorage(@NonNull Bitmap r, int i, int pos) {
        File myDir = null;
        FileOutputStream outStream;
        String pathN = "";
        if (pos == 0) {
            if (i >= 10) {
                pathN = path_sixpack + "/sixpack" + i + ".png";
            } else {
                pathN = path_sixpack + "/sixpack0" + i + ".png";
            }
            myDir = new File(pathN);
            try {
                outStream = new FileOutputStream(myDir);
                r.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                outStream.flush();
                outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (pos == 1) {
            if (i >= 10) {
                pathN = path_eightpack + "/eightpack" + i + ".png";
            } else {
                pathN = path_eightpack + "/eightpack0" + i + ".png";
            }
            myDir = new File(pathN);
            try {
                outStream = new FileOutputStream(myDir);
                r.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                outStream.flush();
                outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (pos == 2) {
            if (i >= 10) {
                pathN = path_chest + "/chest" + i + ".png";
            } else {
                pathN = path_chest + "/chest0" + i + ".png";
            }
            myDir = new File(pathN);
            try {
                outStream = new FileOutputStream(myDir);
                r.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                outStream.flush();
                outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (pos == 3) {
            if (i >= 10) {
                // Tattoo files use the prefix tattoos, while the directory is named .tattoo;
                // getListTattos lists whatever the directory holds.
                pathN = path_tattoo + "/tattoos" + i + ".png";
            } else {
                pathN = path_tattoo + "/tattoos0" + i + ".png";
            }
            myDir = new File(pathN);
            try {
                outStream = new FileOutputStream(myDir);
                r.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                outStream.flush();
                outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        myDir.getAbsolutePath();
    }

    /**
     * Renders the view as it currently draws into a new ARGB_8888 bitmap of its size. createBitmap
     * rejects a zero width or height, so the view must already be laid out, as a view that
     * received a tap is.
     */
    public Bitmap getBitmapFromView(@NonNull View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // Re-applies the view's current bounds before drawing; the bitmap size comes from width
        // and height alone, so the capture starts at the view's own top-left corner.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * True as soon as any reported network is in the CONNECTED state; false when the service or
     * the array is missing or no network is connected.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager)
                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (NetworkInfo networkInfo : info) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
        }
        return false;
    }

    /**
     * Decodes a file into an ARGB_8888 bitmap and returns null instead of throwing: a missing
     * file, a read error or an OutOfMemoryError all give null, as does a file that decodeStream
     * cannot read as an image.
     */
    public Bitmap getBitmap(String pathName) {
        Runtime.getRuntime().gc();
        Runtime.getRuntime().gc();
        Bitmap bitmap = null;
        try {
            File file = new File(pathName);
            BitmapFactory.Options bfOptions = new BitmapFactory.Options();
            bfOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            FileInputStream fileInputStream = new FileInputStream(file);
            try {
                bitmap = BitmapFactory.decodeStream(fileInputStream, null, bfOptions);
            } finally {
                // The inner finally closes the stream even when decoding throws.
                fileInputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Inner class, unlike DownloadTask, because it uses the activity's dialog field p, its
     * directories and callADmobAd; it writes bmp to the temp photo file off the main thread and
     * then leaves for CategoriesActivity.
     */
    @SuppressLint("StaticFieldLeak")
    public class SaveTask extends AsyncTask<String, Integer, String>{

        public Bitmap bmp;
        public Context mContext;
        /**
         * True from onPreExecute until onPostExecute dismisses the dialog this task opened.
         */
        public boolean isVis = false;

        public SaveTask(Context context, Bitmap bmp) {
            this.mContext = context;
            this.bmp = bmp;
        }

        /**
         * An outside touch cannot close the dialog, so it stays up until onPostExecute dismisses
         * it.
         */
        public void onPreExecute() {
            super.onPreExecute();
            p = new ProgressDialog(MakeOver.this);
            p.setMessage("Image Processing");
            p.setTitle("Please Wait");
            p.setCanceledOnTouchOutside(false);
            p.show();
            isVis = true;
        }

        @Override
        public String doInBackground(String... strings) {
            try {
                FileOutputStream outputStream;
                ByteArrayOutputStream outputStreamBytes = new ByteArrayOutputStream();

                // The whole image is encoded in memory first, so the file is opened only after
                // encoding has finished; PNG ignores the quality value 40.
                bmp.compress(Bitmap.CompressFormat.PNG, 40, outputStreamBytes);

                // Same base-by-API-level rule as onCreate, so the file written here is the
                // TempS_100.png that onCreate and the makeBack listener read.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String path = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/";
                    File dir = new File(path);
                    try {
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String pathN = path + "TempS_100.png";
                    File f = new File(pathN);
                    // Deleting and recreating gives a fresh empty file before the bytes go in;
                    // createNewFile throws IOException when the directory could not be made, and
                    // the outer catch then returns failed.
                    if (f.exists()) {
                        f.delete();
                    }
                    f.createNewFile();
                    outputStream = new FileOutputStream(f);
                    try {
                        // The finally closes the stream even if the write throws, and that
                        // exception still reaches the outer catch.
                        outputStream.write(outputStreamBytes.toByteArray());
                    } finally {
                        outputStream.close();
                    }
                }else{
                    String path = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/";
                    File dir = new File(path);
                    try {
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String pathN = path + "TempS_100.png";
                    File f = new File(pathN);
                    if (f.exists()) {
                        f.delete();
                    }
                    f.createNewFile();
                    outputStream = new FileOutputStream(f);
                    try {
                        outputStream.write(outputStreamBytes.toByteArray());
                    } finally {
                        outputStream.close();
                    }
                }

            }catch(Exception e) {
                e.printStackTrace();
                return "failed";
            }
            // A failed write returns non-null, and onPostExecute then stays on this screen.
            return null;
        }

        /**
         * Dismisses the dialog it opened, then on success resets flag1 to 0, clears bmpMake and
         * the static bmap, starts CategoriesActivity and shows the first loaded interstitial, if
         * any.
         */
        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            if (isVis) {
                if (p != null && p.isShowing()) {
                    p.dismiss();
                    isVis = false;
                }
            }

            if (s != null) {
                Toast.makeText(MakeOver.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }
            MakeOverActivity.flag1 = 0;
            Intent in = new Intent(MakeOver.this, CategoriesActivity.class);
            // With both references cleared, this screen no longer holds the saved photo or the
            // last chosen image.
            bmpMake = null;
            bmap = null;
            startActivity(in);
            System.gc();
            System.gc();

            callADmobAd();
        }
    }

    /**
     * Resets all four tab icons, then acts by state: panel open with no download layout closes the
     * panel; panel open during a download keeps it open; any other state opens an exit dialog
     * offering to save.
     */
    @Override
    public void onBackPressed() {
        sixpack.setImageResource(R.drawable.sixpack);
        eightpack.setImageResource(R.drawable.eightpack);
        chest.setImageResource(R.drawable.chest);
        tattos.setImageResource(R.drawable.tattoos);

        // Panel open and nothing downloading: back closes the panel and shows the background view.
        if (relMk.getVisibility() == View.VISIBLE && pbarLayM.getVisibility() == View.GONE) {
            relMk.setVisibility(View.GONE);
            pbarLayM.setVisibility(View.GONE);
            backgroundMk.setVisibility(View.VISIBLE);
        } else if (pbarLayM.getVisibility() == View.VISIBLE && relMk.getVisibility() == View.VISIBLE) {
            relMk.setVisibility(View.VISIBLE);
        } else {
            // The exit dialog is rebuilt on every such back press, and fbBaner is pointed at its
            // banner container before any banner code runs, since all three banner loaders write
            // into fbBaner.
            settingsDialog1 = new Dialog(this);
            settingsDialog1.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            View v1 = getLayoutInflater().inflate(R.layout.alert_dialog, null, false);
            settingsDialog1.setContentView(v1);

            settingsDialog1.setCanceledOnTouchOutside(false);
            settingsDialog1.setCancelable(false);

            // ColorDrawable(0) is fully transparent, so only the inflated layout is seen.
            settingsDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            Button mNo = v1.findViewById(R.id.no);
            Button mYes = v1.findViewById(R.id.yes);
            RelativeLayout ban_lay1 = v1.findViewById(R.id.ban_lay1);

            fbBaner = v1.findViewById(R.id.ad_view_container);
            load_FB_AdMob_ad = v1.findViewById(R.id.load_FB_AdMob_ad);

            backGround = v1.findViewById(R.id.idImageViewPic);

            // Offline, the banner area is hidden and no ad is requested.
            if (Utils.isConnectingToInternet(getApplicationContext())) {
                loadAdMobAd1();
            }else {
                ban_lay1.setVisibility(View.GONE);
            }

            // No leaves without saving: flag1 is reset to 0 and CategoriesActivity is started.
            mNo.setOnClickListener(new View.OnClickListener() {
                public
                void onClick(@NonNull View v) {
                    MakeOverActivity.flag1 = 0;

                    if (settingsDialog1.isShowing()) {
                        settingsDialog1.dismiss();
                    }

                    Intent in = new Intent(MakeOver.this, CategoriesActivity.class);
                    startActivity(in);

                }
            });
            // Yes saves through SaveTask, whose onPostExecute then moves on; with no photo loaded
            // the dialog just closes.
            mYes.setOnClickListener(new View.OnClickListener() {
                public
                void onClick(@NonNull View v) {
                    if (settingsDialog1.isShowing()) {
                        settingsDialog1.dismiss();
                    }

                    if (bmpMake != null) {
                        new SaveTask(MakeOver.this, bmpMake).execute();
                    }
                }
            });

            settingsDialog1.show();
            // The window spans the full width, with its height taken from the content.
            settingsDialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        System.gc();

    }

    /**
     * Destroys the latest banner, closes any open dialogs and nulls the static paths, Files and
     * bmap, so the next instance rebuilds them in onCreate.
     */
    @Override
    public void onDestroy() {
        if (adViewfb != null) {
            adViewfb.destroy();
        }
        if (adaptive_adView != null) {
            adaptive_adView.destroy();
        }

        super.onDestroy();
        System.gc();
        dismissProgressDialog();
        path_sixpack = null;
        path_eightpack = null;
        path_chest = null;
        path_tattoo = null;
        sixpackf = null;
        eightpackf = null;
        chestf = null;
        tattoof = null;
        bmap = null;
    }



    /**
     * Closes the exit dialog and the save progress dialog when they are still showing, so neither
     * outlives the activity window.
     */
    private void dismissProgressDialog() {

        if (settingsDialog1 != null && settingsDialog1.isShowing()) {
            settingsDialog1.dismiss();
            settingsDialog1.cancel();
        }

        if (p != null && p.isShowing()) {
            p.dismiss();
            p.cancel();
        }
    }

    /**
     * Returns an anchored adaptive banner size for the current orientation, sized to the full
     * display width; each of the three banner loaders calls it before loadAd.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels divided by density give dp: 1080 px at density 2.75 gives 392.7, truncated to
        // 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
