/*
 * Shows the finished photo edit, decoded from a temporary PNG in the app's external storage area,
 * and offers going home, sharing the saved image through a FileProvider URI, or setting the photo
 * as wallpaper. onCreate wires these buttons, reads preferences that decide whether a rating
 * dialog appears, and starts a Remote Config fetch that may load a collapsible banner ad. It
 * finally deletes a second temporary PNG. The rating dialog and the Play in-app review flow share
 * the default SharedPreferences: the int "posi" counts dialog outcomes, and the boolean
 * "isInappShown" records a successful review flow. Both the preview and the wallpaper scaling path
 * decode their images through getBitmap.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.AppOpenManager;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.SingleMediaScanner;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Utils;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FinalActivity extends Activity {
    /**
     * bmp is decoded once in onCreate from TempS_100.png and is both what the preview shows and
     * what the wallpaper action applies; bmp1 is a screen-sized copy built by SetBitmapSize and is
     * left unchanged when decoding fails.
     */
    public Bitmap bmp, bmp1;

    public DisplayMetrics displayMetrics;
    /**
     * width and height are filled only by GetScreenWidthHeight; posi comes from the "posi1"
     * preference, a different key from the "posi" counter that is read into isinAppshown.
     */
    public int width, height, posi;
    public ImageView shome, sshare, swall, aftersave, close_rate, ad_1;
    public WallpaperManager myWallpaperManager;
    public ProgressDialog p;

    public String NativeBtn_suits = "blue";
    public SharedPreferences app_Preferences1;
    public SharedPreferences.Editor editor;
    public Dialog dialograte;
    /**
     * Copy of the "posi" preference; the rating handlers reread the preference before each write,
     * so the stored value, not this field, decides what is written.
     */
    private int isinAppshown;
    /**
     * Copy of "isInappShown", which startInAppReview sets to true only after the review flow
     * succeeds.
     */
    public boolean isAppReviewShown;

    public RatingBar ratingBar;
    public LinearLayout rate_button;

    private AdView adaptive_adView;
    private FrameLayout adContainerView;
    public InterstitialAd interstitial, interstitial_mid;
    public NativeAd nativeAd_admob;
    private Button native_callaction_btn;

    public Bundle bundle;
    private FirebaseAnalytics firebaseAnalytics;
    public FirebaseRemoteConfig firebaseRemoteConfig;

    public String path_img, path_file;

    /**
     * Requests review info and then launches the review flow. "isInappShown" is stored as true
     * only when the flow succeeds; every failure is just logged.
     */
    private void startInAppReview() {
        Context context = getApplicationContext();

        // If no application context is available, the activity itself is used to create the review
        // manager.
        if (context == null) {
            context = this;
        }

        ReviewManager reviewManager = ReviewManagerFactory.create(context);

        // Request the review flow from the Play Store service
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();

        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();

                    // Launch the review flow with the received review info
                    Activity activity = FinalActivity.this;
                    // launchReviewFlow needs an Activity, so FinalActivity.this is passed rather
                    // than the context used to create the manager.
                    Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);

                    flow.addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Log.e("InAppReview", "success");
                            // The shared editor field is reassigned here; commit() writes
                            // synchronously, so the flag is stored before this callback returns.
                            editor = app_Preferences1.edit();
                            editor.putBoolean("isInappShown", true);
                            editor.commit();
                        }
                    });

                    // Let's log it if the flow fails
                    flow.addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.e("InAppReview", "Failed to launch review flow", e);
                        }
                    });
                } else {
                    Exception t = task.getException();
                    Log.e("InAppReview", "Failed to request review flow", t);
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
        // A single Bundle is reused for every banner analytics event, so keys put by one listener
        // remain in the later events.
        bundle = new Bundle();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);


        // path_img, the "ss" extra, is used only by the share button; if the extra is missing, new
        // File(null) throws NullPointerException, and the share handler's catch turns it into a
        // toast.
        path_img = getIntent().getStringExtra("ss");

        swall = (ImageView) findViewById(R.id.swall);
        aftersave = findViewById(R.id.aftersave);
        shome = (ImageView) findViewById(R.id.shome);
        sshare = (ImageView) findViewById(R.id.sshare);

        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();

        // Defaults are set before fetchAndActivate() is called, so getString() has a value to
        // compare even without a fetched one.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.default_strings);
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    // The banner loads only when the fetch succeeds and the value equals "Yes" in
                    // any letter case, such as "yes" or "YES"; otherwise loadBanner is never
                    // called.
                    String banner = firebaseRemoteConfig.getString("Smarty_Collapsible_Ads");
                    if (banner.equalsIgnoreCase("Yes")) {
                        loadBanner();
                    }
                }
            }
        });

        // posi and the rating counter both come from the default preferences file, but from
        // different keys.
        posi = PreferenceManager.getDefaultSharedPreferences(this).getInt("posi1", 0);
        app_Preferences1 = PreferenceManager.getDefaultSharedPreferences(this);
        isinAppshown = app_Preferences1.getInt("posi", 0);
        isAppReviewShown = (app_Preferences1.getBoolean("isInappShown", false));

        dialograte = new Dialog(this);
        // The rate dialog is skipped when the counter is 50 or exactly 3. A five-star rating
        // writes 50 before the review starts. The value 3 is reached after three increments from
        // 0, made by low ratings or by five-star ratings given after the review was already shown.
        // Any other value shows the dialog.
        if (isinAppshown == 50 || isinAppshown == 3) {
        } else {
            rateDialogue();
        }

        // From Android 10 (API Q) on, paths are built under getExternalFilesDir(null); older
        // versions use the external storage root, with the same "Android/data/<package>/.TempS"
        // tail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path_file = getExternalFilesDir(null) + "/" + "Men Photo Suit" + "/";
            bmp = getBitmap(getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_100.png");

        } else {
            path_file = Environment.getExternalStorageDirectory() + "/" + "Men Photo Suit" + "/";
            bmp = getBitmap(Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_100.png");

        }

        // If decoding returned null, the preview keeps its layout image, and the wallpaper YES
        // button later does nothing because it checks bmp.
        if (bmp != null) {
            aftersave.setImageBitmap(bmp);

        }

        // Exceptions from SingleMediaScanner are only logged, so a failed scan cannot stop
        // onCreate before the buttons are wired.
        if (path_file != null) {
            try {
                new SingleMediaScanner(FinalActivity.this, new File(path_file));
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        shome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity with default flags and does not finish this activity, so
                // this activity stays on the back stack.
                Intent intent = new Intent(FinalActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        sshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_SUBJECT, "Men Photo Suit App");
                    share.putExtra(Intent.EXTRA_TEXT, "Please Download Men Photo Suit App from Google Play: https://play.google.com/store/apps/details?id=" + getPackageName());
                    File fileWithinMyDir = new File(path_img);
                    // The authority is the package name plus ".provider" and must match a
                    // FileProvider declared for the app. getUriForFile throws
                    // IllegalArgumentException when the file lies outside that provider's
                    // configured paths, and the catch below reports this as a toast.
                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(FinalActivity.this, FinalActivity.this.getApplication().getPackageName() + ".provider", fileWithinMyDir));

                    startActivity(Intent.createChooser(share, "Share Image via"));
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Exception occured", Toast.LENGTH_SHORT).show();
                }
            }
        });

        swall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Bundle().putString("View_Image", "View_Image");

                // GetScreenWidthHeight must run before SetBitmapSize, which scales to the width
                // and height fields set here; with both still 0, createScaledBitmap would throw
                // IllegalArgumentException.
                GetScreenWidthHeight();
                SetBitmapSize();

                myWallpaperManager = WallpaperManager.getInstance(FinalActivity.this);
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FinalActivity.this);
                    builder.setTitle("Wallapaper Image");
                    builder.setMessage("Do you want to set this Image Wallpaper ");
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                if (bmp != null) {
                                    p = new ProgressDialog(FinalActivity.this);
                                    p.setMessage("Image Processing...");
                                    p.setTitle("Please Wait");
                                    p.show();

                                    // The Handler uses the main looper because onClick runs on the
                                    // UI thread. After 5000 ms the runnable dismisses the progress
                                    // dialog if it is still showing, then applies bmp as the
                                    // wallpaper; an IOException is only logged, and no toast
                                    // appears.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (p != null && p.isShowing()) {
                                                p.dismiss();
                                            }
                                            try {
                                                myWallpaperManager.setBitmap(bmp);
                                                Toast.makeText(FinalActivity.this, "Wallpaper set successfully", Toast.LENGTH_SHORT).show();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, 5000);
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (OutOfMemoryError outOfMemoryError) {
                                outOfMemoryError.printStackTrace();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.create().show();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
        // deleteF runs last, after bmp has been decoded from TempS_100.png; it removes the other
        // temporary file, TempS_101.png.
        deleteF();


    }

    /**
     * Uses the same Q-dependent base path as the TempS_100.png reads. A media-scan broadcast for
     * the path is sent in every case, including when the file never existed or could not be
     * deleted.
     */
    private void deleteF() {
        String filePath;
        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            filePath = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_101.png";
            file = new File(filePath);
        } else {
            filePath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_101.png";
            file = new File(filePath);
        }

        if (file.exists()) {
            // A directory or a non-writable file at that path is left alone silently; only a
            // failed delete() on a writable file is reported.
            if (file.isFile() && file.canWrite()) {
                if (file.delete()) {
                    System.out.println("file Deleted :" + filePath);
                } else {
                    System.out.println("file not Deleted :" + filePath);
                }
            }
        }

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        sendBroadcast(intent);
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner; for example, 1080 px at
     * density 2.75 gives 392.7, which is truncated to 392 dp.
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

    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adaptive_adView = new AdView(this);
        adaptive_adView.setAdUnitId(getString(R.string.admob_collasible_banner));
        // Clearing the container before adding the new AdView keeps a repeated call from stacking
        // two banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adaptive_adView);

        Bundle extras = new Bundle();
        // The "collapsible" extra with the value "bottom" asks AdMob for a collapsible banner
        // anchored to the bottom edge.
        extras.putString("collapsible", "bottom");

        AdRequest adRequest =
                new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

        // Get adaptive ad size and use it when you load an ad.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adaptive_adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adaptive_adView.loadAd(adRequest);

        // The listener is attached after loadAd has started. Each callback logs a separately named
        // Firebase event with the shared bundle, while load failures log nothing.
        adaptive_adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                bundle.putString("Smarty_FinalAct", "Smarty_FinalAct");
                firebaseAnalytics.logEvent("Smarty_FinalAct_Collapsible_adclicked", bundle);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                bundle.putString("Smarty_FinalAct", "Smarty_FinalAct");
                firebaseAnalytics.logEvent("Smarty_FinalAct_Collapsible_adimpression", bundle);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                bundle.putString("Smarty_FinalAct", "Smarty_FinalAct");
                firebaseAnalytics.logEvent("Smarty_FinalAct_Collapsible_adloaded", bundle);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }

    /**
     * Stores the default display's pixel size in width and height for SetBitmapSize to scale to.
     */
    public void GetScreenWidthHeight() {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;

    }

    /**
     * Rereads TempS_100.png instead of reusing bmp. It scales the image without filtering to
     * exactly width by height, so the aspect ratio can change; bmp1 keeps its old value when
     * getBitmap returns null.
     */
    public void SetBitmapSize() {
        String fileName;
        Bitmap bitmap;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            fileName = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_100.png";
            bitmap = getBitmap(fileName);

        } else {
            fileName = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/TempS_100.png";
            bitmap = getBitmap(fileName);

        }

        if (bitmap != null) {
            bmp1 = Bitmap.createScaledBitmap(bitmap, width, height, false);
        }
    }

    /**
     * Requests ARGB_8888 with inSampleSize 2, which halves each dimension; for example, 1080 by
     * 1920 becomes 540 by 960. On OutOfMemoryError or FileNotFoundException the same decode is
     * tried once more, and null is returned if that also fails.
     */
    public Bitmap getBitmap(String path) {
        try {
            Bitmap bitmap = null;
            File f = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inSampleSize = 2;
            bitmap = Utils.decodeFile(f, options);
            return bitmap;
        } catch (OutOfMemoryError | FileNotFoundException e) {
            try {
                Bitmap bitmap = null;
                File f = new File(path);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inSampleSize = 2;
                bitmap = Utils.decodeFile(f, options);
                return bitmap;
            } catch (OutOfMemoryError | FileNotFoundException f1) {
                return null;
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The AdView exists only if loadBanner ran, so this check covers a disabled flag, a failed
        // fetch, or a fetch that never completed.
        if (adaptive_adView != null) {
            adaptive_adView.destroy();
        }
        super.onDestroy();
        System.gc();
    }

    /**
     * The dialog is not cancelable, so neither back nor an outside touch closes it; only the close
     * icon and the rate button dismiss it.
     */
    public void rateDialogue() {
        dialograte.setContentView(R.layout.activity_rate);
        dialograte.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialograte.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialograte.setCancelable(false);

        ratingBar = (RatingBar) dialograte.findViewById(R.id.ratingBar);
        rate_button = (LinearLayout) dialograte.findViewById(R.id.rate_button);
        close_rate = (ImageView) dialograte.findViewById(R.id.canclerate);

        rate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Five stars: if no review flow has succeeded yet, the review starts and 50 is
                // written to "posi" right away, before the asynchronous request finishes, so the
                // dialog stops appearing even if the request fails. Otherwise "posi" is
                // incremented and the app's Play Store page opens.
                if (ratingBar.getRating() >= 5.0f) {
                    try {
                        AppOpenManager.appopen_AD = false;
                        isinAppshown = app_Preferences1.getInt("posi", 0);
                        isAppReviewShown = (app_Preferences1.getBoolean("isInappShown", false));
                        if (!isAppReviewShown) {
                            startInAppReview();
                            editor = app_Preferences1.edit();
                            editor.putInt("posi", 50);
                            editor.commit();
                            dialograte.dismiss();
                        } else {
                            isinAppshown = app_Preferences1.getInt("posi", 0);
                            editor = app_Preferences1.edit();
                            editor.putInt("posi", ++isinAppshown);
                            editor.commit();
                            dialograte.dismiss();
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://play.google.com/store/apps/details?id=%1$s", getPackageName())));
                            startActivity(i);
                            Toast.makeText(FinalActivity.this, "Please give rating on PlayStore", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(FinalActivity.this, "Exception occured", Toast.LENGTH_SHORT).show();
                    }
                } else if (ratingBar.getRating() > 0 && ratingBar.getRating() <= 4.5) {
                    isinAppshown = app_Preferences1.getInt("posi", 0);
                    editor = app_Preferences1.edit();
                    editor.putInt("posi", ++isinAppshown);
                    editor.commit();
                    Toast.makeText(FinalActivity.this, "Thanks for the feedback.We will look into this", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(FinalActivity.this, "Please select the rating", Toast.LENGTH_SHORT).show();
                    return;
                }

                dialograte.dismiss();
            }
        });

        close_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialograte.dismiss();
            }
        });
        dialograte.show();

    }


}
