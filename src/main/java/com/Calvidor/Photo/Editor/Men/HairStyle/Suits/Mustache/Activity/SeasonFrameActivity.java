/*
 * Loads a photo from a temporary PNG into an editable image view and lets the user move, scale,
 * rotate and mirror it inside saveFrame beside a grid of frames. The grid lists one of two sets of
 * twenty frames. The intent extra "season" picks the starting set and toolbar, and the tab buttons
 * swap the grid's adapter later. The grid and the editor views swap visibility, so the done and
 * back actions work in two stages: the first reveals the editor, the next captures saveFrame and
 * hands the bitmap to SaveTask. SaveTask writes the PNG back to the same temporary file, opens
 * CategoriesActivity and shows the first loaded interstitial. Interstitials and the exit-dialog
 * banner each load through a chain of three ad units.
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
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter.SeasonFrameAdapter;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Utils;
import com.facebook.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class SeasonFrameActivity extends Activity {
    /**
     * Ten "chris" and ten "newyear" drawables, given to the grid adapter with mode 0 when pos is 1
     * or the season tab is tapped.
     */
    public int[] seasonFrame = new int[]{
            R.drawable.chris_a, R.drawable.chris_b, R.drawable.chris_c, R.drawable.chris_d, R.drawable.chris_e,
            R.drawable.chris_f, R.drawable.chris_g, R.drawable.chris_h, R.drawable.chris_i, R.drawable.chris_j,
            R.drawable.newyear_a, R.drawable.newyear_b, R.drawable.newyear_c, R.drawable.newyear_d, R.drawable.newyear_e,
            R.drawable.newyear_f, R.drawable.newyear_g, R.drawable.newyear_h, R.drawable.newyear_i, R.drawable.newyear_j
    };
    /**
     * Ten "prochris" and ten "pronewyear" drawables, given to the grid adapter with mode 1 on the
     * profile path.
     */
    public int[] proFrame = new int[]{
            R.drawable.prochris_a, R.drawable.prochris_b, R.drawable.prochris_c, R.drawable.prochris_d, R.drawable.prochris_e,
            R.drawable.prochris_f, R.drawable.prochris_g, R.drawable.prochris_h, R.drawable.prochris_i, R.drawable.prochris_j,
            R.drawable.pronewyear_a, R.drawable.pronewyear_b, R.drawable.pronewyear_c, R.drawable.pronewyear_d, R.drawable.pronewyear_e,
            R.drawable.pronewyear_f, R.drawable.pronewyear_g, R.drawable.pronewyear_h, R.drawable.pronewyear_i, R.drawable.pronewyear_j
    };
    public static int adcounter_Season = 0;
    public Dialog settingsDialog;
    /**
     * The three interstitials are tried in order: interstitial2 is loaded only after interstitial1
     * fails, and interstitial3 only after interstitial2 fails. callADmobAd shows whichever one has
     * loaded, in the same order.
     */
    public InterstitialAd interstitial1;
    public InterstitialAd interstitial2;
    public InterstitialAd interstitial3;
    public com.google.android.gms.ads.AdView adView;
    public ImageView imgEditFrame;
    public ImageView imgFrame1;
    public FrameLayout saveFrame;
    public ImageView backGround;
    public RecyclerView recSeasonFrame;
    public RelativeLayout main_lay, rel1Seaframe, rel2Seaframe;
    /**
     * Set in onCreate and returned by getInstance, so it refers to the most recently created
     * instance.
     */
    public static SeasonFrameActivity seasonFrameActivity;
    public ImageView seaSeaFrame, profileSeaFrame, done_season,done_profile, flip_season, flip_profile;
    public FrameLayout fbBaner;
    public LinearLayout load_FB_AdMob_ad;
    public AdView fbadView;

    /**
     * savedMatrix is the snapshot taken when a gesture starts. Each ACTION_MOVE rebuilds matrix
     * from it, so drag and scale are measured from the gesture start rather than added up event by
     * event.
     */
    public Matrix matrix, savedMatrix;
    public int pos;
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * These fields are allocated in onCreate, but the touch listener tracks its anchor and pinch
     * centre in the locals start and mid.
     */
    public PointF startPoint, midPoint;
    /**
     * Mirror state shared by both flip buttons. Each tap inverts it and picks the button icon, so
     * the two buttons share one icon state.
     */
    public boolean flag1 = true;
    private ProgressDialog progressDialog;
    private FrameLayout adContainerView;
    private com.google.android.gms.ads.AdView adaptive_adView;
    private FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Raw strings read from remote config keys after a successful fetch. Until then they keep
     * "true".
     */
    public String AdHandleSeason_save = "true", AdHandleSeason_yes = "true";
    /**
     * True only after a tab button reopens the grid. onBackPressed uses it to close the grid
     * instead of leaving the activity.
     */
    public boolean checkButton = false;
    private AdView adViewfb;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_season_frame);

        seasonFrameActivity = this;
        try {
            interstitial1 = new InterstitialAd(this);
            String AdmobFullScreen = getResources().getString(R.string.admob_fullscreen_main);
            interstitial1.setAdUnitId(AdmobFullScreen);

            interstitial2 = new InterstitialAd(this);
            String AdmobFullScreen2 = getResources().getString(R.string.admob_fullscreen_main_backup);
            interstitial2.setAdUnitId(AdmobFullScreen2);

            interstitial3 = new InterstitialAd(this);
            String AdmobFullScreen3 = getResources().getString(R.string.admob_fullscreen_main_backup1);
            interstitial3.setAdUnitId(AdmobFullScreen3);

            AdRequest adRequest = new AdRequest.Builder().build();
            // Only interstitial1 is requested here. The listener below starts the fallback loads.
            interstitial1.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        interstitial1.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {
                super.onAdFailedToLoad(error);
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial2.loadAd(adRequest);

                interstitial2.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int error) {
                        super.onAdFailedToLoad(error);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitial3.loadAd(adRequest);
                        interstitial3.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                            }

                            @Override
                            public void onAdFailedToLoad(int error) {
                                super.onAdFailedToLoad(error);
                            }

                            @Override
                            public void onAdClosed() {

                            }

                        });

                    }

                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdClosed() {

                    }
                });


            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

            }
        });
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        configSettings.setDeveloperModeEnabled(true);
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings.build());

        firebaseRemoteConfig.setDefaultsAsync(R.xml.default_strings);

        // The callback runs asynchronously. The two AdHandleSeason fields keep their "true"
        // defaults until it completes, and are replaced only when task.isSuccessful() is true.
        firebaseRemoteConfig.fetch(0L).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    firebaseRemoteConfig.activate();
                    AdHandleSeason_save = firebaseRemoteConfig.getString("SeasonAct_saveseason");
                    AdHandleSeason_yes = firebaseRemoteConfig.getString("SeasonAct_saveprofile");

                }
            }
        });
        rel1Seaframe = (RelativeLayout) findViewById(R.id.rel1Seaframe);
        rel2Seaframe = (RelativeLayout) findViewById(R.id.rel2Seaframe);
        recSeasonFrame = (RecyclerView) findViewById(R.id.recSeasonFrame);
        imgFrame1 = (ImageView) findViewById(R.id.imgSeaFrame1);
        imgEditFrame = (ImageView) findViewById(R.id.imgEditFrame);
        saveFrame = (FrameLayout) findViewById(R.id.saveFrame);
        main_lay = (RelativeLayout) findViewById(R.id.main_lay);
        seaSeaFrame = (ImageView) findViewById(R.id.season_frame1);
        profileSeaFrame = (ImageView) findViewById(R.id.profile_frame1);
        flip_season = findViewById(R.id.flip_season);
        done_season = findViewById(R.id.done_season);
        flip_profile = findViewById(R.id.flip_profile);
        done_profile = findViewById(R.id.done_profile);
        // The extra defaults to 0. Every value other than 1, including 0 and 2, takes the profile
        // branch.
        pos = getIntent().getIntExtra("season", 0);
        if (pos == 1) {
            rel1Seaframe.setVisibility(View.VISIBLE);
            rel2Seaframe.setVisibility(View.GONE);
            recSeasonFrame.setVisibility(View.VISIBLE);
            imgEditFrame.setVisibility(View.GONE);
            imgFrame1.setVisibility(View.GONE);
            // The season path keeps the layout's own size for the image views, and the grid is
            // shown first with the editor hidden.
            SeasonFrameAdapter seasonFrameAdapter = new SeasonFrameAdapter(this, 0, seasonFrame);
            recSeasonFrame.setAdapter(seasonFrameAdapter);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            recSeasonFrame.setLayoutManager(layoutManager);
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            // Square edit area the width of the screen. On a 1080-pixel-wide display both image
            // views become 1080 x 1080.
            int height = width;
            FrameLayout.LayoutParams frame = new FrameLayout.LayoutParams(width, height);
            imgEditFrame.setLayoutParams(frame);
            imgFrame1.setLayoutParams(frame);
            rel2Seaframe.setVisibility(View.VISIBLE);
            rel1Seaframe.setVisibility(View.GONE);
            recSeasonFrame.setVisibility(View.VISIBLE);
            imgFrame1.setVisibility(View.GONE);
            imgEditFrame.setVisibility(View.GONE);
            SeasonFrameAdapter seasonFrameAdapter = new SeasonFrameAdapter(getApplicationContext(), 1, proFrame);
            recSeasonFrame.setAdapter(seasonFrameAdapter);
            GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
            recSeasonFrame.setLayoutManager(layoutManager);
        }

        // Reopens the grid with the season set and sets checkButton, so a back press will return
        // to the editor rather than finish.
        seaSeaFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkButton = true;
                recSeasonFrame.setVisibility(View.VISIBLE);
                imgEditFrame.setVisibility(View.GONE);
                imgFrame1.setVisibility(View.GONE);
                SeasonFrameAdapter seasonFrameAdapter = new SeasonFrameAdapter(getApplicationContext(), 0, seasonFrame);
                recSeasonFrame.setAdapter(seasonFrameAdapter);
                GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
                recSeasonFrame.setLayoutManager(layoutManager);
            }
        });

        // Same as the season tab but loads proFrame with adapter mode 1.
        profileSeaFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkButton = true;
                recSeasonFrame.setVisibility(View.VISIBLE);
                imgFrame1.setVisibility(View.GONE);
                imgEditFrame.setVisibility(View.GONE);
                SeasonFrameAdapter seasonFrameAdapter = new SeasonFrameAdapter(getApplicationContext(), 1, proFrame);
                recSeasonFrame.setAdapter(seasonFrameAdapter);
                GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
                recSeasonFrame.setLayoutManager(layoutManager);
            }
        });

        flip_season.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // imgEditFrame is empty when the temporary image could not be loaded in onCreate,
                // so flipping is refused with a toast.
                if (imgEditFrame.getDrawable() == null) {
                    Toast.makeText(getApplicationContext(), "Please select image", Toast.LENGTH_SHORT).show();
                } else {
                    recSeasonFrame.setVisibility(View.GONE);
                    imgEditFrame.setVisibility(View.VISIBLE);
                    imgFrame1.setVisibility(View.VISIBLE);
                    // The editor is shown before flipping, so tapping flip while the grid is open
                    // also closes the grid.
                    flag1 = flag1 ? false : true;
                    if (!flag1) {
                        flip_season.setImageResource(R.drawable.flip);
                    } else {
                        flip_season.setImageResource(R.drawable.flip_1);
                    }
                    // The current bitmap is replaced by a mirrored copy, so a second flip restores
                    // the original orientation. Each flip allocates a new bitmap.
                    if ((((BitmapDrawable) imgEditFrame.getDrawable()).getBitmap()) != null) {
                        imgEditFrame.setImageBitmap(flipImage(((BitmapDrawable) imgEditFrame.getDrawable()).getBitmap()));
                    }
                }
            }
        });
        flip_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the season flip handler, toggling the same flag1 but updating the
                // profile button's icon.
                if (imgEditFrame.getDrawable() == null) {

                    Toast.makeText(getApplicationContext(), "Please select image", Toast.LENGTH_SHORT).show();

                } else {
                    recSeasonFrame.setVisibility(View.GONE);
                    imgEditFrame.setVisibility(View.VISIBLE);
                    imgFrame1.setVisibility(View.VISIBLE);
                    flag1 = flag1 ? false : true;
                    if (!flag1) {
                        flip_profile.setImageResource(R.drawable.flip);
                    } else {
                        flip_profile.setImageResource(R.drawable.flip_1);
                    }

                    if ((((BitmapDrawable) imgEditFrame.getDrawable()).getBitmap()) != null) {
                        imgEditFrame.setImageBitmap(flipImage(((BitmapDrawable) imgEditFrame.getDrawable()).getBitmap()));
                    }
                }
            }
        });
        done_season.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event is logged on every tap, including taps that only close the
                // grid.
                Bundle bundle = new Bundle();
                bundle.putString("SeasonFrame_Act",
                        "SeasonFrame_Act");
                mFirebaseAnalytics.logEvent("Season_Save_Btn", bundle);

                // First stage: if the grid is open, the tap just reveals the editor. Only a tap
                // while the editor is showing captures and saves.
                if (recSeasonFrame.getVisibility() == View.VISIBLE) {
                    recSeasonFrame.setVisibility(View.GONE);
                    imgEditFrame.setVisibility(View.VISIBLE);
                    imgFrame1.setVisibility(View.VISIBLE);
                } else {
                        // Renders saveFrame as it appears on screen, including the photo's current
                        // matrix, into a bitmap the size of the view.
                        Bitmap mapoOfSeasonFrame = getBitmapFromView(saveFrame);
                        if (mapoOfSeasonFrame != null) {
                            new SaveTask(SeasonFrameActivity.this, mapoOfSeasonFrame).execute();
                        }

                }
            }
        });
        done_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("SeasonFrame_Act",
                        "SeasonFrame_Act");
                mFirebaseAnalytics.logEvent("Profile_Save_Btn", bundle);

                // Same two-stage behaviour as the season done button, under a separate analytics
                // event name.
                if (recSeasonFrame.getVisibility() == View.VISIBLE) {
                    recSeasonFrame.setVisibility(View.GONE);
                    imgEditFrame.setVisibility(View.VISIBLE);
                    imgFrame1.setVisibility(View.VISIBLE);

                } else {
                        Bitmap mapoOfProfileFrame = getBitmapFromView(saveFrame);
                        if (mapoOfProfileFrame != null) {
                            new SaveTask(SeasonFrameActivity.this, mapoOfProfileFrame).execute();
                        }

                }
            }
        });

        try {
            // The base directory differs by SDK level: Q and newer use the app-specific external
            // files directory, older versions use the root of external storage. In both cases the
            // same relative path is appended, and SaveTask writes to the matching path.
            Runtime.getRuntime().gc();
            Runtime.getRuntime().gc();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imgEditFrame.setImageBitmap(getBitmap(getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_100.png"));
            } else {
                imgEditFrame.setImageBitmap(getBitmap(Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_100.png"));
            }
        } catch (OutOfMemoryError | Exception outOfMemoryError) {

        }
        matrix = new Matrix();
        savedMatrix = new Matrix();
        startPoint = new PointF();
        midPoint = new PointF();
        PointF start = new PointF();
        PointF mid = new PointF();

        // Gesture modes for the touch listener: NONE ignores moves, DRAG translates with one
        // finger, ZOOM scales and rotates with two.
        final int NONE = 0;
        final int DRAG = 1;
        final int ZOOM = 2;

        imgEditFrame.setOnTouchListener(new View.OnTouchListener() {

            // These fields live in the listener instance, so gesture state persists across events
            // until the next ACTION_DOWN or ACTION_POINTER_UP resets it.
            private int mode = NONE;
            private float newRot = 0f;
            private float oldDist = 1f;
            private float[] lastEvent = null;
            private float startRotation;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                ImageView view = (ImageView) v;
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Snapshot taken at first contact, so later MOVE events translate relative
                        // to where the finger went down.
                        savedMatrix.set(matrix);
                        start.set(event.getX(), event.getY());
                        mode = DRAG;
                        lastEvent = null;
                        // Hide the toolbar while the photo is being moved
                        if (pos == 1) {
                            rel1Seaframe.setVisibility(View.GONE);
                        } else if (pos == 2) {
                            rel2Seaframe.setVisibility(View.GONE);
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Pinch starts only when the two fingers are more than 10 px apart. Closer
                        // fingers would make the scale ratio newDist / oldDist jump sharply for
                        // tiny moves.
                        oldDist = spacing(event);

                        if ((double) oldDist > 10f) {
                            savedMatrix.set(matrix);
                            midPoint(mid, event);
                            mode = ZOOM;
                        }
                        // Stores both pointers' coordinates. In the shown code lastEvent is only
                        // tested for null, to allow rotation.
                        lastEvent = new float[4];
                        lastEvent[0] = event.getX(0);
                        lastEvent[1] = event.getX(1);
                        lastEvent[2] = event.getY(0);
                        lastEvent[3] = event.getY(1);
                        // Angle of the line between the two fingers when the pinch starts. MOVE
                        // rotates by the change from this angle.
                        startRotation = rotation(event);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Lifting the last finger restores the toolbar for pos 1 or 2. Other pos
                        // values leave visibility unchanged.
                        if (pos == 1) {
                            rel1Seaframe.setVisibility(View.VISIBLE);
                            rel2Seaframe.setVisibility(View.GONE);
                        } else if (pos == 2) {
                            rel2Seaframe.setVisibility(View.VISIBLE);
                            rel1Seaframe.setVisibility(View.GONE);
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:

                        // After one of two fingers lifts, the remaining finger does not drag until
                        // a fresh ACTION_DOWN resets the snapshot and anchor.
                        mode = NONE;
                        lastEvent = null;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == ZOOM) {
                            float newDist = spacing(event);

                            if ((double) newDist > 10f) {
                                // Reset to the snapshot, then scale by the distance ratio about
                                // the pinch centre. Fingers starting 100 px apart and now 150 px
                                // apart give scale 1.5.
                                matrix.set(savedMatrix);
                                float scale = newDist / oldDist;
                                matrix.postScale(scale, scale, mid.x, mid.y);
                            }
                            // Java binds && before ||, so this is true either with two pointers
                            // after a pinch start or with any three pointers.
                            if (lastEvent != null && event.getPointerCount() == 2
                                    || event.getPointerCount() == 3) {
                                newRot = rotation(event);
                                // Rotation relative to the gesture start. A start angle of 30
                                // degrees and a current angle of 45 degrees give r = 15.
                                float r = newRot - startRotation;
                                float[] values = new float[9];
                                matrix.getValues(values);
                                float tx = values[2];
                                float ty = values[5];
                                float sx = values[0];
                                // The pivot is estimated from the matrix translation plus half the
                                // view size times the scale-x entry. For example, tx 100 with
                                // width 1080 and sx 1.5 gives a pivot x of 100 + 540 * 1.5 = 910.
                                // width / 2 is integer division.
                                float xc = (view.getWidth() / 2) * sx;
                                float yc = (view.getHeight() / 2) * sx;
                                matrix.postRotate(r, tx + xc, ty + yc);
                            }
                        } else if (mode == DRAG) {

                            // Offset from the ACTION_DOWN point applied over the snapshot.
                            // Starting at (200, 300) and now at (250, 280) gives a translation of
                            // (50, -20).
                            float dx = event.getX() - start.x;
                            float dy = event.getY() - start.y;
                            matrix.set(savedMatrix);
                            matrix.postTranslate(dx, dy);
                        }
                        break;
                }
                // The matrix is applied on every event type, including ones that did not change
                // it, and returning true keeps the gesture's later events coming to this listener.
                view.setImageMatrix(matrix);
                return true;
            }

            // atan2 of the vector from pointer 1 to pointer 0, in degrees within (-180, 180].
            private float rotation(MotionEvent event) {
                double delta_x = (event.getX(0) - event.getX(1));
                double delta_y = (event.getY(0) - event.getY(1));
                double radians = Math.atan2(delta_y, delta_x);
                return (float) Math.toDegrees(radians);
            }

            // Euclidean distance between the first two pointers. For (0, 0) and (30, 40) it
            // returns 50.
            private float spacing(MotionEvent event) {
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                return (float) Math.sqrt(x * x + y * y);
            }

            // Average of the first two pointers' coordinates, written into the given point to
            // avoid allocating one.
            private void midPoint(PointF point, MotionEvent event) {
                float x = event.getX(0) + event.getX(1);
                float y = event.getY(0) + event.getY(1);
                point.set(x / 2, y / 2);
            }
        });
    }

    /**
     * Scaling x by -1 mirrors horizontally: a pixel at column 0 ends at column width - 1.
     * createBitmap returns a new bitmap of the same size, with filtering on.
     */
    private Bitmap flipImage(Bitmap src) {

        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);

        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    public static SeasonFrameActivity getInstance() {
        return seasonFrameActivity;
    }

    /**
     * Decodes the file at full size as ARGB_8888. It returns null when the file is missing, cannot
     * be decoded, or decoding throws or runs out of memory.
     */
    public Bitmap getBitmap(String path) {
        Runtime.getRuntime().gc();
        Runtime.getRuntime().gc();
        Bitmap bitmap = null;
        try {
            File f = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // The inner finally closes the stream even when decoding throws, before the outer
            // catch handles the error.
            FileInputStream fis = new FileInputStream(f);
            try {
                bitmap = BitmapFactory.decodeStream(fis, null, options);
            } finally {
                fis.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;

    }

    /**
     * Allocates a bitmap matching the view's current size and draws the view into it. A view with
     * zero width or height makes createBitmap throw.
     */
    public Bitmap getBitmapFromView(View view) {

        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(returnedBitmap);

        // Re-lays out the view at its existing bounds before drawing, so the view is drawn at its
        // current position and size.
        view.layout(view.getLeft(), view.getTop(),
                view.getRight(), view.getBottom());
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Closes whichever of the exit dialog and the save progress dialog is still showing. It is
     * called from onDestroy.
     */
    private void dismissProgressDialog() {
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
            settingsDialog.cancel();
        }
        if (progressDialog != null && progressDialog
                .isShowing()) {
            progressDialog.dismiss();
            progressDialog.cancel();
        }
    }

    /**
     * Writes a captured bitmap as PNG to the temporary file on a background thread. The result is
     * null on success and "failed" on any exception, and onPostExecute branches on that.
     */
    public class SaveTask extends AsyncTask<String, Integer, String> {
        public Context mContext;
        public Bitmap bmp;
        public boolean isVis = false;

        public SaveTask(Context context, Bitmap bmp) {
            this.mContext = context;
            this.bmp = bmp;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Stored in the activity's progressDialog field, so onPostExecute and onDestroy
            // dismiss the same dialog.
            progressDialog = new ProgressDialog(SeasonFrameActivity.this);
            progressDialog.setMessage("Image Processing");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setTitle("Please Wait");
            progressDialog.show();
            isVis = true;
        }

        @Override
        public String doInBackground(String... arg0) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 40 does not change the output. The whole
                // image is encoded into memory before the file is opened.
                bmp.compress(Bitmap.CompressFormat.PNG, 40, bytes);
                FileOutputStream fo;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The same base-directory split as the load in onCreate, so this write
                    // replaces the file the activity reads when it starts.
                    String path2 = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/";
                    File file = new File(path2);
                    try {
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String p = "TempS_100.png";
                    File pathfile = new File(path2 + p);
                    if (pathfile.exists()) {
                        // The old file is deleted and a new empty one is created before writing.
                        // If mkdirs could not create the folder, createNewFile throws and the task
                        // returns "failed".
                        pathfile.delete();
                    }
                    pathfile.createNewFile();
                    fo = new FileOutputStream(pathfile);
                    try {
                        fo.write(bytes.toByteArray());
                    } finally {
                        fo.close();
                    }
                } else {
                    // The pre-Q branch repeats the same steps with the external storage root as
                    // its base.
                    String path2 = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/";
                    File file = new File(path2);
                    try {
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String p = "TempS_100.png";
                    File pathfile = new File(path2 + p);
                    if (pathfile.exists()) {
                        pathfile.delete();
                    }
                    pathfile.createNewFile();
                    fo = new FileOutputStream(pathfile);
                    try {
                        fo.write(bytes.toByteArray());
                    } finally {
                        fo.close();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                return "failed";
            }
            return null;
        }

        @Override
        public void onPostExecute(String url) {
            super.onPostExecute(url);
            // isVis is set in onPreExecute, so the dialog is dismissed only if this task showed
            // it.
            if (isVis) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    isVis = false;
                }
            }

            // A non-null result means the write failed. The user gets a toast and stays in the
            // editor with no navigation and no ad.
            if (url != null) {
                Toast.makeText(SeasonFrameActivity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // On success CategoriesActivity is started first, and the interstitial is then shown
            // over it.
            Intent intent = new Intent(getApplicationContext(), CategoriesActivity.class);
            startActivity(intent);
            System.gc();
            System.gc();

            callADmobAd();
        }
    }

    /**
     * Shows the first interstitial whose isLoaded() is true, in the same order as the load chain. If none
     * qualifies, nothing is shown.
     */
    public void callADmobAd() {
        if (interstitial1.isLoaded()) {
            InterstitialAd ad  = interstitial1;
            ad.show();
        } else if (interstitial2.isLoaded()) {
            InterstitialAd ad  = interstitial2;
            ad.show();
        }
        else if (interstitial3.isLoaded()) {
            InterstitialAd ad  = interstitial3;
            ad.show();
        }
    }
    @Override
    public void onBackPressed() {
        // Three cases: grid opened by a tab button returns to the editor; grid shown from the
        // start finishes normally; editor showing opens the exit dialog.
        if (recSeasonFrame.getVisibility() == View.VISIBLE) {
            if (checkButton) {
                checkButton = false;
                imgFrame1.setVisibility(View.VISIBLE);
                recSeasonFrame.setVisibility(View.GONE);
                imgEditFrame.setVisibility(View.VISIBLE);
            } else {
                super.onBackPressed();
            }
        } else {
            // The dialog cannot be cancelled by back or outside touches, so only its buttons close
            // it. ColorDrawable(0) is transparent, so only the inflated layout's own background
            // shows.
            settingsDialog = new Dialog(SeasonFrameActivity.this);
            settingsDialog.getWindow().requestFeature(
                    Window.FEATURE_NO_TITLE);
            LayoutInflater factory = getLayoutInflater();
            final View view = factory.inflate(R.layout.alert_dialog, null);
            settingsDialog.setContentView(view);
            settingsDialog.setCancelable(false);
            settingsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            Button no = (Button) view.findViewById(R.id.no);
            Button yes = (Button) view.findViewById(R.id.yes);

            RelativeLayout banh = (RelativeLayout) view.findViewById(R.id.ban_lay1);
            backGround = (ImageView) view.findViewById(R.id.idImageViewPic);
            fbBaner = (FrameLayout) view.findViewById(R.id.ad_view_container);
            load_FB_AdMob_ad = (LinearLayout) view.findViewById(R.id.load_FB_AdMob_ad);
            // The banner is requested only when Utils reports connectivity. Otherwise its
            // container is hidden.
            if (Utils.isConnectingToInternet(getApplicationContext())) {
              loadAdMobAd1();
            } else {
                banh.setVisibility(View.GONE);
            }
            // "No" leaves without saving and opens CategoriesActivity.
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (settingsDialog.isShowing()) {
                        settingsDialog.dismiss();
                    }
                    Intent intent =
                            new Intent(SeasonFrameActivity.this,
                                    CategoriesActivity.class);
                    startActivity(intent);

                }
            });
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (settingsDialog.isShowing()) {
                        settingsDialog.dismiss();
                    }

                        // "Yes" captures saveFrame the same way the done buttons do and saves it
                        // through SaveTask. SaveTask opens CategoriesActivity only if the write
                        // succeeds.
                        Bitmap mapoOfSeasonFrame = getBitmapFromView(saveFrame);
                        if (mapoOfSeasonFrame != null) {
                            new SaveTask(SeasonFrameActivity.this, mapoOfSeasonFrame).execute();
                       }

                }
            });
            settingsDialog.show();

            settingsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }


    }


    /**
     * Alternative capture through the view's drawing cache, copied into a new bitmap. After an
     * OutOfMemoryError it requests garbage collection and retries once, and it returns null if
     * both attempts fail or anything throws.
     */
    public Bitmap getBitmapOfView(View rootView) {

        Bitmap bitmap = null;
        try {
            rootView.setDrawingCacheEnabled(true);
            rootView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            try {
                rootView.buildDrawingCache();
                try {
                    bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    System.gc();
                    try {
                        bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
                    } catch (OutOfMemoryError e1) {
                        e1.printStackTrace();
                    }
                }
                try {
                    new BitmapDrawable(bitmap);
                } catch (Exception e) {
                }
            } finally {
                // The drawing cache is turned off in a finally block, so it is disabled again
                // whether or not the copy succeeded.
                rootView.setDrawingCacheEnabled(false);
            }
        } catch (Exception e) {
        }
        return bitmap;
    }

    @Override
    public void onDestroy() {
        // Each banner fallback step replaces adaptive_adView, so only the most recently created
        // banner is destroyed here.
        if (adViewfb != null) {
            adViewfb.destroy();
        }
        if (adaptive_adView != null) {
            adaptive_adView.destroy();
        }
        super.onDestroy();
        System.gc();
        recSeasonFrame = null;
        imgFrame1 = null;
        imgEditFrame = null;
        dismissProgressDialog();
        // The progress dialog is checked again after dismissProgressDialog and cancelled if it is
        // still showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }
    /**
     * Converts the screen width from pixels to dp, because the adaptive banner API takes dp. For
     * example, 1080 px at density 2.75 gives 392 dp after truncation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize
                .getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * First banner in a three-unit chain (high, mid, low). Each step clears the container and
     * inserts a fresh AdView, so only one banner is present at a time.
     */
    public void loadAdMobAd1() {
        adaptive_adView = new com.google.android.gms.ads.AdView(this);
        adaptive_adView.setAdUnitId(getString(R.string.admob_banner_high));

        fbBaner.removeAllViews();
        fbBaner.addView(adaptive_adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        adaptive_adView.setAdSize(adSize);
        adaptive_adView.loadAd(adRequest);
        adaptive_adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                // On failure the next step uses the mid unit.
                loadBanner1();
            }

        });
    }

    private void loadBanner1() {
        adaptive_adView = new com.google.android.gms.ads.AdView(this);
        adaptive_adView.setAdUnitId(getString(R.string.admob_banner_mid));

        fbBaner.removeAllViews();
        fbBaner.addView(adaptive_adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        adaptive_adView.setAdSize(adSize);
        adaptive_adView.loadAd(adRequest);
        adaptive_adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int error) {
                super.onAdFailedToLoad(error);
                // On failure the last step uses the low unit.
                loadBanner2();
            }

        });
    }

    private void loadBanner2() {
        adaptive_adView = new com.google.android.gms.ads.AdView(this);
        adaptive_adView.setAdUnitId(getString(R.string.admob_banner_low));

        fbBaner.removeAllViews();
        fbBaner.addView(adaptive_adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        adaptive_adView.setAdSize(adSize);
        adaptive_adView.loadAd(adRequest);
        adaptive_adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int error) {
                // The low unit is the last in the chain, so a failure here leaves the container
                // empty.
                super.onAdFailedToLoad(error);
            }

        });
    }
}
