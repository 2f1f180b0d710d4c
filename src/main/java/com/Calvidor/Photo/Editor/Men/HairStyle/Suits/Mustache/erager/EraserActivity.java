/*
 * Loads a previously saved TempS_100.png from the app's external data folder and lets the user
 * erase and restore parts of it on a DrawingView that sits over a green-tinted copy of the same
 * image. The toolbar buttons switch the drawing view between numbered modes and keep three seek
 * bars in step with its offset, radius and threshold. Undo and redo run behind a short progress
 * dialog, and a swatch button cycles the background behind the image. Saving writes the edited
 * bitmap back over the same file and then opens BgEraser. The screen also loads an adaptive banner
 * and can show interstitial ads held by AdUntil.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.erager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.BgEraser;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.AdUntil;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class EraserActivity extends Activity implements View.OnClickListener {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at the destroyed
     * instance, so other code can reach the live screen through getInstance.
     */
    public static EraserActivity eraserActivity;
    public LinearLayout iv_Auto;
    public LinearLayout iv_bgColor;
    public LinearLayout iv_Manual;
    public LinearLayout iv_Restore;
    public LinearLayout iv_Zoom;
    public LinearLayout lay_offset_seek;
    public LinearLayout lay_threshold_seek;
    public AdUntil adUntil;
    /**
     * True until the first swatch click, which swaps the swatch icon to color_1 once; every later
     * click shows the bgcolor icon.
     */
    public boolean bg_flag = true;
    public RelativeLayout rlp;
    /**
     * Backgrounds for rlp, indexed by currentImage modulo the array length, so the swatch
     * alternates between the two entries.
     */
    public int[] images = {R.drawable.backbg2, R.drawable.backbg1};
    public ProgressDialog dialog;
    public FirebaseAnalytics mFirebaseAnalytics;
    public Bitmap b1;
    public String AdHandleEraser_save = "true";
    public String AdHandleEraser_restore = "true";
    /**
     * Null until BackgroundImageLoad decodes an image and importImageFromBitmap creates it, which
     * is why every handler checks it for null first.
     */
    private DrawingView drawingView;
    private LinearLayout iv_Redo;
    private RelativeLayout main_rel;
    private LinearLayout iv_Undo;
    private ImageView image_restore;
    private ImageView image_zoom;
    private ImageView image_bgColor;
    private ImageView image_auto;
    private ImageView image_manual;
    private SeekBar radius_seekbar;
    private SeekBar offset_seekbar;
    private SeekBar threshold_seekbar, offset_seekbar1;
    /**
     * Counts swatch clicks and is folded back into the range of images on each click.
     */
    private int currentImage = 0;
    private AdView adaptive_adView;
    private FrameLayout adContainerView;
    private LinearLayout iv_Back, iv_save;
    /**
     * Second DrawingView holding the green-tinted copy, added beneath drawingView and shown only
     * while the Restore tool is active.
     */
    private DrawingView greenDrawingView;
    /**
     * Kept on the activity rather than in SaveTask so that onDestroy can dismiss a dialog that is
     * still showing.
     */
    private ProgressDialog imageProcessDialog;
    private FirebaseRemoteConfig firebaseRemoteConfig;

    /**
     * Returns the instance stored in onCreate, or null before any EraserActivity has been created
     * or after that instance has been destroyed.
     */
    public static EraserActivity getInstance() {
        return eraserActivity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onClick(View view) {
        // Dispatches by view id; ids with no case here, such as iv_bgColor, are ignored.
        switch (view.getId()) {
            case R.id.iv_Back:
                // Back hides the green layer before finishing, so it is not left visible while the
                // screen closes.
                try {
                    if (greenDrawingView != null) {
                        if (greenDrawingView.getVisibility() == View.VISIBLE) {
                            greenDrawingView.setVisibility(View.GONE);
                        }
                    }
                } catch (NullPointerException e) {
                    // On a NullPointerException the same steps run once more, and a second failure
                    // is only printed.
                    try {
                        if (greenDrawingView != null) {
                            if (greenDrawingView.getVisibility() == View.VISIBLE) {
                                greenDrawingView.setVisibility(View.GONE);
                            }
                        }
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();
                    }
                }
                finish();
                break;
            case R.id.iv_Manual:
                // Each tool case sets all four tool icons, so only the chosen tool shows its
                // selected image and the rest revert to their plain images.
                image_manual.setImageResource(R.drawable.eraser_2);
                image_auto.setImageResource(R.drawable.autoeraser);
                image_restore.setImageResource(R.drawable.repair);
                image_zoom.setImageResource(R.drawable.zoom);
                try {
                    if (greenDrawingView != null) {
                        if (greenDrawingView.getVisibility() == View.VISIBLE) {
                            greenDrawingView.setVisibility(View.GONE);
                        }
                    }
                    if (drawingView != null) {
                        // The bar stores offset plus 300, the inverse of SeekChangeListner; an
                        // offset of -20 puts the bar at 280, and a drag to 350 then sets the
                        // offset to 50.
                        offset_seekbar.setProgress(drawingView.getOffset() + 300);
                        drawingView.enableTouchClear(true);
                        // Manual selects mode 1 and turns touch clearing on; invalidate redraws
                        // with the new mode.
                        drawingView.setMODE(1);
                        drawingView.invalidate();
                    }
                } catch (NullPointerException e) {
                    try {
                        if (greenDrawingView != null) {
                            if (greenDrawingView.getVisibility() == View.VISIBLE) {
                                greenDrawingView.setVisibility(View.GONE);
                            }
                        }
                        if (drawingView != null) {
                            offset_seekbar.setProgress(drawingView.getOffset() + 300);
                            drawingView.enableTouchClear(true);
                            drawingView.setMODE(1);
                            drawingView.invalidate();
                        }
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();
                    }
                }
                break;
            case R.id.iv_Auto:
                image_manual.setImageResource(R.drawable.eraser1);
                image_auto.setImageResource(R.drawable.autoeraser_1);
                image_restore.setImageResource(R.drawable.repair);
                image_zoom.setImageResource(R.drawable.zoom);
                try {
                    if (greenDrawingView != null) {
                        if (greenDrawingView.getVisibility() == View.VISIBLE) {
                            greenDrawingView.setVisibility(View.GONE);
                        }
                    }
                    if (drawingView != null) {
                        // Auto syncs offset_seekbar1 instead of offset_seekbar; both use the same
                        // plus-300 mapping onto the single offset held by drawingView.
                        offset_seekbar1.setProgress(drawingView.getOffset() + 300);
                        drawingView.enableTouchClear(true);
                        drawingView.setMODE(2);
                        drawingView.invalidate();
                    }
                } catch (NullPointerException e) {
                    try {
                        if (greenDrawingView != null) {
                            if (greenDrawingView.getVisibility() == View.VISIBLE) {
                                greenDrawingView.setVisibility(View.GONE);
                            }
                        }
                        if (drawingView != null) {
                            offset_seekbar1.setProgress(drawingView.getOffset() + 300);
                            drawingView.enableTouchClear(true);
                            drawingView.setMODE(2);
                            drawingView.invalidate();
                        }
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();
                    }
                }
                break;
            case R.id.iv_Redo:
                // The indeterminate dialog cannot be closed by tapping outside, so it blocks
                // further taps while the redo is under way.
                final ProgressDialog ringProgressDialog1 = ProgressDialog.show(EraserActivity.this, "", getString(R.string.redoing) + "...", true);
                ringProgressDialog1.setCanceledOnTouchOutside(false);

                // A worker thread posts the redo to the UI thread, because DrawingView must be
                // changed there, and then waits on its own thread so the UI thread is not blocked.
                final Thread t1 = new Thread(new Runnable() {
                    public void run() {
                        try {
                            EraserActivity.this.runOnUiThread(new BackgraoundRedo());
                            // The 500 ms sleep keeps the dialog up for at least that long; if the
                            // sleep throws, the exception is printed and the dismissal below still
                            // runs.
                            Thread.sleep(500);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (ringProgressDialog1.isShowing()) {
                            ringProgressDialog1.dismiss();
                        }
                    }

                    // Runs on the UI thread through runOnUiThread and asks drawingView to reapply
                    // the last undone change.
                    public class BackgraoundRedo implements Runnable {
                        public void run() {
                            try {
                                if (drawingView != null) {
                                    drawingView.redoChange();
                                }
                            } catch (NullPointerException e) {
                                try {
                                    if (drawingView != null) {
                                        drawingView.redoChange();
                                    }
                                } catch (NullPointerException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    }
                });
                t1.start();
                break;

            case R.id.iv_Undo:
                // Undo follows the same pattern as redo: a blocking dialog, a worker that posts
                // undoChange to the UI thread, and dismissal after 500 ms.
                final ProgressDialog ringProgressDialog = ProgressDialog.show(EraserActivity.this, "", getString(R.string.undoing) + "...", true);
                ringProgressDialog.setCanceledOnTouchOutside(false);
                final Thread t = new Thread(new Runnable() {
                    public void run() {
                        try {
                            EraserActivity.this.runOnUiThread(new BackgraoundUndo());
                            Thread.sleep(500);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (ringProgressDialog.isShowing()) {
                            ringProgressDialog.dismiss();
                        }
                    }

                    public class BackgraoundUndo implements Runnable {
                        public void run() {
                            try {
                                if (drawingView != null) {
                                    drawingView.undoChange();
                                }
                            } catch (NullPointerException e) {
                                try {
                                    if (drawingView != null) {
                                        drawingView.undoChange();
                                    }
                                } catch (NullPointerException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }

                    }
                });
                t.start();

                break;

            case R.id.iv_Restore:
                image_manual.setImageResource(R.drawable.eraser1);
                image_auto.setImageResource(R.drawable.autoeraser);
                image_restore.setImageResource(R.drawable.repair_1);
                image_zoom.setImageResource(R.drawable.zoom);
                try {
                    // Restore needs both views, because it is the only tool that makes the green
                    // layer visible before switching drawingView to mode 4.
                    if (greenDrawingView != null && drawingView != null) {
                        greenDrawingView.setVisibility(View.VISIBLE);
                        offset_seekbar.setProgress(drawingView.getOffset() + 300);
                        drawingView.enableTouchClear(true);
                        drawingView.setMODE(4);
                        drawingView.invalidate();
                    }
                } catch (NullPointerException e) {
                    try {
                        if (greenDrawingView != null && drawingView != null) {
                            greenDrawingView.setVisibility(View.VISIBLE);
                            offset_seekbar.setProgress(drawingView.getOffset() + 300);
                            drawingView.enableTouchClear(true);
                            drawingView.setMODE(4);
                            drawingView.invalidate();
                        }
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();
                    }
                }
                break;

            // Zoom turns touch clearing off and selects mode 0; the offset bar is left as it is,
            // because no brush offset applies.
            case R.id.iv_Zoom:
                image_manual.setImageResource(R.drawable.eraser1);
                image_auto.setImageResource(R.drawable.autoeraser);
                image_restore.setImageResource(R.drawable.repair);
                image_zoom.setImageResource(R.drawable.zoom_1);
                try {
                    if (greenDrawingView != null) {
                        if (greenDrawingView.getVisibility() == View.VISIBLE) {
                            greenDrawingView.setVisibility(View.GONE);
                        }
                    }
                    if (drawingView != null) {
                        drawingView.enableTouchClear(false);
                        drawingView.setMODE(0);
                        drawingView.invalidate();
                    }
                } catch (NullPointerException e) {
                    try {
                        if (greenDrawingView != null) {
                            if (greenDrawingView.getVisibility() == View.VISIBLE) {
                                greenDrawingView.setVisibility(View.GONE);
                            }
                        }
                        if (drawingView != null) {
                            drawingView.enableTouchClear(false);
                            drawingView.setMODE(0);
                            drawingView.invalidate();
                        }
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();
                    }
                }
                break;

            case R.id.iv_save_erase:
                Bundle bundle = new Bundle();
                bundle.putString("erasepage_save", "erasepage_save");
                // The analytics event is logged on every save tap, even when no bitmap is
                // available to save.
                mFirebaseAnalytics.logEvent("erasepage_savebtn", bundle);
                // Saving happens only once an image has been imported and drawingView can produce
                // a final bitmap; otherwise the tap does nothing more.
                if (drawingView != null && drawingView.getFinalBitmap() != null) {
                    Bitmap b = drawingView.getFinalBitmap();
                    if (b != null) {
                        b1 = b;
                        if (b1 != null) {
                            // SaveTask does the file write off the UI thread and moves on to
                            // BgEraser when it finishes.
                            new SaveTask(EraserActivity.this, b1).execute();
                        }
                        // The green layer is hidden so that Restore does not stay displayed while
                        // the next screen opens.
                        if (greenDrawingView != null) {
                            if (greenDrawingView.getVisibility() == View.VISIBLE) {
                                greenDrawingView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Looks up every toolbar view, attaches the click and seek listeners, and schedules the image
     * load; onCreate must call it after setContentView and after rlp is found, because the swatch
     * handler uses rlp.
     */
    private void Bind() {
        iv_Back = findViewById(R.id.iv_Back);
        iv_Back.setOnClickListener(this);
        iv_save = findViewById(R.id.iv_save_erase);
        iv_save.setOnClickListener(this);
        iv_Zoom = findViewById(R.id.iv_Zoom);
        iv_bgColor = findViewById(R.id.iv_bgColor);
        iv_Zoom.setOnClickListener(this);
        iv_bgColor.setOnClickListener(this);
        iv_Restore = findViewById(R.id.iv_Restore);
        iv_Restore.setOnClickListener(this);
        iv_Auto = findViewById(R.id.iv_Auto);
        iv_Auto.setOnClickListener(this);
        iv_Manual = findViewById(R.id.iv_Manual);
        iv_Manual.setOnClickListener(this);
        iv_Redo = findViewById(R.id.iv_Redo);
        iv_Redo.setOnClickListener(this);
        iv_Undo = findViewById(R.id.iv_Undo);
        iv_Undo.setOnClickListener(this);
        image_bgColor = findViewById(R.id.image_bgColor);
        // This listener is replaced by the anonymous one set at the end of this method, so swatch
        // clicks never reach onClick.
        image_bgColor.setOnClickListener(this);
        main_rel = findViewById(R.id.main_rel);
        // Posting delays the load until main_rel's queue runs after layout, so
        // importImageFromBitmap reads real widths and heights rather than zero.
        main_rel.post(new BackgroundImageLoad());
        lay_offset_seek = findViewById(R.id.lay_offset_seek);
        radius_seekbar = findViewById(R.id.radius_seekbar);
        offset_seekbar = findViewById(R.id.offset_seekbar);
        lay_threshold_seek = findViewById(R.id.lay_threshold_seek);
        threshold_seekbar = findViewById(R.id.threshold_seekbar);
        offset_seekbar1 = findViewById(R.id.offset_seekbar1);
        // One listener serves both offset bars, so a drag on either writes the same offset.
        SeekChangeListner listner = new SeekChangeListner();
        offset_seekbar1.setOnSeekBarChangeListener(listner);
        offset_seekbar.setOnSeekBarChangeListener(listner);
        radius_seekbar.setOnSeekBarChangeListener(new RadiusChangeListner());
        threshold_seekbar.setOnSeekBarChangeListener(new ThresholdChangeListner());
        image_restore = findViewById(R.id.image_restore);
        image_zoom = findViewById(R.id.image_zoom);
        image_auto = findViewById(R.id.image_auto);
        image_manual = findViewById(R.id.image_manual);
        // Swatch click: clears every tool highlight, updates the swatch icon through bg_flag, and
        // steps rlp to the next background.
        image_bgColor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                currentImage = currentImage + 1;
                image_manual.setImageResource(R.drawable.eraser1);
                image_auto.setImageResource(R.drawable.autoeraser);
                image_restore.setImageResource(R.drawable.repair);
                image_zoom.setImageResource(R.drawable.zoom);
                if (bg_flag) {
                    image_bgColor.setImageResource(R.drawable.color_1);
                    bg_flag = false;
                } else {
                    image_bgColor.setImageResource(R.drawable.bgcolor);
                }
                // Starting from 0, the first click gives 1 % 2 = 1 (backbg1), the second 2 % 2 = 0
                // (backbg2), and so on alternately.
                currentImage = currentImage % images.length;
                if (images != null) {
                    rlp.setBackgroundResource(images[currentImage]);
                }
            }
        });
    }

    /**
     * Order matters here: the layout must be set before any findViewById, rlp and dialog must
     * exist before Bind wires the handlers that use them, and the banner is loaded only when a
     * connection is present.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser);
        // Published before Bind so that getInstance returns this screen as soon as it is set up.
        eraserActivity = EraserActivity.this;
        rlp = findViewById(R.id.main_rel_parent);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        adUntil = new AdUntil(EraserActivity.this);
        if (Utils.isConnectingToInternet(getApplicationContext())) {
            loadAdaptiveBanner();
        }
        dialog = new ProgressDialog(EraserActivity.this);
        Bind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
        dismissProgressDialog();
        if (eraserActivity == this) {
            eraserActivity = null;
        }
        lay_offset_seek = null;
        lay_threshold_seek = null;
    }

    private void dismissProgressDialog() {
        if (imageProcessDialog != null) {
            if (imageProcessDialog.isShowing()) {
                imageProcessDialog.dismiss();
                imageProcessDialog.cancel();
            }
        }
    }

    /**
     * Works out the adaptive banner width in dp from the ad container, for use by
     * loadAdaptiveBanner.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // Before layout the container's width is 0, so the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are converted to dp; for example, 1080 px at a density of 3.0 gives a 360 dp
        // banner.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Creates a fresh AdView inside the container, replacing any earlier one, and requests an ad
     * sized for the current orientation.
     */
    private void loadAdaptiveBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adaptive_adView = new AdView(this);
        adaptive_adView.setAdUnitId(getString(R.string.adaptive_banner));
        adContainerView.removeAllViews();
        adContainerView.addView(adaptive_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // The ad size has to be set before loadAd is called, so this call comes first.
        adaptive_adView.setAdSize(adSize);
        adaptive_adView.loadAd(adRequest);
        adaptive_adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    /**
     * Shows the first interstitial that is ready, trying interstitial and then interstitial_mid;
     * if neither is ready, it starts a load, shows a blocking dialog and tries once more after
     * 5800 ms.
     */
    public void callenew_ad() {
        if (AdUntil.interstitial != null) {
            AdUntil.interstitial.show(EraserActivity.this);
        } else if (AdUntil.interstitial_mid != null) {
            AdUntil.interstitial_mid.show(EraserActivity.this);
        } else {
            // The load is requested before the wait so the ad has the 5800 ms to arrive; if
            // nothing is ready by then, the dialog is closed and no ad is shown.
            adUntil.loadAd_newAd();
            dialog.setMessage("Loading...");
            dialog.show();
            dialog.setCancelable(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Once the activity is destroyed, the delayed check does nothing, so neither
                    // the dialog nor an ad is touched on a finished screen.
                    if (isDestroyed()) {
                        return;
                    } else {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (AdUntil.interstitial != null) {
                            AdUntil.interstitial.show(EraserActivity.this);
                        } else if (AdUntil.interstitial_mid != null) {
                            AdUntil.interstitial_mid.show(EraserActivity.this);
                        } else {
                            return;
                        }

                    }
                }
            }, 5800);
        }
    }

    /**
     * Decodes the file at path as ARGB_8888; any failure, such as a missing file or an undecodable
     * image, is printed and gives null.
     */
    public Bitmap getBitmap(String path) {
        try {
            Bitmap bitmap = null;
            File f = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            FileInputStream fis = new FileInputStream(f);
            try {
                bitmap = BitmapFactory.decodeStream(fis, null, options);
            } finally {
                // The stream is closed in finally, so it is released even when decoding throws.
                fis.close();
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void importImageFromBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            drawingView = new DrawingView(this);
            greenDrawingView = new DrawingView(this);
            // The image is resized against main_rel less 50 px each way; a 1080 x 1500 container
            // gives limits of 1030 x 1450.
            bitmap = Utils.resizeBitmap(bitmap, main_rel.getWidth() - 50, main_rel.getHeight() - 50);
            drawingView.setImageBitmap(bitmap);
            // The green layer is drawn from the resized bitmap, so both views have the same pixel
            // size and line up.
            greenDrawingView.setImageBitmap(getGreenLayerBitmap(bitmap));
            drawingView.enableTouchClear(false);
            drawingView.setMODE(0);
            drawingView.invalidate();
            // These are programmatic changes, so the listeners see fromUser as false and pass
            // nothing to drawingView; only the bar positions move.
            offset_seekbar.setProgress(500);
            radius_seekbar.setProgress(18);
            threshold_seekbar.setProgress(20);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rlp.getWidth(), rlp.getHeight());
            // Clearing main_rel first keeps a reload from stacking extra views, and the scale
            // reset undoes any zoom applied earlier.
            main_rel.removeAllViews();
            main_rel.setScaleX(1.0F);
            main_rel.setScaleY(1.0F);
            // Children added later draw on top, so the erasable image covers the green layer,
            // which then shows through only where pixels have been cleared.
            main_rel.addView(greenDrawingView);
            main_rel.addView(drawingView);
            rlp.setLayoutParams(params);
            // The green view gets mode 5 with touch clearing off, so it is only displayed and
            // never edited.
            greenDrawingView.setMODE(5);
            greenDrawingView.enableTouchClear(false);
            drawingView.invalidate();
            if (greenDrawingView != null) {
                if (greenDrawingView.getVisibility() == View.VISIBLE) {
                    greenDrawingView.setVisibility(View.GONE);
                }
            }
            drawingView.enableTouchClear(false);
            // Touches on the container go to MultiTouchListener, so gestures there act on main_rel
            // as a whole.
            main_rel.setOnTouchListener(new MultiTouchListener());
            drawingView.setMODE(0);
            drawingView.invalidate();
        }
    }

    /**
     * Returns a copy of mBitmap with the same size and config, overlaid with translucent green.
     */
    public Bitmap getGreenLayerBitmap(Bitmap mBitmap) {
        System.gc();
        Bitmap bitmap = null;
        if (mBitmap != null) {
            bitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), mBitmap.getConfig());
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        // An alpha of 90 out of 255 lets about a third of the green cover the image beneath.
        paint.setAlpha(90);
        canvas.drawBitmap(mBitmap, 0, 0, null);
        // drawPaint fills the whole canvas, so every pixel, including transparent ones, gets the
        // green tint.
        canvas.drawPaint(paint);
        return bitmap;
    }

    /**
     * Runs on the UI thread through main_rel.post, decodes the temporary PNG, and imports it if
     * decoding succeeds; a missing or unreadable file leaves the screen empty.
     */
    public class BackgroundImageLoad implements Runnable {
        public void run() {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // An inSampleSize of 2 halves each side, so a 2000 x 3000 image decodes as 1000 x
            // 1500, a quarter of the pixels.
            options.inSampleSize = 2;
            Bitmap mBitmap = null;
            // On Q and above the path starts at the app's external files directory, and below Q at
            // the external storage root; SaveTask builds the same two paths, so each save
            // overwrites this input.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mBitmap = BitmapFactory.decodeFile(EraserActivity.this.getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/" + ".TempS/" + "TempS_100.png", options);
                if (mBitmap != null) {
                    importImageFromBitmap(mBitmap);
                }

            } else {
                mBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/" + ".TempS/" + "TempS_100.png", options);
                if (mBitmap != null) {
                    importImageFromBitmap(mBitmap);
                }
            }

        }
    }

    /**
     * Only user drags reach drawingView, and only while it is visible; the brush radius is the bar
     * value plus 10, so a progress of 18 gives a radius of 28.
     */
    public class RadiusChangeListner implements SeekBar.OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if ((fromUser) && (drawingView != null) && (drawingView.getVisibility() == View.VISIBLE)) {
                drawingView.setRadius(progress + 10);
                drawingView.invalidate();
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * The offset is the progress minus 300, so a bar at 300 gives an offset of 0 and the 500 set
     * on import stands for 200.
     */
    public class SeekChangeListner implements SeekBar.OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if ((fromUser) && (drawingView != null) && (drawingView.getVisibility() == View.VISIBLE)) {
                drawingView.setOffset(progress - 300);
                drawingView.invalidate();
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * The threshold is the progress plus 10, so the import default of 20 stands for 30; unlike the
     * other two listeners, this one does not call invalidate.
     */
    public class ThresholdChangeListner implements SeekBar.OnSeekBarChangeListener {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if ((fromUser) && (drawingView != null) && (drawingView.getVisibility() == View.VISIBLE)) {
                drawingView.setThreshold(seekBar.getProgress() + 10);
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Encodes the edited bitmap to TempS_100.png in the app's external folder on a background
     * thread, behind a progress dialog, and then opens BgEraser if the file was written.
     */
    public class SaveTask extends AsyncTask<String, Integer, String> {
        /**
         * Context used to create the progress dialog; onClick passes the activity itself.
         */
        public Context mContext;
        public Bitmap bmp;
        /**
         * Set in onPreExecute and cleared in onPostExecute, so the completion steps run only for a
         * task that showed its dialog.
         */
        public boolean isVis = false;

        public SaveTask(Context context, Bitmap bmp) {
            this.mContext = context;
            this.bmp = bmp;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Stored in the activity's field, so onDestroy can close it if the screen goes away
            // while the task is running.
            imageProcessDialog = new ProgressDialog(mContext);
            imageProcessDialog.setMessage("Image Processing");
            imageProcessDialog.setTitle("Please Wait");
            imageProcessDialog.setCanceledOnTouchOutside(false);
            imageProcessDialog.show();
            isVis = true;
        }

        @Override
        public String doInBackground(String... params) {
            FileOutputStream out = null;
            try {
                File file = null;
                ByteArrayOutputStream outStr = new ByteArrayOutputStream();
                // The whole PNG is encoded into memory before any file is touched, so an encoding
                // failure leaves the old file in place; PNG is lossless, so the quality value of
                // 40 is ignored.
                bmp.compress(Bitmap.CompressFormat.PNG, 40, outStr);
                // The same two directory roots as BackgroundImageLoad are used, chosen by the same
                // SDK check, so the file written here is the one that screen reads.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String path = EraserActivity.this.getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/" + ".TempS/";
                    File f = new File(path);
                    try {
                        if (!f.exists()) {
                            f.mkdirs();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    path = path + "TempS_100.png";
                    file = new File(path);
                    // Any existing file is deleted and an empty one created before writing, so the
                    // new bytes replace the earlier image instead of being appended to it.
                    if (file.exists())
                        file.delete();
                    file.createNewFile();
                    out = new FileOutputStream(file);
                    out.write(outStr.toByteArray());
                } else {
                    String path = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/" + ".TempS/";
                    File f = new File(path);
                    try {
                        if (!f.exists()) {
                            f.mkdirs();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    path = path + "TempS_100.png";
                    file = new File(path);
                    if (file.exists())
                        file.delete();

                    file.createNewFile();
                    out = new FileOutputStream(file);
                    out.write(outStr.toByteArray());
                }
                // The stream is closed here and again in finally, so it is released on both the
                // normal and the error path.
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                // A non-null return value is the message that onPostExecute shows as a toast
                // instead of opening BgEraser.
                return "Image could not be saved";
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Null signals success, and onPostExecute then starts BgEraser.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // isVis is only set in onPreExecute, so the dialog dismissal happens once per task
            // that actually started, and the move to BgEraser only when the file was written.
            if (isVis) {
                if (imageProcessDialog != null) {
                    if (imageProcessDialog.isShowing()) {
                        imageProcessDialog.dismiss();
                    }
                }
                isVis = false;
                if (result == null) {
                    Intent i = new Intent(EraserActivity.this, BgEraser.class);
                    startActivity(i);
                } else {
                    Toast.makeText(EraserActivity.this, result, Toast.LENGTH_SHORT).show();
                }
                System.gc();
                System.gc();
            }
        }
    }
}
