/*
 * Builds an editing screen: imgEd shows the bitmap in the static bmap or a default drawable,
 * stickerImgMu shows the image stored in .TempS/TempS_100.png, and five category tabs each fill
 * their own four-column grid from a cached folder or from a Realtime Database node. A thumbnail
 * click stores its bitmap in bmap and starts a fresh Dresses, whose onCreate displays it. Gallery
 * photos, camera photos and the captured frame all pass through SaveTask, which rewrites
 * TempS_100.png and then opens the crop or categories screen. DownloadTask saves fetched bitmaps
 * into a category folder under numbered names.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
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

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter.DressAdapter;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.AppOpenManager;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.DownloadProgressBar;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Touch;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Utils;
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
import java.util.Iterator;
import java.util.List;

public class Dresses extends Activity {
    /**
     * Set to the newest instance at the start of onCreate and returned by getInstance. onDestroy
     * compares against it, so only the destruction of the newest instance clears the static folder
     * fields.
     */
    public static Dresses dresses;
    public LinearLayout drBack, drFlip, drSave;
    public ImageView suits, blazer, traditional, formal, jackets;
    public RecyclerView dr_recycle, dr_recycle1, dr_recycle2, dr_recycle3, dr_recycle4;
    public ImageView imgDress1, imgDress2, imgDress3, imgDress4;
    /**
     * Values from the most recent database snapshot read by any tab. Each onDataChange callback
     * replaces it with a fresh list before handing that list to the adapter of its own grid.
     */
    public ArrayList<String> listDresses;
    /**
     * Bitmap decoded from TempS_100.png in onCreate, or null when the file is missing or cannot be
     * decoded. SaveTask sets it to null after the frame has been saved with request code -1.
     */
    public Bitmap bmpDress;
    public FrameLayout drframeLay;
    /**
     * Tracks which flip icon drFlip shows: true while flipf is shown, false while flipf_1 is
     * shown. It starts true and toggles on every flip that gets past the null check, so it is
     * false after an odd number of flips on this screen.
     */
    public boolean flag = true;
    public ImageView imgEd;
    public ImageView camera;
    /**
     * MediaStore row created by pickCamera. onActivityResult reads the camera photo from it when
     * the request code is 0, since the camera writes there instead of returning the image in the
     * intent.
     */
    public Uri uri;
    public RelativeLayout relDr;
    public FirebaseDatabase mFirebaseDatabase;
    public DatabaseReference mRefSuits;
    /**
     * Folder handles built from the path_ strings in onCreate. Being static, they are shared by
     * every Dresses instance and by the static download code; each category handler skips its grid
     * section while the matching handle is null.
     */
    public static File jcktf, suitsf, blzrf, frmlf, trdf;
    public ProgressDialog dialog;
    private ProgressDialog waitDialog;
    /**
     * Folder paths for the five categories, also read by saveImageToInternalStorage to build file
     * names. The category codes are 0 suits, 1 blazer, 2 traditional, 3 formal and 4 jacket, the
     * same numbers passed to DressAdapter and to DownloadTask.
     */
    public static String path_suits, path_blzr, path_trd, path_frml, path_jckt;
    public ImageView stickerImgMu;
    /**
     * Picture for imgEd, carried from a thumbnail click to the Dresses instance that click starts.
     * When it is null, onCreate falls back to the suits_d1 drawable.
     */
    public static Bitmap bmap;
    public Bitmap bmp;
    public ImageView flipDr;
    public static String TAG;
    /**
     * pbarLayD is shown and hidden by loadingImage around a download; prbarD1 receives the
     * percentage from DownloadTask.onProgressUpdate and is dismissed when the download ends.
     */
    public RelativeLayout pbarLayD, backgDr;
    public DownloadProgressBar prbarD1;
    public DatabaseReference mRefBlazer;
    public DatabaseReference mRefFormal;
    public DatabaseReference mRefTraditional;
    public DatabaseReference mRefJacket;
    public FirebaseAnalytics mFirebaseAnalytics;
    public Dialog settingsDialog, dialog_offline, settingsDialog1;
    /**
     * Result of this activity's own connectivity check, stored on each tab click. The grid
     * branches in the tab handlers are chosen by Utils.isConnectingToInternet, not by this value.
     */
    public Boolean isInternetPresent;
    public static Boolean adCheck = false;
    public Bundle bundle;
    /**
     * Remote Config flags, each starting as the string "true" and overwritten only when
     * fetchAndActivate succeeds. The keys read are Dress_suits, Dress_blazer, Dress_traditional,
     * Dress_formal and Dress_jackets for the static ones and DressAct_save for the non-static
     * AdHandleDress6.
     */
    public static String AdHandleDress1 = "true";
    public static String AdHandleDress2 = "true";
    public static String AdHandleDress3 = "true";
    public static String AdHandleDress4 = "true";
    public static String AdHandleDress5 = "true";
    public String AdHandleDress6 = "true";
    private FirebaseRemoteConfig firebaseRemoteConfig;
    public static boolean isAdLoading;
    public static int adcounter_adapterDress = 0;
    private FrameLayout adContainerView;
    private AdView adaptive_adView;
    public InterstitialAd interstitial;
    public InterstitialAd interstitial_mid;
    public FrameLayout load_FB_AdMob_ad;
    public RewardedAd rewardedAd;
    public int activity_num = 0;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dresses);
        // Published before any view or listener is set up, so getInstance already returns this
        // activity while onCreate is still running.
        dresses = this;

        bundle = new Bundle();
        // Analytics instance used by the save button to log the Dresses_Save_Btn event.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        // Defaults come from the default_strings XML resource and answer getString until fetched
        // values are activated. The settings are built with no overrides, so the library's own
        // defaults, such as its minimum fetch interval, apply.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.default_strings);
        // apply the remote config settings asynchronously
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Fetch and activate run asynchronously and the listener fires later, so the AdHandle
        // fields keep their "true" values until then, and keep them for good if the task fails.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    AdHandleDress1 = firebaseRemoteConfig.getString("Dress_suits");
                    AdHandleDress2 = firebaseRemoteConfig.getString("Dress_blazer");
                    AdHandleDress3 = firebaseRemoteConfig.getString("Dress_traditional");
                    AdHandleDress4 = firebaseRemoteConfig.getString("Dress_formal");
                    AdHandleDress5 = firebaseRemoteConfig.getString("Dress_jackets");
                    AdHandleDress6 = firebaseRemoteConfig.getString("DressAct_save");
                }

            }
        });

        // This progress dialog is kept in a field; the save path shows the separate waitDialog
        // created by SaveTask instead.
        dialog = new ProgressDialog(this);
        suits = findViewById(R.id.suits);
        blazer = findViewById(R.id.blazer);
        traditional = findViewById(R.id.traditional);
        formal = findViewById(R.id.formal);
        jackets = findViewById(R.id.jacket);
        drBack =  findViewById(R.id.drBack);
        drFlip =  findViewById(R.id.drFlip);
        drSave = findViewById(R.id.drSave);
        imgEd = findViewById(R.id.drImg);
        camera = findViewById(R.id.camera);
        relDr = findViewById(R.id.relDr);
        drframeLay = findViewById(R.id.drframeLay);
        backgDr = findViewById(R.id.backgDr);
        stickerImgMu =  findViewById(R.id.drStickerImg);
        imgDress1 = findViewById(R.id.imgDress1);
        imgDress2 = findViewById(R.id.imgDress2);
        imgDress3 = findViewById(R.id.imgDress3);
        imgDress4 = findViewById(R.id.imgDress4);
        // The four thumbnails start on the suits set, matching the listeners bound further down in
        // onCreate. Each tab handler later swaps the pictures and the listeners together, so a
        // thumbnail always opens the drawable it displays.
        imgDress1.setImageResource(R.drawable.suits_a);
        imgDress2.setImageResource(R.drawable.suits_b);
        imgDress3.setImageResource(R.drawable.suits_c);
        imgDress4.setImageResource(R.drawable.suits_d1);
        pbarLayD = findViewById(R.id.pbarLayD);
        prbarD1 = findViewById(R.id.prbarD1);
        flipDr = findViewById(R.id.flipDr);
        listDresses = new ArrayList<>();
        dialog_offline = new Dialog(this, R.style.Theme_Transparent_dialog);
        settingsDialog1 = new Dialog(this);

        // The camera button appears only when MainActivity.isDressPage is true; drBack reads the
        // same flag to decide where to return.
        if (!MainActivity.isDressPage) {
            camera.setVisibility(View.GONE);
        }
        // The gallery-or-camera dialog of DressesFirstPage. The photo comes back to
        // onActivityResult with the request code SaveTask takes on: 2 gallery, 0 camera.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsDialog1.setContentView(R.layout.gallery_dialog);
                settingsDialog1.findViewById(R.id.btn_gallery).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        settingsDialog1.dismiss();
                        // Set to false before another app is opened, in both the gallery and the
                        // camera branch.
                        AppOpenManager.appopen_AD = false;
                        // ACTION_PICK with the image MIME type lets the user choose any image; the
                        // result comes back under request code 2 and is read from data.getData().
                        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 2);
                    }
                });
                settingsDialog1.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        settingsDialog1.dismiss();
                        AppOpenManager.appopen_AD = false;
                        // With the permission already granted the camera opens at once. Otherwise
                        // request code 200 routes the user's answer to onRequestPermissionsResult,
                        // which opens the camera only on a grant.
                        if (ContextCompat.checkSelfPermission(Dresses.this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                            pickCamera();
                        } else {
                            ActivityCompat.requestPermissions(Dresses.this, new String[]{"android.permission.CAMERA"}, 200);
                        }
                    }
                });
                settingsDialog1.findViewById(R.id.close1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        settingsDialog1.dismiss();
                    }
                });
                settingsDialog1.show();
            }
        });


        mFirebaseDatabase = FirebaseDatabase.getInstance();
        // All five references sit under the Dresses node, one child per category. Each is read
        // once per tab click that needs it; no listener stays attached.
        mRefSuits = mFirebaseDatabase.getReference("Dresses").child("Suits");
        mRefBlazer = mFirebaseDatabase.getReference("Dresses").child("Blazer");
        mRefTraditional = mFirebaseDatabase.getReference("Dresses").child("Traditional");
        mRefFormal = mFirebaseDatabase.getReference("Dresses").child("Formal");
        mRefJacket = mFirebaseDatabase.getReference("Dresses").child("Jacket");

        // From Android 10 the folders go under the app-specific external directory, otherwise
        // under the shared external storage root. Both branches then append /Android/data/, the
        // package name and a dot-prefixed folder name, so on Android 10 and later that segment is
        // nested inside the app directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path_suits = getExternalFilesDir(null) + "/Android/data/"
                    + getApplicationContext().getPackageName()
                    + "/.suits";
            path_blzr = getExternalFilesDir(null) + "/Android/data/"
                    + getApplicationContext().getPackageName()
                    + "/.blzr";
            path_trd = getExternalFilesDir(null) + "/Android/data/"
                    + getApplicationContext().getPackageName()
                    + "/.trd";
            path_frml = getExternalFilesDir(null) + "/Android/data/"
                    + getApplicationContext().getPackageName()
                    + "/.frml";
            path_jckt = getExternalFilesDir(null) + "/Android/data/"
                    + getApplicationContext().getPackageName()
                    + "/.jckt";
        } else {
            path_suits = Environment.getExternalStorageDirectory() + "/Android/data/"
                    + getApplicationContext().getPackageName()
                    + "/.suits";
            path_blzr = Environment.getExternalStorageDirectory() + "/Android/data/"
                    + getApplicationContext().getPackageName()
                    + "/.blzr";
            path_trd = Environment.getExternalStorageDirectory() + "/Android/data/"
                    + getApplicationContext().getPackageName()
                    + "/.trd";
            path_frml = Environment.getExternalStorageDirectory() + "/Android/data/"
                    + getApplicationContext().getPackageName()
                    + "/.frml";
            path_jckt = Environment.getExternalStorageDirectory() + "/Android/data/"
                    + getApplicationContext().getPackageName()
                    + "/.jckt";
        }

        // The File handles are rebuilt on every onCreate, which also restores handles that an
        // earlier onDestroy set to null.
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
        if (path_jckt != null){
            jcktf = new File(path_jckt);
        }

        // A bitmap left in bmap by a thumbnail click takes priority; otherwise the screen opens on
        // the suits_d1 drawable.
        if (bmap != null) {
            imgEd.setImageBitmap(bmap);
        } else {
            imgEd.setImageResource(R.drawable.suits_d1);
        }
        try {
            // Collection is requested before decoding the full-size temp image. Any exception or
            // OutOfMemoryError during the decode is swallowed, and stickerImgMu is then left as
            // the layout set it.
            Runtime.getRuntime().gc();
            System.gc();

            String dirpathNew;
            // Same storage rule as the category paths, pointing at the file that SaveTask writes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                dirpathNew = getExternalFilesDir(null) + "/Android/data/"
                        + getApplicationContext().getPackageName()
                        + "/.TempS/TempS_100.png";
            } else {
                dirpathNew = Environment.getExternalStorageDirectory() + "/Android/data/"
                        + getApplicationContext().getPackageName()
                        + "/.TempS/TempS_100.png";
            }
            bmpDress = getBitmap(dirpathNew);
            // Null when the file is missing or cannot be decoded, in which case stickerImgMu keeps
            // whatever the layout gave it.
            if (bmpDress != null) {
                stickerImgMu.setImageBitmap(bmpDress);
            }

        } catch (Exception | OutOfMemoryError e1) {
        }

            dr_recycle = findViewById(R.id.dr_recycle);
            dr_recycle1 = findViewById(R.id.dr_recycle1);
            dr_recycle2 = findViewById(R.id.dr_recycle2);
            dr_recycle3 = findViewById(R.id.dr_recycle3);
            dr_recycle4 = findViewById(R.id.dr_recycle4);

            // Initial thumbnail actions for the suits set. Instead of updating imgEd here, each
            // click starts a new Dresses, and that instance shows the static bmap in its onCreate.
            imgDress1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bmap = BitmapFactory.decodeResource(getResources(), R.drawable.suits_a);
                    Intent intent = new Intent(getApplicationContext(), Dresses.class);
                    startActivity(intent);
                }
            });
            imgDress2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bmap = BitmapFactory.decodeResource(getResources(), R.drawable.suits_b);
                    Intent intent = new Intent(getApplicationContext(), Dresses.class);
                    startActivity(intent);
                }
            });
            imgDress3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bmap = BitmapFactory.decodeResource(getResources(), R.drawable.suits_c);
                    Intent intent = new Intent(getApplicationContext(), Dresses.class);
                    startActivity(intent);
                }
            });
            imgDress4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bmap = BitmapFactory.decodeResource(getResources(), R.drawable.suits_d1);
                    Intent intent = new Intent(getApplicationContext(), Dresses.class);
                    startActivity(intent);
                }
            });


        // Touch events on stickerImgMu are handed to a Touch listener instance.
        stickerImgMu.setOnTouchListener(new Touch());


        // Suits tab: highlights its own icon, resets the other four, swaps the thumbnail pictures
        // and shows only dr_recycle. Online, a non-empty .suits folder is listed from disk on
        // white, while an empty or absent folder falls back to one read of the Suits node on grey.
        // Offline, an absent folder gives a grey grid and a toast, and a present folder is listed
        // from disk even when it is empty.
        suits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relDr.setVisibility(View.VISIBLE);
                backgDr.setVisibility(View.GONE);
                suits.setImageResource(R.drawable.suits_1);
                blazer.setImageResource(R.drawable.blazer);
                traditional.setImageResource(R.drawable.traditional);
                formal.setImageResource(R.drawable.formal);
                jackets.setImageResource(R.drawable.jacket);
                imgDress1.setImageResource(R.drawable.suits_a);
                imgDress2.setImageResource(R.drawable.suits_b);
                imgDress3.setImageResource(R.drawable.suits_c);
                imgDress4.setImageResource(R.drawable.suits_d1);

                // Stored only; the branch below is chosen by Utils.isConnectingToInternet.
                isInternetPresent = isConnectingToInternet();

                // The handle becomes null when the newest instance is destroyed, as explained in
                // onDestroy; in that state the whole grid section is skipped.
                if (suitsf != null) {
                    if(Utils.isConnectingToInternet(getApplicationContext())){
                        dr_recycle.setVisibility(View.VISIBLE);
                        dr_recycle1.setVisibility(View.GONE);
                        dr_recycle2.setVisibility(View.GONE);
                        dr_recycle3.setVisibility(View.GONE);
                        dr_recycle4.setVisibility(View.GONE);

                        // isDirectory is false both when the folder is absent and when the path
                        // names a plain file; either way the database list is used.
                        if (suitsf.isDirectory()) {
                            // listFiles counts every entry regardless of name or type, so a single
                            // stray file is enough to switch this tab to the disk listing.
                            if (suitsf.listFiles().length > 0) {
                                // Category code 0 ties this adapter to the suits folder and grid,
                                // the same code DownloadTask maps to path_suits and dr_recycle.
                                DressAdapter dressAdapter = new DressAdapter(Dresses.this,0,getListSuits());
                                dr_recycle.setAdapter(dressAdapter);
                                GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 4);
                                dr_recycle.setLayoutManager(manager);
                                // White marks a grid listed from disk; DownloadTask.onPostExecute
                                // sets the same white once a download into this category finishes.
                                dr_recycle.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            } else {
                                // The node is read once. The adapter is attached later, when the
                                // snapshot arrives on the main thread, whereas the grey background
                                // below is applied straight away.
                                mRefSuits.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        // A new list is made so that a second callback replaces the
                                        // list instead of appending to the first result, and so
                                        // that no other grid's adapter shares it.
                                        listDresses = new ArrayList<>();
                                        // Children are taken in the order the snapshot yields
                                        // them, each value read as a String, and the grid shows
                                        // them in that same order.
                                        Iterable<DataSnapshot> item = dataSnapshot.getChildren();
                                        Iterator<DataSnapshot> itemIterator = item.iterator();
                                        while (itemIterator.hasNext()) {
                                            DataSnapshot items = itemIterator.next();
                                            String st = items.getValue(String.class);
                                            listDresses.add(st);
                                        }
                                        DressAdapter dressAdapter = new DressAdapter(Dresses.this,0,listDresses);
                                        dr_recycle.setAdapter(dressAdapter);
                                        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 4);
                                        dr_recycle.setLayoutManager(manager);
                                    }

                                    // On a cancelled read no adapter is set, so the grid keeps its
                                    // previous adapter, if any, and the grey background.
                                    @Override
                                    public void onCancelled(DatabaseError error) {
                                    }
                                });
                                // Grey is applied before the callback runs and stays until a
                                // download into this category turns the grid white.
                                dr_recycle.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            }
                        } else {
                          // Same single read as the empty-folder case above, used here when the
                          // folder is absent or is not a directory.
                          mRefSuits.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    listDresses = new ArrayList<>();
                                    Iterable<DataSnapshot> item = dataSnapshot.getChildren();
                                    Iterator<DataSnapshot> itemIterator = item.iterator();
                                    while (itemIterator.hasNext()) {
                                        DataSnapshot items = itemIterator.next();
                                        String st = items.getValue(String.class);
                                        listDresses.add(st);
                                    }
                                    DressAdapter dressAdapter = new DressAdapter(Dresses.this,0,listDresses);
                                    dr_recycle.setAdapter(dressAdapter);
                                    GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 4);
                                    dr_recycle.setLayoutManager(manager);
                                }

                                @Override
                                public void onCancelled(DatabaseError error) {
                                }
                            });
                            dr_recycle.setBackgroundColor(Color.parseColor("#A5A4A4"));
                        }
                    } else {
                        // Offline with no folder: the grid is shown but no adapter is set in this
                        // branch, so it keeps whatever adapter it had before, or none.
                        if (!suitsf.isDirectory()) {
                            dr_recycle.setVisibility(View.VISIBLE);
                            dr_recycle.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            dr_recycle1.setVisibility(View.GONE);
                            dr_recycle2.setVisibility(View.GONE);
                            dr_recycle3.setVisibility(View.GONE);
                            dr_recycle4.setVisibility(View.GONE);
                            Toast.makeText(Dresses.this, "Connect to internet to get more suits", Toast.LENGTH_SHORT).show();
                        } else {
                            // Offline with a folder present, the disk listing is used even when
                            // the folder holds no files, giving an empty white grid.
                            dr_recycle.setVisibility(View.VISIBLE);
                            dr_recycle1.setVisibility(View.GONE);
                            dr_recycle2.setVisibility(View.GONE);
                            dr_recycle3.setVisibility(View.GONE);
                            dr_recycle4.setVisibility(View.GONE);
                            DressAdapter dressAdapter = new DressAdapter(Dresses.this,0,getListSuits());
                            dr_recycle.setAdapter(dressAdapter);
                            GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 4);
                            dr_recycle.setLayoutManager(manager);
                            dr_recycle.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    }

                }

                // The thumbnails are re-bound on every tab click so that each picture opens its
                // own category's drawable; for suits these bindings repeat the ones made in
                // onCreate.
                imgDress1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.suits_a);
                        Intent intent = new Intent(getApplicationContext(), Dresses.class);
                        startActivity(intent);
                    }
                });
                imgDress2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.suits_b);
                        Intent intent = new Intent(getApplicationContext(), Dresses.class);
                        startActivity(intent);
                    }
                });
                imgDress3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.suits_c);
                        Intent intent = new Intent(getApplicationContext(), Dresses.class);
                        startActivity(intent);
                    }
                });
                imgDress4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.suits_d1);
                        Intent intent = new Intent(getApplicationContext(), Dresses.class);
                        startActivity(intent);
                    }
                });
            }
        });

        // Blazer tab: the same flow as the suits tab, with category code 1, the .blzr folder, the
        // Blazer node and dr_recycle1 as the only visible grid.
        blazer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relDr.setVisibility(View.VISIBLE);
                backgDr.setVisibility(View.GONE);
                suits.setImageResource(R.drawable.suits);
                blazer.setImageResource(R.drawable.blazer_1);
                traditional.setImageResource(R.drawable.traditional);
                formal.setImageResource(R.drawable.formal);
                jackets.setImageResource(R.drawable.jacket);
                imgDress1.setImageResource(R.drawable.blazer_a);
                imgDress2.setImageResource(R.drawable.blazer_b);
                imgDress3.setImageResource(R.drawable.blazer_c);
                imgDress4.setImageResource(R.drawable.blazer_d1);

                isInternetPresent = isConnectingToInternet();

                // Skipped while blzrf is null, leaving dr_recycle1's visibility and adapter as
                // they were.
                if (blzrf != null) {
                    // Online, dr_recycle1 is shown before the listing is chosen, so the grid
                    // appears even while the database read is still pending.
                    if(Utils.isConnectingToInternet(getApplicationContext())){
                        dr_recycle1.setVisibility(View.VISIBLE);
                        dr_recycle.setVisibility(View.GONE);
                        dr_recycle2.setVisibility(View.GONE);
                        dr_recycle3.setVisibility(View.GONE);
                        dr_recycle4.setVisibility(View.GONE);

                        // A present folder with at least one entry is listed from disk; an empty
                        // or absent one triggers the Blazer node read.
                        if (blzrf.isDirectory()) {
                            if (blzrf.listFiles().length > 0) {
                                DressAdapter dressAdapter = new DressAdapter(Dresses.this, 1, getListBlazer());
                                dr_recycle1.setAdapter(dressAdapter);
                                GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 4);
                                dr_recycle1.setLayoutManager(manager);
                                dr_recycle1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            } else {
                                // The snapshot fills a new list for code 1; a later read from
                                // another tab replaces listDresses again but does not touch this
                                // adapter's list.
                                mRefBlazer.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        listDresses = new ArrayList<>();
                                        Iterable<DataSnapshot> item = dataSnapshot.getChildren();
                                        Iterator<DataSnapshot> itemIterator = item.iterator();
                                        while (itemIterator.hasNext()) {
                                            DataSnapshot items = itemIterator.next();
                                            String st = items.getValue(String.class);
                                            listDresses.add(st);
                                        }
                                        DressAdapter dressAdapter = new DressAdapter(Dresses.this,1,listDresses);
                                        dr_recycle1.setAdapter(dressAdapter);
                                        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 4);
                                        dr_recycle1.setLayoutManager(manager);
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {
                                    }
                                });
                                // Grey stays until DownloadTask finishes a download with category
                                // code 1.
                                dr_recycle1.setBackgroundColor(Color.parseColor("#A5A4A4"));

                            }
                        } else {
                            mRefBlazer.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    listDresses = new ArrayList<>();
                                    Iterable<DataSnapshot> item = dataSnapshot.getChildren();
                                    Iterator<DataSnapshot> itemIterator = item.iterator();
                                    while (itemIterator.hasNext()) {
                                        DataSnapshot items = itemIterator.next();
                                        String st = items.getValue(String.class);
                                        listDresses.add(st);
                                    }
                                    DressAdapter dressAdapter = new DressAdapter(Dresses.this, 1, listDresses);
                                    dr_recycle1.setAdapter(dressAdapter);
                                    GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 4);
                                    dr_recycle1.setLayoutManager(manager);
                                }

                                @Override
                                public void onCancelled(DatabaseError error) {
                                }
                            });
                            dr_recycle1.setBackgroundColor(Color.parseColor("#A5A4A4"));
                        }
                    } else {
                        // Offline without the folder, only the toast and the grey background
                        // change; the grid's adapter is left as it was.
                        if (!blzrf.isDirectory()) {
                            dr_recycle1.setVisibility(View.VISIBLE);
                            dr_recycle1.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            dr_recycle.setVisibility(View.GONE);
                            dr_recycle2.setVisibility(View.GONE);
                            dr_recycle3.setVisibility(View.GONE);
                            dr_recycle4.setVisibility(View.GONE);
                            Toast.makeText(Dresses.this, "Connect to internet to get more blazer", Toast.LENGTH_SHORT).show();
                        } else {
                            dr_recycle1.setVisibility(View.VISIBLE);
                            dr_recycle.setVisibility(View.GONE);
                            dr_recycle2.setVisibility(View.GONE);
                            dr_recycle3.setVisibility(View.GONE);
                            dr_recycle4.setVisibility(View.GONE);
                            DressAdapter dressAdapter = new DressAdapter(Dresses.this, 1, getListBlazer());
                            dr_recycle1.setAdapter(dressAdapter);
                            GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 4);
                            dr_recycle1.setLayoutManager(manager);
                            dr_recycle1.setBackgroundColor(Color.parseColor("#FFFFFF"));

                        }

                    }
                }

                // Blazer thumbnails: each click decodes the full drawable resource into bmap, not
                // the view's scaled display, before starting a new Dresses.
                imgDress1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.blazer_a);
                        Intent intent = new Intent(getApplicationContext(), Dresses.class);
                        startActivity(intent);
                    }
                });
                imgDress2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.blazer_b);
                        Intent intent = new Intent(getApplicationContext(), Dresses.class);
                        startActivity(intent);
                    }
                });
                imgDress3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.blazer_c);
                        Intent intent = new Intent(getApplicationContext(), Dresses.class);
                        startActivity(intent);
                    }
                });
                imgDress4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.blazer_d1);
                        Intent intent = new Intent(getApplicationContext(), Dresses.class);
                        startActivity(intent);
                    }
                });
            }
        });

        // Traditional tab: the same flow as the suits tab, with category code 2, the .trd folder,
        // the Traditional node and dr_recycle2.
        traditional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relDr.setVisibility(View.VISIBLE);
                backgDr.setVisibility(View.GONE);
                suits.setImageResource(R.drawable.suits);
                blazer.setImageResource(R.drawable.blazer);
                traditional.setImageResource(R.drawable.traditional_1);
                formal.setImageResource(R.drawable.formal);
                jackets.setImageResource(R.drawable.jacket);
                imgDress1.setImageResource(R.drawable.traditional_a);
                imgDress2.setImageResource(R.drawable.traditional_b);
                imgDress3.setImageResource(R.drawable.traditional_c);
                imgDress4.setImageResource(R.drawable.traditional_d);

                isInternetPresent = isConnectingToInternet();

                // trdf is the handle for path_trd; while it is null the grid section is skipped.
                if (trdf != null) {
                    if(Utils.isConnectingToInternet(getApplicationContext())){
                        dr_recycle2.setVisibility(View.VISIBLE);
                        dr_recycle.setVisibility(View.GONE);
                        dr_recycle1.setVisibility(View.GONE);
                        dr_recycle3.setVisibility(View.GONE);
                        dr_recycle4.setVisibility(View.GONE);

                        // Non-empty folder lists from disk on white; an empty or absent folder
                        // reads the Traditional node on grey.
                        if (trdf.isDirectory()) {
                            if (trdf.listFiles().length > 0) {
                                DressAdapter dressAdapter = new DressAdapter(Dresses.this, 2, getListTraditonal());
                                dr_recycle2.setAdapter(dressAdapter);
                                GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 4);
                                dr_recycle2.setLayoutManager(manager);
                                dr_recycle2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            } else {
                                mRefTraditional.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        listDresses = new ArrayList<>();
                                        Iterable<DataSnapshot> item = dataSnapshot.getChildren();
                                        Iterator<DataSnapshot> itemIterator = item.iterator();
                                        while (itemIterator.hasNext()) {
                                            DataSnapshot items = itemIterator.next();
                                            String st = items.getValue(String.class);
                                            listDresses.add(st);
                                        }
                                        DressAdapter dressAdapter = new DressAdapter(Dresses.this,2,listDresses);
                                        dr_recycle2.setAdapter(dressAdapter);
                                        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 4);
                                        dr_recycle2.setLayoutManager(manager);
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {
                                    }
                                });
                                dr_recycle2.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            }
                        } else {
                            // Read used when trdf is absent or not a directory; the adapter
                            // arrives with the snapshot.
                            mRefTraditional.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    listDresses = new ArrayList<>();
                                    Iterable<DataSnapshot> item = dataSnapshot.getChildren();
                                    Iterator<DataSnapshot> itemIterator = item.iterator();
                                    while (itemIterator.hasNext()) {
                                        DataSnapshot items = itemIterator.next();
                                        String st = items.getValue(String.class);
                                        listDresses.add(st);
                                    }
                                    DressAdapter dressAdapter = new DressAdapter(Dresses.this, 2, listDresses);
                                    dr_recycle2.setAdapter(dressAdapter);
                                    GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 4);
                                    dr_recycle2.setLayoutManager(manager);
                                }

                                @Override
                                public void onCancelled(DatabaseError error) {
                                }
                            });
                            dr_recycle2.setBackgroundColor(Color.parseColor("#A5A4A4"));

                        }
                    } else {
                        // Offline without the folder: grey grid, toast, and no new adapter.
                        if (!trdf.isDirectory()) {
                            dr_recycle2.setVisibility(View.VISIBLE);
                            dr_recycle2.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            dr_recycle.setVisibility(View.GONE);
                            dr_recycle1.setVisibility(View.GONE);
                            dr_recycle3.setVisibility(View.GONE);
                            dr_recycle4.setVisibility(View.GONE);
                            Toast.makeText(Dresses.this, "Connect to internet to get more traditional", Toast.LENGTH_SHORT).show();
                        } else {
                            dr_recycle2.setVisibility(View.VISIBLE);
                            dr_recycle.setVisibility(View.GONE);
                            dr_recycle1.setVisibility(View.GONE);
                            dr_recycle3.setVisibility(View.GONE);
                            dr_recycle4.setVisibility(View.GONE);
                            // getListTraditonal reads trdf, so this grid shows the files saved
                            // with category code 2.
                            DressAdapter dressAdapter = new DressAdapter(Dresses.this, 2, getListTraditonal());
                            dr_recycle2.setAdapter(dressAdapter);
                            GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 4);
                            dr_recycle2.setLayoutManager(manager);
                            dr_recycle2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    }

                }

                // Traditional thumbnails open their own drawables through bmap and a new Dresses,
                // like the other sets.
                imgDress1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imgDress1.buildDrawingCache();
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.traditional_a);
                        Intent intent = new Intent(getApplicationContext(), Dresses.class);
                        startActivity(intent);
                    }
                });
                imgDress2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imgDress2.buildDrawingCache();
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.traditional_b);
                        Intent intent = new Intent(getApplicationContext(), Dresses.class);
                        startActivity(intent);
                    }
                });
                imgDress3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imgDress3.buildDrawingCache();
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.traditional_c);
                        Intent intent = new Intent(getApplicationContext(), Dresses.class);
                        startActivity(intent);
                    }
                });
                imgDress4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imgDress4.buildDrawingCache();
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.traditional_d);
                        Intent intent = new Intent(getApplicationContext(), Dresses.class);
                        startActivity(intent);
                    }
                });
            }
        });

        // Formal tab: the same flow as the suits tab, with category code 3, the .frml folder, the
        // Formal node and dr_recycle3.
        formal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relDr.setVisibility(View.VISIBLE);
                backgDr.setVisibility(View.GONE);
                suits.setImageResource(R.drawable.suits);
                blazer.setImageResource(R.drawable.blazer);
                traditional.setImageResource(R.drawable.traditional);
                formal.setImageResource(R.drawable.formal_1);
                jackets.setImageResource(R.drawable.jacket);
                imgDress1.setImageResource(R.drawable.formal_a);
                imgDress2.setImageResource(R.drawable.formal_b);
                imgDress3.setImageResource(R.drawable.formal_c);
                imgDress4.setImageResource(R.drawable.formal_d);

                isInternetPresent = isConnectingToInternet();

                // Skipped while frmlf is null.
                if (frmlf != null) {
                    if(Utils.isConnectingToInternet(getApplicationContext())){
                        dr_recycle3.setVisibility(View.VISIBLE);
                        dr_recycle.setVisibility(View.GONE);
                        dr_recycle1.setVisibility(View.GONE);
                        dr_recycle2.setVisibility(View.GONE);
                        dr_recycle4.setVisibility(View.GONE);

                        if (frmlf.isDirectory()) {
                            // Any entry in .frml, even one file, selects the disk listing over the
                            // database.
                            if (frmlf.listFiles().length > 0) {
                                DressAdapter dressAdapter = new DressAdapter(Dresses.this, 3, getListFormal());
                                dr_recycle3.setAdapter(dressAdapter);
                                GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 4);
                                dr_recycle3.setLayoutManager(manager);
                                dr_recycle3.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            } else {
                                // Single read of the Formal node when the folder exists but is
                                // empty; the grey background below is set before the answer
                                // arrives.
                                mRefFormal.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        listDresses = new ArrayList<>();
                                        Iterable<DataSnapshot> item = dataSnapshot.getChildren();
                                        Iterator<DataSnapshot> itemIterator = item.iterator();
                                        while (itemIterator.hasNext()) {
                                            DataSnapshot items = itemIterator.next();
                                            String st = items.getValue(String.class);
                                            listDresses.add(st);
                                        }
                                        DressAdapter dressAdapter = new DressAdapter(Dresses.this, 3, listDresses);
                                        dr_recycle3.setAdapter(dressAdapter);
                                        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 4);
                                        dr_recycle3.setLayoutManager(manager);
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {
                                    }
                                });
                                dr_recycle3.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            }
                        } else {
                            mRefFormal.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    listDresses = new ArrayList<>();
                                    Iterable<DataSnapshot> item = dataSnapshot.getChildren();
                                    Iterator<DataSnapshot> itemIterator = item.iterator();
                                    while (itemIterator.hasNext()) {
                                        DataSnapshot items = itemIterator.next();
                                        String st = items.getValue(String.class);
                                        listDresses.add(st);
                                    }
                                    DressAdapter dressAdapter = new DressAdapter(Dresses.this, 3, listDresses);
                                    dr_recycle3.setAdapter(dressAdapter);
                                    GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 4);
                                    dr_recycle3.setLayoutManager(manager);
                                }

                                @Override
                                public void onCancelled(DatabaseError error) {
                                }
                            });
                            dr_recycle3.setBackgroundColor(Color.parseColor("#A5A4A4"));
                        }
                    } else {
                        // Offline without the folder: grey grid, toast, and no new adapter for
                        // dr_recycle3.
                        if (!frmlf.isDirectory()) {
                            dr_recycle3.setVisibility(View.VISIBLE);
                            dr_recycle3.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            dr_recycle.setVisibility(View.GONE);
                            dr_recycle1.setVisibility(View.GONE);
                            dr_recycle2.setVisibility(View.GONE);
                            dr_recycle4.setVisibility(View.GONE);
                            Toast.makeText(Dresses.this, "Connect to internet to get more formal", Toast.LENGTH_SHORT).show();
                        } else {
                            dr_recycle3.setVisibility(View.VISIBLE);
                            dr_recycle.setVisibility(View.GONE);
                            dr_recycle1.setVisibility(View.GONE);
                            dr_recycle2.setVisibility(View.GONE);
                            dr_recycle4.setVisibility(View.GONE);
                            DressAdapter dressAdapter = new DressAdapter(Dresses.this, 3, getListFormal());
                            dr_recycle3.setAdapter(dressAdapter);
                            GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 4);
                            dr_recycle3.setLayoutManager(manager);
                            dr_recycle3.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    }
                }

                // Formal thumbnails open the formal drawables through bmap and a new Dresses.
                imgDress1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imgDress1.buildDrawingCache();
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.formal_a);
                        Intent intent = new Intent(getApplicationContext(), Dresses.class);
                        startActivity(intent);
                    }
                });
                imgDress2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imgDress2.buildDrawingCache();
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.formal_b);
                        Intent intent = new Intent(getApplicationContext(), Dresses.class);
                        startActivity(intent);
                    }
                });
                imgDress3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imgDress3.buildDrawingCache();
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.formal_c);
                        Intent intent = new Intent(getApplicationContext(), Dresses.class);
                        startActivity(intent);
                    }
                });
                imgDress4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imgDress4.buildDrawingCache();
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.formal_d);
                        Intent intent = new Intent(getApplicationContext(), Dresses.class);
                        startActivity(intent);
                    }
                });
            }
        });

        // Jacket tab: the same flow as the suits tab, with category code 4, the .jckt folder, the
        // Jacket node and dr_recycle4.
        jackets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relDr.setVisibility(View.VISIBLE);
                backgDr.setVisibility(View.GONE);
                suits.setImageResource(R.drawable.suits);
                blazer.setImageResource(R.drawable.blazer);
                traditional.setImageResource(R.drawable.traditional);
                formal.setImageResource(R.drawable.formal);
                jackets.setImageResource(R.drawable.jacket_1);
                imgDress1.setImageResource(R.drawable.jacket_a);
                imgDress2.setImageResource(R.drawable.jacket_b);
                imgDress3.setImageResource(R.drawable.jacket_c);
                imgDress4.setImageResource(R.drawable.jacket_d);

                isInternetPresent = isConnectingToInternet();

                // Skipped while jcktf is null.
                if (jcktf != null) {
                    if(Utils.isConnectingToInternet(getApplicationContext())){
                        dr_recycle4.setVisibility(View.VISIBLE);
                        dr_recycle.setVisibility(View.GONE);
                        dr_recycle1.setVisibility(View.GONE);
                        dr_recycle2.setVisibility(View.GONE);
                        dr_recycle3.setVisibility(View.GONE);

                        // Non-empty folder lists from disk on white; an empty or absent folder
                        // reads the Jacket node on grey.
                        if (jcktf.isDirectory()) {
                            if (jcktf.listFiles().length > 0) {
                                // Built the same way as the other adapters, with code 4, which
                                // DownloadTask maps to path_jckt and dr_recycle4.
                                DressAdapter jacketAdapter = new DressAdapter(Dresses.this, 4, getListJackt());
                                dr_recycle4.setAdapter(jacketAdapter);
                                GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 4);
                                dr_recycle4.setLayoutManager(manager);

                                dr_recycle4.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            } else {
                                mRefJacket.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        listDresses = new ArrayList<>();
                                        Iterable<DataSnapshot> item = dataSnapshot.getChildren();
                                        Iterator<DataSnapshot> itemIterator = item.iterator();
                                        while (itemIterator.hasNext()) {
                                            DataSnapshot items = itemIterator.next();
                                            String st = items.getValue(String.class);
                                            listDresses.add(st);
                                        }
                                        DressAdapter dressAdapter = new DressAdapter(Dresses.this, 4, listDresses);
                                        dr_recycle4.setAdapter(dressAdapter);
                                        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 4);
                                        dr_recycle4.setLayoutManager(manager);
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError error) {
                                    }
                                });
                                dr_recycle4.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            }
                        } else {
                            // Read used when jcktf is absent or not a directory.
                            mRefJacket.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    listDresses = new ArrayList<>();
                                    Iterable<DataSnapshot> item = dataSnapshot.getChildren();
                                    Iterator<DataSnapshot> itemIterator = item.iterator();
                                    while (itemIterator.hasNext()) {
                                        DataSnapshot items = itemIterator.next();
                                        String st = items.getValue(String.class);
                                        listDresses.add(st);
                                    }
                                    DressAdapter dressAdapter = new DressAdapter(Dresses.this, 4, listDresses);
                                    dr_recycle4.setAdapter(dressAdapter);
                                    GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 4);
                                    dr_recycle4.setLayoutManager(manager);
                                }

                                @Override
                                public void onCancelled(DatabaseError error) {
                                }
                            });
                            dr_recycle4.setBackgroundColor(Color.parseColor("#A5A4A4"));
                        }
                    } else {
                        // Offline without the folder: grey grid, toast, and no new adapter for
                        // dr_recycle4.
                        if (!jcktf.isDirectory()) {
                            dr_recycle4.setVisibility(View.VISIBLE);
                            dr_recycle4.setBackgroundColor(Color.parseColor("#A5A4A4"));
                            dr_recycle.setVisibility(View.GONE);
                            dr_recycle1.setVisibility(View.GONE);
                            dr_recycle2.setVisibility(View.GONE);
                            dr_recycle3.setVisibility(View.GONE);
                            Toast.makeText(Dresses.this, "Connect to internet to get more jackets", Toast.LENGTH_SHORT).show();
                        } else {
                            dr_recycle4.setVisibility(View.VISIBLE);
                            dr_recycle.setVisibility(View.GONE);
                            dr_recycle1.setVisibility(View.GONE);
                            dr_recycle2.setVisibility(View.GONE);
                            dr_recycle3.setVisibility(View.GONE);
                            DressAdapter dressAdapter = new DressAdapter(Dresses.this, 4, getListJackt());
                            dr_recycle4.setAdapter(dressAdapter);
                            GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 4);
                            dr_recycle4.setLayoutManager(manager);
                            dr_recycle4.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    }
                }

                // Jacket thumbnails open the jacket drawables through bmap and a new Dresses.
                imgDress1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imgDress1.buildDrawingCache();
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.jacket_a);
                        Intent intent = new Intent(getApplicationContext(), Dresses.class);
                        startActivity(intent);
                    }
                });
                imgDress2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imgDress2.buildDrawingCache();
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.jacket_b);
                        Intent intent = new Intent(getApplicationContext(), Dresses.class);
                        startActivity(intent);
                    }
                });
                imgDress3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imgDress3.buildDrawingCache();
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.jacket_c);
                        Intent intent = new Intent(getApplicationContext(), Dresses.class);
                        startActivity(intent);
                    }
                });
                imgDress4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imgDress4.buildDrawingCache();
                        bmap = BitmapFactory.decodeResource(getResources(), R.drawable.jacket_d);
                        Intent intent = new Intent(getApplicationContext(), Dresses.class);
                        startActivity(intent);
                    }
                });
            }
        });

        // Starts the target screen without finishing this one, so this Dresses stays on the back
        // stack.
        drBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity.isDressPage picks the target, the same flag that hides the camera
                // button in onCreate.
                if (!MainActivity.isDressPage) {
                    Intent intent=new Intent(Dresses.this,CategoriesActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(Dresses.this, MainActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Mirrors the overlay left to right on each click and swaps the flip icon to match.
        drFlip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null drawable means no overlay is loaded, so nothing is flipped and flag is
                // left unchanged.
                if (stickerImgMu.getDrawable() == null) {
                    Toast.makeText(getApplicationContext(), "Please select image", Toast.LENGTH_SHORT).show();
                } else {
                    // The icon and flag change before the bitmap is mirrored, so they stay in step
                    // with the number of flips performed.
                    if (flag) {
                        flipDr.setImageResource(R.drawable.flipf_1);
                        flag =false;
                    } else {
                        flipDr.setImageResource(R.drawable.flipf);
                        flag = true;
                    }
                    // The drawable must be a BitmapDrawable, which setImageBitmap produces. The
                    // mirrored copy replaces it, so each click mirrors the previous result and two
                    // clicks restore the original orientation.
                    if (((BitmapDrawable) stickerImgMu.getDrawable()).getBitmap() != null) {
                        Bitmap btm = ((BitmapDrawable) stickerImgMu.getDrawable()).getBitmap();
                        if (btm != null) {
                            btm = flipImage(btm);
                            stickerImgMu.setImageBitmap(btm);
                        }
                    }
                }
            }
        });

        // Logs the press, then captures and saves the composed frame.
        drSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("DressesAct", "DressesAct");
                mFirebaseAnalytics.logEvent("Dresses_Save_Btn", bundle);

                // Captures drframeLay as drawn now. SaveTask gets request code -1, which after
                // writing TempS_100.png opens CategoriesActivity and clears bmpDress and bmap.
                Bitmap bitmap = getBitmapFromView(drframeLay);
                if(bitmap != null){
                    new SaveTask(Dresses.this, bitmap, -1).execute();
                }

            }
        });

    }

    /**
     * Closes whichever of the three dialogs is still showing, each checked for null first. Called
     * from onDestroy so that no dialog remains attached to the window that is going away.
     */
    private void dismissProgressDialog() {
        if (settingsDialog != null) {
            if (settingsDialog.isShowing()) {
                settingsDialog.dismiss();
                settingsDialog.cancel();
            }
        }
        if (waitDialog != null) {
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
                waitDialog.cancel();
            }
        }
        if (settingsDialog1 != null) {
            if (settingsDialog1.isShowing()) {
                settingsDialog1.dismiss();
                settingsDialog1.cancel();
            }
        }

    }

    /**
     * Mirrors left to right: preScale(-1, 1) negates x, and createBitmap applies the matrix to the
     * whole source with filtering while keeping width and height. For a 200 by 100 bitmap, the
     * pixel at x 0 lands at x 199. The source is not modified; a new bitmap is returned.
     */
    private Bitmap flipImage(Bitmap src) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return dst;
    }

    /**
     * Returns the newest Dresses created, or null before the first onCreate. The reference is kept
     * after that instance's onDestroy.
     */
    public static Dresses getInstance() {
        return dresses;
    }

    /**
     * Lists the blazer folder's files in name order, as file:// addresses that the grid's
     * thumbnail loader can open. Returns an empty list when the folder does not exist. blzrf must
     * be non-null, as ensured by the blazer handler's null check.
     */
    private ArrayList<String> getListBlazer() {
        ArrayList<String> list = new ArrayList<>();

        if (blzrf.exists()) {
            File[] files = blzrf.listFiles();
            // Sorting is skipped for zero or one entry, where the order is already fixed.
            if (files != null && files.length > 1) {
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File f1, File f2) {
                        // String.compareTo orders by character code, so upper case sorts before
                        // lower case and digits compare one at a time. The zero-padded names from
                        // saveImageToInternalStorage keep numeric order up to 99: blazer02.png
                        // sorts before blazer10.png, but blazer2.png would sort after it.
                        return f1.getName().compareTo(f2.getName());
                    }
                });
            }
            // Every entry in the folder is listed by its file:// address, whatever its extension.
            for (File file : files) {
                list.add("file://" + file.getPath());
            }
        }
        return list;
    }

    private ArrayList<String> getListFormal() {
        ArrayList<String> list = new ArrayList<>();

        if (frmlf.exists()) {
            File[] files = frmlf.listFiles();
            if (files != null && files.length > 1) {
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File f1, File f2) {
                        return f1.getName().compareTo(f2.getName());
                    }
                });
            }
            for (File file : files) {
                list.add("file://" + file.getPath());
            }
        }
        return list;
    }

    /**
     * Same listing for the jacket folder; jcktf must be non-null, which the jacket handler checks
     * before calling.
     */
    private ArrayList<String> getListJackt() {
        ArrayList<String> list = new ArrayList<>();

        if (jcktf.exists()) {
            File[] files = jcktf.listFiles();
            if (files != null && files.length > 1) {
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File f1, File f2) {
                        return f1.getName().compareTo(f2.getName());
                    }
                });
            }
            for (File file : files) {
                list.add("file://" + file.getPath());
            }
        }
        return list;
    }

    /**
     * Same listing for the suits folder; suitsf must be non-null, which the suits handler checks
     * before calling.
     */
    private ArrayList<String> getListSuits() {
        ArrayList<String> list = new ArrayList<>();

        if (suitsf.exists()) {
            File[] files = suitsf.listFiles();
            if (files != null && files.length > 1) {
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File f1, File f2) {
                        return f1.getName().compareTo(f2.getName());
                    }
                });
            }
            for (File file : files) {
                list.add("file://" + file.getPath());
            }
        }
        return list;
    }

    /**
     * Same listing for the traditional folder; trdf must be non-null, which the traditional
     * handler checks before calling.
     */
    private ArrayList<String> getListTraditonal() {
        ArrayList<String> list = new ArrayList<>();

        if (trdf.exists()) {
            File[] files = trdf.listFiles();
            if (files != null && files.length > 1) {
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File f1, File f2) {
                        return f1.getName().compareTo(f2.getName());
                    }
                });
            }
            for (File file : files) {
                list.add("file://" + file.getPath());
            }
        }
        return list;
    }

    /**
     * Shows or hides pbarLayD on the given instance, which must be non-null. DownloadTask calls it
     * with true before downloading and with false when done.
     */
    private static void loadingImage(Dresses dresses, boolean b) {
        dresses.pbarLayD.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Writes one bitmap as a PNG into the folder for category val (0 suits, 1 blazer, 2
     * traditional, 3 formal, 4 jacket), named by a prefix and number i. For example, i 3 with val
     * 1 gives blazer03.png and i 12 gives blazer12.png. A file with that name is overwritten. If
     * the folder is missing, opening the stream fails, the exception is printed and nothing is
     * written.
     */
    private static void saveImageToInternalStorage(Bitmap bitmap, int i, int val) {
        FileOutputStream fos = null;
        File file = null;

        if (val == 0) {
            // Numbers 1 to 9 get a leading zero so that the name sort in the getList methods
            // matches numeric order.
            if (i >= 10) {
                String imageurl = path_suits + "/suits" + (i) + ".png";
                file = new File(imageurl);
            } else {
                String imageurl = path_suits + "/suits0" + (i) + ".png";
                file = new File(imageurl);
            }

            try {
                fos = new FileOutputStream(file);
                // The quality value 100 has no effect on PNG output, which is always lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (val == 1) {
            if (i >= 10) {
                String imageurl1 = path_blzr + "/blazer" + (i) + ".png";
                file = new File(imageurl1);
            } else {
                String imageurl1 = path_blzr + "/blazer0" + (i) + ".png";
                file = new File(imageurl1);
            }

            try {
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (val == 2) {
            if (i >= 10) {
                String imageurl2 = path_trd + "/traditional" + (i) + ".png";
                file = new File(imageurl2);
            } else {
                String imageurl2 = path_trd + "/traditional0" + (i) + ".png";
                file = new File(imageurl2);
            }
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (val == 3) {
            if (i >= 10) {
                String imageurl3 = path_frml + "/formal" + (i) + ".png";
                file = new File(imageurl3);
            } else {
                String imageurl3 = path_frml + "/formal0" + (i) + ".png";
                file = new File(imageurl3);
            }
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (val == 4) {
            if (i >= 10) {
                String imageurl4 = path_jckt + "/jacket" + (i) + ".png";
                file = new File(imageurl4);
            } else {
                String imageurl4 = path_jckt + "/jacket0" + (i) + ".png";
                file = new File(imageurl4);
            }
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Only one branch runs, so at most one stream is open. It is closed here after a
        // successful write and also after a failed flush.
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        file.getAbsolutePath();
    }

    /**
     * Downloads a list of image URLs off the main thread, then on the main thread saves them into
     * category val1's folder and turns that category's grid white. The activity is held through a
     * WeakReference, so the task does not keep the screen in memory by itself.
     */
    public static class DownloadTask extends AsyncTask<String, Integer, List<Bitmap>> {

        public WeakReference<Dresses> weakReference;
        /**
         * Category code 0 to 4, used both as the val of saveImageToInternalStorage and to choose
         * which grid turns white.
         */
        public int val1;

        /**
         * The last bitmap decoded in doInBackground.
         */
        private Bitmap bmp = null;

        /**
         * Stores only the weak reference and the category code; nothing runs until execute is
         * called.
         */
        public DownloadTask(Dresses dress, int val) {
            this.weakReference = new WeakReference<>(dress);
            this.val1 = val;
        }

        @Override
        public List<Bitmap> doInBackground(String... params) {
            String imageUrl;
            List<Bitmap> list = new ArrayList<>();
            HttpURLConnection connection = null;
            Bitmap bitmap = null;
            // URLs are fetched one after another in the given order, each on its own connection,
            // which is closed in finally.
            for (int i = 0, l = params.length; i < l; i++) {

                imageUrl = params[i];
                URL url = stringToURL(imageUrl);
                connection = null;
                try {
                    // A malformed URL makes stringToURL return null, and that entry is skipped
                    // without adding anything to the list.
                    if (url != null) {
                        connection = (HttpURLConnection) url.openConnection();
                    }
                    if (connection != null) {
                        connection.connect();
                        InputStream inputStream = connection.getInputStream();
                        InputStream input = new BufferedInputStream(inputStream);
                        // decodeStream returns null for data it cannot decode. That null is still
                        // added and keeps its position; onPostExecute skips it when saving.
                        bitmap = BitmapFactory.decodeStream(input);
                        list.add(bitmap);
                        bmp = null;
                        bmp = bitmap;
                        // Progress is computed before the current item is counted: for 4 URLs it
                        // reports 0, 25, 50 and 75, never 100. The float cast avoids integer
                        // division, which would report 0 every time.
                        publishProgress((int) ((i / (float) l) * 100));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
            return list;
        }


        @Override
        public void onPostExecute(List<Bitmap> bitmap) {
            super.onPostExecute(bitmap);
            Dresses dressf = weakReference.get();
            // File numbers come from list positions, starting at 1, so the first bitmap becomes
            // 01. A null entry leaves a gap in the numbering, while a failed download leaves none.
            for (int i = 0; i < bitmap.size(); i++) {
                Bitmap bitmap1 = bitmap.get(i);
                if (bitmap1 != null) {
                    saveImageToInternalStorage(bitmap1, i + 1, val1);
                }
            }
            // The progress layout is hidden, prbarD1 is dismissed only if currently shown, and
            // only the grid for category val1 turns white.
            loadingImage(dressf, false);
            if(val1==0){
                if (dressf.prbarD1 != null && dressf.prbarD1.isShown()) {
                    dressf.prbarD1.dismissProgress();
                }
                dressf.dr_recycle.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }else if(val1==1){
                if (dressf.prbarD1 != null && dressf.prbarD1.isShown()) {
                    dressf.prbarD1.dismissProgress();
                }
                dressf.dr_recycle1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }else if(val1==2){
                if (dressf.prbarD1 != null && dressf.prbarD1.isShown()) {
                    dressf.prbarD1.dismissProgress();
                }
                dressf.dr_recycle2.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }else if(val1==3){
                if (dressf.prbarD1 != null && dressf.prbarD1.isShown()) {
                    dressf.prbarD1.dismissProgress();
                }
                dressf.dr_recycle3.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }else if(val1==4){
                if (dressf.prbarD1 != null && dressf.prbarD1.isShown()) {
                    dressf.prbarD1.dismissProgress();
                }
                dressf.dr_recycle4.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            // Shown whenever the task completes, whether or not every download succeeded.
            Toast.makeText(dressf, "Download completed", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The activity is taken from the weak reference on the main thread each time it is
            // needed.
            Dresses dressf = weakReference.get();
            loadingImage(dressf, true);
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            Dresses dressf = weakReference.get();
            // values[0] is the percentage computed in doInBackground.
            dressf.prbarD1.setProgress(values[0]);
        }
    }

    /**
     * Parses the text into a URL. When the text is malformed, for example when it has no scheme,
     * the stack trace is printed and null is returned.
     */
    private static URL stringToURL(String imageUrl) {

        URL url = null;
        try {
            url = new URL(imageUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return url;
    }


    /**
     * Back always opens CategoriesActivity, whatever MainActivity.isDressPage holds. super is not
     * called, so this activity is not finished and stays below the new screen.
     */
    @Override
    public void onBackPressed () {
        Intent intent = new Intent(Dresses.this, CategoriesActivity.class);
        startActivity(intent);
    }

    /**
     * Dialogs still showing are closed before the static state is cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
        dismissProgressDialog();

        // These fields are static, so destroying the most recently created Dresses instance clears
        // them for all instances, including one still on the back stack. The category handlers
        // check the File fields for null and then skip their grid section. Icons and thumbnail
        // listeners are still updated.
        if (dresses == this) {
            path_suits = null;
            path_blzr = null;
            path_trd = null;
            path_frml = null;
            path_jckt = null;

            suitsf = null;
            blzrf = null;
            frmlf = null;
            trdf = null;

            jcktf = null;
        }

        // Unlike the folder fields, bmap is cleared when any instance is destroyed, not only the
        // newest one.
        bmap = null;
    }


    /**
     * Decodes the file at path at full size in ARGB_8888. Returns null when the file is missing,
     * unreadable or too large for memory. The stream is closed in finally even when decoding
     * fails.
     */
    public Bitmap getBitmap(String path) {
        Runtime.getRuntime().gc();
        System.gc();

        Bitmap bitmap = null;
        try {
            File f = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            FileInputStream fis = new FileInputStream(f);
            try {
                bitmap = BitmapFactory.decodeStream(fis, null, options);
            } finally {
                fis.close();
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Renders the view and its children into a new bitmap of the view's current size. The view
     * must already be laid out, since a zero width or height makes createBitmap throw. layout is
     * called with the view's own bounds, so its position stays the same before draw.
     */
    public Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Returns true as soon as any network reported by the connectivity service is in the CONNECTED
     * state. Returns false when the service or its list is null, or when no network is connected.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 200 from the camera button counts, and only its first result, since
        // one permission was requested; a denial does nothing.
        if (requestCode == 200 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickCamera();
        }
    }

    /**
     * As in DressesFirstPage, the camera writes its photo to a new MediaStore row at uri.
     */
    public void pickCamera() {
        // uri is stored in the field before the camera starts, so that onActivityResult can read
        // the photo back from it.
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", "New Picture");
        contentValues.put("description", "From Camera");
        uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        // Request code 0 tells onActivityResult to read from uri instead of the returned intent.
        startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE").putExtra("output", uri), 0);
    }

    /**
     * Reads the photo as DressesFirstPage does and hands it to SaveTask with the same code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera case needs no returned intent, because the photo is at uri; every other
        // request code requires data. For example, a gallery pick that returns RESULT_OK with null
        // data is ignored.
        if (resultCode == RESULT_OK && (requestCode == 0 || data != null)) {
            try {
                // The photo is decoded at full size here on the main thread. A read or decode
                // failure is printed and no SaveTask is started.
                new SaveTask(this, MediaStore.Images.Media.getBitmap(getContentResolver(), requestCode == 0 ? uri : data.getData()), requestCode).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes bmp to .TempS/TempS_100.png in the background behind a wait dialog, then routes by
     * request_code: 0 and 2 go to CropActivity with isDress and the same code, and any other code
     * goes to CategoriesActivity. As an inner class it uses the activity's storage methods and
     * waitDialog directly.
     */
    public class SaveTask extends AsyncTask<String, Integer, String> {
        public Bitmap bmp;
        /**
         * Set to true once onPreExecute shows the dialog; onPostExecute acts only while it is
         * true.
         */
        public boolean isVis = false;
        public int request_code;
        public WeakReference<Dresses> mContext;

        public SaveTask(Dresses context, Bitmap bitmap,int requestCode) {
            mContext = new WeakReference<>(context);
            bmp = bitmap;
            request_code = requestCode;
        }

        @Override
        public String doInBackground(String... params) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The bitmap is compressed into memory first, so the file is opened only after
                // encoding has finished. The quality value 40 does not affect PNG output. bmp must
                // be non-null.
                bmp.compress(Bitmap.CompressFormat.PNG, 40, bytes);

                String dirpath;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    dirpath = getExternalFilesDir(null) + "/Android/data/"
                            + getApplicationContext().getPackageName();
                } else {
                    dirpath = Environment.getExternalStorageDirectory() + "/Android/data/"
                            + getApplicationContext().getPackageName();
                }
                String dirpathNew = dirpath + "/.TempS/";
                File file1 = new File(dirpathNew);
                try {
                    // The hidden .TempS folder is created on first use. If that fails,
                    // createNewFile below throws, and the exception text becomes the result.
                    if (!file1.exists()) {
                        file1.mkdirs();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String pathTemp = dirpathNew + "TempS_100.png";
                File tempDir = new File(pathTemp);
                // Any earlier file is removed and recreated, so the file holds only this save.
                if (tempDir.exists()) {
                    tempDir.delete();
                }
                tempDir.createNewFile();
                FileOutputStream fo = new FileOutputStream(tempDir);
                try {
                    fo.write(bytes.toByteArray());
                } finally {
                    fo.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The exception text is the result, and a null result means success; onPostExecute
                // checks it to choose between the error toast and navigation.
                return e.toString();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            if (isVis) {
                // The dialog is dismissed before either outcome is handled.
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                    isVis = false;
                }
                if (result != null) {
                    Toast.makeText(Dresses.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent i;
                // The intents for codes 0 and 2 differ only in the requestCode extra.
                if (request_code == 0) {
                    i = new Intent(Dresses.this, CropActivity.class);
                    i.putExtra("isDress", true);
                    i.putExtra("requestCode", 0);
                    startActivity(i);
                } else if (request_code == 2) {
                    i = new Intent(Dresses.this, CropActivity.class);
                    i.putExtra("isDress", true);
                    i.putExtra("requestCode", 2);
                    startActivity(i);
                } else {
                    i = new Intent(Dresses.this, CategoriesActivity.class);
                    startActivity(i);
                    // After a frame save, bmpDress and the static bmap are dropped, so the next
                    // Dresses opens on the default suits_d1 picture.
                    bmpDress = null;
                    bmap = null;
                }
            }
            System.gc();
            System.gc();
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A fresh dialog is created on each run. setCanceledOnTouchOutside(false) keeps taps
            // outside the dialog from closing it while the file is being written.
            waitDialog = new ProgressDialog(Dresses.this);
            waitDialog.setMessage("Image Processing");
            waitDialog.setTitle("Please Wait");
            waitDialog.setCanceledOnTouchOutside(false);
            waitDialog.show();
            isVis = true;
        }
    }

}
