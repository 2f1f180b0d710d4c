package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity;

import android.annotation.SuppressLint;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter.ListAdapter3;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.DownloadProgressBar;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.MustacheActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Utils;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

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
 * All nine folder Files, the working photo bmpMan, the picked picture bmapMu and manStyle are
 * static, so every instance shares them and they stay set between instances until onDestroy or a
 * later onCreate overwrites them. The inner tasks reach the instance fields through the ManStyle
 * that created them.
 */
public class ManStyle extends FragmentActivity {

    public static String TAG;
    /**
     * Working photo shown in img, decoded from TempS_101.png or TempS_100.png in onCreate and from
     * TempS_100.png by manBack. manSave passes this same object to SaveTask, and both onDestroy
     * and a successful SaveTask set it to null.
     */
    public static Bitmap bmpMan;
    public static Bitmap bmpM7an = null;
    public static ManStyle manStyle;
    /**
     * prbar1ManS receives DownloadTask progress for categories 1 to 4 (the face grids) and
     * prbarHair1 for categories 5 to 9 (the hair grids). Each sits inside the layout that
     * loadingImage shows and hides.
     */
    public DownloadProgressBar prbar1ManS, prbarHair1;


    /**
     * Face grids by category: recManS is mustache (1), recManS1 beard (2), recManS2 eyebrow (3)
     * and recManS3 eyeball (4). Each face tab makes its own grid visible and sets the other three
     * to GONE, so only one shows at a time.
     */
    public RecyclerView recManS, recManS1, recManS2, recManS3;
    /**
     * Hair grids by category: recyclerView is spike (5), recyclerView1 classic (6), recyclerView2
     * color (7), recyclerView4 trendy (8) and recyclerView5 side (9); there is no recyclerView3.
     * onDestroy sets these five to null, and DownloadTask reads recyclerView == null as the sign
     * that the screen is gone.
     */
    public RecyclerView recyclerView, recyclerView1, recyclerView2, recyclerView4, recyclerView5;
    /**
     * Tab icons: the tapped tab switches to its _1 drawable and the other four go back to their
     * plain drawable. The highlight therefore depends on resetting all five icons on every tap.
     */
    public ImageView hair, mustache, beard, eyebrow, eyeball;
    /**
     * Hair preview slots. The hair tab and each hair sub-button replace both their drawables and
     * their click listeners, so a slot always opens the picture it currently shows.
     */
    public ImageView img1, img2, img3, img4;
    /**
     * Hair sub-buttons for categories 5 to 9, shown inside hairType and highlighted the same way
     * as the tabs.
     */
    public ImageView spike, classic, color, trndy, side;

    /**
     * Face preview slots shared by the four face tabs; each face tab tap rewrites their drawables
     * and their listeners.
     */
    public ImageView imgM1, imgM2, imgM3, imgM4;

    /**
     * Folder paths built as the external base plus /Android/data/<package>/.<name>, for example
     * .../.spike or .../.eyball. saveImageToInternalStorage writes downloaded PNGs into them, so
     * they must be set by onCreate before any download finishes.
     */
    public String path_spike,path_classic, path_color, path_trndy, path_side, mustache_path, beard_path;
    public String eyebrowse_path,eyeball_path;
    /**
     * Face folder handles. They only wrap paths, and every tap asks isDirectory and listFiles
     * again, so files saved by a download after onCreate appear on the next tap.
     */
    public static File mustachef, beardf, eyebrowse, eyball;
    /**
     * manBack and manSave act as buttons, hairType holds the five hair sub-buttons, and
     * pbarLayManS and pbarLayHair are the progress layouts that loadingImage toggles.
     */
    public RelativeLayout manBack, manSave, hairType, pbarLayManS, pbarLayHair;
    public ImageView img;
    /**
     * relMan holds the face previews and grids: the face tabs show it and the hair tab hides it.
     * Every tab hides backHair.
     */
    public RelativeLayout relMan, backHair;

    private AdView adaptive_adView;
    public Dialog settingsDialog;
    /**
     * Shared by GetData and SaveTask. Each stores its newly created dialog here, so a task started
     * later replaces the reference that an earlier one will try to dismiss; dismissProgressDialog
     * closes whichever dialog is current.
     */
    private ProgressDialog progressDialog;

    public static RewardedAd rewardedAd;
    public static boolean isAdLoading;
    public static int adcounter_Man = 0;
    public static Boolean adCheck = false;

    /**
     * Picture chosen in a preview slot, decoded from its drawable right before MustacheActivity is
     * started. The Intent carries no extras, so the choice travels through this static field.
     */
    public static Bitmap bmapMu;
    public ProgressDialog dialog;



    public InterstitialAd interstitial, interstitial_mid;


