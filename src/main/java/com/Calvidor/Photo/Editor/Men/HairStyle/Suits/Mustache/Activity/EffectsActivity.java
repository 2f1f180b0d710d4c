/*
 * Lets the user edit a photo read from a temporary PNG, then writes the edited frame back over
 * that same file and opens CategoriesActivity. onCreate decodes the image into imgEf1, starts a
 * chain of interstitial loads and fetches a remote config value. Three toolbar buttons then switch
 * between a slider panel (relEf4) and two horizontal effect lists. The sliders work on bmap, a
 * snapshot of imgEf1 taken each time the adjust button is pressed, either by drawing a new bitmap
 * through a ColorMatrix or by putting a PorterDuff filter on the view. Saving, from the done
 * button or the yes button of the exit dialog, renders frameEf1 to a bitmap and hands it to
 * SaveTask, which writes it off the main thread and, on success, leaves the screen and shows the
 * first loaded interstitial.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter.ColorFilterAdapter;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter.FilterAdapter;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.CustomProgressView;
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

/**
 * Only one of relEf4, mRecyclerView and mRecyclerView1 is made visible by each toolbar button, and
 * the button icons are swapped so the pressed one shows its highlighted drawable.
 */
public class EffectsActivity extends Activity implements View.OnClickListener {

    private AdView adViewfb;
    public com.google.android.gms.ads.AdView adView;
    public AdView fbadView;


    public LinearLayout load_FB_AdMob_ad;
    public FrameLayout fbBaner;
    /**
     * Static so that callADmobAd can reach them after a save. They are assigned in onCreate and
     * cleared in onDestroy.
     */
    public static InterstitialAd interstitial1, interstitial2, interstitial3;
    /**
     * Holds the most recently created instance. getInstance returns null until onCreate has run
     * and again once that instance is destroyed.
     */
    public static EffectsActivity effectsActivity;
    public LinearLayout back, done;
    public ImageView adjustEf, filterEf, coloreffectEf, backGround;
    public FrameLayout frameEf1;
    public ImageView imgEf1;
    /**
     * bmap is the snapshot the saturation and contrast sliders draw from, bmpEff is the image
     * decoded in onCreate, and new_bmp holds the latest contrast result; all three are set to null
     * after a successful save.
     */
    public Bitmap bmap, bmpEff, new_bmp;
    /**
     * Decoded from the same temporary file as bmpEff in a separate decode, and cleared both after
     * a save and in onDestroy.
     */
    public static Bitmap bmp1;

    public RelativeLayout pbarLayEff, relEf4;
    public CustomProgressView prbarEff1;
    public ProgressDialog p;
    public RecyclerView mRecyclerView, mRecyclerView1;
    /**
     * Filled from the default display's metrics in onCreate.
     */
    public int screenHight, screenWidth;
    public SeekBar seekEf1, seekEf2, seekEf3;
    public Dialog settingsDialog1;
    public static int adcounter_adapter = 0, adcounter_adapter1 = 0;
    private com.google.android.gms.ads.AdView adaptive_adView;
    private FrameLayout adContainerView;
    /**
     * Parallel to colorEddfectTxt by index, 19 entries each; both arrays are handed together to
     * ColorFilterAdapter, so an entry added to one needs a matching entry at the same index in the
     * other.
     */
    public Integer[] colorEddfectImg = new Integer[]{R.drawable.original, R.drawable.blackdots, R.drawable.boostred, R.drawable.boostgreen, R.drawable.boostblue, R.drawable.brightness, R.drawable.colorred, R.drawable.colorgreen, R.drawable.colorblue, R.drawable.paintdepth, R.drawable.lightdepth, R.drawable.contrast, R.drawable.gamma, R.drawable.hue, R.drawable.invert, R.drawable.mean, R.drawable.sepia, R.drawable.sepiagreen, R.drawable.reflection};
    public String[] colorEddfectTxt = new String[]{"Original", "Black Dots", "Boost Red", "Boost Green", "Boost Blue ", "Brightness", "Color Red", "Color Green", "Color Blue", "Paint Depth", "Light depth", "Contrast", "Gamma", "Hue", "Invert", "Mean", "Sepia", "Sepia Green", "Reflection"};
    /**
     * Parallel to effectImg by index, 16 entries each, and passed together to FilterAdapter in
     * initRecyclerView.
     */
    public String[] colorEffect = new String[]{"Struck", "Clarendon", "OldMan", "Mars", "Rise", "April", "Amazon", "Starlit", "Whisper", "Lime", "Haan", "Bluemess", "Adele", "Cruz", "Metropolis", "Audrey"};
    public int[] effectImg = new int[]{R.drawable.struck1, R.drawable.clarendon1, R.drawable.oldman1, R.drawable.mars1, R.drawable.rise1, R.drawable.april1, R.drawable.amazon1, R.drawable.starlit1, R.drawable.whisper1, R.drawable.lime1, R.drawable.haan1, R.drawable.bluemess1, R.drawable.adele1, R.drawable.cruz1, R.drawable.metropolis1, R.drawable.audrey1};
    public FirebaseAnalytics mFirebaseAnalytics;
    private FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * True while the adjust panel (relEf4) is open from the adjust button. The next press of that
     * button closes it if it is still visible.
     */
    public boolean loadSeek = false;
    /**
     * Starts as "true" and is replaced by the remote config key "Effect_save" only after a fetch
     * succeeds.
     */
    public String AdHandleEffe1 = "true";

