/*
 * Lets the user place accessories (sunglasses, caps, stoles, ties, chains, earrings) on an edited
 * photo and save the result. onCreate loads the current photo from a temp PNG chosen by
 * MakeOverActivity.flag1, builds six per-category folder paths, and wires the six tab icons and
 * the save button to the shared listener mclick. A tab click shows that category's grid. The grid
 * is filled from image files already in the category folder, or, when that folder is empty or
 * missing and the device is online, from names read once from the matching child of the Firebase
 * "Accessories" node. The same click rebinds the four preview images so each opens
 * MakeOverActivity with its bitmap in the static field bmap. Save runs SaveTask, which writes the
 * photo back to TempS_100.png and moves on to CategoriesActivity; onDestroy clears the static
 * folder fields again.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity;

import android.app.Activity;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter.AccAdapter;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.DownloadProgressBar;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.MakeOverActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Utils;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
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

import app.util.BundleUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Most state lives in public or static fields, so the folder paths, the folder File handles, bmap
 * and the AdHandle strings outlive a single instance. onCreate must have run before mclick is
 * used, because every tab case reads the views and File handles it assigns.
 */
public class Accessories extends Activity {
    /**
     * Assigned to the newest instance in onCreate and handed out by getInstance. This class never
     * resets it, so it keeps referring to the last instance created, even after that instance's
     * onDestroy.
     */
    public static Accessories accessories;
    /**
     * Ad objects held statically; this class declares them but never assigns or reads them.
     */
    public static InterstitialAd interstitial, interstitial_mid;
    public static String TAG;
    /**
     * Bitmap of the chosen preview accessory, decoded from a drawable in a preview click just
     * before MakeOverActivity starts. Because it is static it survives the switch to the other
     * activity. A successful save sets it back to null.
     */
    public static Bitmap bmap;
    /**
     * One grid per category, in the order used throughout: ac_recycle sunglasses, ac_recycle1
     * caps, ac_recycle2 stoles, ac_recycle3 ties, ac_recycle4 chains, ac_recycle5 earrings. A tab
     * click makes its own grid VISIBLE and the other five GONE, so at most one is on screen after
     * any tab click.
     */
    public RecyclerView ac_recycle, ac_recycle1, ac_recycle2, ac_recycle3, ac_recycle4, ac_recycle5;
    /**
     * The six category tab icons, plus ac_image, which shows the photo being edited.
     */
    public ImageView sunglass, cap, stoles, tie, chain, earing, ac_image;
    /**
     * The photo as loaded from a temp PNG by onCreate or Reset. Save starts only while it is
     * non-null, and a successful save clears it.
     */
    public Bitmap bmpAcc;
    /**
     * p is the "Image Processing" dialog that SaveTask creates before it writes. It is dismissed
     * in onPostExecute, or in onDestroy through dismissProgressDialog.
     */
    public ProgressDialog dialog, p;
    /**
     * acReset reloads the unmodified photo; acSave goes through mclick to SaveTask.
     */
    public LinearLayout acReset, acSave;
    public FirebaseDatabase mFirebaseDatabase;
    /**
     * Each points at one fixed child under "Accessories". They are read only with single-value
     * listeners, and only when the matching local folder holds no files or does not exist.
     */
    public DatabaseReference mRefSunglass, mRefCap, mRefStole, mRefTie, mRefChain, mRefEarring;
    /**
     * Each Firebase callback replaces this with a fresh list, so it holds the names of whichever
     * category was fetched last.
     */
    public ArrayList<String> listAccesories;
    /**
     * Filled from isConnectingToInternet in onCreate and again on each tab click.
     */
    public Boolean isInternetPresent;
    /**
     * The four fixed preview images. Their click listeners are replaced on every tab click, so
     * they always open the accessories of the tab chosen last.
     */
    public ImageView imgA1, imgA2, imgA3, imgA4;
    /**
     * relAc is shown and backAcc hidden on every tab click; neither is changed anywhere else in
     * this class.
     */
    public RelativeLayout pbarLay, backAcc, relAc;
    public DownloadProgressBar prbar1;
    private FrameLayout adContainerView;
    private AdView adaptive_adView;
    public FrameLayout fbBaner;
    private FrameLayout load_FB_AdMob_ad;
    public RewardedAd rewardedAd;
    /**
     * Folder paths for the six categories. onCreate builds them from the external storage base and
     * the package name, and onDestroy resets them to null.
     */
    public static String path_sunglass;
    public static String path_cap;
    public static String path_stole;
    public static String path_tie;
    public static String path_chain;
    public static String path_earr;
    /**
     * File handles on the six paths above. A null handle makes the matching tab skip its grid
     * handling entirely, which happens only after onDestroy has cleared them.
     */
    public static File sunglassf;
    public static File capf;
    public static File stolef;
    public static File tief;
    public static File chainf;
    public static File earrf;
    public static RewardedInterstitialAd rewardedInterstitialAd;
    public Dialog settingsDialog;
    /**
     * Static counters and flags declared here but not read or written elsewhere in this class.
     */
    public static int adcounter_adapter = 0;
    public static Boolean adCheck = false;
    public static boolean isAdLoading;
    /**
     * Seven remote-config switches, one per category plus save. Each stays "true" until a
     * successful fetch in onCreate replaces it with the server value for its key. Being static, a
     * value set by one instance is still there for the next.
     */
    public static String AdHandleAccessories1="true", AdHandleAccessories2="true", AdHandleAccessories3="true", AdHandleAccessories4="true", AdHandleAccessories5="true", AdHandleAccessories6="true",AdHandleAccessories7="true";

    /**
     * Used only in onCreate, to start the fetch and read the seven keys once it completes.
     */
    private FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Used by the save case to log Accessories_Save_Btn.
     */
    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Returns the instance recorded by the latest onCreate, or null if no instance has been
     * created yet in this process.
     */
    public static Accessories getInstance() {
        return accessories;
    }

