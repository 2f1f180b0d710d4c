/*
 * Places a movable face overlay (imgPut) on a base photo (imgEdFace) and lets the user drag,
 * pinch, rotate, nudge, mirror and recolour it before committing or exporting. The base photo is
 * decoded from .TempS/TempS_100.png. SaveTask writes a given bitmap both as
 * .TempFace/faceedit_<n>.png and over TempS_100.png, and undo and redo reload those numbered files
 * by shifting undoCount1 and redoCount. SaveTask1 writes an export to a "Men Photo Suit" folder,
 * stores its path in Utils.filepath and then opens FinalActivity, either directly or through
 * callenew_ad. The touch listener shares mode, oldDist and startRotation across pointer events,
 * and onDestroy empties .TempFace.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.AdUntil;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter.ColorAdapter1;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter.FaceAdapter;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.SplashCode;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.main.click.SaveClickListener;
import app.main.click.ExitDialogListener;
import app.main.click.RotateRightListener;
import app.main.click.ShowMainListener;
import app.main.click.ZoomInListener;
import app.main.click.MoveLeftListener;
import app.main.click.MoveRightListener;
import app.main.click.RotateLeftListener;
import app.main.click.MoveUpListener;
import app.main.click.SaveAndShowListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FaceActivity extends FragmentActivity implements Animation.AnimationListener {
    /**
     * Set in onCreate and returned by getInstance, so it holds the most recently created instance.
     */
    public static FaceActivity faceActivity;
    /**
     * The "Loading..." dialog that callenew_ad shows while it waits for an interstitial.
     */
    public ProgressDialog dialog;
    private FrameLayout adContainerView;
    private AdView adaptive_adView;
    public ViewPager pager;
    public FloatingActionButton flip;
    public FloatingActionButton imgMore;
    public FloatingActionButton refresh, redo, undo, fabTab1;
    /**
     * Toggled by fab. True means refresh, redo and undo have been animated open and made
     * clickable.
     */
    private Boolean isFabOpen = false;
    /**
     * Toggled by fabTab1 for the flip and imgMore pair. imgMore resets it to false when it closes
     * that pair itself.
     */
    private Boolean isFabOpen1 = false;
    private Animation fab_open, fab_close, rotate_forward, rotate_backward;
    public Bundle bundle;
    public FirebaseAnalytics mFirebaseAnalytics;
    public String[] storagePermission;
    /**
     * The base photo decoded from TempS_100.png. It is null when the file is missing or cannot be
     * decoded, and imgEdFace then keeps its previous image.
     */
    public Bitmap editing_Bitmap = null;
    /**
     * Holds the bitmap most recently loaded by undo or redo.
     */
    private Bitmap bmap;
    /**
     * Redo loads nothing while redoCount equals this value. It starts at 1.
     */
    public int intCount = 1;
    public AlertDialog.Builder builder;
    public ImageView rotateLeft, rotateRight, imgUp, imgDown, imgForward, imgBack, zoomOut, zoomIn;
    public FloatingActionButton fab;
    public LinearLayout lay1;
    public RelativeLayout lay2, fabLay1, fabLay2;
    public RelativeLayout layTab, layBottom;
    public LinearLayout lin_Lay1;
    private ProgressDialog progressDialog;
    /**
     * Matched in onRequestPermissionsResult. requestStoragePermission passes the same value, 888,
     * as a literal.
     */
    public static final int STORAGE_REQUEST_CODE = 888;
    public static int activity_num;
    public static int adcounter_face;
    public AdUntil adUntil;
    public ImageView done, save;
    /**
     * The index that undo computes and loads. It is assigned only when undoCount1 is positive, so
     * it never goes below 0.
     */
    public int undoCount = 0;
    /**
     * The index that undo steps back from. Both undo and redo move it.
     */
    public int undoCount1 = 0;
    /**
     * The index that redo loads next. Both undo and redo set it.
     */
    public int redoCount = 0;
    /**
     * The scale of the last accepted pinch step. The zoom branch also adds it, in pixels, to both
     * margins.
     */
    public float scalediff;
    public RecyclerView recyclerFace, recycleImg;
    public ImageView imgEdFace, imgPut, backTo;
    /**
     * A rotate animation whose listener is this activity. Every listener callback here is empty.
     */
    public Animation Togetheraniamtion;
    /**
     * The 16 swatch drawables that imgMore hands to ColorAdapter1.
     */
    public Integer[] skinColors = {
            R.drawable.cs1, R.drawable.cs2, R.drawable.cs3, R.drawable.cs4, R.drawable.cs5,
            R.drawable.cs6, R.drawable.cs7, R.drawable.cs8, R.drawable.cs9, R.drawable.cs10,
            R.drawable.cs11, R.drawable.cs12, R.drawable.cs13, R.drawable.cs14, R.drawable.cs15,
            R.drawable.cs16};

    public TabLayout tab_layout;
    /**
     * The 20 face drawables shown by FaceAdapter in a four-column grid, which gives five rows.
     */
    public int[] picturePath1 = {R.drawable.face1, R.drawable.face2, R.drawable.face3,
            R.drawable.face4, R.drawable.face5, R.drawable.face6,
            R.drawable.face7, R.drawable.face8, R.drawable.face9, R.drawable.face10,
            R.drawable.face11, R.drawable.face12, R.drawable.face13, R.drawable.face14, R.drawable.face15,
            R.drawable.face16, R.drawable.face17, R.drawable.face18, R.drawable.face19, R.drawable.face20};
    public boolean isMain = true;

    /**
     * Touch state: NONE after a non-primary finger lifts, DRAG after the first finger goes down,
     * and ZOOM after a second finger lands more than 10 px away.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int mode = NONE;

    /**
     * Finger distance recorded at the second finger's press. The pinch ratio is measured against
     * it and it is refreshed after each accepted move.
     */
    private float oldDist = 1f;
    /**
     * Finger angle recorded at the second finger's press. It is refreshed after each move.
     */
    private float startRotation = 0f;
    /**
     * The finger angle from the latest zoom move. It is copied into startRotation once the
     * rotation step is applied.
     */
    private float newRot = 0;

    public FirebaseRemoteConfig firebaseRemoteConfig;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face);
        // All lookups happen before any listener is attached, because the listeners below read
        // these fields when they run.
        this.imgEdFace = (ImageView) findViewById(R.id.imgEdFace);
        this.imgPut = (ImageView) findViewById(R.id.imgPut);
        this.backTo = (ImageView) findViewById(R.id.backTo);
        this.lay1 = (LinearLayout) findViewById(R.id.lay1);
        this.lay2 = (RelativeLayout) findViewById(R.id.lay2);
        this.fabLay1 = (RelativeLayout) findViewById(R.id.fabLay1);
        this.fabLay2 = (RelativeLayout) findViewById(R.id.fabLay2);
        this.lin_Lay1 = (LinearLayout) findViewById(R.id.lin_Lay1);
        this.layBottom = (RelativeLayout) findViewById(R.id.layBottom);
        this.layTab = (RelativeLayout) findViewById(R.id.layTab);
        this.recyclerFace = (RecyclerView) findViewById(R.id.recyclerFace);
        this.rotateLeft = (ImageView) findViewById(R.id.rotateLeft);
        this.rotateRight = (ImageView) findViewById(R.id.rotateRight);
        this.imgUp = (ImageView) findViewById(R.id.imgUp);
        this.imgDown = (ImageView) findViewById(R.id.imgDown);
        this.imgForward = (ImageView) findViewById(R.id.imgForward);
        this.imgBack = (ImageView) findViewById(R.id.imgBack);
        this.zoomOut = (ImageView) findViewById(R.id.zoomOut);
        this.zoomIn = (ImageView) findViewById(R.id.zoomIn);
        this.done = (ImageView) findViewById(R.id.done);
        this.save = (ImageView) findViewById(R.id.save);
        this.fab = (FloatingActionButton) findViewById(R.id.fab);
        this.fabTab1 = (FloatingActionButton) findViewById(R.id.fabTab1);
        this.refresh = (FloatingActionButton) findViewById(R.id.fab1);
        this.redo = (FloatingActionButton) findViewById(R.id.fab2);
        this.undo = (FloatingActionButton) findViewById(R.id.fab3);
        this.flip = (FloatingActionButton) findViewById(R.id.flip);
        this.imgMore = (FloatingActionButton) findViewById(R.id.imgMore);
        this.recycleImg = (RecyclerView) findViewById(R.id.recycleImg);
        this.dialog = new ProgressDialog(this);
        // Assigned before anything else can fail, so getInstance returns this activity once
        // onCreate has reached this point.
        faceActivity = this;
        // From API 29 the path starts at the app's external files directory, and below that at the
        // shared external storage root. Both then append /Android/data/<package>/. Every temp path
        // in this class makes the same choice.
        if (Build.VERSION.SDK_INT >= 29) {
            editing_Bitmap = getBitmap(getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_100.png");
        } else {
            editing_Bitmap = getBitmap(Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_100.png");
        }
        bundle = new Bundle();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Without this guard a failed decode would wipe the layout's image.
        if (this.editing_Bitmap != null) {
            this.imgEdFace.setImageBitmap(this.editing_Bitmap);
        }
        // Tab positions 0 and 1 become pager pages through the selection listener below.
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText("Young Man");
        tabLayout.addTab(tab1);
        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText("Old Man");
        tabLayout.addTab(tab2);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The single permission asked for by requestStoragePermission. Only grantResults[0] is
        // examined for it.
        this.storagePermission = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        this.adUntil = new AdUntil(this);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        this.recyclerFace.setAdapter(new FaceAdapter(this, this.picturePath1));
        this.recyclerFace.setLayoutManager(new GridLayoutManager(this, 4));
        // The menu animations used by fab, fabTab1 and imgMore.
        this.fab_open = AnimationUtils.loadAnimation(this, R.anim.fab_open);
        this.fab_close = AnimationUtils.loadAnimation(this, R.anim.fab_close);
        this.rotate_forward = AnimationUtils.loadAnimation(this, R.anim.rotate_forward);
        this.rotate_backward = AnimationUtils.loadAnimation(this, R.anim.rotate_backward);
        this.fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag flips first. Opening then rotates fab forward, grows the three buttons
                // and makes them clickable, and closing reverses every step, so clickability
                // always follows the flag.
                FaceActivity.this.isFabOpen = Boolean.valueOf(!FaceActivity.this.isFabOpen.booleanValue());
                if (FaceActivity.this.isFabOpen.booleanValue()) {
                    FaceActivity.this.fab.startAnimation(FaceActivity.this.rotate_forward);
                    FaceActivity.this.refresh.startAnimation(FaceActivity.this.fab_open);
                    FaceActivity.this.redo.startAnimation(FaceActivity.this.fab_open);
                    FaceActivity.this.undo.startAnimation(FaceActivity.this.fab_open);
                    FaceActivity.this.refresh.setClickable(true);
                    FaceActivity.this.redo.setClickable(true);
                    FaceActivity.this.undo.setClickable(true);
                    return;
                }
                FaceActivity.this.fab.startAnimation(FaceActivity.this.rotate_backward);
                FaceActivity.this.refresh.startAnimation(FaceActivity.this.fab_close);
                FaceActivity.this.redo.startAnimation(FaceActivity.this.fab_close);
                FaceActivity.this.undo.startAnimation(FaceActivity.this.fab_close);
                FaceActivity.this.refresh.setClickable(false);
                FaceActivity.this.redo.setClickable(false);
                FaceActivity.this.undo.setClickable(false);
            }
        });
        this.fabTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaceActivity.this.isFabOpen1 = Boolean.valueOf(!FaceActivity.this.isFabOpen1.booleanValue());
                if (FaceActivity.this.isFabOpen1.booleanValue()) {
                    FaceActivity.this.fabTab1.startAnimation(FaceActivity.this.rotate_forward);
                    FaceActivity.this.flip.startAnimation(FaceActivity.this.fab_open);
                    FaceActivity.this.imgMore.startAnimation(FaceActivity.this.fab_open);
                    FaceActivity.this.flip.setClickable(true);
                    FaceActivity.this.imgMore.setClickable(true);
                } else {
                    FaceActivity.this.fabTab1.startAnimation(FaceActivity.this.rotate_backward);
                    FaceActivity.this.flip.startAnimation(FaceActivity.this.fab_close);
                    FaceActivity.this.imgMore.startAnimation(FaceActivity.this.fab_close);
                    FaceActivity.this.flip.setClickable(false);
                    FaceActivity.this.imgMore.setClickable(false);
                }
                // Toggling this menu in either direction also hides the swatch list if imgMore had
                // opened it.
                if (FaceActivity.this.recycleImg.getVisibility() == View.VISIBLE) {
                    FaceActivity.this.recycleImg.setVisibility(View.GONE);
                }
            }
        });
        this.flip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Replaces the overlay with a mirrored copy from flipImage. A second tap mirrors
                // again and restores the first orientation.
                if (((BitmapDrawable) FaceActivity.this.imgPut.getDrawable()).getBitmap() != null) {
                    FaceActivity.this.imgPut.setImageBitmap(FaceActivity.this.flipImage(((BitmapDrawable) FaceActivity.this.imgPut.getDrawable()).getBitmap()));
                }
            }
        });
        this.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the swatch list in a vertical list in place of flip and imgMore, which are
                // hidden.
                FaceActivity.this.recycleImg.setVisibility(View.VISIBLE);
                FaceActivity.this.recycleImg.setLayoutManager(new LinearLayoutManager(FaceActivity.this.getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                FaceActivity.this.recycleImg.setAdapter(new ColorAdapter1(FaceActivity.this.getApplicationContext(), FaceActivity.this.skinColors, 4));
                FaceActivity.this.imgMore.setVisibility(View.GONE);
                FaceActivity.this.flip.setVisibility(View.GONE);
                FaceActivity.this.fabTab1.startAnimation(FaceActivity.this.rotate_backward);
                FaceActivity.this.flip.startAnimation(FaceActivity.this.fab_close);
                FaceActivity.this.imgMore.startAnimation(FaceActivity.this.fab_close);
                FaceActivity.this.flip.setClickable(false);
                FaceActivity.this.imgMore.setClickable(false);
                FaceActivity.this.isFabOpen1 = Boolean.valueOf(false);
            }
        });
        this.refresh.setOnClickListener(new ExitDialogListener(this));
        this.redo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redo runs only while redoCount is positive and differs from intCount. It loads
                // faceedit_<redoCount> and advances both counters. For example, redoCount 2 loads
                // faceedit_2 and sets undoCount1 to 2 and redoCount to 3.
                if (FaceActivity.this.redoCount > 0) {
                    // inMutable makes the decoded bitmap writable.
                    BitmapFactory.Options op = new BitmapFactory.Options();
                    op.inMutable = true;
                    if (FaceActivity.this.redoCount == 0) {
                        FaceActivity.this.bmap = FaceActivity.this.getBitmap((Build.VERSION.SDK_INT >= 29 ? FaceActivity.this.getExternalFilesDir(null) : Environment.getExternalStorageDirectory()) + "/Android/data/" + FaceActivity.this.getApplicationContext().getPackageName() + "/.TempFace/" + "faceedit_0.png");
                        FaceActivity.this.imgEdFace.setImageBitmap(FaceActivity.this.bmap);
                        // The overlay is cleared so that only the reloaded file shows.
                        FaceActivity.this.imgPut.setImageBitmap(null);
                        FaceActivity.this.undoCount1 = FaceActivity.this.redoCount + 1;
                    } else if (FaceActivity.this.redoCount != FaceActivity.this.intCount) {
                        // decodeFile returns null for a missing or unreadable file, and imgEdFace
                        // is then cleared.
                        FaceActivity.this.bmap = BitmapFactory.decodeFile((Build.VERSION.SDK_INT >= 29 ? FaceActivity.this.getExternalFilesDir(null) : Environment.getExternalStorageDirectory()) + "/Android/data/" + FaceActivity.this.getApplicationContext().getPackageName() + "/.TempFace/" + ("faceedit_" + FaceActivity.this.redoCount) + ".png", op);
                        FaceActivity.this.imgEdFace.setImageBitmap(FaceActivity.this.bmap);
                        FaceActivity.this.imgPut.setImageBitmap(null);
                        FaceActivity.this.undoCount1 = FaceActivity.this.redoCount;
                        FaceActivity.this.redoCount = FaceActivity.this.undoCount1 + 1;
                    }
                }
            }
        });
        this.undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BitmapFactory.Options op = new BitmapFactory.Options();
                op.inMutable = true;
                // For example, undoCount1 3 gives undoCount 2, loads faceedit_2, and leaves
                // undoCount1 at 2 and redoCount at 3. When undoCount1 is 0, undoCount keeps its
                // previous value.
                if (FaceActivity.this.undoCount1 > 0) {
                    FaceActivity.this.undoCount = FaceActivity.this.undoCount1 - 1;
                }
                if (FaceActivity.this.undoCount >= 0) {
                    // Index 0 is the bottom of the stack. faceedit_0 is loaded through getBitmap
                    // and redoCount takes undoCount1 without lowering it. For example, undoCount1
                    // 1 reloads faceedit_0 and sets redoCount to 1 on every tap.
                    if (FaceActivity.this.undoCount == 0) {
                        FaceActivity.this.bmap = FaceActivity.this.getBitmap((Build.VERSION.SDK_INT >= 29 ? FaceActivity.this.getExternalFilesDir(null) : Environment.getExternalStorageDirectory()) + "/Android/data/" + FaceActivity.this.getApplicationContext().getPackageName() + "/.TempFace/" + "faceedit_0.png");
                        FaceActivity.this.imgEdFace.setImageBitmap(FaceActivity.this.bmap);
                        FaceActivity.this.imgPut.setImageBitmap(null);
                        FaceActivity.this.redoCount = FaceActivity.this.undoCount1;
                        return;
                    }
                    FaceActivity.this.bmap = BitmapFactory.decodeFile((Build.VERSION.SDK_INT >= 29 ? FaceActivity.this.getExternalFilesDir(null) : Environment.getExternalStorageDirectory()) + "/Android/data/" + FaceActivity.this.getApplicationContext().getPackageName() + "/.TempFace/" + ("faceedit_" + FaceActivity.this.undoCount) + ".png", op);
                    FaceActivity.this.imgEdFace.setImageBitmap(FaceActivity.this.bmap);
                    FaceActivity.this.imgPut.setImageBitmap(null);
                    FaceActivity.this.undoCount1--;
                    FaceActivity.this.redoCount = FaceActivity.this.undoCount1 + 1;
                }
            }
        });
        this.done.setOnClickListener(new SaveAndShowListener(this));
        this.save.setOnClickListener(new SaveClickListener(this));
        ((BitmapDrawable) this.imgEdFace.getDrawable()).getBitmap();
        // Only selection moves the pager. Unselect and reselect do nothing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The animation is only loaded and given a listener here. Nothing in this class starts it.
        this.Togetheraniamtion = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        this.Togetheraniamtion.setAnimationListener(this);
        this.rotateLeft.setOnClickListener(new RotateLeftListener(this));
        this.rotateRight.setOnClickListener(new RotateRightListener(this));
        this.zoomIn.setOnClickListener(new ZoomInListener(this));
        this.backTo.setOnClickListener(new ShowMainListener(this));
        // Each tap subtracts 0.1 from both scale factors, for example 1.0 becomes 0.9, while the
        // result stays above 0.6, the same minimum the pinch uses.
        this.zoomOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float h = FaceActivity.this.imgPut.getScaleX();
                float w = FaceActivity.this.imgPut.getScaleY();
                if (h - 0.1 > 0.6d && w - 0.1 > 0.6d) {
                    FaceActivity.this.imgPut.setScaleX((float) (h - 0.1));
                    FaceActivity.this.imgPut.setScaleY((float) (w - 0.1));
                }
            }
        });
        this.imgBack.setOnClickListener(new MoveLeftListener(this));
        this.imgForward.setOnClickListener(new MoveRightListener(this));
        this.imgUp.setOnClickListener(new MoveUpListener(this));
        this.imgDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the overlay 5 px down by raising its top margin. The other directions are
                // set up in the listener classes above.
                RelativeLayout.LayoutParams vp = (RelativeLayout.LayoutParams) FaceActivity.this.imgPut.getLayoutParams();
                vp.topMargin += 5;
                FaceActivity.this.imgPut.setLayoutParams(vp);
            }
        });
        // The overlay starts as a 250 by 250 px box at margins 50, 50. It must be given
        // RelativeLayout params before the touch listener runs, because ACTION_DOWN casts
        // getLayoutParams to that type.
        RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(250, 250);
        pa.leftMargin = 50;
        pa.topMargin = 50;
        pa.bottomMargin = -250;
        pa.rightMargin = -250;
        this.imgPut.setLayoutParams(pa);
        this.imgPut.setOnTouchListener(new View.OnTouchListener() {
            // Per-gesture state. dx and dy are the offset between the finger and the top-left
            // margins at ACTION_DOWN, x and y are the latest raw position, and angle is the
            // rotation step of one move.
            public float dx = 0.0f, dy = 0.0f, x = 0.0f, y = 0.0f, angle = 0.0f;
            public RelativeLayout.LayoutParams parms;
            public int startheight;
            public int startwidth;

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                ImageView view = (ImageView) v;
                // Anti-aliasing is switched on for every event. The cast expects the overlay to
                // hold a BitmapDrawable.
                if (view.getDrawable() != null) {
                    ((BitmapDrawable) view.getDrawable()).setAntiAlias(true);
                }
                // Masking with 255 (ACTION_MASK) removes the pointer index. Codes 0, 2, 5 and 6
                // are DOWN, MOVE, POINTER_DOWN and POINTER_UP.
                switch (event.getAction() & 255) {
                    case 0:
                        // The same params object is then edited in place by every later move of
                        // this gesture. For example, raw 300, 400 at margins 50, 50 gives dx 250
                        // and dy 350.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        this.parms = layoutParams;
                        this.startwidth = layoutParams.width;
                        this.startheight = this.parms.height;
                        this.dx = event.getRawX() - ((float) this.parms.leftMargin);
                        this.dy = event.getRawY() - ((float) this.parms.topMargin);
                        FaceActivity.this.mode = DRAG;
                        break;
                    case 2:
                        // Subtracting the saved offset keeps the finger on the same spot of the
                        // view. For example, raw 320, 420 with dx 250 and dy 350 gives margins 70,
                        // 70. The right and bottom margins are then set to left plus 5 widths and
                        // top plus 10 heights, so width 250 at left 70 gives 1320.
                        if (FaceActivity.this.mode == FaceActivity.DRAG) {
                            this.x = event.getRawX();
                            this.y = event.getRawY();
                            this.parms.leftMargin = (int) (this.x - this.dx);
                            this.parms.topMargin = (int) (this.y - this.dy);
                            this.parms.rightMargin = 0;
                            this.parms.bottomMargin = 0;
                            this.parms.rightMargin = this.parms.leftMargin + (this.parms.width * 5);
                            this.parms.bottomMargin = this.parms.topMargin + (this.parms.height * 10);
                            view.setLayoutParams(this.parms);
                        } else if (FaceActivity.this.mode == FaceActivity.ZOOM && event.getPointerCount() == 2) {
                            float newDist;
                            // The angle step is the current finger angle minus the angle stored at
                            // the previous step or at the second finger's press.
                            FaceActivity.this.newRot = FaceActivity.this.rotation(event);
                            this.angle = FaceActivity.this.newRot - FaceActivity.this.startRotation;
                            this.x = event.getRawX();
                            this.y = event.getRawY();
                            float newDist2 = FaceActivity.this.spacing(event);
                            // Spacing under 10 px is ignored, and a resulting scale at or below
                            // 0.6 is rejected. oldDist is refreshed after each accepted step, so
                            // only the change since then is applied. For example, oldDist
                            // 200, distance 300 and scale 1.0 give 1.5.
                            if (newDist2 > 10.0f && (newDist = (newDist2 / FaceActivity.this.oldDist) * view.getScaleX()) > 0.6d) {
                                FaceActivity.this.oldDist = newDist2;
                                FaceActivity.this.scalediff = newDist;
                                view.setScaleX(newDist);
                                view.setScaleY(newDist);
                            }
                            // rotationBy adds to the current rotation, and zero duration applies
                            // it at once. The angle is measured from startRotation, which is
                            // then set to the current angle.
                            view.animate().rotationBy(this.angle).setDuration(0).setInterpolator(new LinearInterpolator()).start();
                            FaceActivity.this.startRotation = FaceActivity.this.newRot;
                            this.x = event.getRawX();
                            this.y = event.getRawY();
                            // Positioning follows raw pointer 0 with the ACTION_DOWN offsets, plus
                            // scalediff truncated by the int cast. For example, raw 320, dx 250
                            // and scalediff 1.5 give 71.5, which becomes 71.
                            this.parms.leftMargin = (int) ((this.x - this.dx) + FaceActivity.this.scalediff);
                            this.parms.topMargin = (int) ((this.y - this.dy) + FaceActivity.this.scalediff);
                            this.parms.rightMargin = 0;
                            this.parms.bottomMargin = 0;
                            this.parms.rightMargin = this.parms.leftMargin + (this.parms.width * 5);
                            this.parms.bottomMargin = this.parms.topMargin + (this.parms.height * 10);
                            view.setLayoutParams(this.parms);
                        }
                        break;
                    case 5:
                        // The second finger's spacing becomes the baseline. Mode becomes ZOOM only
                        // above 10 px, otherwise DRAG stays in force, and the start angle is
                        // recorded in both cases.
                        FaceActivity.this.oldDist = FaceActivity.this.spacing(event);
                        if (FaceActivity.this.oldDist > 10.0f) {
                            FaceActivity.this.mode = FaceActivity.ZOOM;
                        }
                        FaceActivity.this.startRotation = FaceActivity.this.rotation(event);
                        break;
                    case 6:
                        // Any non-primary finger lifting ends both drag and zoom. The remaining
                        // finger moves nothing until a new ACTION_DOWN.
                        FaceActivity.this.mode = FaceActivity.NONE;
                        break;
                }
                // Every event is consumed, so the view keeps receiving the rest of the gesture.
                return true;
            }
        });
    }

    /**
     * Commits one edit. It shows a blocking dialog, writes bmp to
     * .TempFace/faceedit_<intCount>.png and over .TempS/TempS_100.png on a worker thread, then
     * reloads TempS_100.png into imgEdFace and switches to the tab controls.
     */
    public class SaveTask extends AsyncTask<String, Integer, String> {
        public Context mContext;
        public Bitmap bmp;
        public boolean isVis = false;
        /**
         * The history index used in the file name. It is separate from the activity's own
         * intCount.
         */
        public int intCount;

        public SaveTask(Context context, Bitmap bitmap, int intCount) {
            this.mContext = context;
            this.bmp = bitmap;
            this.intCount = intCount;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            FaceActivity.this.progressDialog = new ProgressDialog(FaceActivity.this);
            FaceActivity.this.progressDialog.setMessage("Image Processing");
            FaceActivity.this.progressDialog.setTitle("Please Wait");
            FaceActivity.this.progressDialog.setCanceledOnTouchOutside(false);
            FaceActivity.this.progressDialog.show();
            this.isVis = true;
        }

        @Override
        public String doInBackground(String... strings) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The bitmap is encoded once and the same bytes go to both files. For PNG the quality
            // argument 40 has no effect, because the format is lossless.
            this.bmp.compress(Bitmap.CompressFormat.PNG, 40, bytes);
            String pathTemp;
            if (Build.VERSION.SDK_INT >= 29) {
                pathTemp = (getExternalFilesDir(null) + "/Android/data/" + FaceActivity.this.getApplicationContext().getPackageName() + "/.TempFace/");
            } else {
                pathTemp = (Environment.getExternalStorageDirectory() + "/Android/data/" + FaceActivity.this.getApplicationContext().getPackageName() + "/.TempFace/");
            }
            File file = new File(pathTemp);
            // A failed mkdirs is not reported. The write below then throws and that error is
            // swallowed.
            try {
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Saving an index again deletes and recreates its file, so the newest bitmap replaces
            // the older one. A write failure is silent and the task still returns null.
            File file2 = new File(pathTemp + ("faceedit_" + this.intCount) + ".png");
            try {
                if (file2.exists()) {
                    file2.delete();
                }
                file2.createNewFile();
                FileOutputStream fos = new FileOutputStream(file2);
                try {
                    fos.write(bytes.toByteArray());
                } finally {
                    fos.close();
                }
            } catch (Exception ignored) {
            }
            if (Build.VERSION.SDK_INT >= 29) {
                pathTemp = (getExternalFilesDir(null) + "/Android/data/" + FaceActivity.this.getApplicationContext().getPackageName() + "/.TempS/");
            } else {
                pathTemp = (Environment.getExternalStorageDirectory() + "/Android/data/" + FaceActivity.this.getApplicationContext().getPackageName() + "/.TempS/");
            }
            File file3 = new File(pathTemp);
            try {
                if (!file3.exists()) {
                    file3.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This is the file that onCreate and ResetYesListener read back.
            File file4 = new File(pathTemp + "TempS_100.png");
            try {
                if (file4.exists()) {
                    file4.delete();
                }
                file4.createNewFile();
                FileOutputStream fos = new FileOutputStream(file4);
                try {
                    fos.write(bytes.toByteArray());
                } finally {
                    fos.close();
                }
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            if (this.isVis) {
                if (FaceActivity.this.progressDialog != null && FaceActivity.this.progressDialog.isShowing()) {
                    FaceActivity.this.progressDialog.dismiss();
                    this.isVis = false;
                }
                // Reloading from disk means imgEdFace shows what was actually written. If the
                // write failed, getBitmap returns the older file or null, and the null check keeps
                // the current image.
                if (Build.VERSION.SDK_INT >= 29) {
                    FaceActivity.this.editing_Bitmap = FaceActivity.this
                            .getBitmap(FaceActivity.this.getExternalFilesDir(null) + "/Android/data/" + FaceActivity.this.getApplicationContext().getPackageName() + "/.TempS/TempS_100.png");
                } else {
                    FaceActivity.this.editing_Bitmap = FaceActivity.this
                            .getBitmap(Environment.getExternalStorageDirectory() + "/Android/data/" + FaceActivity.this.getApplicationContext().getPackageName() + "/.TempS/TempS_100.png");
                }
                if (FaceActivity.this.editing_Bitmap != null) {
                    FaceActivity.this.imgEdFace.setImageBitmap(FaceActivity.this.editing_Bitmap);
                }
                // After a commit the tab bar comes back, the bottom controls hide, the overlay is
                // cleared, and done gives way to save.
                FaceActivity.this.layTab.setVisibility(View.VISIBLE);
                FaceActivity.this.imgPut.setImageBitmap(null);
                FaceActivity.this.layBottom.setVisibility(View.GONE);
                FaceActivity.this.done.setVisibility(View.GONE);
                FaceActivity.this.save.setVisibility(View.VISIBLE);
                System.gc();
                System.gc();
            }
        }
    }

    /**
     * Exports one image. It writes bmp under a timestamped name, copies it over TempS_100.png on
     * success, and then opens FinalActivity either directly or through the interstitial path.
     */
    public class SaveTask1 extends AsyncTask<String, Integer, String> {
        public Context mContext;
        public Bitmap bmp;
        public boolean isVis = false;

        public SaveTask1(Context context, Bitmap bitmap) {
            this.mContext = context;
            this.bmp = bitmap;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            FaceActivity.this.progressDialog = new ProgressDialog(FaceActivity.this);
            FaceActivity.this.progressDialog.setMessage("Image Processing");
            FaceActivity.this.progressDialog.setTitle("Please Wait");
            FaceActivity.this.progressDialog.setCanceledOnTouchOutside(false);
            FaceActivity.this.progressDialog.show();
            this.isVis = true;
        }

        @Override
        public String doInBackground(String... strings) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Encoded once, as in SaveTask. For PNG the quality value is ignored.
            this.bmp.compress(Bitmap.CompressFormat.PNG, 40, bytes);
            String pathTemp = (Build.VERSION.SDK_INT >= 29 ? getExternalFilesDir(null) : Environment.getExternalStorageDirectory())
                    + "/Men Photo Suit/";
            File file = new File(pathTemp);
            try {
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A millisecond timestamp gives every export a new name, and the path is published
            // through Utils.filepath for callActivity.
            Utils.filepath = (pathTemp + System.currentTimeMillis() + ".png");
            File file2 = new File(Utils.filepath);
            try {
                if (file2.exists()) {
                    file2.delete();
                }
                file2.createNewFile();
                FileOutputStream fos = new FileOutputStream(file2);
                try {
                    fos.write(bytes.toByteArray());
                } finally {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "failed";
            }
            // Reached only after a successful export. Errors while copying to TempS_100.png are
            // swallowed and do not change the result.
            pathTemp = (Build.VERSION.SDK_INT >= 29 ? getExternalFilesDir(null) : Environment.getExternalStorageDirectory())
                    + "/Android/data/"
                    + FaceActivity.this.getApplicationContext().getPackageName()
                    + "/.TempS/";
            File file3 = new File(pathTemp);
            try {
                if (!file3.exists()) {
                    file3.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            File file4 = new File(pathTemp + "TempS_100.png");
            try {
                if (file4.exists()) {
                    file4.delete();
                }
                file4.createNewFile();
                FileOutputStream fos = new FileOutputStream(file4);
                try {
                    fos.write(bytes.toByteArray());
                } finally {
                    fos.close();
                }
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            if (this.isVis) {
                if (FaceActivity.this.progressDialog != null && FaceActivity.this.progressDialog.isShowing()) {
                    FaceActivity.this.progressDialog.dismiss();
                    this.isVis = false;
                }
                // A non-null result means the export write failed, so no activity or ad is opened.
                if (s != null) {
                    Toast.makeText(FaceActivity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                FirebaseRemoteConfig firebaseRemoteConfig = SplashCode.firebaseRemoteConfig;
                // The ad path runs only when the remote value of "SmartySaveAdRequire" equals
                // "yes", ignoring case. A null config or any other value opens FinalActivity at
                // once.
                if (firebaseRemoteConfig == null || !firebaseRemoteConfig.getString("SmartySaveAdRequire").equalsIgnoreCase("yes")) {
                    FaceActivity.this.callActivity();
                } else {
                    FaceActivity.this.adUntil.activity_num = 5;
                    FaceActivity.this.callenew_ad();
                }
                // activity_num ends up as 5 on both branches.
                FaceActivity.this.adUntil.activity_num = 5;
                System.gc();
                System.gc();
            }
        }
    }

    /**
     * Hands the exported file's path to FinalActivity under the key "ss". It relies on SaveTask1
     * having set Utils.filepath first.
     */
    private void callActivity() {
        Intent intent = new Intent(this, FinalActivity.class);
        intent.putExtra("ss",Utils.filepath);
        startActivity(intent);
    }

    /**
     * Deletes each entry in .TempFace but not the folder itself. File.delete fails on non-empty
     * subfolders, so their contents stay. Because onDestroy calls it, the undo history does not
     * outlive the activity.
     */
    private void deleteFolder() {
        File file;
        if (Build.VERSION.SDK_INT >= 29) {
            file = new File((getExternalFilesDir(null)) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempFace");
        } else {
            file = new File((Environment.getExternalStorageDirectory()) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempFace");
        }
        if (file.isDirectory()) {
            for (String children : file.list()) {
                new File(file, children).delete();
            }
        }
    }

    /**
     * Converts the ad width from pixels to dp by dividing by the screen density. For example, 1080
     * px at density 3.0 gives 360 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = this.adContainerView.getWidth();
        // fall back to the screen width while the container has not been measured yet
        if (adWidthPixels == 0.0f) {
            adWidthPixels = outMetrics.widthPixels;
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidthPixels / density));
    }

    /**
     * Replaces the container's contents with a new AdView, sizes it from the container width and
     * starts a load. The listener is attached after loadAd and logs click, impression and load
     * events, all with the shared bundle.
     */
    private void loadAdaptiveBanner() {
        this.adContainerView = (FrameLayout) findViewById(R.id.ad_view_container);
        this.adaptive_adView = new AdView(this);
        this.adaptive_adView.setAdUnitId(getString(R.string.adaptive_banner));
        this.adContainerView.removeAllViews();
        this.adContainerView.addView(this.adaptive_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        this.adaptive_adView.setAdSize(adSize);
        this.adaptive_adView.loadAd(adRequest);
        this.adaptive_adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                FaceActivity.this.bundle.putString("Smarty_Face_Activity", "Smarty_Face_Activity");
                FaceActivity.this.mFirebaseAnalytics.logEvent("Smarty_FaceAct_banner_adclicked", FaceActivity.this.bundle);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                FaceActivity.this.bundle.putString("Smarty_Face_Activity", "Smarty_Face_Activity");
                FaceActivity.this.mFirebaseAnalytics.logEvent("Smarty_FaceAct_banner_adimpression", FaceActivity.this.bundle);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                FaceActivity.this.bundle.putString("Smarty_Face_Activity", "Smarty_Face_Activity");
                FaceActivity.this.mFirebaseAnalytics.logEvent("Smarty_FaceAct_banner_adloaded", FaceActivity.this.bundle);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request 888 is handled. When the single requested permission is granted,
        // the export runs on a capture of lay1.
        if (requestCode == STORAGE_REQUEST_CODE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The capture may be null when getBitmapOfView fails.
                new SaveTask1(this, getBitmapOfView(this.lay1)).execute(new String[0]);
            }
        }
    }

    /**
     * True only while write-external-storage is granted.
     */
    public boolean checkStoragePermission1() {
        return ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The user's answer arrives in onRequestPermissionsResult.
     */
    public void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, this.storagePermission, 888);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Scaling x by -1 mirrors left to right. createBitmap returns a new bitmap of the same width
     * and height, with filtering turned on.
     */
    private Bitmap flipImage(Bitmap src) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Copies lay1, or any given view, out of its drawing cache. After an OutOfMemoryError it runs
     * gc and tries once more. It returns null when both attempts fail or any exception occurs, and
     * the finally block always disables the cache again.
     */
    public Bitmap getBitmapOfView(View view) {
        Bitmap bitmap = null;
        try {
            view.setDrawingCacheEnabled(true);
            view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            try {
                view.buildDrawingCache();
                try {
                    bitmap = Bitmap.createBitmap(view.getDrawingCache());
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    System.gc();
                    try {
                        bitmap = Bitmap.createBitmap(view.getDrawingCache());
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                    }
                }
                try {
                    new BitmapDrawable(bitmap);
                } catch (Exception ignored) {
                }
            } finally {
                view.setDrawingCacheEnabled(false);
            }
        } catch (Exception ignored) {
        }
        return bitmap;
    }

    /**
     * Returns the angle in degrees of the line from pointer 1 to pointer 0, between -180 and 180.
     * For example, offsets of 100, 100 give 45. It needs at least two pointers.
     */
    private float rotation(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }

    /**
     * Returns the straight-line distance between the first two pointers in view coordinates. For
     * example, offsets 3 and 4 give 5.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((double) ((x * x) + (y * y)));
    }

    /**
     * Decodes a file as ARGB_8888 and closes the stream in every case. It returns null for a
     * missing or unreadable file, for data that BitmapFactory cannot decode, and on
     * OutOfMemoryError.
     */
    public Bitmap getBitmap(String str) {
        Runtime.getRuntime().gc();
        Runtime.getRuntime().gc();
        Bitmap bitmap = null;
        try {
            File localFile = new File(str);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            FileInputStream fis = new FileInputStream(localFile);
            try {
                return BitmapFactory.decodeStream(fis, null, options);
            } finally {
                fis.close();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return bitmap;
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null until an instance has run onCreate.
     */
    public static FaceActivity getInstance() {
        return faceActivity;
    }

    @Override
    public void onDestroy() {
        // Every file in .TempFace is removed once this activity is destroyed.
        super.onDestroy();
        deleteFolder();
    }

    /**
     * Shows interstitial if it is loaded, otherwise interstitial_mid. If neither is loaded, it
     * asks AdUntil to load one, shows a non-cancelable dialog and checks again after 5800 ms. If
     * both are still null at that point, it opens FinalActivity instead.
     */
    public void callenew_ad() {
        if (AdUntil.interstitial != null) {
            AdUntil.interstitial.show(this);
        } else if (AdUntil.interstitial_mid != null) {
            AdUntil.interstitial_mid.show(this);
        } else {
            this.adUntil.loadAd_newAd();
            this.dialog.setMessage("Loading...");
            this.dialog.show();
            this.dialog.setCancelable(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips the delayed work when the activity has been destroyed during the 5800
                    // ms wait.
                    if (FaceActivity.this.isDestroyed()) {
                        return;
                    }
                    if (FaceActivity.this.dialog != null && FaceActivity.this.dialog.isShowing()) {
                        FaceActivity.this.dialog.dismiss();
                    }
                    if (AdUntil.interstitial != null) {
                        AdUntil.interstitial.show(FaceActivity.this);
                    } else if (AdUntil.interstitial_mid != null) {
                        AdUntil.interstitial_mid.show(FaceActivity.this);
                    } else {
                        FaceActivity.this.callActivity();
                    }
                }
            }, 5800);
        }
    }
}
