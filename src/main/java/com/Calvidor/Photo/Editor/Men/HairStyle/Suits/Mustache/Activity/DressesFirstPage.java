/*
 * Runs an outfit preview screen: the big image view shows the chosen outfit, and a second image
 * view on top shows the user's photo, read from TempS_100.png, with the Touch listener attached.
 * Five category buttons each switch to their own item grid. A category's items come from files in
 * its folder when it holds any, and otherwise from a one-time read of the matching child under the
 * "Dresses" node of Firebase Realtime Database. Tapping one of the four preview tiles stores its
 * decoded drawable in the static bmap and starts a fresh instance, whose onCreate shows it. Camera
 * photos, gallery photos and the saved composite all go through SaveTask, which writes
 * TempS_100.png and then opens the crop screen or the categories screen.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter.DressAdapterFirstPage;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.AppOpenManager;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.DownloadProgressBar;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Touch;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;

/**
 * One instance per preview pick: every tile tap starts a new DressesFirstPage on top of the
 * current one, and the back key opens MainActivity rather than finishing. Several instances can
 * therefore be alive at once while sharing the static fields below, and only the one recorded in
 * newest clears the shared folders when it is destroyed.
 */
public class DressesFirstPage extends Activity {
    public static String TAG;
    /**
     * Static, so all instances share one counter for the life of the process. Each of the five
     * category handlers adds one to it and writes the new value to the "MyPref" preferences under
     * "adCounter1". For example, a value of 5 becomes 6 after a tap, and 6 is stored. Nothing in
     * this class reads it back from the preferences.
     */
    public static int adcounter_dressFirst;
    /**
     * Category folders and their paths are static, so every instance of this screen shares them.
     * onCreate sets them and the newest instance's onDestroy resets them all to null.
     */
    public static File blzrf = null;
    /**
     * The outfit handed from one instance to the next. A preview tap decodes a drawable into it
     * just before starting a new instance, whose onCreate puts it in imgEd, or shows suits_d1 when
     * it is null. It is set back to null by every instance's onDestroy and after a save ends in
     * the categories screen.
     */
    public static Bitmap bmap = null;
    public static boolean isAdLoading = false;
    public static File jcktf = null;
    public static String path_blzr = null;
    public static String path_frml = null;
    public static String path_jckt = null;
    public static String path_suits = null;
    public static String path_trd = null;
    public static RewardedAd rewardedAd = null;
    public static Boolean adCheck = Boolean.FALSE;
    public static File suitsf = null;
    public static File trdf = null;
    public static File frmlf = null;
    /**
     * The most recently created instance. Only its onDestroy clears the shared folders and paths.
     */
    private static DressesFirstPage newest;
    /**
     * Holds the item addresses from the most recent Firebase read. Each onDataChange callback
     * assigns a new list before filling it.
     */
    public ArrayList<String> listDresses;
    public DownloadProgressBar prbarD1;
    /**
     * Full-size bitmap of the last camera or gallery pick, read through MediaStore in
     * onActivityResult and handed to SaveTask. It stays referenced until the next pick replaces
     * it.
     */
    public Bitmap thumbnail;
    public ImageView blazer;
    public RelativeLayout backgDr;
    /**
     * The photo read from TempS_100.png when onCreate runs. It stays null if the file is missing
     * or cannot be decoded, and a completed save of the composite sets it to null.
     */
    public Bitmap bmpDress;
    public ImageView camera;
    public ImageView formal;
    public ImageView jackets;
    public ImageView suits;
    public ImageView traditional;
    public LinearLayout drBack;
    public LinearLayout drFlip;
    public LinearLayout drSave;
    public Dialog settingsDialog1;
    /**
     * Filled with the same version-dependent permission as storagePermission. The permission
     * requests in this class all use storagePermission.
     */
    public String[] storagePermission1;
    public ProgressDialog dialog;
    /**
     * Replaced by each SaveTask in onPreExecute, so it always refers to the dialog of the task
     * started most recently. dismissProgressDialog and onPostExecute both read it through this
     * field.
     */
    private ProgressDialog waitDialog;
    public Dialog dialog1;
    public Dialog settingsDialog;
    public RelativeLayout relDr;
    public InterstitialAd interstitial_mid;
    public ImageView flipDr;
    public ImageView imgDress1;
    public ImageView imgDress2;
    public ImageView imgDress3;
    public ImageView imgDress4;
    public ImageView imgEd;
    private AdView adaptive_adView;
    private FrameLayout adContainerView;
    public Boolean isInternetPresent;
    public FrameLayout load_FB_AdMob_ad;
    public FirebaseAnalytics mFirebaseAnalytics;
    public DatabaseReference mRefBlazer;
    public DatabaseReference mRefFormal;
    public DatabaseReference mRefJacket;
    public DatabaseReference mRefSuits;
    public DatabaseReference mRefTraditional;
    public SharedPreferences.Editor editor;
    private FirebaseRemoteConfig firebaseRemoteConfig;
    public FirebaseDatabase mFirebaseDatabase;
    public RelativeLayout pbarLayD;
    /**
     * uri is the MediaStore row that pickCamera creates for the camera to write into, and
     * onActivityResult reads the photo back from it. uri1 is the content address returned by the
     * gallery picker.
     */
    public Uri uri, uri1;
    public ImageView stickerImgMu;
    /**
     * The permission callback compares against the literals 200 and 400, which equal
     * CAMERA_REQUEST_CODE and STORAGE_REQUEST_CODE. Changing a value here means changing those
     * literals and the request calls as well. The two pick codes tell onActivityResult which
     * picker is answering.
     */
    public final int CAMERA_REQUEST_CODE = 200;
    public final int STORAGE_REQUEST_CODE = 400;
    public final int IMAGE_PICK_GALLERY_CODE = 1000;
    public final int IMAGE_PICK_CAMERA_CODE = 1001;
    public String[] cameraPermission;
    public String[] storagePermission;
    /**
     * Tracks which flip icon is shown: true means the plain icon is showing. Each press of the
     * flip button toggles it. It follows button presses only, not the sticker image, so the photo
     * loaded by a new instance always starts with true.
     */
    public boolean flag = true;
    /**
     * Holds "true" until the remote config fetch in onCreate succeeds. After that it holds the
     * fetched value of DressFirstAct_ImgSelect, or the default set from R.xml.default_strings.
     */
    public String AdHandleDressSave = "true";
    public FrameLayout drframeLay;
    public int activity_num = 0;
    /**
     * One grid per category, in button order: dr_recycle for suits, then blazer, traditional,
     * formal and jacket in dr_recycle1 to dr_recycle4. Each category handler shows its own grid
     * and hides the other four. The number it passes to DressAdapterFirstPage matches the grid's
     * index, from 0 to 4.
     */
    public RecyclerView dr_recycle, dr_recycle1, dr_recycle2, dr_recycle3, dr_recycle4;
    public InterstitialAd interstitial;

    public DressesFirstPage() {

    }