    /**
     * Checks the three interstitials in a fixed order and shows only the first whose isLoaded()
     * returns true. If none does, or this screen has been destroyed, nothing is shown.
     */
    public static void callADmobAd() {

        if (interstitial1 == null) {
            return;
        }
        // interstitial2 and interstitial3 are only asked to load from the failure listeners set up
        // in onCreate, so they can hold an ad only after interstitial1 failed to load.
        if (interstitial1.isLoaded()) {
            interstitial1.show();
        } else if (interstitial2.isLoaded()) {
            interstitial2.show();
        } else if (interstitial3.isLoaded()) {
            interstitial3.show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_effects);
        // Set before any view is bound, so getInstance returns this screen from here on.
        effectsActivity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        try {
            interstitial1 = new InterstitialAd(this);
            String interstitial1ID = getResources().getString(R.string.admob_fullscreen_main);
            interstitial1.setAdUnitId(interstitial1ID);
            interstitial2 = new InterstitialAd(this);
            String interstitial2ID = getResources().getString(R.string.admob_fullscreen_main_backup);
            interstitial2.setAdUnitId(interstitial2ID);
            interstitial3 = new InterstitialAd(this);
            String interstitial3ID = getResources().getString(R.string.admob_fullscreen_main_backup1);
            interstitial3.setAdUnitId(interstitial3ID);
            // Only the first unit is requested here; the other two are requested only from the
            // failure chain below.
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial1.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Forms a fallback chain: a failure of interstitial1 requests interstitial2, and a failure
        // of that requests interstitial3; a failure of the third ends the chain with no further
        // retry.
        interstitial1.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }


            @Override
            public void onAdClosed() {
                super.onAdClosed();

            }

            @Override
            public void onAdFailedToLoad(int adError) {
                super.onAdFailedToLoad(adError);
                // onDestroy clears the units, and a load can still fail after it.
                if (interstitial2 == null) {
                    return;
                }
                AdRequest adRequest = new AdRequest.Builder().build();
                // The listener for interstitial2 is attached right after its load request, inside
                // the first unit's failure callback.
                interstitial2.loadAd(adRequest);
                interstitial2.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(int adError) {
                        super.onAdFailedToLoad(adError);
                        if (interstitial3 == null) {
                            return;
                        }
                        // Reuses the request object that was built for interstitial2.
                        interstitial3.loadAd(adRequest);
                        interstitial3.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                            }

                            @Override
                            public void onAdFailedToLoad(int adError) {
                                super.onAdFailedToLoad(adError);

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


        });

        this.firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        // Developer mode together with fetch(0) below asks for fresh values on each fetch instead
        // of accepting cached ones.
        configSettings.setDeveloperModeEnabled(true);
        this.firebaseRemoteConfig.setConfigSettingsAsync(configSettings.build());
        // Values from the default_strings XML are used for any key until a fetch succeeds and is
        // activated.
        this.firebaseRemoteConfig.setDefaultsAsync(R.xml.default_strings);
        // A zero minimum fetch interval means any cached config counts as stale, so each creation
        // of this screen goes to the network.
        firebaseRemoteConfig.fetch(0).addOnCompleteListener(new OnCompleteListener<Void>() {
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    firebaseRemoteConfig.activate();
                    // Read right after activate() is called, inside the fetch completion listener.
                    AdHandleEffe1 = firebaseRemoteConfig.getString("Effect_save");
                }
            }
        });


        this.back = this.findViewById(R.id.backEf);
        this.done = this.findViewById(R.id.doneEf);
        this.adjustEf = this.findViewById(R.id.adjustEf);
        this.filterEf = this.findViewById(R.id.filterEf);
        this.coloreffectEf = this.findViewById(R.id.coloreffectEf);
        this.frameEf1 = this.findViewById(R.id.frameEf1);
        this.imgEf1 = this.findViewById(R.id.imgEf1);
        this.relEf4 = this.findViewById(R.id.relEf4);
        this.seekEf1 = this.findViewById(R.id.seekEf1);
        this.seekEf2 = this.findViewById(R.id.seekEf2);
        this.seekEf3 = this.findViewById(R.id.seekEf3);
        this.pbarLayEff = this.findViewById(R.id.pbarLayEff);
        this.prbarEff1 = this.findViewById(R.id.prbarEff1);
        this.mRecyclerView = this.findViewById(R.id.recycler_view1);
        this.mRecyclerView1 = this.findViewById(R.id.recycler_view2);


        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Width and height are in physical pixels.
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        this.screenHight = displaymetrics.heightPixels;
        this.screenWidth = displaymetrics.widthPixels;
        try {
            // Two explicit collection requests before the large decode, to free memory from
            // earlier screens first.
            Runtime.getRuntime().gc();
            Runtime.getRuntime().gc();
            if (Build.VERSION.SDK_INT >= 29) {
                // On API 29 and above the path starts from the app-specific external files
                // directory and then appends "/Android/data/<package>/.TempS/" again; SaveTask
                // builds exactly the same string, so a save overwrites this input file.
                bmpEff = this.getBitmap(getExternalFilesDir(null) + "/Android/data/" + this.getApplicationContext().getPackageName() + "/.TempS/" + "TempS_" + "100" + ".png");
            } else {

                // Below API 29 the same relative path is taken from the root of shared external
                // storage.
                bmpEff = this.getBitmap(Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/.TempS/" + "TempS_" + "100" + ".png");
            }
            // If the file is missing or undecodable, getBitmap returns null and imgEf1 keeps
            // whatever image the layout gave it.
            if (bmpEff != null) {
                // The scaled bitmap keeps the decoded width and height, so no resizing takes
                // place.
                imgEf1.setImageBitmap(Bitmap.createScaledBitmap(bmpEff, bmpEff.getWidth(), bmpEff.getHeight(), true));
            }
        } catch (Exception | OutOfMemoryError e) {
        }
        this.back.setOnClickListener(this);
        this.done.setOnClickListener(this);
        this.adjustEf.setOnClickListener(this);
        this.filterEf.setOnClickListener(this);
        this.coloreffectEf.setOnClickListener(this);
        if (Build.VERSION.SDK_INT >= 29) {
            // Same path and same branch rule as the decode above, read again into the static bmp1.
            bmp1 = this.getBitmap(getExternalFilesDir(null) + "/Android/data/" + this.getApplicationContext().getPackageName() + "/.TempS/" + "TempS_" + "100" + ".png");
        } else {

            bmp1 = this.getBitmap(Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/.TempS/" + "TempS_" + "100" + ".png");
        }
    }

    public static EffectsActivity getInstance() {
        return effectsActivity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backEf:
                // This exit dialog is held only in a local variable, unlike the one built in
                // onBackPressed, so onDestroy does not dismiss it.
                Dialog settingsDialog = new Dialog(EffectsActivity.this);
                settingsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                View view = getLayoutInflater().inflate(R.layout.alert_dialog, null);
                settingsDialog.setContentView(view);
                settingsDialog.setCancelable(false);

                settingsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                settingsDialog.setCanceledOnTouchOutside(false);
                Button no = (Button) view.findViewById(R.id.no);
                Button yes = (Button) view.findViewById(R.id.yes);
                RelativeLayout ban_lay1 = view.findViewById(R.id.ban_lay1);
                fbBaner = view.findViewById(R.id.ad_view_container);
                load_FB_AdMob_ad = (LinearLayout) view.findViewById(R.id.load_FB_AdMob_ad);
                // The banner is requested only when Utils reports a connection; otherwise the
                // whole banner area ban_lay1 is hidden.
                if (Utils.isConnectingToInternet(getApplicationContext())) {
                    loadAdMobAd1();
                } else {
                    ban_lay1.setVisibility(View.GONE);
                }

                no.setOnClickListener(new View.OnClickListener() {
                    // "No" leaves without saving: it opens CategoriesActivity and does not call
                    // finish, so this screen stays on the back stack.
                    public void onClick(View arg0) {

                        if (settingsDialog != null && settingsDialog.isShowing()) {
                            settingsDialog.dismiss();
                        }

                        Intent home1 = new Intent(EffectsActivity.this, CategoriesActivity.class);
                        EffectsActivity.this.startActivity(home1);


                    }
                });
                yes.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        if (settingsDialog != null && settingsDialog.isShowing()) {
                            settingsDialog.dismiss();
                        }
                        // The frame is rendered after the dialog is dismissed and handed to
                        // SaveTask, which shows its own progress dialog.
                        Bitmap frameBtemp = getBitmapFromView(frameEf1);
                        if (frameBtemp != null) {
                            new SaveTask(EffectsActivity.this, frameBtemp).execute();
                        }
                    }

                });
                settingsDialog.show();

                // Full width and content height for the dialog window, applied once it is showing.
                settingsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                break;
            case R.id.doneEf:
                Bundle bundleSD = new Bundle();
                bundleSD.putString("Effects_Act", "Effects_Act");
                // Logs an analytics event with a one-entry bundle before saving.
                this.mFirebaseAnalytics.logEvent("Effects_Save_Btn", bundleSD);
                System.gc();
                // Saving captures frameEf1, so whatever bitmap and color filter imgEf1 currently
                // shows inside that frame is what gets written.
                Bitmap frameBtemp1 = getBitmapFromView(frameEf1);

                if (frameBtemp1 != null) {
                    new SaveTask(EffectsActivity.this, frameBtemp1).execute();
                }

                break;
            case R.id.adjustEf:


                // A second press closes the panel only if it is still visible; if the panel was
                // hidden some other way, such as by the back key, the press opens it again.
                if (loadSeek && relEf4.getVisibility() == View.VISIBLE) {
                    relEf4.setVisibility(View.GONE);
                    loadSeek = false;
                } else {
                    relEf4.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    mRecyclerView1.setVisibility(View.GONE);
                    loadSeek = true;
                }
                adjustEf.setImageResource(R.drawable.adjust_1);
                filterEf.setImageResource(R.drawable.filters);
                coloreffectEf.setImageResource(R.drawable.coloreffects);
                // Re-snapshots the image on every press, so slider changes made after reopening
                // start from the already adjusted picture, colour filter included.
                imgEf1.buildDrawingCache();
                bmap = getBitmapFromView(imgEf1);

                // All three listeners are replaced on every press of the adjust button, and each
                // one captures the current bmap through the field.
                seekEf1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Only user drags are handled; the setProgress calls the listeners make on
                        // each other report fromUser as false, so they do not set off further
                        // changes.
                        if (fromUser) {
                            if (seekEf2 != null) {
                                seekEf2.setProgress(150);
                            }
                            if (seekEf3 != null) {
                                seekEf3.setProgress(150);
                            }
                            // The saturation and contrast sliders both clear the view filter that
                            // seekEf3 sets, so only one kind of adjustment is visible at a time.
                            imgEf1.clearColorFilter();
                            loadBitmap(progress);
                        }
                    }

                    public void onStartTrackingTouch(SeekBar arg0) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
                seekEf2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (fromUser) {
                            // Example: progress 75 gives (75 - 50) / 50 * 9 + 1 = 5.5, cast to 5,
                            // so a contrast factor of 4 is passed below; any progress up to 50
                            // gives 2.0, which becomes a factor of 1.
                            int contrast = (int) convert_contrast_seekbar(progress);
                            seekEf1.setProgress(255);
                            seekEf3.setProgress(150);
                            imgEf1.clearColorFilter();
                            if (bmap != null) {
                                // The brightness offset is seekEf1's progress minus 255, which is
                                // 0 once the reset to 255 above has taken effect.
                                new_bmp = changeBitmapContrastBrightness(bmap, contrast - 1, seekEf1.getProgress() - 255);
                            }

                            // new_bmp keeps its previous result if this call returned null after
                            // running out of memory twice.
                            if (new_bmp != null) {
                                imgEf1.setImageBitmap(new_bmp);
                            }

                        }
                    }

                    public void onStartTrackingTouch(SeekBar arg0) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
                seekEf3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (fromUser) {
                            seekEf1.setProgress(255);
                            seekEf2.setProgress(150);
                            // Unlike the other two sliders, this one does not draw a new bitmap
                            // but sets a PorterDuff filter on the view, so it applies on top of
                            // whatever bitmap imgEf1 currently shows.
                            imgEf1.setColorFilter(setBrightness(progress));


                        }
                    }

                    public void onStartTrackingTouch(SeekBar arg0) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
                break;
            case R.id.filterEf:
                try {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRecyclerView1.setVisibility(View.GONE);
                    relEf4.setVisibility(View.GONE);
                    adjustEf.setImageResource(R.drawable.adjust);
                    filterEf.setImageResource(R.drawable.filters_1);
                    coloreffectEf.setImageResource(R.drawable.coloreffects);
                    // Builds a new adapter and layout manager on every press.
                    initRecyclerView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.coloreffectEf:
                LinearLayoutManager mColoreffectLayoutManager;
                try {
                    mRecyclerView1.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    relEf4.setVisibility(View.GONE);
                    adjustEf.setImageResource(R.drawable.adjust);
                    filterEf.setImageResource(R.drawable.filters);
                    coloreffectEf.setImageResource(R.drawable.coloreffects_1);
                    // horizontal, not reversed
                    mColoreffectLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                    mRecyclerView1.setLayoutManager(mColoreffectLayoutManager);
                    // Each press creates a new adapter from the two parallel arrays.
                    RecyclerView.Adapter mColorEffectAdapter = new ColorFilterAdapter(this, colorEddfectImg, colorEddfectTxt);
                    mRecyclerView1.setAdapter(mColorEffectAdapter);
                    // Both the normal path and the catch end the switch with their own break.
                    break;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    break;
                }
        }
    }


    /**
     * Renders a view at its current size into a new ARGB_8888 bitmap; a view that has not been
     * laid out has zero width or height, which makes createBitmap throw.
     */
    public Bitmap getBitmapFromView(View view) {
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // Lays the view out again at its own current bounds before drawing, so the position and
        // size it is drawn with match what is on screen.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return bmp;
    }

    /**
     * Builds a 4x5 ColorMatrix that multiplies red, green and blue by the contrast factor, adds
     * the brightness offset to each, and leaves alpha unchanged. Example: contrast 4 and
     * brightness 0 map a red of 40 to 160, and a red of 100 to 400, which the matrix clamps to
     * 255.
     */
    public Bitmap changeBitmapContrastBrightness(Bitmap bmp, float contrast, float brightness) {
        ColorMatrix cm = new ColorMatrix(new float[]{contrast, 0.0f, 0.0f, 0.0f, brightness, 0.0f, contrast, 0.0f, 0.0f, brightness, 0.0f, 0.0f, contrast, 0.0f, brightness, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        try {
            // The output keeps the source's size and pixel config.
            Bitmap ret = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
            Canvas canvas = new Canvas(ret);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            canvas.drawBitmap(bmp, 0.0f, 0.0f, paint);
            return ret;
        } catch (OutOfMemoryError e) {
            try {
                Bitmap newImage = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
                Canvas canvas2 = new Canvas(newImage);
                Paint paint2 = new Paint();
                paint2.setColorFilter(new ColorMatrixColorFilter(cm));
                canvas2.drawBitmap(bmp, 0.0f, 0.0f, paint2);
                return newImage;
            } catch (OutOfMemoryError e2) {
                return null;
            }
        }
    }

    /**
     * Maps slider progress to a PorterDuff filter with a white or black colour whose alpha is
     * worked out from the progress. Example: progress 150 gives (150 - 100) * 255 / 100 = 127 with
     * DST_IN; progress 110 gives 25, which is raised to the floor of 53.
     */
    private static PorterDuffColorFilter setBrightness(int progress) {
        if (progress <= 100) {
            int value = ((progress - 100) * 255) / 100;
            return new PorterDuffColorFilter(Color.argb(value, 255, 255, 255), PorterDuff.Mode.DST);
        } else if (progress <= 200) {
            int value2 = ((progress - 100) * 255) / 100;
            if (value2 < 53) {
                return new PorterDuffColorFilter(Color.argb(53, 255, 255, 255), PorterDuff.Mode.DST_IN);
            }
            return new PorterDuffColorFilter(Color.argb(value2, 255, 255, 255), PorterDuff.Mode.DST_IN);
        } else {
            int value3 = ((100 - progress) * 255) / 100;
            return new PorterDuffColorFilter(Color.argb(value3, 0, 0, 0), PorterDuff.Mode.DST_IN);
        }
    }


    /**
     * Returns 2.0 for 50 and below, and for higher values rises in a straight line from 1 toward
     * 10, reaching 10 at 100.
     */
    public double convert_contrast_seekbar(int i) {
        if (i <= 50) {
            return 2.0d;
        }
        return (((double) (i - 50)) / 50.0d) * 9.0d + 1.0d;
    }

    /**
     * Saturation is progress / 256, so 0 gives greyscale, 128 gives 0.5 and 256 leaves colours
     * unchanged; each call starts again from bmap, so moves of the slider do not build on each
     * other.
     */
    private void loadBitmap(int progree) {
        if (bmap != null) {
            imgEf1.setImageBitmap(updateSat(bmap, progree / 256.0f));
        }
    }

    /**
     * Rebuilds the filter list from effectImg and colorEffect each time the filter button is
     * pressed.
     */
    private void initRecyclerView() {
        // vertical, not reversed, until setOrientation turns it horizontal
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The orientation set in the constructor is overridden here, so the list scrolls
        // horizontally.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mLayoutManager.scrollToPosition(0);

        RecyclerView.Adapter mFilterEffectAdapter = new FilterAdapter(this, effectImg, colorEffect);


        mRecyclerView.setAdapter(mFilterEffectAdapter);

        // The adapter is new and already holds the full arrays, so this only prompts a refresh
        // before the layout manager is attached.
        mFilterEffectAdapter.notifyDataSetChanged();

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
    }

    /**
     * Draws src into a new ARGB_8888 bitmap of the same size through a saturation ColorMatrix,
     * leaving src unchanged.
     */
    private Bitmap updateSat(Bitmap src, float setSat) {
        Bitmap dest = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        Paint paint = new Paint();
        ColorMatrix satMatrix = new ColorMatrix();
        satMatrix.setSaturation(setSat);
        paint.setColorFilter(new ColorMatrixColorFilter(satMatrix));
        canvas.drawBitmap(src, 0.0f, 0.0f, paint);
        return dest;
    }

    /**
     * Back first closes whichever panel is open, checking in this order: color effects, filters,
     * adjust panel. Only when none is visible does it show the exit dialog.
     */
    public void onBackPressed() {
        if (this.mRecyclerView1.getVisibility() == View.VISIBLE) {
            this.mRecyclerView1.setVisibility(View.GONE);
        } else if (this.mRecyclerView.getVisibility() == View.VISIBLE) {
            this.mRecyclerView.setVisibility(View.GONE);
        } else if (relEf4.getVisibility() == View.VISIBLE) {
            relEf4.setVisibility(View.GONE);
        } else {


            // Kept in a field, unlike the dialog from the back button, so dismissProgressDialog
            // can close it when the screen is destroyed.
            settingsDialog1 = new Dialog(EffectsActivity.this);
            settingsDialog1.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            View view = getLayoutInflater().inflate(R.layout.alert_dialog, null);
            settingsDialog1.setContentView(view);
            settingsDialog1.setCancelable(false);

            settingsDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            Button no = (Button) view.findViewById(R.id.no);
            Button yes = (Button) view.findViewById(R.id.yes);
            RelativeLayout ban_lay1 = view.findViewById(R.id.ban_lay1);
            // backGround is only looked up here; it is a view inside the dialog layout.
            backGround = (ImageView) view.findViewById(R.id.idImageViewPic);
            fbBaner = view.findViewById(R.id.ad_view_container);
            load_FB_AdMob_ad = (LinearLayout) view.findViewById(R.id.load_FB_AdMob_ad);
            if (Utils.isConnectingToInternet(getApplicationContext())) {
                // Replaces adaptive_adView with a new banner inside this dialog's container on
                // every call.
                loadAdMobAd1();
            } else {
                ban_lay1.setVisibility(View.GONE);
            }

            no.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    if (settingsDialog1.isShowing()) {
                        settingsDialog1.dismiss();
                    }

                    Intent home2 = new Intent(EffectsActivity.this, CategoriesActivity.class);
                    EffectsActivity.this.startActivity(home2);


                }
            });
            yes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    if (settingsDialog1.isShowing()) {
                        settingsDialog1.dismiss();
                    }
                    // Same save path as the done button: render frameEf1, then write it with
                    // SaveTask.
                    Bitmap frameBtemp = getBitmapFromView(frameEf1);
                    if (frameBtemp != null) {
                        new SaveTask(EffectsActivity.this, frameBtemp).execute();
                    }
                }
            });
            settingsDialog1.show();

            settingsDialog1.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        }
    }


    /**
     * Decodes a file path into an ARGB_8888 bitmap. It returns null when the file cannot be opened
     * or memory runs out, and decodeStream itself returns null for data it cannot decode. The
     * stream is closed in the finally block even when decoding throws.
     */
    public Bitmap getBitmap(String bitmapPath) {
        Runtime.getRuntime().gc();
        Runtime.getRuntime().gc();
        try {
            File f = new File(bitmapPath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            FileInputStream in = new FileInputStream(f);
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the captured frame as PNG to the temporary file on a background thread, then, on
     * success, clears the screen's bitmaps and opens CategoriesActivity.
     */
    public class SaveTask extends AsyncTask<String, Integer, String> {
        public Context mContext;
        public Bitmap bmp;
        /**
         * Records that this task showed the dialog, so onPostExecute dismisses it only once.
         */
        public boolean isVis = false;


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Stored in the activity field p rather than in the task, so onDestroy can dismiss it
            // if the screen goes away while saving.
            p = new ProgressDialog(EffectsActivity.this);
            p.setMessage("Image Processing");
            p.setTitle("Please Wait");
            p.setCanceledOnTouchOutside(false);


            p.show();
            isVis = true;
        }

        public SaveTask(Context context1, Bitmap bmp2) {
            mContext = context1;
            bmp = bmp2;
        }

        @Override
        public String doInBackground(String... params) {
            try {

                String path;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 40 has no effect on the output; the
                // whole encoded image is kept in memory before any file is touched.
                bmp.compress(Bitmap.CompressFormat.PNG, 40, byteArrayOutputStream);
                if (Build.VERSION.SDK_INT >= 29) {
                    path = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName();
                } else {

                    path = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName();
                }


                // Creates the .TempS directory on first save; a failure there is only logged, and
                // the write below then fails and returns "failed".
                File filedstom = new File(path + "/.TempS/");
                try {
                    if (!filedstom.exists()) {
                        filedstom.mkdirs();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The same file onCreate reads, so a successful save replaces the screen's input
                // image.
                String path1 = path + "/.TempS/" + "TempS_" + "100" + ".png";
                File f = new File(path1);

                if (f.exists()) {
                    // The old file is deleted and an empty one created before writing, so a failed
                    // write leaves a missing or partial file rather than the previous image.
                    f.delete();
                }

                f.createNewFile();

                FileOutputStream fo = new FileOutputStream(f);
                try {
                    fo.write(byteArrayOutputStream.toByteArray());
                } finally {
                    fo.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any I/O error yields the non-null result "failed", which onPostExecute shows as
                // a toast.
                return "failed";
            }
            // Returns null when the image was written; otherwise onPostExecute stays on this screen.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);


            // Closes the progress dialog on both success and failure, before the result is
            // checked.
            if (isVis && p != null && p.isShowing()) {
                p.dismiss();
                isVis = false;
            }


            // On failure the screen stays open and the user's edits are kept.
            if (result != null) {
                Toast.makeText(EffectsActivity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(EffectsActivity.this, CategoriesActivity.class);
            // References to the working bitmaps are dropped before leaving; imgEf1 still shows its
            // bitmap until onDestroy.
            bmpEff = null;
            bmap = null;
            bmp1 = null;
            new_bmp = null;
            frameEf1.destroyDrawingCache();

            // CategoriesActivity is started first and the interstitial is shown after it, with the
            // same fallback order as callADmobAd.
            EffectsActivity.this.startActivity(intent);
            System.gc();
            callADmobAd();

        }
    }

    /**
     * Releases the banner views, closes any open dialog and drops view and bitmap references.
     */
    public void onDestroy() {
        super.onDestroy();
        if (adViewfb != null) {
            adViewfb.destroy();
        }
        if (adaptive_adView != null) {
            adaptive_adView.destroy();
        }
        // Only the instance stored in effectsActivity clears the shared statics, so an older
        // screen being destroyed after a newer one was created leaves the newer screen's
        // interstitials in place.
        if (effectsActivity == this) {
            effectsActivity = null;
            interstitial1 = null;
            interstitial2 = null;
            interstitial3 = null;
        }
        System.gc();
        // Covers the exit dialog from onBackPressed and the save progress dialog, either of which
        // may still be showing.
        dismissProgressDialog();

        imgEf1 = null;
        bmp1 = null;
        pbarLayEff = null;
        prbarEff1 = null;
        mRecyclerView = null;
        mRecyclerView1 = null;
    }

    /**
     * Calls both dismiss and cancel on each dialog that is showing.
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
     * Second step of the banner chain, reached when the high unit fails; it discards the previous
     * AdView, puts a new one with the mid unit into fbBaner and moves to loadBanner2 on failure.
     */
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
            public void onAdFailedToLoad(int loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Moves on to the lowest unit, replacing this AdView in the container.
                loadBanner2();


            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();


            }
        });

    }

    /**
     * Last step of the banner chain: tries the low unit, and a failure here leaves the slot with
     * no further retry.
     */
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
            public void onAdFailedToLoad(int loadAdError) {
                super.onAdFailedToLoad(loadAdError);

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();


            }
        });
    }

    /**
     * Entry point of the banner chain, called each time an exit dialog is built; it needs fbBaner
     * to point at that dialog's container, which both dialog builders set just before calling it.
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
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                // Falls through to the mid unit, which replaces this AdView in the container.
                loadBanner1();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();


            }
        });
    }

    /**
     * Works out the banner width in density-independent pixels from the display width. Example:
     * 1080 px at density 3.0 gives 360, for which an anchored adaptive size in the current
     * orientation is requested.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = (float) outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(EffectsActivity.this, adWidth);
    }
}