    /**
     * Steps run in a fixed order: the remote-config fetch is started without waiting, views and
     * database references are looked up, folder paths are built, and the photo is loaded.
     * Listeners are attached last, after every view and File field they use has been assigned.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accessories);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        accessories = this;

        // The settings object uses builder defaults. The XML defaults are registered before
        // fetchAndActivate, so each key already has a local value when it is read.
        this.firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
        this.firebaseRemoteConfig.setDefaultsAsync(R.xml.default_strings);
        FirebaseRemoteConfig remoteConfig = this.firebaseRemoteConfig;
        remoteConfig.setConfigSettingsAsync(settings);
        // The listener runs later, when the task completes. Until then, and permanently if the
        // task fails, the AdHandle fields keep "true" or whatever an earlier instance stored,
        // since they are static.
        this.firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if(task.isSuccessful()) {
                    AdHandleAccessories1 = firebaseRemoteConfig.getString("Accessories_sunglass");
                    AdHandleAccessories2 = firebaseRemoteConfig.getString("Accessories_cap");
                    AdHandleAccessories3 = firebaseRemoteConfig.getString("Accessories_chain");
                    AdHandleAccessories4 = firebaseRemoteConfig.getString("Accessories_stole");
                    AdHandleAccessories5 = firebaseRemoteConfig.getString("Accessories_tie");
                    AdHandleAccessories6 = firebaseRemoteConfig.getString("Accessories_earring");
                    AdHandleAccessories7 = firebaseRemoteConfig.getString("Accessories_save");
                }
            }
        });



        dialog = new ProgressDialog(this);

        // Lookups by id must match views in activity_accessories. Any missing id leaves its field
        // null, and the first call on it below would throw.
        sunglass = findViewById(R.id.sunglass);
        cap = findViewById(R.id.cap);
        stoles = findViewById(R.id.stoles);
        tie = findViewById(R.id.tie);
        chain = findViewById(R.id.chain);
        earing = findViewById(R.id.earing);
        acReset = findViewById(R.id.acReset);
        acSave = findViewById(R.id.acSave);
        ac_image = findViewById(R.id.ac_image);
        ac_recycle = findViewById(R.id.ac_recycle);
        ac_recycle1 = findViewById(R.id.ac_recycle1);
        ac_recycle2 = findViewById(R.id.ac_recycle2);
        ac_recycle3 = findViewById(R.id.ac_recycle3);
        ac_recycle4 = findViewById(R.id.ac_recycle4);
        ac_recycle5 = findViewById(R.id.ac_recycle5);

        backAcc = findViewById(R.id.backAcc);


        imgA1 = findViewById(R.id.imgA1);
        imgA2 = findViewById(R.id.imgA2);
        imgA3 = findViewById(R.id.imgA3);
        imgA4 = findViewById(R.id.imgA4);
        relAc = findViewById(R.id.relAc);


        // All six references share the parent node "Accessories". The child names "Sunglass",
        // "Cap", "Stoles", "Tie", "Chain" and "Earring" are fixed strings and must match the
        // database layout exactly.
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        mRefSunglass = mFirebaseDatabase.getReference("Accessories").child("Sunglass");
        mRefCap = mFirebaseDatabase.getReference("Accessories").child("Cap");
        mRefStole = mFirebaseDatabase.getReference("Accessories").child("Stoles");
        mRefTie = mFirebaseDatabase.getReference("Accessories").child("Tie");
        mRefChain = mFirebaseDatabase.getReference("Accessories").child("Chain");
        mRefEarring = mFirebaseDatabase.getReference("Accessories").child("Earring");

        listAccesories = new ArrayList<>();
        // Records connectivity at start. Each tab click stores a fresh value again before deciding
        // what to load.
        isInternetPresent = isConnectingToInternet();
        pbarLay = findViewById(R.id.pbarLay);
        prbar1 = findViewById(R.id.prbar1);

        // From API level 29 the base is the app's external files directory; below that it is the
        // shared external storage root. The package name and a hidden folder per category are
        // appended in both cases, for example base + "/Android/data/" + package + "/.cap" for
        // caps.
        if (Build.VERSION.SDK_INT >= 29) {
            path_sunglass = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.sunglass";
            path_cap = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.cap";
            path_stole = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.stole";
            path_tie = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.tie";
            path_chain = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.chain ";
            path_earr = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.earr";
        } else {
            path_sunglass = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.sunglass";
            path_cap = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.cap";
            path_stole = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.stole";
            path_tie = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.tie";
            path_chain = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.chain ";
            path_earr = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.earr";
        }



        // new File only records a path and neither creates nor checks the folder. Whether it
        // exists is tested later, per click, through isDirectory, listFiles and exists.
        if (path_sunglass != null)
            sunglassf = new File(path_sunglass);

        if (path_cap != null)
            capf = new File(path_cap);

        if (path_stole != null)
            stolef = new File(path_stole);

        if (path_tie != null)
            tief = new File(path_tie);

        if (path_chain != null)
            chainf = new File(path_chain);

        if (path_earr != null)
            earrf = new File(path_earr);

        // Two garbage-collection requests come before decoding a full-size ARGB_8888 bitmap.
        // Runtime.gc is only a hint to the VM and may do nothing.
        try {
            Runtime.getRuntime().gc();
            Runtime.getRuntime().gc();
            // flag1 picks the source file. A value of 1 loads TempS_101.png; any other value loads
            // TempS_100.png, the file SaveTask writes. If the file is missing or unreadable,
            // getBitmap returns null, bmpAcc stays null and ac_image is left unchanged.
            if (MakeOverActivity.flag1 == 1) {
                if (Build.VERSION.SDK_INT >= 29) {
                    bmpAcc = getBitmap(getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/" + "TempS_101" + ".png");
                } else {
                    bmpAcc = getBitmap(Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/" + "TempS_101" + ".png");
                }

                if (bmpAcc != null) {
                    ac_image.setImageBitmap(bmpAcc);
                }
            } else {
                if (Build.VERSION.SDK_INT >= 29) {
                    bmpAcc = getBitmap(getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/" + "TempS_100" + ".png");
                } else {
                    bmpAcc = getBitmap(Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/" + "TempS_100" + ".png");
                }

                if (bmpAcc != null) {
                    ac_image.setImageBitmap(bmpAcc);
                }
            }
        } catch (Exception ignored) {
        }


        // Reset sets flag1 to 0 and reloads TempS_100.png, so the photo shown and saved is the
        // TempS_100 version, and the next onCreate also starts from it. If that file cannot be
        // read, bmpAcc becomes null, the old image stays on screen, and Save does nothing until a
        // load succeeds.
        acReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MakeOverActivity.flag1 = 0;
                if (Build.VERSION.SDK_INT >= 29) {
                    bmpAcc = getBitmap(getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/" + "TempS_100" + ".png");
                } else {
                    bmpAcc = getBitmap(Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/" + "TempS_100" + ".png");
                }

                if (bmpAcc != null) {
                    ac_image.setImageBitmap(bmpAcc);
                }

            }
        });

        // One shared listener dispatches on the view id. acReset is the only button with a
        // listener of its own.
        sunglass.setOnClickListener(mclick);
        cap.setOnClickListener(mclick);
        stoles.setOnClickListener(mclick);
        tie.setOnClickListener(mclick);
        chain.setOnClickListener(mclick);
        earing.setOnClickListener(mclick);
        acSave.setOnClickListener(mclick);

    }

    /**
     * Each of the six tab cases follows the same steps. It shows relAc and hides backAcc, swaps
     * the tab icons so only the clicked one uses its "_1" image, and loads four preview drawables
     * into imgA1..imgA4. It then picks the category grid and fills it, and finally rebinds the
     * preview listeners. The save case logs an analytics event and starts SaveTask.
     */
    public View.OnClickListener mclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.sunglass:

                    // Showing relAc and hiding backAcc is repeated in every tab case, so whichever
                    // tab is clicked first reveals the accessory panel.
                    relAc.setVisibility(View.VISIBLE);
                    backAcc.setVisibility(View.GONE);

                    // Only the clicked tab gets its "_1" drawable. The other five are reset to
                    // their plain icons, so switching tabs never leaves two tabs highlighted.
                    sunglass.setImageResource(R.drawable.sunglass_1);
                    cap.setImageResource(R.drawable.cap);
                    stoles.setImageResource(R.drawable.stoles);
                    tie.setImageResource(R.drawable.tie);
                    chain.setImageResource(R.drawable.chain);
                    earing.setImageResource(R.drawable.earrings);

                    // The four previews are bundled drawables and do not depend on the folder or
                    // on Firebase. They appear even offline with an empty grid.
                    imgA1.setImageResource(R.drawable.sunglasses_a);
                    imgA2.setImageResource(R.drawable.sunglasses_b);
                    imgA3.setImageResource(R.drawable.sunglasses_c);
                    imgA4.setImageResource(R.drawable.sunglasses_d);

                    // The branch below decides with Utils.isConnectingToInternet, not with this
                    // stored value.
                    isInternetPresent = isConnectingToInternet();

                    // sunglassf is null only after an onDestroy has cleared the static handles. In
                    // that case nothing below runs and every grid keeps its previous visibility
                    // and content.
                    if (sunglassf != null) {

                        // Online path: the sunglass grid is made visible first, then filled from
                        // the folder when it has entries, or from Firebase otherwise.
                        if (Utils.isConnectingToInternet(getApplicationContext())) {
                            ac_recycle.setVisibility(View.VISIBLE);
                            ac_recycle1.setVisibility(View.GONE);
                            ac_recycle2.setVisibility(View.GONE);
                            ac_recycle3.setVisibility(View.GONE);
                            ac_recycle4.setVisibility(View.GONE);
                            ac_recycle5.setVisibility(View.GONE);

                            if (sunglassf.isDirectory()) {
                                if (sunglassf.listFiles().length > 0) {

                                    ArrayList<String> d = getListSunglass();
                                    // AccAdapter receives 0 for this grid. The cap, stole, tie,
                                    // chain and earring grids pass 1 to 5 in the same position,
                                    // matching ac_recycle1 to ac_recycle5.
                                    AccAdapter adapter = new AccAdapter(Accessories.this, 0, d, Accessories.this);
                                    ac_recycle.setAdapter(adapter);
                                    // Four columns, so 10 items make two full rows of four and a
                                    // third row of two.
                                    final int columns = 4;
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), columns);
                                    ac_recycle.setLayoutManager(gridLayoutManager);

                                    // White marks a grid built from local files; grey marks one
                                    // filled from the database or left without data.
                                    ac_recycle.setBackgroundColor(Color.parseColor("#FFFFFF"));


                                } else {
                                    // The listener fires once with the current data and is then
                                    // removed. The grey background set just after this call
                                    // applies immediately, before the data arrives, and the
                                    // callback does not change it.
                                    mRefSunglass.addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {
                                            // A new list is made first so that a repeated
                                            // callback replaces the names instead of appending a
                                            // second copy of each, and no other grid shares it.
                                            listAccesories = new ArrayList<>();

                                            // Every child of the node becomes one entry, in the
                                            // order the snapshot iterates its children.
                                            Iterator<DataSnapshot> i = dataSnapshot.getChildren().iterator();

                                            while (i.hasNext()) {
                                                String name = i.next().getValue(String.class);
                                                listAccesories.add(name);
                                            }
                                            // The adapter gets the new list object, so a later
                                            // fetch for another category, which assigns a new list
                                            // to listAccesories, does not alter this grid.
                                            AccAdapter adapter = new AccAdapter(Accessories.this, 0, listAccesories, Accessories.this);
                                            ac_recycle.setAdapter(adapter);
                                            final int columns = 4;
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), columns);
                                            ac_recycle.setLayoutManager(gridLayoutManager);


                                        }