    /**
     * Builds the whole screen in one pass. The layout is set first so that the findViewById calls
     * can find the views. The static folder paths are set before any listener can read them, and
     * the default preview listeners are bound for suits. Category taps rebind those preview
     * listeners later. Remote config and the database are only read asynchronously, so onCreate
     * returns before either answers.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dressesfirstpage);
        // Marks this instance as the owner of the shared statics. Only the instance stored here
        // resets the folders and paths in onDestroy, so an older instance destroyed later leaves
        // the values set by the newer one in place.
        newest = this;

        this.cameraPermission = new String[]{"android.permission.CAMERA"};

        // Assign the storage permission array based on Android version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.storagePermission = new String[]{"android.permission.READ_MEDIA_IMAGES"};
        } else {
            this.storagePermission = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.storagePermission1 = new String[]{"android.permission.READ_MEDIA_IMAGES"};
        } else {
            this.storagePermission1 = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        }

        // The editor is kept for the life of the screen, and the category handlers write the ad
        // counter through it with apply. apply stores the change in memory at once and writes it
        // to disk in the background.
        SharedPreferences appSharedPrefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = appSharedPrefs.edit();

        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The defaults take effect before any fetch, so getString returns the XML default until a
        // fetched value has been activated. The settings come from an empty builder, so the
        // library's default fetch interval applies.
        this.firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder().build();
        this.firebaseRemoteConfig.setDefaultsAsync(R.xml.default_strings);
        // Apply the config settings asynchronously
        FirebaseRemoteConfig remoteConfig = this.firebaseRemoteConfig;
        remoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings);
        this.firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    // Runs only when the fetch-and-activate task succeeds. On failure
                    // AdHandleDressSave keeps "true", and nothing in this class retries the fetch.
                    DressesFirstPage.this.AdHandleDressSave = DressesFirstPage.this.firebaseRemoteConfig.getString("DressFirstAct_ImgSelect");
                }
            }
        });

        this.dialog = new ProgressDialog(this);

        this.suits = (ImageView) findViewById(R.id.suits);
        this.blazer = (ImageView) findViewById(R.id.blazer);
        this.traditional = (ImageView) findViewById(R.id.traditional);
        this.formal = (ImageView) findViewById(R.id.formal);
        this.jackets = (ImageView) findViewById(R.id.jacket);

        this.drBack = (LinearLayout) findViewById(R.id.drBack);
        this.drFlip = (LinearLayout) findViewById(R.id.drFlip);
        this.drSave = (LinearLayout) findViewById(R.id.drSave);
        this.imgEd = findViewById(R.id.drImg);
        this.relDr = findViewById(R.id.relDr);
        this.dialog1 = new Dialog(this);
        this.drframeLay = (FrameLayout) findViewById(R.id.drframeLay);

        this.backgDr = (RelativeLayout) findViewById(R.id.backgDr);

        this.stickerImgMu = (ImageView) findViewById(R.id.drStickerImg);
        this.imgDress1 = (ImageView) findViewById(R.id.imgDress1);
        this.imgDress2 = (ImageView) findViewById(R.id.imgDress2);
        this.imgDress3 = (ImageView) findViewById(R.id.imgDress3);
        this.imgDress4 = (ImageView) findViewById(R.id.imgDress4);
        // The screen starts on suits. The four tiles show the suits previews, and the listeners
        // bound below decode the same suits drawables. So before any category tap, the previews
        // and their listeners agree.
        this.imgDress1.setImageResource(R.drawable.suits_a);
        this.imgDress2.setImageResource(R.drawable.suits_b);
        this.imgDress3.setImageResource(R.drawable.suits_c);
        this.imgDress4.setImageResource(R.drawable.suits_d1);
        this.pbarLayD = (RelativeLayout) findViewById(R.id.pbarLayD);
        this.prbarD1 = (DownloadProgressBar) findViewById(R.id.prbarD1);
        this.flipDr = (ImageView) findViewById(R.id.flipDr);
        this.camera = (ImageView) findViewById(R.id.camera);
        this.listDresses = new ArrayList<>();
        this.mFirebaseDatabase = FirebaseDatabase.getInstance();
        // Five references, one per child of the "Dresses" node. A category handler reads its
        // reference only when the local folder is missing or empty while the device is online.
        this.mRefSuits = this.mFirebaseDatabase.getReference("Dresses").child("Suits");
        this.mRefBlazer = this.mFirebaseDatabase.getReference("Dresses").child("Blazer");
        this.mRefTraditional = this.mFirebaseDatabase.getReference("Dresses").child("Traditional");
        this.mRefFormal = this.mFirebaseDatabase.getReference("Dresses").child("Formal");
        this.mRefJacket = this.mFirebaseDatabase.getReference("Dresses").child("Jacket");

        // From Android 10 (Q) on, the base is the app-specific external files folder, so each
        // category folder sits inside it under "Android/data/<package>". Before Q, the same
        // relative path sits under the shared external storage root. SaveTask and the
        // TempS_100.png read below use the same base for each version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path_suits = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.suits";
            path_blzr = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.blzr";
            path_trd = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.trd";
            path_frml = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.frml";
            path_jckt = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.jckt";
        } else {
            path_suits = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.suits";
            path_blzr = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.blzr";
            path_trd = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.trd";
            path_frml = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.frml";
            path_jckt = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.jckt";
        }

        // The File objects only name the folders. Nothing here creates them, and the category
        // handlers check isDirectory before listing one.
        if (path_suits != null) {
            suitsf = new File(path_suits);
        }

        if (path_blzr != null) {
            blzrf = new File(path_blzr);
        }
        if (path_trd != null) {
            trdf = new File(path_trd);
        }
        if (path_frml != null) {
            frmlf = new File(path_frml);
        }
        if (path_jckt != null) {
            jcktf = new File(path_jckt);
        }

        // A non-null bmap means this instance was started by a preview tap, and the picked outfit
        // fills imgEd. A direct launch with bmap still null shows suits_d1.
        if (bmap != null) {
            this.imgEd.setImageBitmap(bmap);
        } else {
            this.imgEd.setImageResource(R.drawable.suits_d1);
        }

        // Reads the photo last written by SaveTask. A missing file, a failed decode or an
        // out-of-memory error all leave the sticker view unchanged, because getBitmap returns null
        // and this block also swallows both kinds of failure. The two gc calls only ask the
        // runtime to collect.
        try {
            Runtime.getRuntime().gc();
            Runtime.getRuntime().gc();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.bmpDress = getBitmap(getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_100.png");
            } else {
                this.bmpDress = getBitmap(Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_100.png");
            }
            if (this.bmpDress != null) {
                this.stickerImgMu.setImageBitmap(this.bmpDress);
            }
        } catch (Exception | OutOfMemoryError ignored) {
        }
        this.dr_recycle = (RecyclerView) findViewById(R.id.dr_recycle);
        this.dr_recycle1 = (RecyclerView) findViewById(R.id.dr_recycle1);
        this.dr_recycle2 = (RecyclerView) findViewById(R.id.dr_recycle2);
        this.dr_recycle3 = (RecyclerView) findViewById(R.id.dr_recycle3);
        this.dr_recycle4 = (RecyclerView) findViewById(R.id.dr_recycle4);

        // Each preview tile decodes its full drawable into the static bmap and then starts a new
        // instance, so the picked outfit reaches the next screen only through that static.
        // Starting with the application context adds no task flags of its own.
        this.imgDress1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DressesFirstPage.bmap = BitmapFactory.decodeResource(DressesFirstPage.this.getResources(), R.drawable.suits_a);
                startActivity(new Intent(getApplicationContext(), DressesFirstPage.class));
            }
        });
        this.imgDress2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DressesFirstPage.bmap = BitmapFactory.decodeResource(DressesFirstPage.this.getResources(), R.drawable.suits_b);
                startActivity(new Intent(getApplicationContext(), DressesFirstPage.class));
            }
        });
        this.imgDress3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DressesFirstPage.bmap = BitmapFactory.decodeResource(DressesFirstPage.this.getResources(), R.drawable.suits_c);
                startActivity(new Intent(getApplicationContext(), DressesFirstPage.class));
            }
        });
        this.imgDress4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DressesFirstPage.bmap = BitmapFactory.decodeResource(DressesFirstPage.this.getResources(), R.drawable.suits_d1);
                startActivity(new Intent(getApplicationContext(), DressesFirstPage.class));
            }
        });
        this.stickerImgMu.setOnTouchListener(new Touch());
        // Opens the photo source dialog. The gallery and camera buttons each log their own
        // analytics event and then close the dialog. The close button only dismisses it, and
        // outside taps are ignored because of setCanceledOnTouchOutside(false).
        this.camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DressesFirstPage.this.mFirebaseAnalytics.logEvent("imgmore_Dressbutton", BundleUtils.createBundle("Edit_ImgmoreDress", "Edit_ImgmoreDress"));
                DressesFirstPage.this.dialog1.setContentView(R.layout.gallery_dialog);
                DressesFirstPage.this.dialog1.setCanceledOnTouchOutside(false);
                ImageView imageView = (ImageView) DressesFirstPage.this.dialog1.findViewById(R.id.btn_gallery);
                ImageView imageView2 = (ImageView) DressesFirstPage.this.dialog1.findViewById(R.id.btn_camera);
                ImageView imageView3 = (ImageView) DressesFirstPage.this.dialog1.findViewById(R.id.close1);
                DressesFirstPage.this.dialog1.show();
                imageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // The static flag is cleared before the picker leaves this screen. Its
                        // effect lies outside the code shown here.
                        AppOpenManager.appopen_AD = false;
                        DressesFirstPage.this.mFirebaseAnalytics.logEvent("gallery_buttonDress", BundleUtils.createBundle("Edit_GalleryDress", "Edit_GalleryDress"));
                        DressesFirstPage.this.pickImage();
                        DressesFirstPage.this.dialog1.dismiss();
                    }
                });
                imageView3.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DressesFirstPage.this.dialog1.dismiss();
                    }
                });
                imageView2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        AppOpenManager.appopen_AD = false;
                        DressesFirstPage.this.mFirebaseAnalytics.logEvent("gallery_cameraDress", BundleUtils.createBundle("Edit_CameraDress", "Edit_CameraDress"));
                        // The camera path needs both permissions, asked one at a time: first the
                        // camera, then storage, and only then does pickCamera run. If a request is
                        // needed, onRequestPermissionsResult continues the chain once the user
                        // answers.
                        if (!DressesFirstPage.this.checkCameraPermission()) {
                            DressesFirstPage.this.requestCameraPermission();
                        } else if (!DressesFirstPage.this.checkStoragePermission()) {
                            DressesFirstPage.this.requestStoragePermission();
                        } else {
                            DressesFirstPage.this.pickCamera();
                        }
                        // The dialog closes at once whichever branch ran, so a permission prompt
                        // appears without the source dialog behind it.
                        DressesFirstPage.this.dialog1.dismiss();
                    }
                });
            }
        });
        // Switches the screen to suits. It highlights the suits button, shows the suits previews,
        // counts the tap, shows the suits grid and fills it, then rebinds the preview listeners to
        // the suits drawables. The blazer, traditional, formal and jacket handlers follow the same
        // steps, each with its own folder, reference, grid index and drawables.
        this.suits.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DressesFirstPage.this.relDr.setVisibility(View.VISIBLE);
                DressesFirstPage.this.backgDr.setVisibility(View.GONE);
                DressesFirstPage.this.suits.setImageResource(R.drawable.suits_1);
                DressesFirstPage.this.blazer.setImageResource(R.drawable.blazer);
                DressesFirstPage.this.traditional.setImageResource(R.drawable.traditional);
                DressesFirstPage.this.formal.setImageResource(R.drawable.formal);
                DressesFirstPage.this.jackets.setImageResource(R.drawable.jacket);
                DressesFirstPage.this.imgDress1.setImageResource(R.drawable.suits_a);
                DressesFirstPage.this.imgDress2.setImageResource(R.drawable.suits_b);
                DressesFirstPage.this.imgDress3.setImageResource(R.drawable.suits_c);
                DressesFirstPage.this.imgDress4.setImageResource(R.drawable.suits_d1);
                // The counter goes up by one and is saved through the shared editor on every
                // category tap, whatever happens with the folder or the network below.
                int remainder = DressesFirstPage.adcounter_dressFirst % 3;
                DressesFirstPage.adcounter_dressFirst = DressesFirstPage.adcounter_dressFirst + 1;
                DressesFirstPage.this.editor.putInt("adCounter1", DressesFirstPage.adcounter_dressFirst);
                DressesFirstPage.this.editor.apply();
                // The connection check here goes through all network entries. The branch just
                // below decides with Utils.isConnectingToInternet instead, so the stored value
                // does not steer this handler.
                DressesFirstPage.this.isInternetPresent = Boolean.valueOf(isConnectingToInternet());
                // There are four outcomes. When online and the folder holds files, the grid lists
                // them on white. When online and the folder is empty or missing, the Firebase
                // child is read and the grid turns gray until the data arrives. When offline and
                // the folder is missing, the grid turns gray and a toast appears. When offline and
                // the folder exists, the local files are listed even if there are none.
                if (DressesFirstPage.suitsf != null) {
                    if (Utils.isConnectingToInternet(DressesFirstPage.this.getApplicationContext())) {
                        DressesFirstPage.this.dr_recycle.setVisibility(View.VISIBLE);
                        DressesFirstPage.this.dr_recycle1.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle2.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle3.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle4.setVisibility(View.GONE);
                        if (DressesFirstPage.suitsf.isDirectory()) {
                            // The grid is filled from local files only when the folder has at
                            // least one entry. Subfolders count as entries too, because listFiles
                            // does not filter them out. An empty folder goes to Firebase instead.
                            if (DressesFirstPage.suitsf.listFiles().length > 0) {
                                DressesFirstPage.this.dr_recycle.setAdapter(new DressAdapterFirstPage(DressesFirstPage.this, 0, getListSuits()));
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(DressesFirstPage.this.getApplicationContext(), 4);
                                DressesFirstPage.this.dr_recycle.setLayoutManager(gridLayoutManager);
                                DressesFirstPage.this.dr_recycle.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            } else {
                                // Each callback fills a new listDresses and hands it to a new
                                // adapter, so no other category's grid shares it.
                                DressesFirstPage.this.mRefSuits.addListenerForSingleValueEvent(new ValueEventListener() {
                                    // Called once on the main thread with the whole Suits child.
                                    // Each child value is read as a String in the snapshot's
                                    // order, and the grid gets a new adapter and a new four-column
                                    // layout manager.
                                    public void onDataChange(DataSnapshot snapshot) {
                                        DressesFirstPage.this.listDresses = new ArrayList<>();
                                        Iterable<DataSnapshot> children = snapshot.getChildren();
                                        Iterator<DataSnapshot> iterator = children.iterator();
                                        while (iterator.hasNext()) {
                                            String value = iterator.next().getValue(String.class);
                                            DressesFirstPage.this.listDresses.add(value);
                                        }
                                        DressesFirstPage.this.dr_recycle.setAdapter(new DressAdapterFirstPage(DressesFirstPage.this, 0, DressesFirstPage.this.listDresses));
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(DressesFirstPage.this.getApplicationContext(), 4);
                                        DressesFirstPage.this.dr_recycle.setLayoutManager(gridLayoutManager);
                                    }

                                    // A cancelled read changes nothing, so the grid keeps the gray
                                    // background set below and whatever adapter it already had.
                                    public void onCancelled(DatabaseError databaseError) {
                                    }
                                });
                                // The gray background is set right after the read is requested, so
                                // it shows while the callback is pending. The callback does not
                                // reset it to white.
                                DressesFirstPage.this.dr_recycle.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            }
                        } else {
                            // The folder does not exist or is not a directory, so the Firebase
                            // child is the only source while online. The code here never creates
                            // the folder.
                            DressesFirstPage.this.mRefSuits.addListenerForSingleValueEvent(new ValueEventListener() {
                                public void onDataChange(DataSnapshot snapshot) {
                                    DressesFirstPage.this.listDresses = new ArrayList<>();
                                    Iterable<DataSnapshot> children = snapshot.getChildren();
                                    Iterator<DataSnapshot> iterator = children.iterator();
                                    while (iterator.hasNext()) {
                                        String value = iterator.next().getValue(String.class);
                                        DressesFirstPage.this.listDresses.add(value);
                                    }
                                    DressesFirstPage.this.dr_recycle.setAdapter(new DressAdapterFirstPage(DressesFirstPage.this, 0, DressesFirstPage.this.listDresses));
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(DressesFirstPage.this.getApplicationContext(), 4);
                                    DressesFirstPage.this.dr_recycle.setLayoutManager(gridLayoutManager);
                                }

                                public void onCancelled(DatabaseError databaseError) {
                                }
                            });
                            DressesFirstPage.this.dr_recycle.setBackgroundColor(Color.parseColor("#A5A4A4"));
                        }
                    } else if (!DressesFirstPage.suitsf.isDirectory()) {
                        DressesFirstPage.this.dr_recycle.setVisibility(View.VISIBLE);
                        DressesFirstPage.this.dr_recycle.setBackgroundColor(Color.parseColor("#A5A4A4"));
                        DressesFirstPage.this.dr_recycle1.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle2.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle3.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle4.setVisibility(View.GONE);
                        Toast.makeText(DressesFirstPage.this, "Connect to internet to get more suits", Toast.LENGTH_SHORT).show();
                    } else {
                        DressesFirstPage.this.dr_recycle.setVisibility(View.VISIBLE);
                        DressesFirstPage.this.dr_recycle1.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle2.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle3.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle4.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle.setAdapter(new DressAdapterFirstPage(DressesFirstPage.this, 0, getListSuits()));
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(DressesFirstPage.this.getApplicationContext(), 4);
                        DressesFirstPage.this.dr_recycle.setLayoutManager(gridLayoutManager);
                        DressesFirstPage.this.dr_recycle.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                }
                // Rebinding makes the four tiles pick the category just shown. A tile tap after
                // blazer, for example, decodes blazer drawables, not the suits ones bound in
                // onCreate.
                DressesFirstPage.this.imgDress1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DressesFirstPage.bmap = BitmapFactory.decodeResource(DressesFirstPage.this.getResources(), R.drawable.suits_a);
                        startActivity(new Intent(getApplicationContext(), DressesFirstPage.class));
                    }
                });
                DressesFirstPage.this.imgDress2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DressesFirstPage.bmap = BitmapFactory.decodeResource(DressesFirstPage.this.getResources(), R.drawable.suits_b);
                        startActivity(new Intent(getApplicationContext(), DressesFirstPage.class));
                    }
                });
                DressesFirstPage.this.imgDress3.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DressesFirstPage.bmap = BitmapFactory.decodeResource(DressesFirstPage.this.getResources(), R.drawable.suits_c);
                        startActivity(new Intent(getApplicationContext(), DressesFirstPage.class));
                    }
                });
                DressesFirstPage.this.imgDress4.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DressesFirstPage.bmap = BitmapFactory.decodeResource(DressesFirstPage.this.getResources(), R.drawable.suits_d1);
                        startActivity(new Intent(getApplicationContext(), DressesFirstPage.class));
                    }
                });

            }
        });

        // Same flow as suits, for blazer: blzrf, mRefBlazer, dr_recycle1 and adapter index 1.
        this.blazer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DressesFirstPage.this.relDr.setVisibility(View.VISIBLE);
                DressesFirstPage.this.backgDr.setVisibility(View.GONE);
                DressesFirstPage.this.suits.setImageResource(R.drawable.suits);
                DressesFirstPage.this.blazer.setImageResource(R.drawable.blazer_1);
                DressesFirstPage.this.traditional.setImageResource(R.drawable.traditional);
                DressesFirstPage.this.formal.setImageResource(R.drawable.formal);
                DressesFirstPage.this.jackets.setImageResource(R.drawable.jacket);
                DressesFirstPage.this.imgDress1.setImageResource(R.drawable.blazer_a);
                DressesFirstPage.this.imgDress2.setImageResource(R.drawable.blazer_b);
                DressesFirstPage.this.imgDress3.setImageResource(R.drawable.blazer_c);
                DressesFirstPage.this.imgDress4.setImageResource(R.drawable.blazer_d1);
                DressesFirstPage.this.isInternetPresent = Boolean.valueOf(isConnectingToInternet());
                int remainder = DressesFirstPage.adcounter_dressFirst % 3;
                DressesFirstPage.adcounter_dressFirst = DressesFirstPage.adcounter_dressFirst + 1;
                DressesFirstPage.this.editor.putInt("adCounter1", DressesFirstPage.adcounter_dressFirst);
                DressesFirstPage.this.editor.apply();
                // blzrf is null after the newest instance's onDestroy. The grid then stays as it
                // was, and only the previews and listeners change.
                if (DressesFirstPage.blzrf != null) {
                    if (Utils.isConnectingToInternet(DressesFirstPage.this.getApplicationContext())) {
                        DressesFirstPage.this.dr_recycle1.setVisibility(View.VISIBLE);
                        DressesFirstPage.this.dr_recycle.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle2.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle3.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle4.setVisibility(View.GONE);
                        if (DressesFirstPage.blzrf.isDirectory()) {
                            if (DressesFirstPage.blzrf.listFiles().length > 0) {
                                DressesFirstPage.this.dr_recycle1.setAdapter(new DressAdapterFirstPage(DressesFirstPage.this, 1, getListBlazer()));
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(DressesFirstPage.this.getApplicationContext(), 4);
                                DressesFirstPage.this.dr_recycle1.setLayoutManager(gridLayoutManager);
                                DressesFirstPage.this.dr_recycle1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            } else {
                                DressesFirstPage.this.mRefBlazer.addListenerForSingleValueEvent(new ValueEventListener() {
                                    public void onDataChange(DataSnapshot snapshot) {
                                        DressesFirstPage.this.listDresses = new ArrayList<>();
                                        Iterable<DataSnapshot> children = snapshot.getChildren();
                                        Iterator<DataSnapshot> iterator = children.iterator();
                                        while (iterator.hasNext()) {
                                            String value = iterator.next().getValue(String.class);
                                            DressesFirstPage.this.listDresses.add(value);
                                        }
                                        DressesFirstPage.this.dr_recycle1.setAdapter(new DressAdapterFirstPage(DressesFirstPage.this, 1, DressesFirstPage.this.listDresses));
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(DressesFirstPage.this.getApplicationContext(), 4);
                                        DressesFirstPage.this.dr_recycle1.setLayoutManager(gridLayoutManager);
                                    }

                                    public void onCancelled(DatabaseError databaseError) {
                                    }
                                });
                                DressesFirstPage.this.dr_recycle1.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            }
                        } else {
                            DressesFirstPage.this.mRefBlazer.addListenerForSingleValueEvent(new ValueEventListener() {
                                public void onDataChange(DataSnapshot snapshot) {
                                    DressesFirstPage.this.listDresses = new ArrayList<>();
                                    Iterable<DataSnapshot> children = snapshot.getChildren();
                                    Iterator<DataSnapshot> iterator = children.iterator();
                                    while (iterator.hasNext()) {
                                        String value = iterator.next().getValue(String.class);
                                        DressesFirstPage.this.listDresses.add(value);
                                    }
                                    DressesFirstPage.this.dr_recycle1.setAdapter(new DressAdapterFirstPage(DressesFirstPage.this, 1, DressesFirstPage.this.listDresses));
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(DressesFirstPage.this.getApplicationContext(), 4);
                                    DressesFirstPage.this.dr_recycle1.setLayoutManager(gridLayoutManager);
                                }

                                public void onCancelled(DatabaseError databaseError) {
                                }
                            });
                            DressesFirstPage.this.dr_recycle1.setBackgroundColor(Color.parseColor("#A5A4A4"));
                        }
                    } else if (!DressesFirstPage.blzrf.isDirectory()) {
                        DressesFirstPage.this.dr_recycle1.setVisibility(View.VISIBLE);
                        DressesFirstPage.this.dr_recycle1.setBackgroundColor(Color.parseColor("#A5A4A4"));
                        DressesFirstPage.this.dr_recycle.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle2.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle3.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle4.setVisibility(View.GONE);
                        Toast.makeText(DressesFirstPage.this, "Connect to internet to get more blazer", Toast.LENGTH_SHORT).show();
                    } else {
                        DressesFirstPage.this.dr_recycle1.setVisibility(View.VISIBLE);
                        DressesFirstPage.this.dr_recycle.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle2.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle3.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle4.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle1.setAdapter(new DressAdapterFirstPage(DressesFirstPage.this, 1, getListBlazer()));
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(DressesFirstPage.this.getApplicationContext(), 4);
                        DressesFirstPage.this.dr_recycle1.setLayoutManager(gridLayoutManager);
                        DressesFirstPage.this.dr_recycle1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                }
                DressesFirstPage.this.imgDress1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DressesFirstPage.bmap = BitmapFactory.decodeResource(DressesFirstPage.this.getResources(), R.drawable.blazer_a);
                        startActivity(new Intent(getApplicationContext(), DressesFirstPage.class));
                    }
                });
                DressesFirstPage.this.imgDress2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DressesFirstPage.bmap = BitmapFactory.decodeResource(DressesFirstPage.this.getResources(), R.drawable.blazer_b);
                        startActivity(new Intent(getApplicationContext(), DressesFirstPage.class));
                    }
                });
                DressesFirstPage.this.imgDress3.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DressesFirstPage.bmap = BitmapFactory.decodeResource(DressesFirstPage.this.getResources(), R.drawable.blazer_c);
                        startActivity(new Intent(getApplicationContext(), DressesFirstPage.class));
                    }
                });
                DressesFirstPage.this.imgDress4.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DressesFirstPage.bmap = BitmapFactory.decodeResource(DressesFirstPage.this.getResources(), R.drawable.blazer_d1);
                        startActivity(new Intent(getApplicationContext(), DressesFirstPage.class));
                    }
                });

            }
        });
        // Same flow as suits, for traditional: trdf, mRefTraditional, dr_recycle2 and adapter
        // index 2.
        this.traditional.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DressesFirstPage.this.relDr.setVisibility(View.VISIBLE);
                DressesFirstPage.this.backgDr.setVisibility(View.GONE);
                DressesFirstPage.this.suits.setImageResource(R.drawable.suits);
                DressesFirstPage.this.blazer.setImageResource(R.drawable.blazer);
                DressesFirstPage.this.traditional.setImageResource(R.drawable.traditional_1);
                DressesFirstPage.this.formal.setImageResource(R.drawable.formal);
                DressesFirstPage.this.jackets.setImageResource(R.drawable.jacket);
                DressesFirstPage.this.imgDress1.setImageResource(R.drawable.traditional_a);
                DressesFirstPage.this.imgDress2.setImageResource(R.drawable.traditional_b);
                DressesFirstPage.this.imgDress3.setImageResource(R.drawable.traditional_c);
                DressesFirstPage.this.imgDress4.setImageResource(R.drawable.traditional_d);
                DressesFirstPage.this.isInternetPresent = Boolean.valueOf(isConnectingToInternet());
                int remainder = DressesFirstPage.adcounter_dressFirst % 3;
                DressesFirstPage.adcounter_dressFirst = DressesFirstPage.adcounter_dressFirst + 1;
                DressesFirstPage.this.editor.putInt("adCounter1", DressesFirstPage.adcounter_dressFirst);
                DressesFirstPage.this.editor.apply();
                if (DressesFirstPage.trdf != null) {
                    if (Utils.isConnectingToInternet(DressesFirstPage.this.getApplicationContext())) {
                        DressesFirstPage.this.dr_recycle2.setVisibility(View.VISIBLE);
                        DressesFirstPage.this.dr_recycle.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle1.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle3.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle4.setVisibility(View.GONE);
                        if (DressesFirstPage.trdf.isDirectory()) {
                            if (DressesFirstPage.trdf.listFiles().length > 0) {
                                DressesFirstPage.this.dr_recycle2.setAdapter(new DressAdapterFirstPage(DressesFirstPage.this, 2, getListTraditonal()));
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(DressesFirstPage.this.getApplicationContext(), 4);
                                DressesFirstPage.this.dr_recycle2.setLayoutManager(gridLayoutManager);
                                DressesFirstPage.this.dr_recycle2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            } else {
                                DressesFirstPage.this.mRefTraditional.addListenerForSingleValueEvent(new ValueEventListener() {
                                    public void onDataChange(DataSnapshot snapshot) {
                                        DressesFirstPage.this.listDresses = new ArrayList<>();
                                        Iterable<DataSnapshot> children = snapshot.getChildren();
                                        Iterator<DataSnapshot> iterator = children.iterator();
                                        while (iterator.hasNext()) {
                                            String value = iterator.next().getValue(String.class);
                                            DressesFirstPage.this.listDresses.add(value);
                                        }
                                        DressesFirstPage.this.dr_recycle2.setAdapter(new DressAdapterFirstPage(DressesFirstPage.this, 2, DressesFirstPage.this.listDresses));
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(DressesFirstPage.this.getApplicationContext(), 4);
                                        DressesFirstPage.this.dr_recycle2.setLayoutManager(gridLayoutManager);
                                    }

                                    public void onCancelled(DatabaseError databaseError) {
                                    }
                                });
                                DressesFirstPage.this.dr_recycle2.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            }
                        } else {
                            DressesFirstPage.this.mRefTraditional.addListenerForSingleValueEvent(new ValueEventListener() {
                                public void onDataChange(DataSnapshot snapshot) {
                                    DressesFirstPage.this.listDresses = new ArrayList<>();
                                    Iterable<DataSnapshot> children = snapshot.getChildren();
                                    Iterator<DataSnapshot> iterator = children.iterator();
                                    while (iterator.hasNext()) {
                                        String value = iterator.next().getValue(String.class);
                                        DressesFirstPage.this.listDresses.add(value);
                                    }
                                    DressesFirstPage.this.dr_recycle2.setAdapter(new DressAdapterFirstPage(DressesFirstPage.this, 2, DressesFirstPage.this.listDresses));
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(DressesFirstPage.this.getApplicationContext(), 4);
                                    DressesFirstPage.this.dr_recycle2.setLayoutManager(gridLayoutManager);
                                }

                                public void onCancelled(DatabaseError databaseError) {
                                }
                            });
                            DressesFirstPage.this.dr_recycle2.setBackgroundColor(Color.parseColor("#A5A4A4"));
                        }
                    } else if (!DressesFirstPage.trdf.isDirectory()) {
                        DressesFirstPage.this.dr_recycle2.setVisibility(View.VISIBLE);
                        DressesFirstPage.this.dr_recycle2.setBackgroundColor(Color.parseColor("#A5A4A4"));
                        DressesFirstPage.this.dr_recycle.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle1.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle3.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle4.setVisibility(View.GONE);
                        Toast.makeText(DressesFirstPage.this, "Connect to internet to get more traditional", Toast.LENGTH_SHORT).show();
                    } else {
                        DressesFirstPage.this.dr_recycle2.setVisibility(View.VISIBLE);
                        DressesFirstPage.this.dr_recycle.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle1.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle3.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle4.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle2.setAdapter(new DressAdapterFirstPage(DressesFirstPage.this, 2, getListTraditonal()));
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(DressesFirstPage.this.getApplicationContext(), 4);
                        DressesFirstPage.this.dr_recycle2.setLayoutManager(gridLayoutManager);
                        DressesFirstPage.this.dr_recycle2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                }
                // The tile's drawing cache is built before decoding, but the outfit handed on
                // still comes from the drawable resource, not from that cache.
                DressesFirstPage.this.imgDress1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DressesFirstPage.this.imgDress1.buildDrawingCache();
                        DressesFirstPage.bmap = BitmapFactory.decodeResource(DressesFirstPage.this.getResources(), R.drawable.traditional_a);
                        startActivity(new Intent(getApplicationContext(), DressesFirstPage.class));
                    }
                });
                DressesFirstPage.this.imgDress2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DressesFirstPage.this.imgDress2.buildDrawingCache();
                        DressesFirstPage.bmap = BitmapFactory.decodeResource(DressesFirstPage.this.getResources(), R.drawable.traditional_b);
                        startActivity(new Intent(getApplicationContext(), DressesFirstPage.class));
                    }
                });
                DressesFirstPage.this.imgDress3.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DressesFirstPage.this.imgDress3.buildDrawingCache();
                        DressesFirstPage.bmap = BitmapFactory.decodeResource(DressesFirstPage.this.getResources(), R.drawable.traditional_c);
                        startActivity(new Intent(getApplicationContext(), DressesFirstPage.class));
                    }
                });
                DressesFirstPage.this.imgDress4.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DressesFirstPage.this.imgDress4.buildDrawingCache();
                        DressesFirstPage.bmap = BitmapFactory.decodeResource(DressesFirstPage.this.getResources(), R.drawable.traditional_d);
                        startActivity(new Intent(getApplicationContext(), DressesFirstPage.class));
                    }
                });
            }
        });
        // Same flow as suits, for formal: frmlf, mRefFormal, dr_recycle3 and adapter index 3.
        this.formal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DressesFirstPage.this.relDr.setVisibility(View.VISIBLE);
                DressesFirstPage.this.backgDr.setVisibility(View.GONE);
                DressesFirstPage.this.suits.setImageResource(R.drawable.suits);
                DressesFirstPage.this.blazer.setImageResource(R.drawable.blazer);
                DressesFirstPage.this.traditional.setImageResource(R.drawable.traditional);
                DressesFirstPage.this.formal.setImageResource(R.drawable.formal_1);
                DressesFirstPage.this.jackets.setImageResource(R.drawable.jacket);
                DressesFirstPage.this.imgDress1.setImageResource(R.drawable.formal_a);
                DressesFirstPage.this.imgDress2.setImageResource(R.drawable.formal_b);
                DressesFirstPage.this.imgDress3.setImageResource(R.drawable.formal_c);
                DressesFirstPage.this.imgDress4.setImageResource(R.drawable.formal_d);
                DressesFirstPage.this.isInternetPresent = Boolean.valueOf(isConnectingToInternet());

                int remainder = DressesFirstPage.adcounter_dressFirst % 3;
                DressesFirstPage.adcounter_dressFirst = DressesFirstPage.adcounter_dressFirst + 1;
                DressesFirstPage.this.editor.putInt("adCounter1", DressesFirstPage.adcounter_dressFirst);
                DressesFirstPage.this.editor.apply();

                if (DressesFirstPage.frmlf != null) {
                    if (Utils.isConnectingToInternet(DressesFirstPage.this.getApplicationContext())) {
                        DressesFirstPage.this.dr_recycle3.setVisibility(View.VISIBLE);
                        DressesFirstPage.this.dr_recycle.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle1.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle2.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle4.setVisibility(View.GONE);
                        if (DressesFirstPage.frmlf.isDirectory()) {
                            if (DressesFirstPage.frmlf.listFiles().length > 0) {
                                DressesFirstPage.this.dr_recycle3.setAdapter(new DressAdapterFirstPage(DressesFirstPage.this, 3, getListFormal()));
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(DressesFirstPage.this.getApplicationContext(), 4);
                                DressesFirstPage.this.dr_recycle3.setLayoutManager(gridLayoutManager);
                                DressesFirstPage.this.dr_recycle3.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            } else {
                                DressesFirstPage.this.mRefFormal.addListenerForSingleValueEvent(new ValueEventListener() {
                                    public void onDataChange(DataSnapshot snapshot) {
                                        DressesFirstPage.this.listDresses = new ArrayList<>();
                                        Iterable<DataSnapshot> children = snapshot.getChildren();
                                        Iterator<DataSnapshot> iterator = children.iterator();
                                        while (iterator.hasNext()) {
                                            String value = iterator.next().getValue(String.class);
                                            DressesFirstPage.this.listDresses.add(value);
                                        }
                                        DressesFirstPage.this.dr_recycle3.setAdapter(new DressAdapterFirstPage(DressesFirstPage.this, 3, DressesFirstPage.this.listDresses));
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(DressesFirstPage.this.getApplicationContext(), 4);
                                        DressesFirstPage.this.dr_recycle3.setLayoutManager(gridLayoutManager);
                                    }

                                    public void onCancelled(DatabaseError databaseError) {
                                    }
                                });
                                DressesFirstPage.this.dr_recycle3.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            }
                        } else {
                            DressesFirstPage.this.mRefFormal.addListenerForSingleValueEvent(new ValueEventListener() {
                                public void onDataChange(DataSnapshot snapshot) {
                                    DressesFirstPage.this.listDresses = new ArrayList<>();
                                    Iterable<DataSnapshot> children = snapshot.getChildren();
                                    Iterator<DataSnapshot> iterator = children.iterator();
                                    while (iterator.hasNext()) {
                                        String value = iterator.next().getValue(String.class);
                                        DressesFirstPage.this.listDresses.add(value);
                                    }
                                    DressesFirstPage.this.dr_recycle3.setAdapter(new DressAdapterFirstPage(DressesFirstPage.this, 3, DressesFirstPage.this.listDresses));
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(DressesFirstPage.this.getApplicationContext(), 4);
                                    DressesFirstPage.this.dr_recycle3.setLayoutManager(gridLayoutManager);
                                }

                                public void onCancelled(DatabaseError databaseError) {
                                }
                            });
                            DressesFirstPage.this.dr_recycle3.setBackgroundColor(Color.parseColor("#A5A4A4"));
                        }
                    } else if (!DressesFirstPage.frmlf.isDirectory()) {
                        DressesFirstPage.this.dr_recycle3.setVisibility(View.VISIBLE);
                        DressesFirstPage.this.dr_recycle3.setBackgroundColor(Color.parseColor("#A5A4A4"));
                        DressesFirstPage.this.dr_recycle.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle1.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle2.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle4.setVisibility(View.GONE);
                        Toast.makeText(DressesFirstPage.this, "Connect to internet to get more formal", Toast.LENGTH_SHORT).show();
                    } else {
                        DressesFirstPage.this.dr_recycle3.setVisibility(View.VISIBLE);
                        DressesFirstPage.this.dr_recycle.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle1.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle2.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle4.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle3.setAdapter(new DressAdapterFirstPage(DressesFirstPage.this, 3, getListFormal()));
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(DressesFirstPage.this.getApplicationContext(), 4);
                        DressesFirstPage.this.dr_recycle3.setLayoutManager(gridLayoutManager);
                        DressesFirstPage.this.dr_recycle3.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                }
                DressesFirstPage.this.imgDress1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DressesFirstPage.this.imgDress1.buildDrawingCache();
                        DressesFirstPage.bmap = BitmapFactory.decodeResource(DressesFirstPage.this.getResources(), R.drawable.formal_a);
                        startActivity(new Intent(getApplicationContext(), DressesFirstPage.class));
                    }
                });
                DressesFirstPage.this.imgDress2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DressesFirstPage.this.imgDress2.buildDrawingCache();
                        DressesFirstPage.bmap = BitmapFactory.decodeResource(DressesFirstPage.this.getResources(), R.drawable.formal_b);
                        startActivity(new Intent(getApplicationContext(), DressesFirstPage.class));
                    }
                });
                DressesFirstPage.this.imgDress3.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DressesFirstPage.this.imgDress3.buildDrawingCache();
                        DressesFirstPage.bmap = BitmapFactory.decodeResource(DressesFirstPage.this.getResources(), R.drawable.formal_c);
                        startActivity(new Intent(getApplicationContext(), DressesFirstPage.class));
                    }
                });
                DressesFirstPage.this.imgDress4.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DressesFirstPage.this.imgDress4.buildDrawingCache();
                        DressesFirstPage.bmap = BitmapFactory.decodeResource(DressesFirstPage.this.getResources(), R.drawable.formal_d);
                        startActivity(new Intent(getApplicationContext(), DressesFirstPage.class));
                    }
                });

            }
        });
        // Same flow as suits, for jackets: jcktf, mRefJacket, dr_recycle4 and adapter index 4.
        this.jackets.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DressesFirstPage.this.relDr.setVisibility(View.VISIBLE);
                DressesFirstPage.this.backgDr.setVisibility(View.GONE);
                DressesFirstPage.this.suits.setImageResource(R.drawable.suits);
                DressesFirstPage.this.blazer.setImageResource(R.drawable.blazer);
                DressesFirstPage.this.traditional.setImageResource(R.drawable.traditional);
                DressesFirstPage.this.formal.setImageResource(R.drawable.formal);
                DressesFirstPage.this.jackets.setImageResource(R.drawable.jacket_1);
                DressesFirstPage.this.imgDress1.setImageResource(R.drawable.jacket_a);
                DressesFirstPage.this.imgDress2.setImageResource(R.drawable.jacket_b);
                DressesFirstPage.this.imgDress3.setImageResource(R.drawable.jacket_c);
                DressesFirstPage.this.imgDress4.setImageResource(R.drawable.jacket_d);
                DressesFirstPage.this.isInternetPresent = Boolean.valueOf(isConnectingToInternet());
                int remainder = DressesFirstPage.adcounter_dressFirst % 3;
                DressesFirstPage.adcounter_dressFirst = DressesFirstPage.adcounter_dressFirst + 1;
                DressesFirstPage.this.editor.putInt("adCounter1", DressesFirstPage.adcounter_dressFirst);
                DressesFirstPage.this.editor.apply();
                if (DressesFirstPage.jcktf != null) {
                    if (Utils.isConnectingToInternet(DressesFirstPage.this.getApplicationContext())) {
                        DressesFirstPage.this.dr_recycle4.setVisibility(View.VISIBLE);
                        DressesFirstPage.this.dr_recycle.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle1.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle2.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle3.setVisibility(View.GONE);
                        if (DressesFirstPage.jcktf.isDirectory()) {
                            if (DressesFirstPage.jcktf.listFiles().length > 0) {
                                DressesFirstPage.this.dr_recycle4.setAdapter(new DressAdapterFirstPage(DressesFirstPage.this, 4, getListJackt()));
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(DressesFirstPage.this.getApplicationContext(), 4);
                                DressesFirstPage.this.dr_recycle4.setLayoutManager(gridLayoutManager);
                                DressesFirstPage.this.dr_recycle4.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            } else {
                                DressesFirstPage.this.mRefJacket.addListenerForSingleValueEvent(new ValueEventListener() {
                                    public void onDataChange(DataSnapshot snapshot) {
                                        DressesFirstPage.this.listDresses = new ArrayList<>();
                                        Iterable<DataSnapshot> children = snapshot.getChildren();
                                        Iterator<DataSnapshot> iterator = children.iterator();
                                        while (iterator.hasNext()) {
                                            String value = iterator.next().getValue(String.class);
                                            DressesFirstPage.this.listDresses.add(value);
                                        }
                                        DressesFirstPage.this.dr_recycle4.setAdapter(new DressAdapterFirstPage(DressesFirstPage.this, 4, DressesFirstPage.this.listDresses));
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(DressesFirstPage.this.getApplicationContext(), 4);
                                        DressesFirstPage.this.dr_recycle4.setLayoutManager(gridLayoutManager);
                                    }

                                    public void onCancelled(DatabaseError databaseError) {
                                    }
                                });
                                DressesFirstPage.this.dr_recycle4.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            }
                        } else {
                            DressesFirstPage.this.mRefJacket.addListenerForSingleValueEvent(new ValueEventListener() {
                                public void onDataChange(DataSnapshot snapshot) {
                                    DressesFirstPage.this.listDresses = new ArrayList<>();
                                    Iterable<DataSnapshot> children = snapshot.getChildren();
                                    Iterator<DataSnapshot> iterator = children.iterator();
                                    while (iterator.hasNext()) {
                                        String value = iterator.next().getValue(String.class);
                                        DressesFirstPage.this.listDresses.add(value);
                                    }
                                    DressesFirstPage.this.dr_recycle4.setAdapter(new DressAdapterFirstPage(DressesFirstPage.this, 4, DressesFirstPage.this.listDresses));
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(DressesFirstPage.this.getApplicationContext(), 4);
                                    DressesFirstPage.this.dr_recycle4.setLayoutManager(gridLayoutManager);
                                }

                                public void onCancelled(DatabaseError databaseError) {
                                }
                            });
                            DressesFirstPage.this.dr_recycle4.setBackgroundColor(Color.parseColor("#A5A4A4"));
                        }
                    } else if (!DressesFirstPage.jcktf.isDirectory()) {
                        DressesFirstPage.this.dr_recycle4.setVisibility(View.VISIBLE);
                        DressesFirstPage.this.dr_recycle4.setBackgroundColor(Color.parseColor("#A5A4A4"));
                        DressesFirstPage.this.dr_recycle.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle1.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle2.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle3.setVisibility(View.GONE);
                        Toast.makeText(DressesFirstPage.this, "Connect to internet to get more jackets", Toast.LENGTH_SHORT).show();
                    } else {
                        DressesFirstPage.this.dr_recycle4.setVisibility(View.VISIBLE);
                        DressesFirstPage.this.dr_recycle.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle1.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle2.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle3.setVisibility(View.GONE);
                        DressesFirstPage.this.dr_recycle4.setAdapter(new DressAdapterFirstPage(DressesFirstPage.this, 4, getListJackt()));
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(DressesFirstPage.this.getApplicationContext(), 4);
                        DressesFirstPage.this.dr_recycle4.setLayoutManager(gridLayoutManager);
                        DressesFirstPage.this.dr_recycle4.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                }
                DressesFirstPage.this.imgDress1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DressesFirstPage.this.imgDress1.buildDrawingCache();
                        DressesFirstPage.bmap = BitmapFactory.decodeResource(DressesFirstPage.this.getResources(), R.drawable.jacket_a);
                        startActivity(new Intent(getApplicationContext(), DressesFirstPage.class));
                    }
                });
                DressesFirstPage.this.imgDress2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DressesFirstPage.this.imgDress2.buildDrawingCache();
                        DressesFirstPage.bmap = BitmapFactory.decodeResource(DressesFirstPage.this.getResources(), R.drawable.jacket_b);
                        startActivity(new Intent(getApplicationContext(), DressesFirstPage.class));
                    }
                });
                DressesFirstPage.this.imgDress3.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DressesFirstPage.this.imgDress3.buildDrawingCache();
                        DressesFirstPage.bmap = BitmapFactory.decodeResource(DressesFirstPage.this.getResources(), R.drawable.jacket_c);
                        startActivity(new Intent(getApplicationContext(), DressesFirstPage.class));
                    }
                });
                DressesFirstPage.this.imgDress4.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DressesFirstPage.this.imgDress4.buildDrawingCache();
                        DressesFirstPage.bmap = BitmapFactory.decodeResource(DressesFirstPage.this.getResources(), R.drawable.jacket_d);
                        startActivity(new Intent(getApplicationContext(), DressesFirstPage.class));
                    }
                });
            }
        });
        // Starts MainActivity without finishing this screen, so this instance stays in the back
        // stack below it, just as with the overridden back key.
        this.drBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(DressesFirstPage.this, MainActivity.class));

            }
        });
        // Mirrors the photo overlay left to right. Without an image the user gets a toast and
        // nothing changes. Two presses bring the photo back to its original orientation, because
        // each press mirrors the bitmap currently shown.
        this.drFlip.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (DressesFirstPage.this.stickerImgMu.getDrawable() == null) {
                    Toast.makeText(DressesFirstPage.this.getApplicationContext(), "Please select image", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the button icon follows flag. The bitmap below is mirrored on every press
                // either way.
                if (DressesFirstPage.this.flag) {
                    DressesFirstPage.this.flipDr.setImageResource(R.drawable.flipf_1);
                    DressesFirstPage.this.flag = false;
                } else {
                    DressesFirstPage.this.flipDr.setImageResource(R.drawable.flipf);
                    DressesFirstPage.this.flag = true;
                }
                // The displayed bitmap is replaced by a mirrored copy, and the earlier bitmap is
                // no longer referenced by the view.
                if (((BitmapDrawable) DressesFirstPage.this.stickerImgMu.getDrawable()).getBitmap() != null) {
                    Bitmap bitmap = ((BitmapDrawable) DressesFirstPage.this.stickerImgMu.getDrawable()).getBitmap();
                    if (bitmap != null) {
                        DressesFirstPage.this.stickerImgMu.setImageBitmap(flipImage(bitmap));
                    }
                }
            }
        });
        // Saves what the frame shows: imgEd, the photo overlay and anything else inside drframeLay
        // are drawn into one bitmap. Request code -1 makes SaveTask open the categories screen
        // once it has written TempS_100.png.
        this.drSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DressesFirstPage.this.mFirebaseAnalytics.logEvent("Dresses_Save_Btn", BundleUtils.createBundle("DressesAct", "DressesAct"));
                // The frame must already be laid out. Bitmap.createBitmap throws when the width or
                // height is zero.
                Bitmap bitmapFromView = DressesFirstPage.this.getBitmapFromView(DressesFirstPage.this.drframeLay);
                if (bitmapFromView != null) {
                    new SaveTask(DressesFirstPage.this, bitmapFromView, -1).execute(new String[0]);
                }
            }
        });

    }

    /**
     * Closes each of the three dialogs that is still showing, so onDestroy does not leave a window
     * attached to a finished activity. Both dismiss and cancel are called on each one that is
     * showing.
     */
    private void dismissProgressDialog() {
        Dialog dialog2 = this.settingsDialog;
        if (dialog2 != null && dialog2.isShowing()) {
            this.settingsDialog.dismiss();
            this.settingsDialog.cancel();
        }
        Dialog dialog3 = this.settingsDialog1;
        if (dialog3 != null && dialog3.isShowing()) {
            this.settingsDialog1.dismiss();
            this.settingsDialog1.cancel();
        }
        ProgressDialog progressDialog = this.waitDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            this.waitDialog.dismiss();
            this.waitDialog.cancel();
        }
    }

    /**
     * preScale(-1, 1) mirrors along the x axis. createBitmap with that matrix returns a new bitmap
     * of the same width and height, with filtering on.
     */
    private Bitmap flipImage(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The width of the banner is worked out in dp. It comes from the container when that has been
     * laid out, and from the screen width when the container still reports zero. For example, 1080
     * px at density 2.625 gives 1080 / 2.625 = 411.4, which the int cast cuts to 411 dp.
     */
    private AdSize getAdSize() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float width = (float) this.adContainerView.getWidth();
        if (width == 0.0f) {
            width = (float) displayMetrics.widthPixels;
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (width / density));
    }

    /**
     * Returns the trimmed full paths of the files in the blazer folder as file:// addresses, which
     * the grid's thumbnail loader can open, sorted by name. A missing folder gives an empty list.
     */
    private ArrayList<String> getListBlazer() {
        ArrayList<String> arrayList = new ArrayList<>();
        if (blzrf.exists()) {
            File[] listFiles = blzrf.listFiles();
            // Sorting needs two or more files. The order comes from String.compareTo on names, so
            // it is by character code and case-sensitive: "b10.png" comes before "b2.png", and
            // "Z.png" comes before "a.png".
            if (listFiles != null && listFiles.length > 1) {
                Arrays.sort(listFiles, new Comparator<File>() {
                    public int compare(File file, File file2) {
                        return file.getName().compareTo(file2.getName());
                    }
                });
            }
            for (File file : listFiles) {
                arrayList.add("file://" + file.getPath().trim());
            }
        }
        return arrayList;
    }

    private ArrayList<String> getListFormal() {
        ArrayList<String> arrayList = new ArrayList<>();
        if (frmlf.exists()) {
            File[] listFiles = frmlf.listFiles();
            if (listFiles != null && listFiles.length > 1) {
                Arrays.sort(listFiles, new Comparator<File>() {
                    public int compare(File file, File file2) {
                        return file.getName().compareTo(file2.getName());
                    }
                });
            }
            for (File file : listFiles) {
                arrayList.add("file://" + file.getPath().trim());
            }
        }
        return arrayList;
    }

    /**
     * Same as the blazer listing, over the jacket folder.
     */
    private ArrayList<String> getListJackt() {
        ArrayList<String> arrayList = new ArrayList<>();
        if (jcktf.exists()) {
            File[] listFiles = jcktf.listFiles();
            if (listFiles != null && listFiles.length > 1) {
                Arrays.sort(listFiles, new Comparator<File>() {
                    public int compare(File file, File file2) {
                        return file.getName().compareTo(file2.getName());
                    }
                });
            }
            for (File file : listFiles) {
                arrayList.add("file://" + file.getPath().trim());
            }
        }
        return arrayList;
    }

    /**
     * Same as the blazer listing, over the suits folder.
     */
    private ArrayList<String> getListSuits() {
        ArrayList<String> arrayList = new ArrayList<>();
        if (suitsf.exists()) {
            File[] listFiles = suitsf.listFiles();
            if (listFiles != null && listFiles.length > 1) {
                Arrays.sort(listFiles, new Comparator<File>() {
                    public int compare(File file, File file2) {
                        return file.getName().compareTo(file2.getName());
                    }
                });
            }
            for (File file : listFiles) {
                arrayList.add("file://" + file.getPath().trim());
            }
        }
        return arrayList;
    }

    /**
     * Same as the blazer listing, over the traditional folder.
     */
    private ArrayList<String> getListTraditonal() {
        ArrayList<String> arrayList = new ArrayList<>();
        if (trdf.exists()) {
            File[] listFiles = trdf.listFiles();
            if (listFiles != null && listFiles.length > 1) {
                Arrays.sort(listFiles, new Comparator<File>() {
                    public int compare(File file, File file2) {
                        return file.getName().compareTo(file2.getName());
                    }
                });
            }
            for (File file : listFiles) {
                arrayList.add("file://" + file.getPath().trim());
            }
        }
        return arrayList;
    }

    /**
     * Builds a new banner each time and puts it in adContainerView, replacing whatever was there
     * before. adContainerView must be set before this runs, because both the view calls and
     * getAdSize use it. The ad size is fixed before loadAd is called.
     */
    private void loadAdaptiveBanner() {
        this.adaptive_adView = new AdView(this);
        this.adaptive_adView.setAdUnitId(getString(R.string.adaptive_banner));
        this.adContainerView.removeAllViews();
        this.adContainerView.addView(this.adaptive_adView);
        AdRequest build = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        this.adaptive_adView.setAdSize(adSize);
        this.adaptive_adView.loadAd(build);
        this.adaptive_adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    /**
     * Tries the system image picker first. If no app handles ACTION_PICK, it falls back to a
     * chooser over ACTION_GET_CONTENT. Both use IMAGE_PICK_GALLERY_CODE, so onActivityResult
     * treats either reply as a gallery pick.
     */
    private void pickImage() {
        try {
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            startActivityForResult(intent, this.IMAGE_PICK_GALLERY_CODE);
        } catch (ActivityNotFoundException ignored) {
            Intent intent2 = new Intent("android.intent.action.GET_CONTENT");
            intent2.setType("image/*");
            Intent createChooser = Intent.createChooser(intent2, null);
            try {
                startActivityForResult(createChooser, this.IMAGE_PICK_GALLERY_CODE);
            } catch (ActivityNotFoundException e2) {
                e2.printStackTrace();
            }
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Shows the same storage message for both the camera and the storage rationale. OK runs the
     * given listener, and Cancel only closes the dialog.
     */
    private void showMessageOkCancel(DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(this).setMessage("You need to allow storage permissions.").setPositiveButton("OK", onClickListener).setNegativeButton("Cancel", null).create().show();
    }

    /**
     * Only the camera permission is checked. Storage is checked apart from it in
     * checkStoragePermission.
     */
    public boolean checkCameraPermission() {
        return ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Uses the same split by Android version as the permission arrays set in onCreate.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED;
        } else
            return ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Decodes a file into a full-size ARGB_8888 bitmap at 4 bytes per pixel. For example, a 1080 x
     * 1920 image needs 1080 × 1920 × 4 = 8,294,400 bytes. It returns null for a missing file, any
     * other exception or an out-of-memory error, and also when BitmapFactory cannot decode the
     * data. The stream is closed in every case.
     */
    public Bitmap getBitmap(String str) {
        Runtime.getRuntime().gc();
        Runtime.getRuntime().gc();
        try {
            File file = new File(str);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            FileInputStream fileInputStream = new FileInputStream(file);
            try {
                return BitmapFactory.decodeStream(fileInputStream, null, options);
            } finally {
                fileInputStream.close();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        } catch (OutOfMemoryError e3) {
            e3.printStackTrace();
            return null;
        }
    }

    /**
     * Copies what the view shows into a new bitmap of its current size. The layout call passes the
     * view's own current bounds, and draw then renders the view and its children onto the canvas.
     */
    public Bitmap getBitmapFromView(View view) {
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return createBitmap;
    }

    /**
     * Returns true as soon as any network entry reports CONNECTED. A missing service, a null array
     * or no connected entry gives false.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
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

    /**
     * Only RESULT_OK replies are handled. A camera reply reads the full photo from the row that
     * pickCamera inserted and saves it with code 0. A gallery reply reads the returned address and
     * saves with code 2. In both cases SaveTask then opens the crop screen.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == this.IMAGE_PICK_CAMERA_CODE) {
                try {
                    if (this.uri != null) {
                        this.thumbnail = MediaStore.Images.Media.getBitmap(getContentResolver(), this.uri);
                        if (this.thumbnail != null) {
                            new SaveTask(this, this.thumbnail, 0).execute(new String[0]);
                        }
                    } else {
                        // With no stored row, the default Activity back handling finishes this
                        // instance. It skips the override below that would open MainActivity.
                        super.onBackPressed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (requestCode == this.IMAGE_PICK_GALLERY_CODE && intent != null) {
                        this.uri1 = intent.getData();
                        this.thumbnail = null;
                        try {
                            this.thumbnail = MediaStore.Images.Media.getBitmap(getContentResolver(), this.uri1);
                            if (this.thumbnail != null) {
                                new SaveTask(this, this.thumbnail, 2).execute(new String[0]);
                            }
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        } catch (OutOfMemoryError e4) {
                            e4.printStackTrace();
                            try {
                                this.thumbnail = MediaStore.Images.Media.getBitmap(getContentResolver(), this.uri1);
                                if (this.thumbnail != null) {
                                    new SaveTask(this, this.thumbnail, 2).execute(new String[0]);
                                }
                            } catch (OutOfMemoryError e5) {
                                e5.printStackTrace();
                            } catch (FileNotFoundException e6) {
                                e6.printStackTrace();
                            } catch (IOException e7) {
                                e7.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens MainActivity without calling super, so this instance is not finished and stays below
     * it.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Clears bmap and, for the most recently created instance, every static shared with other
     * instances, including the category folders. An older instance still showing afterwards skips
     * item loading on category taps, because its folder checks see null.
     */
    public void onDestroy() {
        super.onDestroy();
        // The collection request and the dialog cleanup run for every instance. Clearing the
        // folders depends on newest, as described above.
        System.gc();
        dismissProgressDialog();
        bmap = null;
        if (newest == this) {
            newest = null;
            path_suits = null;
            path_blzr = null;
            path_trd = null;
            path_frml = null;
            path_jckt = null;
            suitsf = null;
            blzrf = null;
            trdf = null;
            jcktf = null;
            frmlf = null;
        }
    }

    /**
     * Continues the chain begun by the camera button. For code 200, a granted camera permission
     * leads to the storage check or straight to pickCamera. For code 400, a granted storage
     * permission leads to pickCamera. A denial shows the OK/Cancel dialog only when the system
     * says a rationale is due, and OK asks again. An empty result array does nothing.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 200) {
            if (requestCode == 400 && grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickCamera();
                } else if ((Build.VERSION.SDK_INT >= 23) && shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    showMessageOkCancel(new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                DressesFirstPage.this.requestPermissions(DressesFirstPage.this.storagePermission, 400);
                            }
                        }
                    });
                }
            }
        } else if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!checkStoragePermission()) {
                    requestStoragePermission();
                } else {
                    pickCamera();
                }
            } else if ((Build.VERSION.SDK_INT >= 23) && shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                showMessageOkCancel(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        requestPermissions(DressesFirstPage.this.cameraPermission, 200);
                    }
                });
            }
        }
    }

    /**
     * An empty image row is inserted in MediaStore first, and its address is passed as the capture
     * output. The camera app then writes the full photo there, and onActivityResult reads it back.
     * Each listed exception is logged, and the camera is not started.
     */
    public void pickCamera() {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("title", "New Picture");
            contentValues.put("description", "From Camera");
            this.uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", this.uri);
            intent.setFlags(0);
            startActivityForResult(intent, this.IMAGE_PICK_CAMERA_CODE);
        } catch (IllegalArgumentException e2) {
            e2.printStackTrace();
        } catch (ActivityNotFoundException e3) {
            e3.printStackTrace();
        } catch (UnsupportedOperationException e4) {
            e4.printStackTrace();
        } catch (SecurityException e5) {
            e5.printStackTrace();
        }
    }

    /**
     * The result arrives in onRequestPermissionsResult with code 200.
     */
    public void requestCameraPermission() {
        ActivityCompat.requestPermissions(this, this.cameraPermission, 200);
    }

    /**
     * The result arrives in onRequestPermissionsResult with code 400.
     */
    public void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, this.storagePermission, 400);
    }

    /**
     * Writes a bitmap to TempS_100.png off the main thread and then moves on according to its
     * request code. Started with execute, so tasks run one after another on the shared serial
     * executor, and two writes of the file never overlap.
     */
    public class SaveTask extends AsyncTask<String, Integer, String> {
        public Bitmap bmp;
        public Context mContext;
        public int request_code;
        /**
         * Set to true in onPreExecute. It turns false only when onPostExecute itself dismisses a
         * dialog that is still showing.
         */
        public boolean isVis = false;

        public SaveTask(Context context, Bitmap bitmap, int i) {
            this.mContext = context;
            this.bmp = bitmap;
            this.request_code = i;
        }

        /**
         * Compresses into memory first, then writes the bytes to TempS_100.png under the same base
         * rule as the category folders. Any exception, a failed write included, is logged and
         * returned as text, and onPostExecute then tells the user and opens no screen.
         */
        public String doInBackground(String... strArr) {
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // PNG is lossless, so Android ignores the quality value of 40. The whole image is
                // held in memory before any file is opened.
                this.bmp.compress(Bitmap.CompressFormat.PNG, 40, byteArrayOutputStream);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String str = DressesFirstPage.this.getExternalFilesDir(null) + "/Android/data/" + DressesFirstPage.this.getApplicationContext().getPackageName() + "/.TempS/";
                    File file = new File(str);
                    try {
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    File file2 = new File(str + "TempS_100.png");
                    // Any older copy is deleted and an empty file is created, and only then are
                    // the bytes written. If the write fails, a partial or empty file can be left
                    // behind.
                    if (file2.exists()) {
                        file2.delete();
                    }
                    file2.createNewFile();
                    FileOutputStream fileOutputStream = new FileOutputStream(file2);
                    try {
                        fileOutputStream.write(byteArrayOutputStream.toByteArray());
                    } finally {
                        fileOutputStream.close();
                    }
                } else {
                    String str2 = Environment.getExternalStorageDirectory() + "/Android/data/" + DressesFirstPage.this.getApplicationContext().getPackageName() + "/.TempS/";
                    File file3 = new File(str2);
                    try {
                        if (!file3.exists()) {
                            file3.mkdirs();
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    File file4 = new File(str2 + "TempS_100.png");
                    if (file4.exists()) {
                        file4.delete();
                    }
                    file4.createNewFile();
                    FileOutputStream fileOutputStream2 = new FileOutputStream(file4);
                    try {
                        fileOutputStream2.write(byteArrayOutputStream.toByteArray());
                    } finally {
                        fileOutputStream2.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return e.toString();
            }
            return null;
        }

        /**
         * Runs on the main thread. When the wait dialog is still showing it is dismissed first,
         * and a non-null result shows a toast and stops there. Camera and gallery codes open
         * CropActivity with isDress set and the same request code. Any other code opens
         * CategoriesActivity and clears bmpDress and bmap.
         */
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            if (this.isVis) {
                if (DressesFirstPage.this.waitDialog != null && DressesFirstPage.this.waitDialog.isShowing()) {
                    DressesFirstPage.this.waitDialog.dismiss();
                    this.isVis = false;
                }
                if (str != null) {
                    Toast.makeText(DressesFirstPage.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 0: camera image, 2: gallery image, anything else: saved dress result
                int i = this.request_code;
                if (i == 0) {
                    Intent intent = new Intent(DressesFirstPage.this, CropActivity.class);
                    intent.putExtra("isDress", true);
                    intent.putExtra("requestCode", 0);
                    DressesFirstPage.this.startActivity(intent);
                } else if (i == 2) {
                    Intent intent2 = new Intent(DressesFirstPage.this, CropActivity.class);
                    intent2.putExtra("isDress", true);
                    intent2.putExtra("requestCode", 2);
                    DressesFirstPage.this.startActivity(intent2);
                } else {
                    startActivity(new Intent(DressesFirstPage.this, CategoriesActivity.class));
                    DressesFirstPage.this.bmpDress = null;
                    DressesFirstPage.bmap = null;
                }
            }
            // These calls only ask the runtime to collect and run whatever the result was.
            System.gc();
            System.gc();
        }

        /**
         * Runs on the main thread before the write. The dialog blocks outside taps and is stored
         * in waitDialog, so onPostExecute and dismissProgressDialog can both reach it.
         */
        public void onPreExecute() {
            super.onPreExecute();
            DressesFirstPage.this.waitDialog = new ProgressDialog(DressesFirstPage.this);
            DressesFirstPage.this.waitDialog.setMessage("Image Processing");
            DressesFirstPage.this.waitDialog.setTitle("Please Wait");
            DressesFirstPage.this.waitDialog.setCanceledOnTouchOutside(false);
            DressesFirstPage.this.waitDialog.show();
            this.isVis = true;
        }
    }
}