    /**
     * Decodes the whole file at path into an unscaled ARGB_8888 bitmap, after requesting a garbage
     * collection to make room. It returns null when the file cannot be opened, when the data is
     * not an image, or when decoding runs out of memory, so every caller has to accept null.
     */
    public Bitmap getBitmap(String path) {
        Bitmap bitmap = null;
        try {
            System.gc();
            Runtime.getRuntime().gc();
            File file_bb = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The stream is opened before the inner try, so a missing file throws straight to the
            // outer catch. Once the stream is open, the finally closes it whether decoding
            // succeeds or throws.
            FileInputStream streamIn = new FileInputStream(file_bb);
            try {
                // decodeStream returns null instead of throwing when the data is not an image;
                // that null is returned as it is.
                bitmap = BitmapFactory.decodeStream(streamIn, null, options);
            } finally {
                streamIn.close();
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch to turn an
            // oversized image into a null result instead of ending the app.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Face nodes: mRefMus, mRefBeard, mRefEbrow and mRefEball point at ManStyle/Mustache, Beard,
     * Eyebrowse and Eyeball. Each child under them is read as one String and becomes one grid
     * entry.
     */
    public FirebaseDatabase mFirebaseDatabase;
    public DatabaseReference mRefMus, mRefEball, mRefCl, mRefClr, mReftrd, mRefsd, mRefBeard, mRefEbrow;

    /**
     * Hair nodes: mRefS1, mRefCl1, mRefClr1, mReftrd1 and mRefsd1 point at
     * ManStyle/HairStyle/SpikeHair, ClassicHair, ColorHair, TrendyHair and SidefaceHair. The
     * unsuffixed references all name the same HairStyle parent.
     */
    public DatabaseReference mRefS, mRefS1, mRefCl1, mRefClr1, mReftrd1, mRefsd1;
    /**
     * One list per hair sub-category. Its Firebase callback clears and refills this same object
     * and then passes it to a new ListAdapter3.
     */
    public ArrayList<String> listSpike, listTrendy, listColor, listClassic, listSideFace;

    /**
     * A single list shared by all four face categories. Each face callback clears and refills this
     * same object before passing it to ListAdapter3, so the last face read decides its contents.
     */
    public ArrayList<String> listManStyle;


    /**
     * Adapter last built for any hair grid; every hair branch overwrites it, while the face tabs
     * keep their adapters in local variables.
     */
    public ListAdapter3 listAdapter3;

    /**
     * Connection state sampled in onCreate. Only the initial spike load, when the hair tab opens,
     * uses it; every other branch calls Utils.isConnectingToInternet at tap time, so the two can
     * disagree if the network changes after creation.
     */
    public Boolean isInternetPresent;


    /**
     * Binds the views, shows the working photo, builds the folder paths and database references,
     * and then registers the tab, save and back listeners. No grid is filled and nothing is read
     * from Firebase until a tab is tapped.
     */
    @Override
    @SuppressLint("WrongThread")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_man_style);

        dialog = new ProgressDialog(ManStyle.this);
        img = (ImageView) findViewById(R.id.mimage);
        hair = (ImageView) findViewById(R.id.hairStyle);
        mustache = (ImageView) findViewById(R.id.mustache);
        beard = (ImageView) findViewById(R.id.beard);
        eyebrow = (ImageView) findViewById(R.id.EyeBrowse);
        eyeball = (ImageView) findViewById(R.id.EyeBall);

        manSave = (RelativeLayout) findViewById(R.id.manSave);
        manBack = (RelativeLayout) findViewById(R.id.manBack);

        backHair = (RelativeLayout) findViewById(R.id.backHair);

        relMan = (RelativeLayout) findViewById(R.id.relMan);
        hairType = (RelativeLayout) findViewById(R.id.hairType);

        recManS = (RecyclerView) findViewById(R.id.recyHairMain);
        recManS1 = (RecyclerView) findViewById(R.id.recyHairMain1);
        recManS2 = (RecyclerView) findViewById(R.id.recyHairMain2);
        recManS3 = (RecyclerView) findViewById(R.id.recyHairMain3);


        recyclerView = (RecyclerView) findViewById(R.id.recyHair);
        recyclerView1 = (RecyclerView) findViewById(R.id.recyHair1);
        recyclerView2 = (RecyclerView) findViewById(R.id.recyHair2);
        recyclerView4 = (RecyclerView) findViewById(R.id.recyHair4);
        recyclerView5 = (RecyclerView) findViewById(R.id.recyHair5);

        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        img4 = (ImageView) findViewById(R.id.img4);
        spike = (ImageView) findViewById(R.id.spike);
        classic = (ImageView) findViewById(R.id.classic);
        color = (ImageView) findViewById(R.id.color);
        trndy = (ImageView) findViewById(R.id.trendy);
        side = (ImageView) findViewById(R.id.sideface);
        imgM1 = (ImageView) findViewById(R.id.imgM1);
        imgM2 = (ImageView) findViewById(R.id.imgM2);
        imgM3 = (ImageView) findViewById(R.id.imgM3);
        imgM4 = (ImageView) findViewById(R.id.imgM4);

        pbarLayManS = (RelativeLayout) findViewById(R.id.pbarLayManS);
        prbar1ManS = (DownloadProgressBar) findViewById(R.id.prbarManS1);

        pbarLayHair = (RelativeLayout) findViewById(R.id.pbarLayHair);
        prbarHair1 = (DownloadProgressBar) findViewById(R.id.prbarHair);


        // Stored before any listener can run, so getInstance returns this instance from here on.
        manStyle = ManStyle.this;
        System.gc();
        Runtime.getRuntime().gc();

        // flag1 == 1 shows TempS_101.png and any other value shows TempS_100.png. manBack and a
        // successful SaveTask set flag1 back to 0, so the next creation after either one shows
        // TempS_100.png.
        if (MustacheActivity.flag1 == 1) {

            // From Android 10 (Q) the base is the app's own external files folder, which gives
            // <app files dir>/Android/data/<package>/.TempS/TempS_101.png. Earlier versions use
            // the shared storage root, which gives <storage
            // root>/Android/data/<package>/.TempS/TempS_101.png. SaveTask and manBack use the same
            // split, so all three agree on the file.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                bmpMan = getBitmap(getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName()+ "/.TempS/TempS_101.png");
            } else {
                bmpMan = getBitmap(Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_101.png");
            }

            // getBitmap may return null, and in this branch the previous image of img then stays
            // in place.
            if (bmpMan != null) {
                img.setImageBitmap(bmpMan);
            }

        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                bmpMan = getBitmap(getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName()+ "/.TempS/TempS_100.png");
            } else {
                bmpMan = getBitmap(Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_100.png");
            }

            // This branch has no null check: a null from getBitmap reaches setImageBitmap, which
            // leaves img with no image.
            img.setImageBitmap(bmpMan);
        }

        // Face references; GetData builds the same four again on its worker thread.
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        mRefMus = mFirebaseDatabase.getReference("ManStyle").child("Mustache");
        mRefBeard = mFirebaseDatabase.getReference("ManStyle").child("Beard");
        mRefEbrow = mFirebaseDatabase.getReference("ManStyle").child("Eyebrowse");
        mRefEball = mFirebaseDatabase.getReference("ManStyle").child("Eyeball");
        listManStyle = new ArrayList<>();


        // The same Android 10 split as for the working photo. For example, path_spike becomes <app
        // files dir>/Android/data/<package>/.spike on Android 10 and later. The eyeball folder is
        // named .eyball, and both saveImageToInternalStorage and getListEyeball go through
        // eyeball_path, so they agree on it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            path_spike = this.getApplicationContext().getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.spike";
            path_classic = this.getApplicationContext().getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.classic";
            path_color = this.getApplicationContext().getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.color";
            path_trndy = this.getApplicationContext().getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.trndy";
            path_side = this.getApplicationContext().getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.side";

            mustache_path = this.getApplicationContext().getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.mustache";
            beard_path = this.getApplicationContext().getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.beard";
            eyebrowse_path = this.getApplicationContext().getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.eyebrowse";
            eyeball_path = this.getApplicationContext().getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.eyball";
        } else {
            path_spike = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.spike";
            path_classic = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.classic";
            path_color = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.color";
            path_trndy = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.trndy";
            path_side = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.side";

            mustache_path = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.mustache";
            beard_path = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.beard";
            eyebrowse_path = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.eyebrowse";
            eyeball_path = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.eyball";
        }
        // Each File only wraps its path; no folder is created here, and the tap handlers test
        // isDirectory at the moment of each tap.
        if (path_spike != null) {
            spikef = new File(path_spike);
        }
        if (path_classic != null) {
            classicf = new File(path_classic);
        }
        if (path_color != null) {
            colorf = new File(path_color);
        }
        if (path_trndy != null) {
            trndyf = new File(path_trndy);
        }
        if (path_side != null) {
            sidef = new File(path_side);
        }

        if (mustache_path != null) {
            mustachef = new File(mustache_path);
        }
        if (beard_path != null) {
            beardf = new File(beard_path);
        }
        if (eyebrowse_path != null) {
            eyebrowse = new File(eyebrowse_path);
        }
        if (eyeball_path != null) {
            eyball = new File(eyeball_path);
        }

        // Sampled twice in onCreate with no network step in between; the value from the second
        // call is the one kept.
        isInternetPresent = isConnectingToInternet();

        // g is the default instance again, the same one held in mFirebaseDatabase. Each hair child
        // reference is built from a HairStyle parent.
        FirebaseDatabase g = FirebaseDatabase.getInstance();
        mRefS = g.getReference("ManStyle").child("HairStyle");
        mRefS1 = mRefS.child("SpikeHair");
        mRefCl = g.getReference("ManStyle").child("HairStyle");
        mRefCl1 = mRefCl.child("ClassicHair");
        mRefClr = g.getReference("ManStyle").child("HairStyle");
        mRefClr1 = mRefClr.child("ColorHair");
        mReftrd = g.getReference("ManStyle").child("HairStyle");
        mReftrd1 = mReftrd.child("TrendyHair");
        mRefsd = g.getReference("ManStyle").child("HairStyle");
        mRefsd1 = mRefsd.child("SidefaceHair");

        // The hair lists start empty and stay empty until their sub-category is read from
        // Firebase.
        listSpike = new ArrayList<>();
        listClassic = new ArrayList<>();
        listColor = new ArrayList<>();
        listTrendy = new ArrayList<>();
        listSideFace = new ArrayList<>();

        isInternetPresent = isConnectingToInternet();

        // Mustache tab, category 1: highlights its icon, puts mustache_a to mustache_d in the face
        // slots, makes recManS the only visible face grid, and fills it from saved files or from
        // Firebase.
        mustache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The face panel must be visible for the grid and slots below to be seen; the hair
                // tab hides it again.
                backHair.setVisibility(View.GONE);
                relMan.setVisibility(View.VISIBLE);
                hair.setImageResource(R.drawable.hairstyles);
                mustache.setImageResource(R.drawable.mustache_1);
                beard.setImageResource(R.drawable.beard);
                eyebrow.setImageResource(R.drawable.eyebrows);
                eyeball.setImageResource(R.drawable.eyeball);
                imgM1.setImageResource(R.drawable.mustache_a);
                imgM2.setImageResource(R.drawable.mustache_b);
                imgM3.setImageResource(R.drawable.mustache_c);
                imgM4.setImageResource(R.drawable.mustache_d);

                if (mustachef != null) {

                    // Connectivity is checked at tap time instead of being taken from
                    // isInternetPresent.
                    if (Utils.isConnectingToInternet(getApplicationContext())) {

                        recManS.setVisibility(View.VISIBLE);
                        recManS1.setVisibility(View.GONE);
                        recManS2.setVisibility(View.GONE);
                        recManS3.setVisibility(View.GONE);

                        if (mustachef.isDirectory()) {
                            // Every entry counts, not only PNGs, so a single file of any kind is
                            // enough to skip Firebase.
                            if (mustachef.listFiles().length > 0) {

                                // A new adapter with category 1 and a 4-column GridLayoutManager
                                // are set on every tap and replace the previous ones, so the grid
                                // reflects the folder as it is now.
                                ListAdapter3 listAdapter3 = new ListAdapter3(ManStyle.this, 1, getListMustache(), ManStyle.this);
                                recManS.setAdapter(listAdapter3);
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                recManS.setLayoutManager(gridLayoutManager);
                                recManS.setBackgroundColor(Color.parseColor("#FFFFFF"));

                            } else {
                                // A single-value listener is called once with the node's current
                                // children and then removed, so later changes on the server do not
                                // refresh this grid.
                                mRefMus.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        // Clearing first keeps a repeated tap from appending the
                                        // same addresses twice.
                                        listManStyle.clear();
                                        for (DataSnapshot child : dataSnapshot.getChildren()) {
                                            String name = child.getValue(String.class);
                                            listManStyle.add(name);
                                        }
                                        ListAdapter3 listAdapter3 = new ListAdapter3(ManStyle.this, 1, listManStyle, ManStyle.this);
                                        recManS.setAdapter(listAdapter3);
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                        recManS.setLayoutManager(gridLayoutManager);

                                    }

                                    // A cancelled read changes nothing: the grid keeps whatever
                                    // adapter it had and the #A5A4A4 background set below.
                                    @Override
                                    public void onCancelled(DatabaseError bE) {

                                    }
                                });
                                // Runs as soon as the read is queued, before its result arrives.
                                // The grid turns white again when DownloadTask category 1 finishes
                                // saving, or on a later tap once the folder holds files.
                                recManS.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            }
                        } else {
                            // The folder does not exist or is not a directory, so the same
                            // Firebase read as above fills the grid.
                            mRefMus.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    listManStyle.clear();
                                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                                        String name = child.getValue(String.class);
                                        listManStyle.add(name);
                                    }
                                    ListAdapter3 listAdapter3 = new ListAdapter3(ManStyle.this, 1, listManStyle, ManStyle.this);
                                    recManS.setAdapter(listAdapter3);
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                    recManS.setLayoutManager(gridLayoutManager);
                                }

                                @Override
                                public void onCancelled(DatabaseError bE) {

                                }
                            });
                            recManS.setBackgroundColor(Color.parseColor("#A5A4A4"));

                        }

                    } else {
                        // Offline branch: visibility is set in both cases here because the online
                        // branch above, which normally sets it, is skipped.
                        if (mustachef.isDirectory()) {
                            recManS.setVisibility(View.VISIBLE);
                            recManS1.setVisibility(View.GONE);
                            recManS2.setVisibility(View.GONE);
                            recManS3.setVisibility(View.GONE);

                            ListAdapter3 listAdapter3 = new ListAdapter3(ManStyle.this, 1, getListMustache(), ManStyle.this);
                            recManS.setAdapter(listAdapter3);
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                            recManS.setLayoutManager(gridLayoutManager);
                            recManS.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        } else {
                            // Nothing is saved and there is no connection, so the grid is shown
                            // empty on #A5A4A4 with a toast asking the user to connect.
                            recManS.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            recManS.setVisibility(View.VISIBLE);
                            recManS1.setVisibility(View.GONE);
                            recManS2.setVisibility(View.GONE);
                            recManS3.setVisibility(View.GONE);

                            Toast.makeText(ManStyle.this, "Connect to internet to get more mustache images", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                // The slot listeners are registered on each tap of this tab and replace those set
                // by the tab tapped before. Until a face tab is first tapped, the imgM slots have
                // no listener from this class.
                imgM1.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        Intent intent = new Intent(ManStyle.this, MustacheActivity.class);

                        // decodeResource builds a new full-size bitmap on every tap. It is
                        // assigned before startActivity, so it is already in place when
                        // MustacheActivity starts.
                        bmapMu = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.mustache_a);
                        startActivity(intent);
                    }

                });

                imgM2.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        Intent intent = new Intent(ManStyle.this, MustacheActivity.class);

                        bmapMu = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.mustache_b);
                        startActivity(intent);
                    }

                });

                imgM3.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        Intent intent = new Intent(ManStyle.this, MustacheActivity.class);

                        bmapMu = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.mustache_c);
                        startActivity(intent);
                    }

                });

                imgM4.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        Intent intent = new Intent(ManStyle.this, MustacheActivity.class);
                        bmapMu = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.mustache_d);
                        startActivity(intent);
                    }

                });

            }
        });


        // Beard tab, category 2: the same steps as the mustache tab, with beard_a to beard_d in
        // the slots, beardf as the folder, mRefBeard as the node and recManS1 as the grid.
        beard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                backHair.setVisibility(View.GONE);
                relMan.setVisibility(View.VISIBLE);
                beard.setImageResource(R.drawable.beard_1);
                hair.setImageResource(R.drawable.hairstyles);
                mustache.setImageResource(R.drawable.mustache);
                eyebrow.setImageResource(R.drawable.eyebrows);
                eyeball.setImageResource(R.drawable.eyeball);
                imgM1.setImageResource(R.drawable.beard_a);
                imgM2.setImageResource(R.drawable.beard_b);
                imgM3.setImageResource(R.drawable.beard_c);
                imgM4.setImageResource(R.drawable.beard_d);

                if (beardf != null) {

                    // The same four cases as the mustache tab: online with a non-empty folder
                    // shows files, online otherwise reads Firebase, and offline shows the folder
                    // if it exists or else a toast.
                    if (Utils.isConnectingToInternet(getApplicationContext())) {

                        recManS1.setVisibility(View.VISIBLE);
                        recManS.setVisibility(View.GONE);
                        recManS2.setVisibility(View.GONE);
                        recManS3.setVisibility(View.GONE);

                        if (beardf.isDirectory()) {
                            if (beardf.listFiles().length > 0) {

                                // Category 2 is passed to ListAdapter3. In DownloadTask and
                                // saveImageToInternalStorage the same number means the beard
                                // folder and recManS1.
                                ListAdapter3 listAdapter3 = new ListAdapter3(ManStyle.this, 2, getListBeard(), ManStyle.this);
                                recManS1.setAdapter(listAdapter3);
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                recManS1.setLayoutManager(gridLayoutManager);
                                recManS1.setBackgroundColor(Color.parseColor("#FFFFFF"));

                            } else {
                                mRefBeard.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        // listManStyle is shared with the mustache, eyebrow and
                                        // eyeball tabs, so this read replaces whatever addresses
                                        // an earlier face read left there.
                                        listManStyle.clear();
                                        for (DataSnapshot child : dataSnapshot.getChildren()) {
                                            String name = child.getValue(String.class);
                                            listManStyle.add(name);
                                        }
                                        ListAdapter3 listAdapter3 = new ListAdapter3(ManStyle.this, 2, listManStyle, ManStyle.this);
                                        recManS1.setAdapter(listAdapter3);
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                        recManS1.setLayoutManager(gridLayoutManager);

                                    }

                                    @Override
                                    public void onCancelled(DatabaseError bE) {

                                    }
                                });
                                // Set when the read is queued; DownloadTask category 2 turns
                                // recManS1 white after saving.
                                recManS1.setBackgroundColor(Color.parseColor("#A5A4A4"));

                            }
                        } else {
                            mRefBeard.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    listManStyle.clear();
                                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                                        String name = child.getValue(String.class);
                                        listManStyle.add(name);
                                    }
                                    ListAdapter3 listAdapter3 = new ListAdapter3(ManStyle.this, 2, listManStyle, ManStyle.this);
                                    recManS1.setAdapter(listAdapter3);
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                    recManS1.setLayoutManager(gridLayoutManager);
                                }

                                @Override
                                public void onCancelled(DatabaseError bE) {

                                }
                            });
                            recManS1.setBackgroundColor(Color.parseColor("#A5A4A4"));

                        }

                    } else {
                        // Offline with the beard folder present: its files are shown on white even
                        // when the folder is empty.
                        if (beardf.isDirectory()) {
                            recManS1.setVisibility(View.VISIBLE);
                            recManS.setVisibility(View.GONE);
                            recManS2.setVisibility(View.GONE);
                            recManS3.setVisibility(View.GONE);

                            ListAdapter3 listAdapter3 = new ListAdapter3(ManStyle.this, 2, getListBeard(), ManStyle.this);
                            recManS1.setAdapter(listAdapter3);
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                            recManS1.setLayoutManager(gridLayoutManager);
                            recManS1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        } else {
                            recManS1.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            recManS1.setVisibility(View.VISIBLE);
                            recManS.setVisibility(View.GONE);
                            recManS2.setVisibility(View.GONE);
                            recManS3.setVisibility(View.GONE);

                            Toast.makeText(ManStyle.this, "Connect to internet to get more beard images", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                imgM1.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        // Unlike the mustache slots, the Intent here is built from the application
                        // context. startActivity is still called on this activity, so the new
                        // screen starts in the current task like the others.
                        Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                        bmapMu = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.beard_a);
                        startActivity(intent);
                    }

                });

                imgM2.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                        bmapMu = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.beard_b);
                        startActivity(intent);
                    }

                });

                imgM3.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                        bmapMu = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.beard_c);
                        startActivity(intent);
                    }

                });

                imgM4.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                        bmapMu = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.beard_d);
                        startActivity(intent);
                    }

                });

            }
        });


        // Eyebrow tab, category 3: the same steps with eyebrowse as the folder, mRefEbrow as the
        // node and recManS2 as the grid.
        eyebrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                backHair.setVisibility(View.GONE);
                relMan.setVisibility(View.VISIBLE);
                eyebrow.setImageResource(R.drawable.eyebrows_1);
                hair.setImageResource(R.drawable.hairstyles);
                mustache.setImageResource(R.drawable.mustache);
                beard.setImageResource(R.drawable.beard);
                eyeball.setImageResource(R.drawable.eyeball);
                // Slots 3 and 4 show eyebrows_d and then eyebrows_c, and their click handlers
                // decode the same pair in the same order, so each slot still opens the picture it
                // displays.
                imgM1.setImageResource(R.drawable.eyebrows_a);
                imgM2.setImageResource(R.drawable.eyebrows_b);
                imgM3.setImageResource(R.drawable.eyebrows_d);
                imgM4.setImageResource(R.drawable.eyebrows_c);

                if (eyebrowse != null) {

                    if (Utils.isConnectingToInternet(getApplicationContext())) {

                        recManS2.setVisibility(View.VISIBLE);
                        recManS.setVisibility(View.GONE);
                        recManS1.setVisibility(View.GONE);
                        recManS3.setVisibility(View.GONE);

                        // The same cases as the other face tabs; when online with nothing saved,
                        // the addresses come from ManStyle/Eyebrowse.
                        if (eyebrowse.isDirectory()) {
                            if (eyebrowse.listFiles().length > 0) {

                                ListAdapter3 listAdapter3 = new ListAdapter3(ManStyle.this, 3, getListEyebrows(), ManStyle.this);
                                recManS2.setAdapter(listAdapter3);
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                recManS2.setLayoutManager(gridLayoutManager);
                                recManS2.setBackgroundColor(Color.parseColor("#FFFFFF"));

                            } else {
                                // Fills the shared listManStyle and builds a category 3 adapter
                                // for recManS2.
                                mRefEbrow.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        listManStyle.clear();
                                        for (DataSnapshot child : dataSnapshot.getChildren()) {
                                            String name = child.getValue(String.class);
                                            listManStyle.add(name);
                                        }
                                        ListAdapter3 listAdapter3 = new ListAdapter3(ManStyle.this, 3, listManStyle, ManStyle.this);
                                        recManS2.setAdapter(listAdapter3);
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                        recManS2.setLayoutManager(gridLayoutManager);

                                    }

                                    @Override
                                    public void onCancelled(DatabaseError bE) {

                                    }
                                });
                                recManS2.setBackgroundColor(Color.parseColor("#A5A4A4"));

                            }
                        } else {
                            mRefEbrow.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    listManStyle.clear();
                                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                                        String name = child.getValue(String.class);
                                        listManStyle.add(name);
                                    }
                                    ListAdapter3 listAdapter3 = new ListAdapter3(ManStyle.this, 3, listManStyle, ManStyle.this);
                                    recManS2.setAdapter(listAdapter3);
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                    recManS2.setLayoutManager(gridLayoutManager);
                                }

                                @Override
                                public void onCancelled(DatabaseError bE) {

                                }
                            });
                            recManS2.setBackgroundColor(Color.parseColor("#A5A4A4"));

                        }

                    } else {
                        // Offline with the eyebrow folder present: its contents are shown on white
                        // even when the folder is empty.
                        if (eyebrowse.isDirectory()) {
                            recManS2.setVisibility(View.VISIBLE);
                            recManS.setVisibility(View.GONE);
                            recManS1.setVisibility(View.GONE);
                            recManS3.setVisibility(View.GONE);

                            ListAdapter3 listAdapter3 = new ListAdapter3(ManStyle.this, 3, getListEyebrows(), ManStyle.this);
                            recManS2.setAdapter(listAdapter3);
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                            recManS2.setLayoutManager(gridLayoutManager);
                            recManS2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        } else {
                            recManS2.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            recManS2.setVisibility(View.VISIBLE);
                            recManS.setVisibility(View.GONE);
                            recManS1.setVisibility(View.GONE);
                            recManS3.setVisibility(View.GONE);

                            Toast.makeText(ManStyle.this, "Connect to internet to get more eyebrowse images", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // Slot listeners for the eyebrow pictures; they replace the listeners that any
                // other face tab left on these slots.
                imgM1.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                        bmapMu = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.eyebrows_a);
                        startActivity(intent);
                    }

                });

                imgM2.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                        bmapMu = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.eyebrows_b);
                        startActivity(intent);
                    }

                });

                imgM3.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                        bmapMu = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.eyebrows_d);
                        startActivity(intent);
                    }

                });

                imgM4.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                        bmapMu = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.eyebrows_c);
                        startActivity(intent);
                    }

                });
            }
        });


        // Eyeball tab, category 4: the same steps with eyball as the folder, mRefEball as the node
        // and recManS3 as the grid.
        eyeball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                backHair.setVisibility(View.GONE);
                relMan.setVisibility(View.VISIBLE);
                eyeball.setImageResource(R.drawable.eyeball_1);
                hair.setImageResource(R.drawable.hairstyles);
                mustache.setImageResource(R.drawable.mustache);
                beard.setImageResource(R.drawable.beard);
                eyebrow.setImageResource(R.drawable.eyebrows);
                imgM1.setImageResource(R.drawable.eyeball_a);
                imgM2.setImageResource(R.drawable.eyeball_b);
                imgM3.setImageResource(R.drawable.eyeball_c);
                imgM4.setImageResource(R.drawable.eyeball_d);

                if (eyball != null) {

                    if (Utils.isConnectingToInternet(getApplicationContext())) {

                        recManS3.setVisibility(View.VISIBLE);
                        recManS.setVisibility(View.GONE);
                        recManS1.setVisibility(View.GONE);
                        recManS2.setVisibility(View.GONE);

                        // Folder check for .eyball. The empty case and the missing case both end
                        // in a read of ManStyle/Eyeball.
                        if (eyball.isDirectory()) {
                            if (eyball.listFiles().length > 0) {

                                ListAdapter3 listAdapter3 = new ListAdapter3(ManStyle.this, 4, getListEyeball(), ManStyle.this);
                                recManS3.setAdapter(listAdapter3);
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                recManS3.setLayoutManager(gridLayoutManager);
                                recManS3.setBackgroundColor(Color.parseColor("#FFFFFF"));

                            } else {
                                mRefEball.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        listManStyle.clear();
                                        for (DataSnapshot child : dataSnapshot.getChildren()) {
                                            String name = child.getValue(String.class);
                                            listManStyle.add(name);
                                        }
                                        // Category 4 adapter built on the shared listManStyle.
                                        ListAdapter3 listAdapter3 = new ListAdapter3(ManStyle.this, 4, listManStyle, ManStyle.this);
                                        recManS3.setAdapter(listAdapter3);
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                        recManS3.setLayoutManager(gridLayoutManager);

                                    }

                                    @Override
                                    public void onCancelled(DatabaseError bE) {

                                    }
                                });
                                recManS3.setBackgroundColor(Color.parseColor("#A5A4A4"));

                            }
                        } else {
                            mRefEball.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    listManStyle.clear();
                                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                                        String name = child.getValue(String.class);
                                        listManStyle.add(name);
                                    }
                                    ListAdapter3 listAdapter3 = new ListAdapter3(ManStyle.this, 4, listManStyle, ManStyle.this);
                                    recManS3.setAdapter(listAdapter3);
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                    recManS3.setLayoutManager(gridLayoutManager);
                                }

                                @Override
                                public void onCancelled(DatabaseError bE) {

                                }
                            });
                            recManS3.setBackgroundColor(Color.parseColor("#A5A4A4"));

                        }

                    } else {
                        if (eyball.isDirectory()) {
                            recManS3.setVisibility(View.VISIBLE);
                            recManS.setVisibility(View.GONE);
                            recManS1.setVisibility(View.GONE);
                            recManS2.setVisibility(View.GONE);

                            ListAdapter3 listAdapter3 = new ListAdapter3(ManStyle.this, 4, getListEyeball(), ManStyle.this);
                            recManS3.setAdapter(listAdapter3);
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                            recManS3.setLayoutManager(gridLayoutManager);
                            recManS3.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        } else {
                            // Offline with nothing saved: an empty grid on #A5A4A4 plus a toast.
                            recManS3.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            recManS3.setVisibility(View.VISIBLE);
                            recManS.setVisibility(View.GONE);
                            recManS1.setVisibility(View.GONE);
                            recManS2.setVisibility(View.GONE);

                            Toast.makeText(ManStyle.this, "Connect to internet to get more eyeball images", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                // Slot listeners for the eyeball pictures, replacing those left by the previous
                // face tab.
                imgM1.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                        bmapMu = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.eyeball_a);
                        startActivity(intent);
                    }

                });

                imgM2.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                        bmapMu = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.eyeball_b);
                        startActivity(intent);
                    }

                });

                imgM3.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                        bmapMu = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.eyeball_c);
                        startActivity(intent);
                    }

                });

                imgM4.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                        bmapMu = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.eyeball_d);
                        startActivity(intent);
                    }

                });
            }
        });

        // Hair tab: hides the face panel, shows hairType, and opens on the spike sub-category (5)
        // before any sub-button is pressed. The five sub-button listeners are registered again on
        // every tap of this tab, and each one carries its own slot listeners and grid logic.
        hair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both backHair and relMan are hidden, so the face previews and grids disappear
                // while the hair controls are in use.
                backHair.setVisibility(View.GONE);
                relMan.setVisibility(View.GONE);
                hair.setImageResource(R.drawable.hairstyles_1);
                mustache.setImageResource(R.drawable.mustache);
                beard.setImageResource(R.drawable.beard);
                eyebrow.setImageResource(R.drawable.eyebrows);
                eyeball.setImageResource(R.drawable.eyeball);

                hairType.setVisibility(View.VISIBLE);

                // Defaults for the preview slots until a style button is pressed. They pass the
                // spike pictures, and the slots are set to show the matching spike icons.
                img1.setImageResource(R.drawable.hairspike_a);
                img2.setImageResource(R.drawable.hairspike_b);
                img3.setImageResource(R.drawable.hairspike_c);
                img4.setImageResource(R.drawable.hairspike_d);
                img1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                        bmapMu = BitmapFactory.decodeResource(getResources(), R.drawable.hairspike_a);
                        startActivity(intent);
                    }
                });

                img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                        bmapMu = BitmapFactory.decodeResource(getResources(), R.drawable.hairspike_b);
                        startActivity(intent);
                    }
                });

                img3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                        img3.buildDrawingCache();
                        bmapMu = BitmapFactory.decodeResource(getResources(), R.drawable.hairspike_c);
                        startActivity(intent);
                    }
                });

                img4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                        bmapMu = BitmapFactory.decodeResource(getResources(), R.drawable.hairspike_d);
                        startActivity(intent);
                    }
                });

                // Initial spike grid: the same four cases as the face tabs, except that the online
                // test uses isInternetPresent from onCreate and the Firebase case marks the grid
                // #969292 instead of #A5A4A4.
                if (spikef != null) {

                    if (isInternetPresent) {

                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView1.setVisibility(View.GONE);
                        recyclerView2.setVisibility(View.GONE);
                        recyclerView4.setVisibility(View.GONE);
                        recyclerView5.setVisibility(View.GONE);

                        if (spikef.isDirectory()) {
                            // Online with saved spike files: they are listed from the folder and
                            // no database read is made.
                            if (spikef.listFiles().length > 0) {

                                listAdapter3 = new ListAdapter3(ManStyle.this, 5, getListSpike(), ManStyle.this);
                                recyclerView.setAdapter(listAdapter3);
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                recyclerView.setLayoutManager(gridLayoutManager);
                                recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));

                            } else {
                                // Online with an empty spike folder: ManStyle/HairStyle/SpikeHair
                                // is read once into listSpike.
                                mRefS1.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        // Cleared before filling, so a second visit does not
                                        // append the same addresses again.
                                        listSpike.clear();
                                        for (DataSnapshot child : dataSnapshot.getChildren()) {
                                            String name = child.getValue(String.class);
                                            listSpike.add(name);
                                        }
                                        listAdapter3 = new ListAdapter3(ManStyle.this, 5, listSpike, ManStyle.this);
                                        recyclerView.setAdapter(listAdapter3);
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                        recyclerView.setLayoutManager(gridLayoutManager);

                                    }

                                    @Override
                                    public void onCancelled(DatabaseError bE) {

                                    }
                                });
                                // Set before the result arrives; DownloadTask category 5 turns
                                // recyclerView white after saving.
                                recyclerView.setBackgroundColor(Color.parseColor("#969292"));
                            }
                        } else {
                            // Spike folder missing or not a directory: the same read of SpikeHair.
                            // Unlike the spike sub-button, no second folder check follows the
                            // result.
                            mRefS1.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    listSpike.clear();
                                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                                        String name = child.getValue(String.class);
                                        listSpike.add(name);
                                    }
                                    listAdapter3 = new ListAdapter3(ManStyle.this, 5, listSpike, ManStyle.this);
                                    recyclerView.setAdapter(listAdapter3);
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                    recyclerView.setLayoutManager(gridLayoutManager);
                                }

                                @Override
                                public void onCancelled(DatabaseError bE) {

                                }
                            });
                            recyclerView.setBackgroundColor(Color.parseColor("#969292"));

                        }

                    } else {
                        // Offline according to the onCreate sample: the folder is shown if it
                        // exists, even when it is empty.
                        if (spikef.isDirectory()) {
                            recyclerView.setVisibility(View.VISIBLE);
                            recyclerView1.setVisibility(View.GONE);
                            recyclerView2.setVisibility(View.GONE);
                            recyclerView4.setVisibility(View.GONE);
                            recyclerView5.setVisibility(View.GONE);

                            listAdapter3 = new ListAdapter3(ManStyle.this, 5, getListSpike(), ManStyle.this);
                            recyclerView.setAdapter(listAdapter3);
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                            recyclerView.setLayoutManager(gridLayoutManager);
                            recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            recyclerView.setBackgroundColor(Color.parseColor("#969292"));
                            recyclerView1.setVisibility(View.GONE);
                            recyclerView2.setVisibility(View.GONE);
                            recyclerView4.setVisibility(View.GONE);
                            recyclerView5.setVisibility(View.GONE);

                            Toast.makeText(getApplicationContext(), "Connect to internet to get more spikehairstyle", Toast.LENGTH_SHORT).show();
                        }
                    }
                }


                // Spike sub-button, category 5: highlights spike, resets the other four icons,
                // puts hairspike_a to hairspike_d back into the slots with fresh listeners, and
                // fills recyclerView after a live connectivity check.
                spike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        spike.setImageResource(R.drawable.hairspike_1);
                        classic.setImageResource(R.drawable.hairclassic);
                        color.setImageResource(R.drawable.haircolor);
                        trndy.setImageResource(R.drawable.hairtrendyparty);
                        side.setImageResource(R.drawable.hairsideface);
                        img1.setImageResource(R.drawable.hairspike_a);
                        img2.setImageResource(R.drawable.hairspike_b);
                        img3.setImageResource(R.drawable.hairspike_c);
                        img4.setImageResource(R.drawable.hairspike_d);

                        img1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                                bmapMu = BitmapFactory.decodeResource(getResources(), R.drawable.hairspike_a);
                                startActivity(intent);
                            }
                        });

                        img2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                                bmapMu = BitmapFactory.decodeResource(getResources(), R.drawable.hairspike_b);
                                startActivity(intent);
                            }
                        });

                        img3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                                img3.buildDrawingCache();
                                bmapMu = BitmapFactory.decodeResource(getResources(), R.drawable.hairspike_c);
                                startActivity(intent);
                            }
                        });

                        img4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                                img4.buildDrawingCache();
                                bmapMu = BitmapFactory.decodeResource(getResources(), R.drawable.hairspike_d);
                                startActivity(intent);
                            }
                        });

                        // The same folder-or-Firebase choice as the initial spike load, but here
                        // online is checked at tap time and the Firebase case marks the grid
                        // #A5A4A4.
                        if (spikef != null) {

                            if (Utils.isConnectingToInternet(getApplicationContext())) {

                                recyclerView.setVisibility(View.VISIBLE);
                                recyclerView1.setVisibility(View.GONE);
                                recyclerView2.setVisibility(View.GONE);
                                recyclerView4.setVisibility(View.GONE);
                                recyclerView5.setVisibility(View.GONE);

                                if (spikef.isDirectory()) {
                                    if (spikef.listFiles().length > 0) {

                                        listAdapter3 = new ListAdapter3(ManStyle.this, 5, getListSpike(), ManStyle.this);
                                        recyclerView.setAdapter(listAdapter3);
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                        recyclerView.setLayoutManager(gridLayoutManager);
                                        recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));

                                    } else {
                                        // Online with an empty spike folder: SpikeHair is read
                                        // once and the grid is marked #A5A4A4 until the result or
                                        // a download changes it.
                                        mRefS1.addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(DataSnapshot dataSnapshot) {
                                                listSpike.clear();
                                                for (DataSnapshot child : dataSnapshot.getChildren()) {
                                                    String name = child.getValue(String.class);
                                                    listSpike.add(name);
                                                }
                                                listAdapter3 = new ListAdapter3(ManStyle.this, 5, listSpike, ManStyle.this);
                                                recyclerView.setAdapter(listAdapter3);
                                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                                recyclerView.setLayoutManager(gridLayoutManager);

                                            }

                                            @Override
                                            public void onCancelled(DatabaseError bE) {

                                            }
                                        });
                                        recyclerView.setBackgroundColor(Color.parseColor("#A5A4A4"));
                                    }
                                } else {
                                    // Spike folder missing or not a directory: the Firebase list
                                    // is shown first, and when it arrives the folder is checked
                                    // again. If the folder has become a non-empty directory
                                    // meanwhile, the saved files replace the fetched list on
                                    // white; if it exists but is empty, a second read of the same
                                    // node runs and the grid turns #969292; if it is still absent,
                                    // the fetched list stays.
                                    mRefS1.addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {
                                            listSpike.clear();
                                            for (DataSnapshot child : dataSnapshot.getChildren()) {
                                                String name = child.getValue(String.class);
                                                listSpike.add(name);
                                            }
                                            listAdapter3 = new ListAdapter3(ManStyle.this, 5, listSpike, ManStyle.this);
                                            recyclerView.setAdapter(listAdapter3);
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                            recyclerView.setLayoutManager(gridLayoutManager);

                                            if (spikef.isDirectory()) {
                                                if (spikef.listFiles().length > 0) {

                                                    listAdapter3 = new ListAdapter3(ManStyle.this, 5, getListSpike(), ManStyle.this);
                                                    recyclerView.setAdapter(listAdapter3);
                                                    GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getApplicationContext(), 4);
                                                    recyclerView.setLayoutManager(gridLayoutManager1);
                                                    recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));

                                                } else {
                                                    // Second single read of SpikeHair. Its callback
                                                    // rebuilds the adapter from the refilled listSpike
                                                    // and does not check the folder again.
                                                    mRefS1.addListenerForSingleValueEvent(new ValueEventListener() {
                                                        @Override
                                                        public void onDataChange(DataSnapshot dataSnapshot) {
                                                            listSpike.clear();
                                                            for (DataSnapshot child : dataSnapshot.getChildren()) {
                                                                String name = child.getValue(String.class);
                                                                listSpike.add(name);
                                                            }
                                                            listAdapter3 = new ListAdapter3(ManStyle.this, 5, listSpike, ManStyle.this);
                                                            recyclerView.setAdapter(listAdapter3);
                                                            GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getApplicationContext(), 4);
                                                            recyclerView.setLayoutManager(gridLayoutManager1);

                                                        }

                                                        @Override
                                                        public void onCancelled(DatabaseError bE) {

                                                        }
                                                    });
                                                    recyclerView.setBackgroundColor(Color.parseColor("#969292"));
                                                }
                                            }

                                        }

                                        @Override
                                        public void onCancelled(DatabaseError bE) {

                                        }
                                    });
                                    // Set as soon as the first read is queued; its callback may
                                    // later change the colour to white or #969292.
                                    recyclerView.setBackgroundColor(Color.parseColor("#A5A4A4"));

                                }

                            } else {
                                // Offline: the spike folder's contents are shown if the folder
                                // exists.
                                if (spikef.isDirectory()) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    recyclerView1.setVisibility(View.GONE);
                                    recyclerView2.setVisibility(View.GONE);
                                    recyclerView4.setVisibility(View.GONE);
                                    recyclerView5.setVisibility(View.GONE);

                                    listAdapter3 = new ListAdapter3(ManStyle.this, 5, getListSpike(), ManStyle.this);
                                    recyclerView.setAdapter(listAdapter3);
                                    GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getApplicationContext(), 4);
                                    recyclerView.setLayoutManager(gridLayoutManager1);
                                    recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                } else {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    recyclerView.setBackgroundColor(Color.parseColor("#A5A4A4"));
                                    recyclerView1.setVisibility(View.GONE);
                                    recyclerView2.setVisibility(View.GONE);
                                    recyclerView4.setVisibility(View.GONE);
                                    recyclerView5.setVisibility(View.GONE);

                                    Toast.makeText(getApplicationContext(), "Connect to internet to get more sunglass", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });

                // Classic sub-button, category 6: the same pattern as the spike button with
                // hairclassic_a to hairclassic_d, classicf, mRefCl1 and recyclerView1, but without
                // the second folder check after the read.
                classic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        spike.setImageResource(R.drawable.hairspike);
                        classic.setImageResource(R.drawable.hairclassic_1);
                        color.setImageResource(R.drawable.haircolor);
                        trndy.setImageResource(R.drawable.hairtrendyparty);
                        side.setImageResource(R.drawable.hairsideface);
                        img1.setImageResource(R.drawable.hairclassic_a);
                        img2.setImageResource(R.drawable.hairclassic_b);
                        img3.setImageResource(R.drawable.hairclassic_c);
                        img4.setImageResource(R.drawable.hairclassic_d);

                        img1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                                img1.buildDrawingCache();
                                bmapMu = BitmapFactory.decodeResource(getResources(), R.drawable.hairclassic_a);
                                startActivity(intent);
                            }
                        });

                        img2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                                img2.buildDrawingCache();
                                bmapMu = BitmapFactory.decodeResource(getResources(), R.drawable.hairclassic_b);
                                startActivity(intent);
                            }
                        });

                        img3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                                img3.buildDrawingCache();
                                bmapMu = BitmapFactory.decodeResource(getResources(), R.drawable.hairclassic_c);
                                startActivity(intent);
                            }
                        });

                        img4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                                img4.buildDrawingCache();
                                bmapMu = BitmapFactory.decodeResource(getResources(), R.drawable.hairclassic_d);
                                startActivity(intent);
                            }
                        });

                        // The same four cases as the face tabs, using the classic folder and
                        // ManStyle/HairStyle/ClassicHair.
                        if (classicf != null) {

                            if (Utils.isConnectingToInternet(getApplicationContext())) {

                                recyclerView1.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                recyclerView2.setVisibility(View.GONE);
                                recyclerView4.setVisibility(View.GONE);
                                recyclerView5.setVisibility(View.GONE);

                                // A non-empty classic folder skips Firebase; getListClassic sorts
                                // its files by name.
                                if (classicf.isDirectory()) {
                                    if (classicf.listFiles().length > 0) {

                                        listAdapter3 = new ListAdapter3(ManStyle.this, 6, getListClassic(), ManStyle.this);
                                        recyclerView1.setAdapter(listAdapter3);
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                        recyclerView1.setLayoutManager(gridLayoutManager);
                                        recyclerView1.setBackgroundColor(Color.parseColor("#FFFFFF"));

                                    } else {
                                        mRefCl1.addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(DataSnapshot dataSnapshot) {
                                                // listClassic is cleared and refilled, and this same
                                                // object is passed to the new category 6 adapter.
                                                listClassic.clear();
                                                for (DataSnapshot child : dataSnapshot.getChildren()) {
                                                    String name = child.getValue(String.class);
                                                    listClassic.add(name);
                                                }
                                                listAdapter3 = new ListAdapter3(ManStyle.this, 6, listClassic, ManStyle.this);
                                                recyclerView1.setAdapter(listAdapter3);
                                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                                recyclerView1.setLayoutManager(gridLayoutManager);

                                            }

                                            @Override
                                            public void onCancelled(DatabaseError bE) {

                                            }
                                        });
                                        // Set before the read returns; DownloadTask category 6
                                        // turns recyclerView1 white after saving.
                                        recyclerView1.setBackgroundColor(Color.parseColor("#A5A4A4"));

                                    }
                                } else {
                                    // Classic folder missing or not a directory: the same single
                                    // read of ClassicHair fills the grid.
                                    mRefCl1.addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {
                                            listClassic.clear();
                                            for (DataSnapshot child : dataSnapshot.getChildren()) {
                                                String name = child.getValue(String.class);
                                                listClassic.add(name);
                                            }
                                            listAdapter3 = new ListAdapter3(ManStyle.this, 6, listClassic, ManStyle.this);
                                            recyclerView1.setAdapter(listAdapter3);
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                            recyclerView1.setLayoutManager(gridLayoutManager);
                                        }

                                        @Override
                                        public void onCancelled(DatabaseError bE) {

                                        }
                                    });
                                    recyclerView1.setBackgroundColor(Color.parseColor("#A5A4A4"));

                                }

                            } else {
                                // Offline with the classic folder present: its contents are shown
                                // on white even when the folder is empty.
                                if (classicf.isDirectory()) {
                                    recyclerView1.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                    recyclerView2.setVisibility(View.GONE);
                                    recyclerView4.setVisibility(View.GONE);
                                    recyclerView5.setVisibility(View.GONE);

                                    listAdapter3 = new ListAdapter3(ManStyle.this, 6, getListClassic(), ManStyle.this);
                                    recyclerView1.setAdapter(listAdapter3);
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                    recyclerView1.setLayoutManager(gridLayoutManager);
                                    recyclerView1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                } else {
                                    recyclerView1.setVisibility(View.VISIBLE);
                                    recyclerView1.setBackgroundColor(Color.parseColor("#A5A4A4"));
                                    recyclerView.setVisibility(View.GONE);
                                    recyclerView2.setVisibility(View.GONE);
                                    recyclerView4.setVisibility(View.GONE);
                                    recyclerView5.setVisibility(View.GONE);

                                    Toast.makeText(getApplicationContext(), "Connect to internet to get more sunglass", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                    }
                });

                // Color sub-button, category 7: hair color pictures in the slots, colorf as the
                // folder, ManStyle/HairStyle/ColorHair as the node and recyclerView2 as the grid.
                color.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        spike.setImageResource(R.drawable.hairspike);
                        classic.setImageResource(R.drawable.hairclassic);
                        color.setImageResource(R.drawable.haircolor_1);
                        trndy.setImageResource(R.drawable.hairtrendyparty);
                        side.setImageResource(R.drawable.hairsideface);
                        img1.setImageResource(R.drawable.haircolor_a);
                        img2.setImageResource(R.drawable.haircolor_b);
                        img3.setImageResource(R.drawable.haircolor_c);
                        img4.setImageResource(R.drawable.haircolor_d);

                        img1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                                img1.buildDrawingCache();
                                bmapMu = BitmapFactory.decodeResource(getResources(), R.drawable.haircolor_a);
                                startActivity(intent);
                            }
                        });

                        img2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                                img2.buildDrawingCache();
                                bmapMu = BitmapFactory.decodeResource(getResources(), R.drawable.haircolor_b);
                                startActivity(intent);
                            }
                        });

                        img3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                                img3.buildDrawingCache();
                                bmapMu = BitmapFactory.decodeResource(getResources(), R.drawable.haircolor_c);
                                startActivity(intent);
                            }
                        });

                        img4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                                img4.buildDrawingCache();
                                bmapMu = BitmapFactory.decodeResource(getResources(), R.drawable.haircolor_d);
                                startActivity(intent);
                            }
                        });

                        if (colorf != null) {

                            if (Utils.isConnectingToInternet(getApplicationContext())) {

                                recyclerView2.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                recyclerView1.setVisibility(View.GONE);
                                recyclerView4.setVisibility(View.GONE);
                                recyclerView5.setVisibility(View.GONE);

                                if (colorf.isDirectory()) {
                                    // Saved color files win over Firebase whenever the folder
                                    // holds at least one entry.
                                    if (colorf.listFiles().length > 0) {

                                        listAdapter3 = new ListAdapter3(ManStyle.this, 7, getListColor(), ManStyle.this);
                                        recyclerView2.setAdapter(listAdapter3);
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                        recyclerView2.setLayoutManager(gridLayoutManager);
                                        recyclerView2.setBackgroundColor(Color.parseColor("#FFFFFF"));

                                    } else {
                                        mRefClr1.addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(DataSnapshot dataSnapshot) {
                                                // listColor is cleared and refilled, and this same
                                                // object is passed to the category 7 adapter.
                                                listColor.clear();
                                                for (DataSnapshot child : dataSnapshot.getChildren()) {
                                                    String name = child.getValue(String.class);
                                                    listColor.add(name);
                                                }
                                                listAdapter3 = new ListAdapter3(ManStyle.this, 7, listColor, ManStyle.this);
                                                recyclerView2.setAdapter(listAdapter3);
                                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                                recyclerView2.setLayoutManager(gridLayoutManager);

                                            }

                                            @Override
                                            public void onCancelled(DatabaseError bE) {

                                            }
                                        });
                                        // DownloadTask category 7 turns recyclerView2 white again
                                        // after saving.
                                        recyclerView2.setBackgroundColor(Color.parseColor("#A5A4A4"));

                                    }
                                } else {
                                    // Color folder missing or not a directory: the same single
                                    // read of ColorHair.
                                    mRefClr1.addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {
                                            listColor.clear();
                                            for (DataSnapshot child : dataSnapshot.getChildren()) {
                                                String name = child.getValue(String.class);
                                                listColor.add(name);
                                            }
                                            listAdapter3 = new ListAdapter3(ManStyle.this, 7, listColor, ManStyle.this);
                                            recyclerView2.setAdapter(listAdapter3);
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                            recyclerView2.setLayoutManager(gridLayoutManager);
                                        }

                                        @Override
                                        public void onCancelled(DatabaseError bE) {

                                        }
                                    });
                                    recyclerView2.setBackgroundColor(Color.parseColor("#A5A4A4"));

                                }

                            } else {
                                // Offline with the color folder present: its contents are listed
                                // on white even when the folder is empty.
                                if (colorf.isDirectory()) {
                                    recyclerView2.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                    recyclerView1.setVisibility(View.GONE);
                                    recyclerView4.setVisibility(View.GONE);
                                    recyclerView5.setVisibility(View.GONE);

                                    listAdapter3 = new ListAdapter3(ManStyle.this, 7, getListColor(), ManStyle.this);
                                    recyclerView2.setAdapter(listAdapter3);
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                    recyclerView2.setLayoutManager(gridLayoutManager);
                                    recyclerView2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                } else {
                                    recyclerView2.setBackgroundColor(Color.parseColor("#A5A4A4"));
                                    recyclerView2.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                    recyclerView1.setVisibility(View.GONE);
                                    recyclerView4.setVisibility(View.GONE);
                                    recyclerView5.setVisibility(View.GONE);

                                    Toast.makeText(getApplicationContext(), "Connect to internet to get more spike images", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                    }
                });

                // Trendy sub-button, category 8: hairtrendyparty pictures in the slots, trndyf as
                // the folder, ManStyle/HairStyle/TrendyHair as the node and recyclerView4 as the
                // grid.
                trndy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        spike.setImageResource(R.drawable.hairspike);
                        classic.setImageResource(R.drawable.hairclassic);
                        color.setImageResource(R.drawable.haircolor);
                        trndy.setImageResource(R.drawable.hairtrendyparty_1);
                        side.setImageResource(R.drawable.hairsideface);
                        img1.setImageResource(R.drawable.hairtrendyparty_a);
                        img2.setImageResource(R.drawable.hairtrendyparty_b);
                        img3.setImageResource(R.drawable.hairtrendyparty_c);
                        img4.setImageResource(R.drawable.hairtrendyparty_d);

                        img1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                                img1.buildDrawingCache();
                                bmapMu = BitmapFactory.decodeResource(getResources(), R.drawable.hairtrendyparty_a);
                                startActivity(intent);
                            }
                        });

                        img2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                                img2.buildDrawingCache();
                                bmapMu = BitmapFactory.decodeResource(getResources(), R.drawable.hairtrendyparty_b);
                                startActivity(intent);
                            }
                        });

                        img3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                                img3.buildDrawingCache();
                                bmapMu = BitmapFactory.decodeResource(getResources(), R.drawable.hairtrendyparty_c);
                                startActivity(intent);
                            }
                        });

                        img4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                                img4.buildDrawingCache();
                                bmapMu = BitmapFactory.decodeResource(getResources(), R.drawable.hairtrendyparty_d);
                                startActivity(intent);
                            }
                        });

                        if (trndyf != null) {

                            if (Utils.isConnectingToInternet(getApplicationContext())) {

                                recyclerView4.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                recyclerView1.setVisibility(View.GONE);
                                recyclerView2.setVisibility(View.GONE);
                                recyclerView5.setVisibility(View.GONE);

                                if (trndyf.isDirectory()) {
                                    // Non-empty trendy folder: its files are listed and Firebase
                                    // is not read.
                                    if (trndyf.listFiles().length > 0) {

                                        listAdapter3 = new ListAdapter3(ManStyle.this, 8, getListTrendy(), ManStyle.this);
                                        recyclerView4.setAdapter(listAdapter3);
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                        recyclerView4.setLayoutManager(gridLayoutManager);
                                        recyclerView4.setBackgroundColor(Color.parseColor("#FFFFFF"));

                                    } else {
                                        mReftrd1.addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(DataSnapshot dataSnapshot) {
                                                // listTrendy is cleared and refilled for the
                                                // category 8 adapter.
                                                listTrendy.clear();
                                                for (DataSnapshot child : dataSnapshot.getChildren()) {
                                                    String name = child.getValue(String.class);
                                                    listTrendy.add(name);
                                                }
                                                listAdapter3 = new ListAdapter3(ManStyle.this, 8, listTrendy, ManStyle.this);
                                                recyclerView4.setAdapter(listAdapter3);
                                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                                recyclerView4.setLayoutManager(gridLayoutManager);

                                            }

                                            @Override
                                            public void onCancelled(DatabaseError bE) {

                                            }
                                        });
                                        // DownloadTask category 8 resets recyclerView4 to white
                                        // after saving.
                                        recyclerView4.setBackgroundColor(Color.parseColor("#A5A4A4"));

                                    }
                                } else {
                                    // Trendy folder missing or not a directory: the same single
                                    // read of TrendyHair.
                                    mReftrd1.addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {
                                            listTrendy.clear();
                                            for (DataSnapshot child : dataSnapshot.getChildren()) {
                                                String name = child.getValue(String.class);
                                                listTrendy.add(name);
                                            }
                                            listAdapter3 = new ListAdapter3(ManStyle.this, 8, listTrendy, ManStyle.this);
                                            recyclerView4.setAdapter(listAdapter3);
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                            recyclerView4.setLayoutManager(gridLayoutManager);
                                        }

                                        @Override
                                        public void onCancelled(DatabaseError bE) {

                                        }
                                    });
                                    recyclerView4.setBackgroundColor(Color.parseColor("#A5A4A4"));

                                }

                            } else {
                                // Offline with the trendy folder present: its contents are listed
                                // on white even when the folder is empty.
                                if (trndyf.isDirectory()) {
                                    recyclerView4.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                    recyclerView1.setVisibility(View.GONE);
                                    recyclerView2.setVisibility(View.GONE);
                                    recyclerView5.setVisibility(View.GONE);

                                    listAdapter3 = new ListAdapter3(ManStyle.this, 8, getListTrendy(), ManStyle.this);
                                    recyclerView4.setAdapter(listAdapter3);
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                    recyclerView4.setLayoutManager(gridLayoutManager);
                                    recyclerView4.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                } else {
                                    recyclerView4.setBackgroundColor(Color.parseColor("#A5A4A4"));
                                    recyclerView4.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                    recyclerView1.setVisibility(View.GONE);
                                    recyclerView2.setVisibility(View.GONE);
                                    recyclerView5.setVisibility(View.GONE);

                                    Toast.makeText(getApplicationContext(), "Connect to internet to get more trendy/party images", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });

                // Side sub-button, category 9: hairsideface pictures in the slots, sidef as the
                // folder, ManStyle/HairStyle/SidefaceHair as the node and recyclerView5 as the
                // grid.
                side.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        spike.setImageResource(R.drawable.hairspike);
                        classic.setImageResource(R.drawable.hairclassic);
                        color.setImageResource(R.drawable.haircolor);
                        trndy.setImageResource(R.drawable.hairtrendyparty);
                        side.setImageResource(R.drawable.hairsideface_1);
                        img1.setImageResource(R.drawable.hairsideface_a);
                        img2.setImageResource(R.drawable.hairsideface_b);
                        img3.setImageResource(R.drawable.hairsideface_c);
                        img4.setImageResource(R.drawable.hairsideface_d);

                        img1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                                img1.buildDrawingCache();
                                bmapMu = BitmapFactory.decodeResource(getResources(), R.drawable.hairsideface_a);
                                startActivity(intent);
                            }
                        });

                        img2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                                img2.buildDrawingCache();
                                bmapMu = BitmapFactory.decodeResource(getResources(), R.drawable.hairsideface_b);
                                startActivity(intent);
                            }
                        });

                        img3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                                img3.buildDrawingCache();
                                bmapMu = BitmapFactory.decodeResource(getResources(), R.drawable.hairsideface_c);
                                startActivity(intent);
                            }
                        });

                        img4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(getApplicationContext(), MustacheActivity.class);
                                img4.buildDrawingCache();
                                bmapMu = BitmapFactory.decodeResource(getResources(), R.drawable.hairsideface_d);
                                startActivity(intent);
                            }
                        });

                        if (sidef != null) {

                            if (Utils.isConnectingToInternet(getApplicationContext())) {

                                recyclerView5.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                recyclerView1.setVisibility(View.GONE);
                                recyclerView2.setVisibility(View.GONE);
                                recyclerView4.setVisibility(View.GONE);

                                if (sidef.isDirectory()) {
                                    // Non-empty side folder: its files are listed and Firebase is
                                    // not read.
                                    if (sidef.listFiles().length > 0) {

                                        listAdapter3 = new ListAdapter3(ManStyle.this, 9, getListSideFace(), ManStyle.this);
                                        recyclerView5.setAdapter(listAdapter3);
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                        recyclerView5.setLayoutManager(gridLayoutManager);
                                        recyclerView5.setBackgroundColor(Color.parseColor("#FFFFFF"));

                                    } else {
                                        mRefsd1.addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(DataSnapshot dataSnapshot) {
                                                // listSideFace is cleared and refilled for the
                                                // category 9 adapter.
                                                listSideFace.clear();
                                                for (DataSnapshot child : dataSnapshot.getChildren()) {
                                                    String name = child.getValue(String.class);
                                                    listSideFace.add(name);
                                                }
                                                listAdapter3 = new ListAdapter3(ManStyle.this, 9, listSideFace, ManStyle.this);
                                                recyclerView5.setAdapter(listAdapter3);
                                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                                recyclerView5.setLayoutManager(gridLayoutManager);

                                            }

                                            @Override
                                            public void onCancelled(DatabaseError bE) {

                                            }
                                        });
                                        // DownloadTask category 9 resets recyclerView5 to white
                                        // after saving.
                                        recyclerView5.setBackgroundColor(Color.parseColor("#A5A4A4"));

                                    }
                                } else {
                                    // Side folder missing or not a directory: the same single read
                                    // of SidefaceHair.
                                    mRefsd1.addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {
                                            listSideFace.clear();
                                            for (DataSnapshot child : dataSnapshot.getChildren()) {
                                                String name = child.getValue(String.class);
                                                listSideFace.add(name);
                                            }
                                            listAdapter3 = new ListAdapter3(ManStyle.this, 9, listSideFace, ManStyle.this);
                                            recyclerView5.setAdapter(listAdapter3);
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                            recyclerView5.setLayoutManager(gridLayoutManager);
                                        }

                                        @Override
                                        public void onCancelled(DatabaseError bE) {

                                        }
                                    });
                                    recyclerView5.setBackgroundColor(Color.parseColor("#A5A4A4"));

                                }

                            } else {
                                // Offline with the side folder present: its contents are listed on
                                // white even when the folder is empty.
                                if (sidef.isDirectory()) {
                                    recyclerView5.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                    recyclerView1.setVisibility(View.GONE);
                                    recyclerView2.setVisibility(View.GONE);
                                    recyclerView4.setVisibility(View.GONE);

                                    listAdapter3 = new ListAdapter3(ManStyle.this, 9, getListSideFace(), ManStyle.this);
                                    recyclerView5.setAdapter(listAdapter3);
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
                                    recyclerView5.setLayoutManager(gridLayoutManager);
                                    recyclerView5.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                } else {
                                    recyclerView5.setBackgroundColor(Color.parseColor("#A5A4A4"));
                                    recyclerView5.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                    recyclerView1.setVisibility(View.GONE);
                                    recyclerView2.setVisibility(View.GONE);
                                    recyclerView4.setVisibility(View.GONE);

                                    Toast.makeText(getApplicationContext(), "Connect to internet to get more sideface images", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });

            }
        });


        // Saves only when a working photo was decoded; when bmpMan is null, the tap does nothing
        // and shows no message.
        manSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (bmpMan!=null){
                    new SaveTask(ManStyle.this,bmpMan).execute();}

            }
        });

        // Resets flag1 and shows TempS_100.png again, replacing an image loaded from
        // TempS_101.png; it does not leave the screen. Example: after a return from
        // MustacheActivity with flag1 = 1, one tap here shows the TempS_100.png that SaveTask
        // writes.
        manBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reset first, so a later onCreate also starts from TempS_100.png.
                MustacheActivity.flag1 = 0;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    bmpMan = getBitmap(getApplicationContext().getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_100.png");
                } else {
                    bmpMan = getBitmap(Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_100.png");
                }
                // If getBitmap returned null, img is left without an image.
                img.setImageBitmap(bmpMan);
            }
        });

    }


    /**
     * Shows a wait dialog and pauses three seconds on the worker thread. It then builds the same
     * Firebase references, folder paths, folder Files and connectivity sample that onCreate sets,
     * and closes the dialog in onPostExecute.
     */
    public class GetData extends AsyncTask<String, Integer, String> {
        public Context mContext;

        public GetData(Context context) {
            mContext = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Stored in the shared progressDialog field; a SaveTask started meanwhile replaces
            // this reference.
            progressDialog = new ProgressDialog(ManStyle.this);
            progressDialog.setMessage("Data Loading..");
            progressDialog.setTitle("Please Wait");
            // Touches outside the dialog do not close it; only onPostExecute or
            // dismissProgressDialog does.
            progressDialog.setCanceledOnTouchOutside(false);

            progressDialog.show();

        }

        @Override
        public String doInBackground(String... params) {
            try {
                // Fixed three-second pause; an interrupt only shortens it and is printed.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            mFirebaseDatabase = FirebaseDatabase.getInstance();
            mRefMus = mFirebaseDatabase.getReference("ManStyle").child("Mustache");
            mRefBeard = mFirebaseDatabase.getReference("ManStyle").child("Beard");
            mRefEbrow = mFirebaseDatabase.getReference("ManStyle").child("Eyebrowse");
            mRefEball = mFirebaseDatabase.getReference("ManStyle").child("Eyeball");
            listManStyle = new ArrayList<>();


            // The same Android 10 split as in onCreate, so the paths come out identical.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                path_spike = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.spike";
                path_classic = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.classic";
                path_color = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.color";
                path_trndy = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.trndy";
                path_side = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.side";

                mustache_path = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.mustache";
                beard_path = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.beard";
                eyebrowse_path = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.eyebrowse";
                eyeball_path = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.eyball";
            } else {
                path_spike = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.spike";
                path_classic = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.classic";
                path_color = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.color";
                path_trndy = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.trndy";
                path_side = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.side";

                mustache_path = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.mustache";
                beard_path = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.beard";
                eyebrowse_path = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.eyebrowse";
                eyeball_path = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.eyball";
            }
            if (path_spike != null) {
                spikef = new File(path_spike);
            }
            if (path_classic != null) {
                classicf = new File(path_classic);
            }
            if (path_color != null) {
                colorf = new File(path_color);
            }
            if (path_trndy != null) {
                trndyf = new File(path_trndy);
            }
            if (path_side != null) {
                sidef = new File(path_side);
            }

            if (mustache_path != null) {
                mustachef = new File(mustache_path);
            }
            if (beard_path != null) {
                beardf = new File(beard_path);
            }
            if (eyebrowse_path != null) {
                eyebrowse = new File(eyebrowse_path);
            }
            if (eyeball_path != null) {
                eyball = new File(eyeball_path);
            }

            // isConnectingToInternet only reads ConnectivityManager and touches no view, so it can
            // run on this thread.
            isInternetPresent = isConnectingToInternet();

            FirebaseDatabase g = FirebaseDatabase.getInstance();
            mRefS = g.getReference("ManStyle").child("HairStyle");
            mRefS1 = mRefS.child("SpikeHair");
            mRefCl = g.getReference("ManStyle").child("HairStyle");
            mRefCl1 = mRefCl.child("ClassicHair");
            mRefClr = g.getReference("ManStyle").child("HairStyle");
            mRefClr1 = mRefClr.child("ColorHair");
            mReftrd = g.getReference("ManStyle").child("HairStyle");
            mReftrd1 = mReftrd.child("TrendyHair");
            mRefsd = g.getReference("ManStyle").child("HairStyle");
            mRefsd1 = mRefsd.child("SidefaceHair");


            return null;
        }


        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            // The dialog is dismissed only while the activity is not finishing, and any exception
            // from dismissing is ignored. The finally clears the field in every case, so
            // dismissProgressDialog later finds null.
            try {
                if (!isFinishing() && progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            } catch (Exception e) {

            } finally {
                progressDialog = null;
            }
            System.gc();
            System.gc();
        }
    }

    /*
     * Getting All Spike images in a ArrayList
     *
     * */
    private ArrayList<String> getListSpike() {

        // A new list is built on each call and shadows the listSpike field; neither that field nor
        // the Firebase results are touched.
        final ArrayList<String> listSpike = new ArrayList<>();
        // Returns file:// URIs, which Picasso loads, of every entry in the spike folder, sorted by
        // name. A missing folder gives an empty list.
        if (spikef.exists()) {
            File[] files = spikef.listFiles();
            // Sorting is skipped for zero or one entry. Names compare as plain strings, which
            // matches download order because saveImageToInternalStorage pads numbers below 10:
            // spikeHair09.png sorts before spikeHair10.png. Past 99 that no longer holds:
            // spikeHair100.png lands between spikeHair10.png and spikeHair11.png.
            if (files != null && files.length > 1) {
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(final File object1, final File object2) {
                        return object1.getName().compareTo(object2.getName());
                    }
                });
            }
            for (File file : files) {
                listSpike.add("file://" + file.getAbsolutePath());
            }
        }

        return listSpike;
    }

    /*
     * Getting All Trendy images in a ArrayList
     *
     * */
    private ArrayList<String> getListTrendy() {

        final ArrayList<String> listTrendy = new ArrayList<>();
        if (trndyf.exists()) {
            File[] files = trndyf.listFiles();
            // Zero or one entry needs no sort; the zero-padded names keep hairtrendyparty09.png
            // before hairtrendyparty10.png.
            if (files != null && files.length > 1) {
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(final File object1, final File object2) {
                        return object1.getName().compareTo(object2.getName());
                    }
                });
            }
            for (File file : files) {
                listTrendy.add("file://" + file.getAbsolutePath());
            }
        }

        return listTrendy;
    }


    /*
     * Getting All SideFace images in a ArrayList
     *
     * */
    private ArrayList<String> getListSideFace() {

        // The same steps for the side-face folder; hairsideface01.png to hairsideface99.png come
        // out in numeric order.
        final ArrayList<String> listSideFace = new ArrayList<>();
        if (sidef.exists()) {
            File[] files = sidef.listFiles();
            if (files != null && files.length > 1) {
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(final File object1, final File object2) {
                        return object1.getName().compareTo(object2.getName());
                    }
                });
            }
            for (File file : files) {
                listSideFace.add("file://" + file.getAbsolutePath());
            }
        }

        return listSideFace;
    }


    /*
     * Getting All Classic images in a ArrayList
     *
     * */
    private ArrayList<String> getListClassic() {

        final ArrayList<String> listClassic = new ArrayList<>();
        if (classicf.exists()) {
            File[] files = classicf.listFiles();
            if (files != null && files.length > 1) {
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(final File object1, final File object2) {
                        return object1.getName().compareTo(object2.getName());
                    }
                });
            }
            for (File file : files) {
                listClassic.add("file://" + file.getAbsolutePath());
            }
        }

        return listClassic;
    }

    /*
     * Getting All Color images in a ArrayList
     *
     * */
    private ArrayList<String> getListColor() {

        // The same steps for the color folder; a folder holding haircolor02.png and
        // haircolor01.png yields the URI for 01 first and then the one for 02.
        final ArrayList<String> listColor = new ArrayList<>();
        if (colorf.exists()) {
            File[] files = colorf.listFiles();
            if (files != null && files.length > 1) {
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(final File object1, final File object2) {
                        return object1.getName().compareTo(object2.getName());
                    }
                });
            }
            for (File file : files) {
                listColor.add("file://" + file.getAbsolutePath());
            }
        }

        return listColor;
    }

    /*
     * Getting All Mustache images in a ArrayList
     *
     * */
    private ArrayList<String> getListMustache() {

        // The same steps for the mustache folder, where saveImageToInternalStorage writes files
        // named mustache01.png, mustache02.png and so on.
        final ArrayList<String> listMustache = new ArrayList<>();
        if (mustachef.exists()) {
            File[] files = mustachef.listFiles();
            if (files != null && files.length > 1) {
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(final File object1, final File object2) {
                        return object1.getName().compareTo(object2.getName());
                    }
                });
            }
            for (File file : files) {
                listMustache.add("file://" + file.getAbsolutePath());
            }
        }

        return listMustache;
    }

    /*
     * Getting All beard images in a ArrayList
     *
     * */

    private ArrayList<String> getListBeard() {

        // The same steps for the beard folder; for example, beard12.png sorts after beard09.png
        // because of the zero padding.
        final ArrayList<String> listBeard = new ArrayList<>();
        if (beardf.exists()) {
            File[] files = beardf.listFiles();
            if (files != null && files.length > 1) {
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(final File object1, final File object2) {
                        return object1.getName().compareTo(object2.getName());
                    }
                });
            }
            for (File file : files) {
                listBeard.add("file://" + file.getAbsolutePath());
            }
        }

        return listBeard;
    }


    /*
     * Getting All eyebrows images in a ArrayList
     *
     * */
    private ArrayList<String> getListEyebrows() {

        // The same steps for the eyebrow folder, whose downloaded files are named eyebrows01.png
        // onward.
        final ArrayList<String> listEyebrows = new ArrayList<>();
        if (eyebrowse.exists()) {
            File[] files = eyebrowse.listFiles();
            if (files != null && files.length > 1) {
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(final File object1, final File object2) {
                        return object1.getName().compareTo(object2.getName());
                    }
                });
            }
            for (File file : files) {
                listEyebrows.add("file://" + file.getAbsolutePath());
            }
        }

        return listEyebrows;
    }

    /*
     * Getting All eyeball images in a ArrayList
     *
     * */
    private ArrayList<String> getListEyeball() {

        // The same steps for the .eyball folder, whose downloaded files are named eyeball01.png
        // onward.
        final ArrayList<String> listEyeball = new ArrayList<>();
        if (eyball.exists()) {
            File[] files = eyball.listFiles();
            if (files != null && files.length > 1) {
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(final File object1, final File object2) {
                        return object1.getName().compareTo(object2.getName());
                    }
                });
            }
            for (File file : files) {
                listEyeball.add("file://" + file.getAbsolutePath());
            }
        }

        return listEyeball;
    }

    /**
     * super.onBackPressed is not called, so Back does not finish this screen; it opens
     * CategoriesActivity on top, and this instance stays underneath.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(ManStyle.this, CategoriesActivity.class));

    }

    /**
     * Returns the instance last stored by onCreate, or null if none has been created yet.
     */
    public static ManStyle getInstance() {
        return manStyle;
    }

    /*
     * Check connection present or not
     * */
    public boolean isConnectingToInternet() {
        // Returns true as soon as any network reports CONNECTED, and false when there is no
        // ConnectivityManager, no network list or no connected network. Example: Wi-Fi CONNECTED
        // and mobile DISCONNECTED gives true.
        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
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


    /**
     * Hair folder handles for categories 5 to 9, built next to the face ones and set to null in
     * onDestroy.
     */
    public static File spikef, classicf, colorf, trndyf, sidef;

    /**
     * Dismisses and cancels whichever of settingsDialog and progressDialog is showing; onDestroy
     * calls it.
     */
    private void dismissProgressDialog() {
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
            settingsDialog.cancel();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog.cancel();
        }
    }

    /**
     * Shows the progress layout for a category when isLoading is true and hides it otherwise: 1 to
     * 4 use pbarLayManS, 5 to 9 use pbarLayHair, and any other pos changes nothing. Precondition:
     * the activity behind the weak reference still exists, because the result of get() is used
     * directly.
     */
    private static void loadingImage(WeakReference<ManStyle> myActivityRef, boolean isLoading, int pos) {
        ManStyle activity = myActivityRef.get();
        if (isLoading) {
            if (pos == 1 || pos == 2 || pos == 3 || pos == 4) {
                activity.pbarLayManS.setVisibility(View.VISIBLE);
            } else if (pos == 5 || pos == 6 || pos == 7 || pos == 8 || pos == 9) {
                activity.pbarLayHair.setVisibility(View.VISIBLE);
            }

        } else {
            if (pos == 1 || pos == 2 || pos == 3 || pos == 4) {
                activity.pbarLayManS.setVisibility(View.GONE);
            } else if (pos == 5 || pos == 6 || pos == 7 || pos == 8 || pos == 9) {
                activity.pbarLayHair.setVisibility(View.GONE);
            }

        }

    }

    /*
     * Save or overwrite bitmap in local directory
     * */
    private static void saveImageToInternalStorage(ManStyle manStyle, Bitmap b, int i, int cat) {
        // Writes b as a full-quality PNG named from cat and the 1-based number i, with a 0 added
        // below 10. For example, cat 2 with i = 3 gives beard_path/beard03.png, i = 12 gives
        // beard12.png, and cat 5 with i = 3 gives path_spike/spikeHair03.png. A file with the same
        // name is truncated and rewritten; an IOException, including one for a folder that does
        // not exist, is printed and that image is skipped.
        File pathh = null;
        FileOutputStream fos1 = null;
        if (cat == 1) {
            // Categories 1 to 4 build the file name by joining the folder path and a leading slash
            // with string concatenation.
            pathh = new File(manStyle.mustache_path + (i >= 10 ? "/mustache" : "/mustache0") + i + ".png");
            try {
                fos1 = new FileOutputStream(pathh);
                b.compress(Bitmap.CompressFormat.PNG, 100, fos1);
                fos1.flush();
                fos1.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (cat == 2) {
            pathh = new File(manStyle.beard_path + (i >= 10 ? "/beard" : "/beard0") + i + ".png");
            try {
                fos1 = new FileOutputStream(pathh);
                b.compress(Bitmap.CompressFormat.PNG, 100, fos1);
                fos1.flush();
                fos1.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (cat == 3) {
            pathh = new File(manStyle.eyebrowse_path + (i >= 10 ? "/eyebrows" : "/eyebrows0") + i + ".png");
            try {
                fos1 = new FileOutputStream(pathh);
                b.compress(Bitmap.CompressFormat.PNG, 100, fos1);
                fos1.flush();
                fos1.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (cat == 4) {
            pathh = new File(manStyle.eyeball_path + (i >= 10 ? "/eyeball" : "/eyeball0") + i + ".png");
            try {
                fos1 = new FileOutputStream(pathh);
                b.compress(Bitmap.CompressFormat.PNG, 100, fos1);
                fos1.flush();
                fos1.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Categories 5 to 9 use the two-argument File constructor, which adds the separator, so
        // the resulting path has the same form.
        if (cat == 5) {
            pathh = new File(manStyle.path_spike, (i >= 10 ? "spikeHair" : "spikeHair0") + i + ".png");
            try {
                fos1 = new FileOutputStream(pathh);
                b.compress(Bitmap.CompressFormat.PNG, 100, fos1);
                fos1.flush();
                fos1.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (cat == 6) {
            pathh = new File(manStyle.path_classic, (i >= 10 ? "hairclassic" : "hairclassic0") + i + ".png");
            try {
                fos1 = new FileOutputStream(pathh);
                b.compress(Bitmap.CompressFormat.PNG, 100, fos1);
                fos1.flush();
                fos1.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (cat == 7) {
            pathh = new File(manStyle.path_color, (i >= 10 ? "haircolor" : "haircolor0") + i + ".png");
            try {
                fos1 = new FileOutputStream(pathh);
                b.compress(Bitmap.CompressFormat.PNG, 100, fos1);
                fos1.flush();
                fos1.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (cat == 8) {
            pathh = new File(manStyle.path_trndy, (i >= 10 ? "hairtrendyparty" : "hairtrendyparty0") + i + ".png");
            try {
                fos1 = new FileOutputStream(pathh);
                b.compress(Bitmap.CompressFormat.PNG, 100, fos1);
                fos1.flush();
                fos1.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (cat == 9) {
            pathh = new File(manStyle.path_side, (i >= 10 ? "hairsideface" : "hairsideface0") + i + ".png");
            try {
                fos1 = new FileOutputStream(pathh);
                b.compress(Bitmap.CompressFormat.PNG, 100, fos1);
                fos1.flush();
                fos1.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        pathh.getAbsolutePath();
    }

    /**
     * After super.onDestroy, this closes open dialogs, drops the working photo, and sets all nine
     * static folder Files and the five hair grids to null. The getList methods and tap handlers
     * need those Files again, so they work only after a new onCreate; DownloadTask.onPostExecute
     * checks the null recyclerView before repainting hair grids.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();

        dismissProgressDialog();
        bmpMan = null;
        mustachef = beardf = eyebrowse = eyball = spikef = classicf = colorf = trndyf = sidef = null;
        recyclerView = recyclerView1 = recyclerView2 = recyclerView4 = recyclerView5 = null;

    }

    // Bitmap Download
    public class DownloadTask extends AsyncTask<String, Integer, List<Bitmap>> {
        /**
         * Category number 1 to 9; it selects the progress bar, the progress layout, the file name
         * prefix and the grid that is repainted afterwards.
         */
        public int pos;
        /**
         * onPostExecute treats a cleared reference as a closed screen and returns before saving.
         */
        public WeakReference<ManStyle> context;
        public Bitmap tempBitmap;

        /**
         * For a clickPosition outside 1 to 9, loadingImage and onProgressUpdate do nothing.
         */
        public DownloadTask(ManStyle context, int clickPosition) {
            pos = clickPosition;
            this.context = new WeakReference<>(context);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the first address is fetched, so the layout is
            // visible for the whole download.
            loadingImage(context, true, pos);
        }

        @Override
        public List<Bitmap> doInBackground(String... urls) {

            // Fetches the addresses one after another on the worker thread and returns one entry
            // per address in the same order. The entry is null for any address that is malformed,
            // fails to download or is not an image. Example: three addresses where the second
            // fails give [bitmap, null, bitmap].
            HttpURLConnection connection = null;
            int urlsLength = urls.length;
            List<Bitmap> bitmap = new ArrayList<>();
            for (int i = 0; i < urlsLength; i++) {
                String stringUrl = urls[i];
                // stringToURL returns null for a malformed address. Like a failed download, it adds
                // a null, so the images after it keep their numbers.
                URL url = stringToURL(stringUrl);
                if (url == null) {
                    bitmap.add(null);
                    continue;
                }
                try {
                    // openConnection and connect can throw IOException, which is caught below and
                    // turns this address into a null entry.
                    connection = (HttpURLConnection) url.openConnection();
                    connection.connect();
                    InputStream inputStream = connection.getInputStream();
                    // decodeStream returns null for a body that is not an image, so that case also
                    // becomes a null entry, without an exception.
                    Bitmap bp = BitmapFactory.decodeStream(new BufferedInputStream(inputStream));
                    bitmap.add(bp);
                    tempBitmap = null;
                    tempBitmap = bp;
                    // Progress uses the index before this image is counted: with 4 addresses the
                    // values are 0, 25, 50 and 75, so 100 is never published. Failed addresses
                    // publish nothing.
                    publishProgress((int) ((i / (float) urlsLength) * 100));
                } catch (IOException e) {
                    bitmap.add(null);
                    e.printStackTrace();
                } finally {
                    // The connection is closed after each address, whether it succeeded or not,
                    // before the next address opens its own connection.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
            return bitmap;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            // Sends each percentage to prbar1ManS for categories 1 to 4 and to prbarHair1 for
            // categories 5 to 9.
            ManStyle activity = context.get();
            if (pos == 1) {
                activity.prbar1ManS.setProgress(values[0]);
            } else if (pos == 2) {
                activity.prbar1ManS.setProgress(values[0]);
            } else if (pos == 3) {
                activity.prbar1ManS.setProgress(values[0]);
            } else if (pos == 4) {
                activity.prbar1ManS.setProgress(values[0]);
            } else if (pos == 5) {
                activity.prbarHair1.setProgress(values[0]);
            } else if (pos == 6) {
                activity.prbarHair1.setProgress(values[0]);
            } else if (pos == 7) {
                activity.prbarHair1.setProgress(values[0]);
            } else if (pos == 8) {
                activity.prbarHair1.setProgress(values[0]);
            } else if (pos == 9) {
                activity.prbarHair1.setProgress(values[0]);
            }
        }

        @Override
        public void onPostExecute(List<Bitmap> images) {
            super.onPostExecute(images);
            ManStyle activity = context.get();
            if (activity == null) {
                return;
            }
            // Entry i is saved as number i + 1, so the first address becomes …01.png. Null entries
            // are skipped but keep their number, so [bitmap, null, bitmap] is saved as 01 and 03
            // with no 02.
            for (int i = 0; i < images.size(); i++) {
                Bitmap b = images.get(i);
                if (b != null) {
                    saveImageToInternalStorage(activity, b, i + 1, pos);
                }
            }

            // The images are saved and the progress layout hidden before the recyclerView check,
            // so both still happen after onDestroy as long as the weak reference holds.
            loadingImage(context, false, pos);
            // recyclerView is the field of the ManStyle that created this task, and onDestroy sets
            // it to null. Null here means the screen has been destroyed, so no grid is repainted
            // and no toast is shown. The face grids are reached through activity and the hair
            // grids through the outer fields.
            if (recyclerView == null) {
                return;
            }
            // Turns the category's grid white, the colour used when saved files are shown, and
            // dismisses the matching progress bar if it is on screen.
            if (pos == 1) {
                activity.recManS.setBackgroundColor(Color.parseColor("#FFFFFF"));
                if (activity.prbar1ManS != null && activity.prbar1ManS.isShown()) {
                    activity.prbar1ManS.dismissProgress();
                }
            } else if (pos == 2) {
                activity.recManS1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                if (activity.prbar1ManS != null && activity.prbar1ManS.isShown()) {
                    activity.prbar1ManS.dismissProgress();
                }

            } else if (pos == 3) {
                activity.recManS2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                if (activity.prbar1ManS != null && activity.prbar1ManS.isShown()) {
                    activity.prbar1ManS.dismissProgress();
                }

            } else if (pos == 4) {
                activity.recManS3.setBackgroundColor(Color.parseColor("#FFFFFF"));
                if (activity.prbar1ManS != null && activity.prbar1ManS.isShown()) {
                    activity.prbar1ManS.dismissProgress();
                }

            } else if (pos == 5) {
                recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                if (activity.prbarHair1 != null && activity.prbarHair1.isShown()) {
                    activity.prbarHair1.dismissProgress();
                }

            } else if (pos == 6) {
                recyclerView1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                if (activity.prbarHair1 != null && activity.prbarHair1.isShown()) {
                    activity.prbarHair1.dismissProgress();
                }

            } else if (pos == 7) {
                recyclerView2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                if (activity.prbarHair1 != null && activity.prbarHair1.isShown()) {
                    activity.prbarHair1.dismissProgress();
                }

            } else if (pos == 8) {
                recyclerView4.setBackgroundColor(Color.parseColor("#FFFFFF"));
                if (activity.prbarHair1 != null && activity.prbarHair1.isShown()) {
                    activity.prbarHair1.dismissProgress();
                }

            } else if (pos == 9) {
                recyclerView5.setBackgroundColor(Color.parseColor("#FFFFFF"));
                if (activity.prbarHair1 != null && activity.prbarHair1.isShown()) {
                    activity.prbarHair1.dismissProgress();
                }

            }

            // Shown once the loop ends while the screen is still open, even when some images could
            // not be fetched or saved.
            Toast.makeText(activity, "Download completed", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Returns null for a malformed address after printing the stack trace; only the syntax is
     * checked and no connection is opened.
     */
    private static URL stringToURL(String urlString) {
        try {
            return new URL(urlString);
        } catch (MalformedURLException exception) {
            exception.printStackTrace();
            return null;
        }
    }


    /**
     * Writes bmp over .TempS/TempS_100.png and, once written, returns to CategoriesActivity.
     */
    public class SaveTask extends AsyncTask<String, Integer, String> {
        public Context mContext;
        /**
         * Set to true in onPreExecute. onPostExecute looks at the shared dialog only when it is
         * true and clears it again after dismissing.
         */
        public boolean isVis = false;
        /**
         * The same Bitmap object that was in bmpMan when manSave was tapped.
         */
        public Bitmap bmp;

        public SaveTask(Context context, Bitmap bmp1) {
            mContext = context;
            bmp = bmp1;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Stored in the shared progressDialog field, replacing any dialog GetData left there.
            progressDialog = new ProgressDialog(ManStyle.this);
            progressDialog.setMessage("Image Processing");
            progressDialog.setTitle("Please Wait");
            progressDialog.setCanceledOnTouchOutside(false);

            progressDialog.show();
            isVis = true;
        }

        @Override
        public String doInBackground(String... params) {

            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The whole PNG is encoded into memory before any file is touched. PNG is
                // lossless, so the quality value 40 does not change the result.
                bmp.compress(Bitmap.CompressFormat.PNG, 40, bytes);
                File f = null;

                // The same Android 10 split as onCreate and manBack, so the file written here is
                // the TempS_100.png they read.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    String path = getApplicationContext().getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/";

                    File f1 = new File(path);
                    try {
                        // Creates .TempS and any missing parents when the folder is absent. The
                        // result of mkdirs is not used; if the folder still does not exist,
                        // createNewFile throws below and the task ends with "failed".
                        if (!f1.exists()) {
                            f1.mkdirs();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String path1 = path + "TempS_100.png";
                    f = new File(path1);
                    // The old file is deleted and recreated empty before writing, so no bytes of
                    // the previous image remain.
                    if (f.exists()) {
                        f.delete();
                    }
                    f.createNewFile();
                    FileOutputStream fo = new FileOutputStream(f);
                    // The finally closes the stream even when the write throws, and the exception
                    // still reaches the outer catch, which gives "failed".
                    try {
                        fo.write(bytes.toByteArray());
                    } finally {
                        fo.close();
                    }

                } else {
                    // Before Android 10, the same steps run under the shared storage root.
                    String path = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/";

                    File f1 = new File(path);
                    try {
                        if (!f1.exists()) {
                            f1.mkdirs();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String path1 = path + "TempS_100.png";
                    f = new File(path1);
                    if (f.exists()) {
                        f.delete();
                    }
                    f.createNewFile();
                    FileOutputStream fo = new FileOutputStream(f);
                    try {
                        fo.write(bytes.toByteArray());
                    } finally {
                        fo.close();
                    }

                }

            } catch (Exception e) {
                // Any exception from encoding to closing returns "failed"; a null result means the
                // file was fully written.
                e.printStackTrace();
                return "failed";
            }
            return null;
        }


        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);


            // The shared field can be null here if GetData cleared it, hence the check.
            if (isVis) {

                if (progressDialog != null) {

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        isVis = false;
                    }
                }
            }

            // On failure the screen stays as it is and shows a toast. bmpMan and flag1 are left
            // unchanged, so the user can press save again.
            if (result != null) {
                Toast.makeText(ManStyle.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // On success, flag1 is reset so the next ManStyle starts from TempS_100.png, the file
            // just written, and bmpMan is dropped. This screen is not finished, only covered by
            // CategoriesActivity.
            Intent intent = new Intent(ManStyle.this, CategoriesActivity.class);
            MustacheActivity.flag1 = 0;
            bmpMan = null;
            startActivity(intent);
            System.gc();

        }

    }

}