                                        // A cancelled read is ignored. The grid stays grey,
                                        // showing whatever adapter it had before, or nothing on
                                        // first use.
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {

                                        }
                                    });
                                    ac_recycle.setBackgroundColor(Color.parseColor("#A5A4A4"));

                                }

                            } else {

                                // A missing folder, or a path that is a plain file rather than a
                                // directory, takes the same Firebase route as an empty folder.
                                mRefSunglass.addListenerForSingleValueEvent(new ValueEventListener() {

                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        // This callback repeats the one above because this branch
                                        // has no local folder at all.
                                        listAccesories = new ArrayList<>();

                                        Iterator<DataSnapshot> i = dataSnapshot.getChildren().iterator();

                                        while (i.hasNext()) {
                                            String name = i.next().getValue(String.class);
                                            listAccesories.add(name);
                                        }
                                        AccAdapter adapter = new AccAdapter(Accessories.this, 0, listAccesories, Accessories.this);
                                        ac_recycle.setAdapter(adapter);
                                        final int columns = 4;
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), columns);
                                        ac_recycle.setLayoutManager(gridLayoutManager);


                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {

                                    }
                                });
                                ac_recycle.setBackgroundColor(Color.parseColor("#A5A4A4"));

                            }

                        } else {
                            // Internet Connection is not present

                            if (!sunglassf.isDirectory()) {
                                // Offline with no folder: the grid is shown grey and a toast
                                // appears, but no adapter is set. The grid keeps whatever an
                                // earlier click put there, or stays empty.
                                ac_recycle.setVisibility(View.VISIBLE);
                                ac_recycle.setBackgroundColor(Color.parseColor("#A5A4A4"));
                                ac_recycle1.setVisibility(View.GONE);
                                ac_recycle2.setVisibility(View.GONE);
                                ac_recycle3.setVisibility(View.GONE);
                                ac_recycle4.setVisibility(View.GONE);
                                ac_recycle5.setVisibility(View.GONE);
                                Toast.makeText(Accessories.this, "Connect to internet to get more sunglass", Toast.LENGTH_SHORT).show();

                            } else {
                                // Offline with a folder: the local list is used even when it is
                                // empty, with a white background, since no download can be
                                // attempted.
                                ac_recycle.setVisibility(View.VISIBLE);
                                ac_recycle1.setVisibility(View.GONE);
                                ac_recycle2.setVisibility(View.GONE);
                                ac_recycle3.setVisibility(View.GONE);
                                ac_recycle4.setVisibility(View.GONE);
                                ac_recycle5.setVisibility(View.GONE);

                                ArrayList<String> d = getListSunglass();
                                AccAdapter adapter = new AccAdapter(Accessories.this, 0, d, Accessories.this);
                                ac_recycle.setAdapter(adapter);
                                final int columns = 4;
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), columns);
                                ac_recycle.setLayoutManager(gridLayoutManager);
                                ac_recycle.setBackgroundColor(Color.parseColor("#FFFFFF"));

                            }
                        }
                    }


                    // A new listener replaces the previous one on each tab click. Until some tab
                    // has been clicked, this code sets no listener on imgA1..imgA4.
                    imgA1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The drawable is decoded at full size into the static bmap rather
                            // than put into the Intent. The Intent carries only the int extras
                            // acc=1 and isTatto=3.
                            bmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.sunglasses_a);
                            // This first preview builds its Intent from the application context;
                            // the other three previews use the activity itself.
                            Intent intentS = new Intent(getApplicationContext(), MakeOverActivity.class);
                            intentS.putExtra("acc",1);
                            intentS.putExtra("isTatto",3);

                            startActivity(intentS);
                        }
                    });
                    imgA2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.sunglasses_b);
                            Intent intentS = new Intent(Accessories.this, MakeOverActivity.class);
                            intentS.putExtra("acc",1);
                            intentS.putExtra("isTatto",3);

                            startActivity(intentS);
                        }
                    });
                    imgA3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.sunglasses_c);
                            Intent intentS = new Intent(Accessories.this, MakeOverActivity.class);
                            intentS.putExtra("acc",1);
                            intentS.putExtra("isTatto",3);

                            startActivity(intentS);
                        }
                    });
                    imgA4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.sunglasses_d);
                            Intent intentS = new Intent(Accessories.this, MakeOverActivity.class);
                            intentS.putExtra("acc",1);
                            intentS.putExtra("isTatto",3);

                            startActivity(intentS);
                        }
                    });

                    // Ends the sunglass case. The preview listeners set above stay in place until
                    // another tab replaces them.
                    break;

                // Same steps as the sunglass case, using the cap drawables, capf, getListCap,
                // mRefCap, grid ac_recycle1 and adapter index 1.
                case R.id.cap:

                    relAc.setVisibility(View.VISIBLE);
                    backAcc.setVisibility(View.GONE);

                    sunglass.setImageResource(R.drawable.sunglass);
                    cap.setImageResource(R.drawable.cap_1);
                    stoles.setImageResource(R.drawable.stoles);
                    tie.setImageResource(R.drawable.tie);
                    chain.setImageResource(R.drawable.chain);
                    earing.setImageResource(R.drawable.earrings);

                    imgA1.setImageResource(R.drawable.cap_a);
                    imgA2.setImageResource(R.drawable.cap_b);
                    imgA3.setImageResource(R.drawable.cap_c);
                    imgA4.setImageResource(R.drawable.cap_d);

                    isInternetPresent = isConnectingToInternet();

                    // Skipped entirely if onDestroy has already cleared capf.
                    if (capf != null) {

                        if (Utils.isConnectingToInternet(getApplicationContext())) {
                            ac_recycle1.setVisibility(View.VISIBLE);
                            ac_recycle.setVisibility(View.GONE);
                            ac_recycle2.setVisibility(View.GONE);
                            ac_recycle3.setVisibility(View.GONE);
                            ac_recycle4.setVisibility(View.GONE);
                            ac_recycle5.setVisibility(View.GONE);


                            // The folder must both exist as a directory and list at least one
                            // entry for the local list to be used. Otherwise the names come from
                            // the "Cap" child in the database.
                            if (capf.isDirectory()) {
                                if (capf.listFiles().length > 0) {

                                    ArrayList<String> d = getListCap();
                                    // Index 1 ties this adapter to the cap grid, ac_recycle1.
                                    AccAdapter adapter = new AccAdapter(Accessories.this, 1, d, Accessories.this);
                                    ac_recycle1.setAdapter(adapter);
                                    final int columns = 4;
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), columns);
                                    ac_recycle1.setLayoutManager(gridLayoutManager);


                                    ac_recycle1.setBackgroundColor(Color.parseColor("#FFFFFF"));

                                } else {
                                    // Single read of the "Cap" child. The grey background below is
                                    // set right away, not when the data arrives.
                                    mRefCap.addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {
                                            listAccesories = new ArrayList<>();

                                            Iterator<DataSnapshot> i = dataSnapshot.getChildren().iterator();

                                            while (i.hasNext()) {
                                                String name = i.next().getValue(String.class);
                                                listAccesories.add(name);
                                            }
                                            AccAdapter adapter = new AccAdapter(Accessories.this, 1, listAccesories, Accessories.this);
                                            ac_recycle1.setAdapter(adapter);
                                            final int columns = 4;
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), columns);
                                            ac_recycle1.setLayoutManager(gridLayoutManager);


                                        }

                                        // On cancellation the cap grid shows no new data, and no
                                        // toast is raised.
                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {

                                        }
                                    });

                                    ac_recycle1.setBackgroundColor(Color.parseColor("#A5A4A4"));

                                }

                            } else {

                                // Reached when capf does not exist as a directory. The fetched
                                // names fill ac_recycle1 just as in the empty-folder case.
                                mRefCap.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        listAccesories = new ArrayList<>();

                                        Iterator<DataSnapshot> i = dataSnapshot.getChildren().iterator();

                                        while (i.hasNext()) {
                                            String name = i.next().getValue(String.class);
                                            listAccesories.add(name);
                                        }
                                        AccAdapter adapter = new AccAdapter(Accessories.this, 1, listAccesories, Accessories.this);
                                        ac_recycle1.setAdapter(adapter);
                                        final int columns = 4;
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), columns);
                                        ac_recycle1.setLayoutManager(gridLayoutManager);


                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {

                                    }
                                });

                                ac_recycle1.setBackgroundColor(Color.parseColor("#A5A4A4"));

                            }

                        } else {

                            // Internet Connection is not present

                            if (!capf.isDirectory()) {
                                // Offline without a cap folder: grey grid, a toast, and no adapter
                                // change.
                                ac_recycle1.setVisibility(View.VISIBLE);
                                ac_recycle1.setBackgroundColor(Color.parseColor("#A5A4A4"));
                                ac_recycle.setVisibility(View.GONE);
                                ac_recycle2.setVisibility(View.GONE);
                                ac_recycle3.setVisibility(View.GONE);
                                ac_recycle4.setVisibility(View.GONE);
                                ac_recycle5.setVisibility(View.GONE);
                                Toast.makeText(Accessories.this, "Connect to internet to get more cap", Toast.LENGTH_SHORT).show();

                            } else {
                                // Offline with a cap folder: the sorted local entries are shown on
                                // white, even if there are none.
                                ac_recycle1.setVisibility(View.VISIBLE);
                                ac_recycle.setVisibility(View.GONE);
                                ac_recycle2.setVisibility(View.GONE);
                                ac_recycle3.setVisibility(View.GONE);
                                ac_recycle4.setVisibility(View.GONE);
                                ac_recycle5.setVisibility(View.GONE);


                                ArrayList<String> d = getListCap();
                                AccAdapter adapter = new AccAdapter(Accessories.this, 1, d, Accessories.this);
                                ac_recycle1.setAdapter(adapter);
                                final int columns = 4;
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), columns);
                                ac_recycle1.setLayoutManager(gridLayoutManager);
                                ac_recycle1.setBackgroundColor(Color.parseColor("#FFFFFF"));

                            }
                        }
                    }

                    // Rebinding here overwrites the listeners left by whichever tab was clicked
                    // before, so the cap previews now open caps.
                    imgA1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each cap preview decodes its own drawable into bmap and then starts
                            // MakeOverActivity with the same two extras as every other preview.
                            bmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.cap_a);
                            Intent intentS = new Intent(Accessories.this, MakeOverActivity.class);
                            intentS.putExtra("acc",1);
                            intentS.putExtra("isTatto",3);

                            startActivity(intentS);
                        }
                    });
                    imgA2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.cap_b);
                            Intent intentS = new Intent(Accessories.this, MakeOverActivity.class);
                            intentS.putExtra("acc",1);
                            intentS.putExtra("isTatto",3);

                            startActivity(intentS);
                        }
                    });
                    imgA3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.cap_c);
                            Intent intentS = new Intent(Accessories.this, MakeOverActivity.class);
                            intentS.putExtra("acc",1);
                            intentS.putExtra("isTatto",3);

                            startActivity(intentS);
                        }
                    });
                    imgA4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.cap_d);
                            Intent intentS = new Intent(Accessories.this, MakeOverActivity.class);
                            intentS.putExtra("acc",1);
                            intentS.putExtra("isTatto",3);

                            startActivity(intentS);
                        }
                    });

                    // Ends the cap case.
                    break;

                // Same steps as the sunglass case for stoles: stolef, getListStoles, mRefStole,
                // grid ac_recycle2 and adapter index 2.
                case R.id.stoles:

                    relAc.setVisibility(View.VISIBLE);
                    backAcc.setVisibility(View.GONE);

                    sunglass.setImageResource(R.drawable.sunglass);
                    cap.setImageResource(R.drawable.cap);
                    stoles.setImageResource(R.drawable.stoles_1);
                    tie.setImageResource(R.drawable.tie);
                    chain.setImageResource(R.drawable.chain);
                    earing.setImageResource(R.drawable.earrings);

                    imgA1.setImageResource(R.drawable.stoles_a);
                    imgA2.setImageResource(R.drawable.stoles_b);
                    imgA3.setImageResource(R.drawable.stoles_c);
                    imgA4.setImageResource(R.drawable.stoles_d);

                    isInternetPresent = isConnectingToInternet();

                    // A null stolef, possible only after onDestroy cleared it, skips the grid and
                    // leaves the panels as they were.
                    if (stolef != null) {

                        if (Utils.isConnectingToInternet(getApplicationContext())) {
                            ac_recycle2.setVisibility(View.VISIBLE);
                            ac_recycle.setVisibility(View.GONE);
                            ac_recycle1.setVisibility(View.GONE);
                            ac_recycle3.setVisibility(View.GONE);
                            ac_recycle4.setVisibility(View.GONE);
                            ac_recycle5.setVisibility(View.GONE);

                            // Local stole files take priority; the "Stoles" child is read only
                            // when the folder is missing or empty.
                            if (stolef.isDirectory()) {
                                if (stolef.listFiles().length > 0) {

                                    ArrayList<String> d = getListStoles();
                                    // Index 2 matches the stole grid, ac_recycle2.
                                    AccAdapter adapter = new AccAdapter(Accessories.this, 2, d, Accessories.this);
                                    ac_recycle2.setAdapter(adapter);
                                    final int columns = 4;
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), columns);
                                    ac_recycle2.setLayoutManager(gridLayoutManager);


                                    ac_recycle2.setBackgroundColor(Color.parseColor("#FFFFFF"));


                                } else {
                                    // One-time read of "Stoles". The grid turns grey immediately
                                    // and fills when the callback arrives.
                                    mRefStole.addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {
                                            listAccesories = new ArrayList<>();

                                            Iterator<DataSnapshot> i = dataSnapshot.getChildren().iterator();

                                            while (i.hasNext()) {
                                                String name = i.next().getValue(String.class);
                                                listAccesories.add(name);
                                            }
                                            AccAdapter adapter = new AccAdapter(Accessories.this, 2, listAccesories, Accessories.this);
                                            ac_recycle2.setAdapter(adapter);
                                            final int columns = 4;
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), columns);
                                            ac_recycle2.setLayoutManager(gridLayoutManager);


                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {

                                        }
                                    });

                                    ac_recycle2.setBackgroundColor(Color.parseColor("#A5A4A4"));

                                }

                            } else {

                                // Same fetch for a stole folder that does not exist as a
                                // directory.
                                mRefStole.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        listAccesories = new ArrayList<>();

                                        Iterator<DataSnapshot> i = dataSnapshot.getChildren().iterator();

                                        while (i.hasNext()) {
                                            String name = i.next().getValue(String.class);
                                            listAccesories.add(name);
                                        }
                                        AccAdapter adapter = new AccAdapter(Accessories.this, 2, listAccesories, Accessories.this);
                                        ac_recycle2.setAdapter(adapter);

                                        final int columns = 4;
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), columns);
                                        ac_recycle2.setLayoutManager(gridLayoutManager);


                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {

                                    }
                                });

                                ac_recycle2.setBackgroundColor(Color.parseColor("#A5A4A4"));

                            }

                        } else {
                            // Internet Connection is not present

                            if (!stolef.isDirectory()) {
                                // No connection and no stole folder: the grid is grey, with a
                                // toast and no new adapter.
                                ac_recycle2.setVisibility(View.VISIBLE);
                                ac_recycle2.setBackgroundColor(Color.parseColor("#A5A4A4"));
                                ac_recycle.setVisibility(View.GONE);
                                ac_recycle1.setVisibility(View.GONE);
                                ac_recycle3.setVisibility(View.GONE);
                                ac_recycle4.setVisibility(View.GONE);
                                ac_recycle5.setVisibility(View.GONE);
                                Toast.makeText(Accessories.this, "Connect to internet to get more stoles", Toast.LENGTH_SHORT).show();

                            } else {
                                // No connection but a stole folder exists: its sorted entries are
                                // shown on white.
                                ac_recycle2.setVisibility(View.VISIBLE);
                                ac_recycle.setVisibility(View.GONE);
                                ac_recycle1.setVisibility(View.GONE);
                                ac_recycle3.setVisibility(View.GONE);
                                ac_recycle4.setVisibility(View.GONE);
                                ac_recycle5.setVisibility(View.GONE);

                                ArrayList<String> d = getListStoles();
                                AccAdapter adapter = new AccAdapter(Accessories.this, 2, d, Accessories.this);
                                ac_recycle2.setAdapter(adapter);
                                final int columns = 4;
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), columns);
                                ac_recycle2.setLayoutManager(gridLayoutManager);
                                ac_recycle2.setBackgroundColor(Color.parseColor("#FFFFFF"));

                            }
                        }
                    }

                    // Stole previews replace the preview listeners of the previous tab.
                    imgA1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.stoles_a);
                            Intent intentS = new Intent(Accessories.this, MakeOverActivity.class);
                            intentS.putExtra("acc",1);
                            intentS.putExtra("isTatto",3);

                            startActivity(intentS);
                        }
                    });
                    imgA2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.stoles_b);
                            Intent intentS = new Intent(Accessories.this, MakeOverActivity.class);
                            intentS.putExtra("acc",1);
                            intentS.putExtra("isTatto",3);

                            startActivity(intentS);
                        }
                    });
                    imgA3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.stoles_c);
                            Intent intentS = new Intent(Accessories.this, MakeOverActivity.class);
                            intentS.putExtra("acc",1);
                            intentS.putExtra("isTatto",3);

                            startActivity(intentS);
                        }
                    });
                    imgA4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.stoles_d);
                            Intent intentS = new Intent(Accessories.this, MakeOverActivity.class);
                            intentS.putExtra("acc",1);
                            intentS.putExtra("isTatto",3);

                            startActivity(intentS);
                        }
                    });

                    // Ends the stoles case.
                    break;

                // Same steps as the sunglass case for ties: tief, getListTie, mRefTie, grid
                // ac_recycle3 and adapter index 3.
                case R.id.tie:

                    relAc.setVisibility(View.VISIBLE);
                    backAcc.setVisibility(View.GONE);

                    sunglass.setImageResource(R.drawable.sunglass);
                    cap.setImageResource(R.drawable.cap);
                    stoles.setImageResource(R.drawable.stoles);
                    tie.setImageResource(R.drawable.tie_1);
                    chain.setImageResource(R.drawable.chain);
                    earing.setImageResource(R.drawable.earrings);

                    imgA1.setImageResource(R.drawable.tie_a);
                    imgA2.setImageResource(R.drawable.tie_b);
                    imgA3.setImageResource(R.drawable.tie_c);
                    imgA4.setImageResource(R.drawable.tie_d);

                    isInternetPresent = isConnectingToInternet();

                    // The tie branch runs only while the static tief is set.
                    if (tief != null) {

                        if (Utils.isConnectingToInternet(getApplicationContext())) {
                            ac_recycle3.setVisibility(View.VISIBLE);
                            ac_recycle.setVisibility(View.GONE);
                            ac_recycle1.setVisibility(View.GONE);
                            ac_recycle2.setVisibility(View.GONE);
                            ac_recycle4.setVisibility(View.GONE);
                            ac_recycle5.setVisibility(View.GONE);


                            // The tie folder is used when it lists at least one entry; otherwise
                            // the "Tie" child supplies the names.
                            if (tief.isDirectory()) {
                                if (tief.listFiles().length > 0) {

                                    ArrayList<String> d = getListTie();
                                    // Index 3 corresponds to the tie grid, ac_recycle3.
                                    AccAdapter adapter = new AccAdapter(Accessories.this, 3, d, Accessories.this);
                                    ac_recycle3.setAdapter(adapter);
                                    final int columns = 4;
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), columns);
                                    ac_recycle3.setLayoutManager(gridLayoutManager);

                                    ac_recycle3.setBackgroundColor(Color.parseColor("#FFFFFF"));

                                } else {

                                    // Single read of the "Tie" child, with the grey background
                                    // applied before the result arrives.
                                    mRefTie.addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {
                                            listAccesories = new ArrayList<>();

                                            Iterator<DataSnapshot> i = dataSnapshot.getChildren().iterator();

                                            while (i.hasNext()) {
                                                String name = i.next().getValue(String.class);
                                                listAccesories.add(name);
                                            }
                                            AccAdapter adapter = new AccAdapter(Accessories.this, 3, listAccesories, Accessories.this);
                                            ac_recycle3.setAdapter(adapter);
                                            final int columns = 4;
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), columns);
                                            ac_recycle3.setLayoutManager(gridLayoutManager);


                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {

                                        }
                                    });
                                    ac_recycle3.setBackgroundColor(Color.parseColor("#A5A4A4"));

                                }

                            } else {
                                // Fetch for a missing tie folder, filling ac_recycle3 in the same
                                // way.
                                mRefTie.addListenerForSingleValueEvent(new ValueEventListener() {

                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        listAccesories = new ArrayList<>();

                                        Iterator<DataSnapshot> i = dataSnapshot.getChildren().iterator();

                                        while (i.hasNext()) {
                                            String name = i.next().getValue(String.class);
                                            listAccesories.add(name);
                                        }
                                        AccAdapter adapter = new AccAdapter(Accessories.this, 3, listAccesories, Accessories.this);
                                        ac_recycle3.setAdapter(adapter);
                                        final int columns = 4;
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), columns);
                                        ac_recycle3.setLayoutManager(gridLayoutManager);
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {

                                    }
                                });
                                ac_recycle3.setBackgroundColor(Color.parseColor("#A5A4A4"));

                            }

                        } else {
                            // Internet Connection is not present

                            if (!tief.isDirectory()) {
                                // Offline without a tie folder: grey grid and a toast; the grid's
                                // adapter is not replaced.
                                ac_recycle3.setVisibility(View.VISIBLE);
                                ac_recycle3.setBackgroundColor(Color.parseColor("#A5A4A4"));
                                ac_recycle.setVisibility(View.GONE);
                                ac_recycle1.setVisibility(View.GONE);
                                ac_recycle2.setVisibility(View.GONE);
                                ac_recycle4.setVisibility(View.GONE);
                                ac_recycle5.setVisibility(View.GONE);
                                Toast.makeText(Accessories.this, "Connect to internet to get more tie", Toast.LENGTH_SHORT).show();

                            } else {
                                // Offline with a tie folder: the local list is shown on white,
                                // possibly empty.
                                ac_recycle3.setVisibility(View.VISIBLE);
                                ac_recycle.setVisibility(View.GONE);
                                ac_recycle1.setVisibility(View.GONE);
                                ac_recycle2.setVisibility(View.GONE);
                                ac_recycle4.setVisibility(View.GONE);
                                ac_recycle5.setVisibility(View.GONE);

                                ArrayList<String> d = getListTie();
                                AccAdapter adapter = new AccAdapter(Accessories.this, 3, d, Accessories.this);
                                ac_recycle3.setAdapter(adapter);
                                final int columns = 4;
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), columns);
                                ac_recycle3.setLayoutManager(gridLayoutManager);
                                ac_recycle3.setBackgroundColor(Color.parseColor("#FFFFFF"));


                            }
                        }
                    }

                    // Tie previews take over the four preview listeners.
                    imgA1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.tie_a);
                            Intent intentS = new Intent(Accessories.this, MakeOverActivity.class);
                            intentS.putExtra("acc",1);
                            intentS.putExtra("isTatto",3);

                            startActivity(intentS);
                        }
                    });
                    imgA2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.tie_b);
                            Intent intentS = new Intent(Accessories.this, MakeOverActivity.class);
                            intentS.putExtra("acc",1);
                            intentS.putExtra("isTatto",3);

                            startActivity(intentS);
                        }
                    });
                    imgA3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.tie_c);
                            Intent intentS = new Intent(Accessories.this, MakeOverActivity.class);
                            intentS.putExtra("acc",1);
                            intentS.putExtra("isTatto",3);

                            startActivity(intentS);
                        }
                    });
                    imgA4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.tie_d);
                            Intent intentS = new Intent(Accessories.this, MakeOverActivity.class);
                            intentS.putExtra("acc",1);
                            intentS.putExtra("isTatto",3);

                            startActivity(intentS);
                        }
                    });

                    // Ends the tie case.
                    break;

                // Same steps as the sunglass case for chains: chainf, getListChain, mRefChain,
                // grid ac_recycle4 and adapter index 4. Here the previews are set before the tab
                // icons, which makes no difference to the final state.
                case R.id.chain:

                    relAc.setVisibility(View.VISIBLE);
                    backAcc.setVisibility(View.GONE);

                    imgA1.setImageResource(R.drawable.chain_a);
                    imgA2.setImageResource(R.drawable.chain_b);
                    imgA3.setImageResource(R.drawable.chain_c);
                    imgA4.setImageResource(R.drawable.chain_d);

                    sunglass.setImageResource(R.drawable.sunglass);
                    cap.setImageResource(R.drawable.cap);
                    stoles.setImageResource(R.drawable.stoles);
                    tie.setImageResource(R.drawable.tie);
                    chain.setImageResource(R.drawable.chain_1);
                    earing.setImageResource(R.drawable.earrings);


                    isInternetPresent = isConnectingToInternet();

                    // The chain branch is skipped if onDestroy has cleared chainf.
                    if (chainf != null) {

                        if (Utils.isConnectingToInternet(getApplicationContext())) {
                            ac_recycle4.setVisibility(View.VISIBLE);
                            ac_recycle.setVisibility(View.GONE);
                            ac_recycle1.setVisibility(View.GONE);
                            ac_recycle2.setVisibility(View.GONE);
                            ac_recycle3.setVisibility(View.GONE);
                            ac_recycle5.setVisibility(View.GONE);


                            // The chain folder wins when it lists any entry; otherwise the "Chain"
                            // child is read.
                            if (chainf.isDirectory()) {
                                if (chainf.listFiles().length > 0) {

                                    ArrayList<String> d = getListChain();
                                    AccAdapter adapter = new AccAdapter(Accessories.this, 4, d, Accessories.this);
                                    ac_recycle4.setAdapter(adapter);
                                    final int columns = 4;
                                    // The chain grids build their GridLayoutManager from the
                                    // activity, where the other categories use the application
                                    // context. The column count of 4 is the same.
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(Accessories.this, columns);
                                    ac_recycle4.setLayoutManager(gridLayoutManager);

                                    ac_recycle4.setBackgroundColor(Color.parseColor("#FFFFFF"));

                                } else {

                                    // One-time read of "Chain". The grey background is set without
                                    // waiting for the callback.
                                    mRefChain.addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {
                                            listAccesories = new ArrayList<>();

                                            Iterator<DataSnapshot> i = dataSnapshot.getChildren().iterator();

                                            while (i.hasNext()) {
                                                String name = i.next().getValue(String.class);
                                                listAccesories.add(name);
                                            }
                                            AccAdapter adapter = new AccAdapter(Accessories.this, 4, listAccesories, Accessories.this);
                                            ac_recycle4.setAdapter(adapter);
                                            final int columns = 4;
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(Accessories.this, columns);
                                            ac_recycle4.setLayoutManager(gridLayoutManager);


                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {

                                        }
                                    });

                                    ac_recycle4.setBackgroundColor(Color.parseColor("#A5A4A4"));

                                }

                            } else {
                                // Fetch used when no chain directory exists.
                                mRefChain.addListenerForSingleValueEvent(new ValueEventListener() {

                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        listAccesories = new ArrayList<>();

                                        Iterator<DataSnapshot> i = dataSnapshot.getChildren().iterator();

                                        while (i.hasNext()) {
                                            String name = i.next().getValue(String.class);
                                            listAccesories.add(name);
                                        }
                                        AccAdapter adapter = new AccAdapter(Accessories.this, 4, listAccesories, Accessories.this);
                                        ac_recycle4.setAdapter(adapter);
                                        final int columns = 4;
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(Accessories.this, columns);
                                        ac_recycle4.setLayoutManager(gridLayoutManager);
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {

                                    }
                                });
                                ac_recycle4.setBackgroundColor(Color.parseColor("#A5A4A4"));

                            }

                        } else {
                            // Internet Connection is not present

                            if (!chainf.isDirectory()) {
                                // Offline without a chain folder: grey grid and a toast; no
                                // adapter is set.
                                ac_recycle4.setVisibility(View.VISIBLE);
                                ac_recycle4.setBackgroundColor(Color.parseColor("#A5A4A4"));
                                ac_recycle.setVisibility(View.GONE);
                                ac_recycle1.setVisibility(View.GONE);
                                ac_recycle2.setVisibility(View.GONE);
                                ac_recycle3.setVisibility(View.GONE);
                                ac_recycle5.setVisibility(View.GONE);
                                Toast.makeText(Accessories.this, "Connect to internet to get more chain", Toast.LENGTH_SHORT).show();

                            } else {
                                // Offline with a chain folder: its sorted entries are shown on
                                // white.
                                ac_recycle4.setVisibility(View.VISIBLE);
                                ac_recycle.setVisibility(View.GONE);
                                ac_recycle1.setVisibility(View.GONE);
                                ac_recycle2.setVisibility(View.GONE);
                                ac_recycle3.setVisibility(View.GONE);
                                ac_recycle5.setVisibility(View.GONE);

                                ArrayList<String> d = getListChain();
                                AccAdapter adapter = new AccAdapter(Accessories.this, 4, d, Accessories.this);
                                ac_recycle4.setAdapter(adapter);
                                final int columns = 4;
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(Accessories.this, columns);
                                ac_recycle4.setLayoutManager(gridLayoutManager);
                                ac_recycle4.setBackgroundColor(Color.parseColor("#FFFFFF"));

                            }
                        }
                    }

                    // Chain previews replace whichever preview listeners were bound before.
                    imgA1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.chain_a);
                            Intent intentS = new Intent(Accessories.this, MakeOverActivity.class);
                            intentS.putExtra("acc",1);
                            intentS.putExtra("isTatto",3);

                            startActivity(intentS);
                        }
                    });
                    imgA2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.chain_b);
                            Intent intentS = new Intent(Accessories.this, MakeOverActivity.class);
                            intentS.putExtra("acc",1);
                            intentS.putExtra("isTatto",3);

                            startActivity(intentS);
                        }
                    });
                    imgA3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.chain_c);
                            Intent intentS = new Intent(Accessories.this, MakeOverActivity.class);
                            intentS.putExtra("acc",1);
                            intentS.putExtra("isTatto",3);

                            startActivity(intentS);
                        }
                    });
                    imgA4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.chain_d);
                            Intent intentS = new Intent(Accessories.this, MakeOverActivity.class);
                            intentS.putExtra("acc",1);
                            intentS.putExtra("isTatto",3);

                            startActivity(intentS);
                        }
                    });

                    // Ends the chain case.
                    break;

                // Same steps as the sunglass case for earrings: earrf, getListEarring,
                // mRefEarring, grid ac_recycle5 and adapter index 5. As in the chain case, the
                // previews are set before the tab icons.
                case R.id.earing:

                    relAc.setVisibility(View.VISIBLE);
                    backAcc.setVisibility(View.GONE);

                    imgA1.setImageResource(R.drawable.earrings_a);
                    imgA2.setImageResource(R.drawable.earrings_b);
                    imgA3.setImageResource(R.drawable.earrings_c);
                    imgA4.setImageResource(R.drawable.earrings_d);

                    sunglass.setImageResource(R.drawable.sunglass);
                    cap.setImageResource(R.drawable.cap);
                    stoles.setImageResource(R.drawable.stoles);
                    tie.setImageResource(R.drawable.tie);
                    chain.setImageResource(R.drawable.chain);
                    earing.setImageResource(R.drawable.earrings_1);


                    isInternetPresent = isConnectingToInternet();

                    // The earring branch needs the static earrf to still be set.
                    if (earrf != null) {

                        if (Utils.isConnectingToInternet(getApplicationContext())) {
                            ac_recycle5.setVisibility(View.VISIBLE);
                            ac_recycle.setVisibility(View.GONE);
                            ac_recycle1.setVisibility(View.GONE);
                            ac_recycle2.setVisibility(View.GONE);
                            ac_recycle4.setVisibility(View.GONE);
                            ac_recycle3.setVisibility(View.GONE);


                            // The earring folder is used when it lists at least one entry;
                            // otherwise the "Earring" child supplies the names.
                            if (earrf.isDirectory()) {
                                if (earrf.listFiles().length > 0) {

                                    ArrayList<String> d = getListEarring();
                                    // Index 5 matches the last grid, ac_recycle5.
                                    AccAdapter adapter = new AccAdapter(Accessories.this, 5, d, Accessories.this);
                                    ac_recycle5.setAdapter(adapter);
                                    final int columns = 4;
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), columns);
                                    ac_recycle5.setLayoutManager(gridLayoutManager);

                                    ac_recycle5.setBackgroundColor(Color.parseColor("#FFFFFF"));

                                } else {

                                    // One-time read of "Earring", with the grid turned grey
                                    // immediately.
                                    mRefEarring.addListenerForSingleValueEvent(new ValueEventListener() {

                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {
                                            listAccesories = new ArrayList<>();

                                            Iterator<DataSnapshot> i = dataSnapshot.getChildren().iterator();

                                            while (i.hasNext()) {
                                                String name = i.next().getValue(String.class);
                                                listAccesories.add(name);

                                            }
                                            AccAdapter adapter = new AccAdapter(Accessories.this, 5, listAccesories, Accessories.this);
                                            ac_recycle5.setAdapter(adapter);
                                            final int columns = 4;
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), columns);
                                            ac_recycle5.setLayoutManager(gridLayoutManager);


                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {

                                        }
                                    });
                                    ac_recycle5.setBackgroundColor(Color.parseColor("#A5A4A4"));

                                }

                            } else {
                                // Fetch for a missing earring directory.
                                mRefEarring.addListenerForSingleValueEvent(new ValueEventListener() {

                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        listAccesories = new ArrayList<>();

                                        Iterator<DataSnapshot> i = dataSnapshot.getChildren().iterator();

                                        while (i.hasNext()) {
                                            String name = i.next().getValue(String.class);
                                            listAccesories.add(name);

                                        }
                                        AccAdapter adapter = new AccAdapter(Accessories.this, 5, listAccesories, Accessories.this);
                                        ac_recycle5.setAdapter(adapter);
                                        final int columns = 4;
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), columns);
                                        ac_recycle5.setLayoutManager(gridLayoutManager);

                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {

                                    }
                                });
                                ac_recycle5.setBackgroundColor(Color.parseColor("#A5A4A4"));

                            }

                        } else {
                            // Internet Connection is not present

                            if (!earrf.isDirectory()) {
                                // Offline without an earring folder: grey grid and a toast; the
                                // grid keeps its previous adapter.
                                ac_recycle5.setVisibility(View.VISIBLE);
                                ac_recycle5.setBackgroundColor(Color.parseColor("#A5A4A4"));
                                ac_recycle.setVisibility(View.GONE);
                                ac_recycle1.setVisibility(View.GONE);
                                ac_recycle2.setVisibility(View.GONE);
                                ac_recycle4.setVisibility(View.GONE);
                                ac_recycle3.setVisibility(View.GONE);


                                Toast.makeText(Accessories.this, "Connect to internet to get more earrings", Toast.LENGTH_SHORT).show();
                            } else {
                                // Offline with an earring folder: its sorted entries are shown on
                                // white.
                                ac_recycle5.setVisibility(View.VISIBLE);
                                ac_recycle.setVisibility(View.GONE);
                                ac_recycle1.setVisibility(View.GONE);
                                ac_recycle2.setVisibility(View.GONE);
                                ac_recycle4.setVisibility(View.GONE);
                                ac_recycle3.setVisibility(View.GONE);


                                ArrayList<String> d = getListEarring();
                                AccAdapter adapter = new AccAdapter(Accessories.this, 5, d, Accessories.this);
                                ac_recycle5.setAdapter(adapter);
                                final int columns = 4;
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), columns);
                                ac_recycle5.setLayoutManager(gridLayoutManager);

                                ac_recycle5.setBackgroundColor(Color.parseColor("#FFFFFF"));

                            }
                        }
                    }

                    // Earring previews take over the preview listeners.
                    imgA1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.earrings_a);
                            Intent intentS = new Intent(Accessories.this, MakeOverActivity.class);
                            intentS.putExtra("acc",1);
                            intentS.putExtra("isTatto",3);

                            startActivity(intentS);
                        }
                    });
                    imgA2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.earrings_b);
                            Intent intentS = new Intent(Accessories.this, MakeOverActivity.class);
                            intentS.putExtra("acc",1);
                            intentS.putExtra("isTatto",3);

                            startActivity(intentS);
                        }
                    });
                    imgA3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.earrings_c);
                            Intent intentS = new Intent(Accessories.this, MakeOverActivity.class);
                            intentS.putExtra("acc",1);
                            intentS.putExtra("isTatto",3);

                            startActivity(intentS);
                        }
                    });
                    imgA4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bmap = BitmapFactory.decodeResource(getResources(),
                                    R.drawable.earrings_d);
                            Intent intentS = new Intent(Accessories.this, MakeOverActivity.class);
                            intentS.putExtra("acc",1);
                            intentS.putExtra("isTatto",3);

                            startActivity(intentS);
                        }
                    });

                    // Ends the earrings case.
                    break;

                case R.id.acSave:

                // BundleUtils.createBundle receives the same string twice. The resulting Bundle is
                // sent with the event name Accessories_Save_Btn on every press, even when bmpAcc
                // is null and nothing is saved.
                Bundle bundleStickerB = BundleUtils.createBundle("AccesriesAct", "AccesriesAct");
                mFirebaseAnalytics.logEvent("Accessories_Save_Btn", bundleStickerB);

                // A null bmpAcc, left by a failed load in onCreate or Reset, makes Save a silent
                // no-op. While SaveTask's dialog is showing it sits over this screen, and
                // setCanceledOnTouchOutside(false) keeps a tap outside from closing it.
                if (bmpAcc != null)
                    new SaveTask(Accessories.this, bmpAcc).execute();
                break;
            }


        }
    };

    /**
     * Decodes the file at path into a full-size ARGB_8888 bitmap, with no downsampling. It returns
     * null when the file is missing or cannot be opened, when it is not a decodable image, or when
     * decoding runs out of memory. onCreate and Reset treat null as "keep the current image".
     */
    public Bitmap getBitmap(String path) {
        Bitmap bitmap = null;

        try {
            Runtime.getRuntime().gc();
            Runtime.getRuntime().gc();
            File f = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // The stream is closed in finally, so an exception during decoding still releases the
            // file before the outer catch runs.
            FileInputStream fis = new FileInputStream(f);
            try {
                bitmap = BitmapFactory.decodeStream(fis, null, options);
            } finally {
                fis.close();
            }


        } catch (Exception m) {
            // Any Exception, including FileNotFoundException for a missing temp file, is logged
            // and turned into a null result.
            m.printStackTrace();
        } catch (OutOfMemoryError ex) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch. Returning
            // null lets onCreate and Reset continue without the photo.
            ex.printStackTrace();
        }

        return bitmap;

    }

    /**
     * Writes the edited bitmap to TempS_100.png off the UI thread, then, if the write succeeded,
     * opens CategoriesActivity.
     * The same file is read by onCreate and by Reset whenever flag1 is 0. So once the write
     * succeeds, the saved result is the starting image on the next visit.
     */
    public class SaveTask extends AsyncTask<String, Integer, String> {
        /**
         * The bitmap to write, captured when the task is created. A later Reset that assigns a new
         * bmpAcc does not change what this task writes.
         */
        public Bitmap bmp;
        /**
         * True from onPreExecute onward. onPostExecute acts only while it is true and sets it back
         * to false once it dismisses the dialog.
         */
        public boolean isVis = false;
        public Context mContext;

        public SaveTask(Context context, Bitmap bmp) {
            this.mContext = context;
            this.bmp = bmp;
        }

        /**
         * Runs on the UI thread before doInBackground. It creates a new dialog and stores it in
         * the outer field p, where onPostExecute and onDestroy look for it.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            p = new ProgressDialog(Accessories.this);
            p.setMessage("Image Processing");
            p.setTitle("Please Wait");
            p.setCanceledOnTouchOutside(false);
            p.show();
            isVis = true;

        }

        @Override
        public String doInBackground(String... strings) {

            // The whole PNG is encoded in memory before any file is opened. The quality value 40
            // has no effect, because PNG is lossless and ignores it.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 40, bytes);
            String mPath;
            // Uses the same base directory rule as onCreate and Reset, so the file written here is
            // the one they read back.
            if (Build.VERSION.SDK_INT >= 29) {
                mPath = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/";
            } else {
                mPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/";
            }

            File dir = new File(mPath);
            try {
                // If the folder cannot be created, opening the stream below throws and the save is
                // reported as failed.
                if (!dir.exists())
                    dir.mkdirs();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The name is always TempS_100.png. TempS_101.png, the other file onCreate may read,
            // is not written by this class.
            String name = "TempS_" + "100.png";
            String fname = mPath + name;
            File file = new File(fname);
            // A failed write returns a non-null result, so onPostExecute stays on this screen
            // instead of leaving for CategoriesActivity.
            try {

                // The image is written to a side file first. Any earlier TempS_100.png is removed
                // only once that succeeds, so this save replaces the previous result.
                File tmp = new File(fname + ".tmp");
                // The write goes to fname + ".tmp". A failure while writing leaves any existing
                // TempS_100.png in place and returns "failed".
                FileOutputStream fo = new FileOutputStream(tmp);
                try {
                    fo.write(bytes.toByteArray());
                } finally {
                    fo.close();
                }
                // If renameTo returns false, the task reports failure and the new image remains
                // only in the .tmp file.
                if (file.exists()) {
                    file.delete();
                }
                if (!tmp.renameTo(file)) {
                    return "failed";
                }


            } catch (Exception e) {
                e.printStackTrace();
                return "failed";
            }


            // The result is null after a successful write.
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            if (isVis) {
                // The dialog is dismissed only if it is still showing, since onDestroy may already
                // have closed it through dismissProgressDialog.
                if (p != null && p.isShowing()) {
                    p.dismiss();
                    isVis = false;
                }
                // Any non-null result means the file was not written.
                if (s != null) {
                    Toast.makeText(Accessories.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                MakeOverActivity.flag1 = 0;
                Intent intent = new Intent(Accessories.this, CategoriesActivity.class);
                MakeOverActivity.flag1 = 0;
                bmap = null;
                bmpAcc = null;
                startActivity(intent);

                // Garbage-collection hints after the bitmap references have been dropped; they are
                // not required for correctness.
                System.gc();
                System.gc();
            }
        }
    }

    private ArrayList<String> getListTie() {
        ArrayList<String> imageFiles = new ArrayList<>();

        if (tief.exists()) {

            final File[] arrFiles = tief.listFiles();

            // Arrays of zero or one entry are already in order, so the sort is skipped for them.
            if (arrFiles != null && arrFiles.length > 1) {
                Arrays.sort(arrFiles, new Comparator<File>() {
                    public int compare(final File object1, final File object2) {
                        return object1.getName().compareTo(object2.getName());
                    }
                });
            }


            // listFiles returns every entry, including subfolders and hidden files, and each one
            // becomes an item in the grid.
            int count = arrFiles.length;

            // each file is added to the list as a file:// address of its path (the form Picasso
            // loads), in sorted order
            for (int index = 0; index < count; index++) {
                imageFiles.add("file://" + arrFiles[index].getPath());
            }
        }

        return imageFiles;
    }

    /**
     * Same listing as getListTie, applied to the earring folder earrf.
     */
    private ArrayList<String> getListEarring() {
        ArrayList<String> imageFiles = new ArrayList<>();

        if (earrf.exists()) {

            final File[] arrFiles = earrf.listFiles();

            if (arrFiles != null && arrFiles.length > 1) {
                Arrays.sort(arrFiles, new Comparator<File>() {
                    public int compare(final File object1, final File object2) {
                        return object1.getName().compareTo(object2.getName());
                    }
                });
            }


            int count = arrFiles.length;

            // each file is added to the list as a file:// address of its path (the form Picasso
            // loads), in sorted order
            for (int index = 0; index < count; index++) {
                imageFiles.add("file://" + arrFiles[index].getPath());
            }
        }

        return imageFiles;
    }

    /**
     * Same listing as getListTie, applied to the chain folder chainf.
     */
    private ArrayList<String> getListChain() {
        ArrayList<String> imageFiles = new ArrayList<>();

        if (chainf.exists()) {

            final File[] arrFiles = chainf.listFiles();


            if (arrFiles != null && arrFiles.length > 1) {
                Arrays.sort(arrFiles, new Comparator<File>() {
                    public int compare(final File object1, final File object2) {
                        return object1.getName().compareTo(object2.getName());
                    }
                });
            }


            int count = arrFiles.length;

            // each file is added to the list as a file:// address of its path (the form Picasso
            // loads), in sorted order
            for (int index = 0; index < count; index++) {
                imageFiles.add("file://" + arrFiles[index].getPath());
            }
        }

        return imageFiles;
    }

    /**
     * Same listing as getListTie, applied to the stole folder stolef.
     */
    private ArrayList<String> getListStoles() {
        ArrayList<String> imageFiles = new ArrayList<>();

        if (stolef.exists()) {

            final File[] arrFiles = stolef.listFiles();

            if (arrFiles != null && arrFiles.length > 1) {
                Arrays.sort(arrFiles, new Comparator<File>() {
                    public int compare(final File object1, final File object2) {
                        return object1.getName().compareTo(object2.getName());
                    }
                });
            }


            int count = arrFiles.length;

            // each file is added to the list as a file:// address of its path (the form Picasso
            // loads), in sorted order
            for (int index = 0; index < count; index++) {
                imageFiles.add("file://" + arrFiles[index].getPath());
            }
        }

        return imageFiles;
    }

    /**
     * Same listing as getListTie, applied to the cap folder capf.
     */
    private ArrayList<String> getListCap() {
        ArrayList<String> imageFiles = new ArrayList<>();

        if (capf.exists()) {

            final File[] arrFiles = capf.listFiles();

            if (arrFiles != null && arrFiles.length > 1) {
                Arrays.sort(arrFiles, new Comparator<File>() {
                    public int compare(final File object1, final File object2) {
                        return object1.getName().compareTo(object2.getName());
                    }
                });
            }


            int count = arrFiles.length;

            // each file is added to the list as a file:// address of its path (the form Picasso
            // loads), in sorted order
            for (int index = 0; index < count; index++) {
                imageFiles.add("file://" + arrFiles[index].getPath());
            }
        }
        return imageFiles;
    }

    private ArrayList<String> getListSunglass() {
        ArrayList<String> imageFiles = new ArrayList<>();

        if (sunglassf.exists()) {

            final File[] arrFiles = sunglassf.listFiles();

            if (arrFiles != null && arrFiles.length > 1) {
                Arrays.sort(arrFiles, new Comparator<File>() {
                    public int compare(final File object1, final File object2) {
                        return object1.getName().compareTo(object2.getName());
                    }
                });
            }


            int count = arrFiles.length;

            // each file is added to the list as a file:// address of its path (the form Picasso
            // loads), in sorted order
            for (int index = 0; index < count; index++) {
                imageFiles.add("file://" + arrFiles[index].getPath());
            }
        }
        return imageFiles;
    }

    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is in the CONNECTED state.
     * It returns false when the service is unavailable, the array is null, or no network is
     * connected.
     */
    public boolean isConnectingToInternet() {

        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {

            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (NetworkInfo anInfo : info)
                    if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;
    }

    /**
     * Back opens CategoriesActivity instead of calling super, so the back key does not finish this
     * activity.
     */
    @Override
    public void onBackPressed() {
        Intent bckAcc = new Intent(this, CategoriesActivity.class);
        startActivity(bckAcc);
    }

    /**
     * Because the path and File fields are static, nulling them affects every instance. A later
     * tab click in any instance finds a null handle and skips its grid until some onCreate sets
     * the handles again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        System.gc();
        // Dismisses any open dialog so it is not left attached to the window of a destroyed
        // activity.
        dismissProgressDialog();

        path_sunglass = null;
        path_cap = null;
        path_stole = null;
        path_tie = null;
        path_chain = null;
        path_earr = null;




        sunglassf = null;
        capf = null;
        stolef = null;
        tief = null;
        chainf = null;
        earrf = null;


    }

    /**
     * Checks each dialog for null and isShowing before closing it, so the method can be called
     * when neither dialog exists or both are already closed.
     */
    private void dismissProgressDialog() {
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
            settingsDialog.cancel();
        }

        if (p != null && p.isShowing()) {
            p.dismiss();
            p.cancel();
        }

    }
}
