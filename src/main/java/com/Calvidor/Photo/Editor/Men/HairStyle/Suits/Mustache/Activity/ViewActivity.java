/*
 * Lists the entries of the app's "Men Photo Suit" folder in a grid and opens the tapped one full
 * screen in ViewImage. onCreate finds the folder, using app-specific external storage from Android
 * 10 and the shared storage root before that. It collects the absolute paths of the folder's
 * entries into one array, which feeds GridViewAdapter and is indexed again by the click handler to
 * build the Intent. When the folder has entries, a Remote Config fetch decides whether loadBanner
 * adds a collapsible adaptive banner, whose callbacks log Firebase Analytics events. Back opens
 * MainActivity and finishes this screen.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter.GridViewAdapter;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.R;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.ViewImage;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.File;

public class ViewActivity extends Activity {

    public ImageView backGround;
    /**
     * Absolute paths of the folder's entries, in listFiles order. It stays null when storage is
     * not mounted or the folder is missing, which leaves the grid with no adapter. It is an empty
     * array when the folder exists but has no entries.
     */
    private String[] FilePathStrings;
    public int posi;
    public GridView grid;
    public GridViewAdapter adapter;
    public File file;
    public SharedPreferences app_Preferences1;
    private AdView adaptive_adView;
    private FrameLayout adContainerView;
    public InterstitialAd interstitial,interstitial_mid;

    public FrameLayout load_FB_AdMob_ad;

    public FirebaseAnalytics firebaseAnalytics;
    public Bundle bundle;
    public FirebaseRemoteConfig firebaseRemoteConfig;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView adds content, or the window rejects the feature request;
        // the activity shows no title bar.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);
        adContainerView = findViewById(R.id.ad_view_container);
        grid = (GridView) findViewById(R.id.gridview);

        // Without mounted external storage, file stays null and every later step that reads the
        // folder is skipped.
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            Toast toast = Toast.makeText(ViewActivity.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG);
            toast.show();
        } else {
            // To access files in device we are getting the Data path
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From API 29 the folder lives under the app-specific external files directory;
                // earlier versions use the shared external storage root. Both paths end in the
                // same sub-folder name.
                file = new File((getExternalFilesDir(null) + "/" + "Men Photo Suit" + "/"));

            } else {
                file = new File((Environment.getExternalStorageDirectory() + "/" + "Men Photo Suit" + "/"));
            }

        }
        app_Preferences1 = PreferenceManager.getDefaultSharedPreferences(this);
        posi = app_Preferences1.getInt("posi", 0);
        if (file != null && file.exists()) {

            // listFiles returns null on an I/O error or when the path is not a directory.
            // Replacing null with an empty array sends that case down the "Please edit image"
            // branch instead of failing.
            File[] listFile = file.listFiles();
            if (listFile == null) {
                listFile = new File[0];
            }
            FilePathStrings = new String[listFile.length];
            if (FilePathStrings.length > 0) {

                for (int i = 0; i < listFile.length; i++) {
                    FilePathStrings[i] = listFile[i]
                            .getAbsolutePath();

                }
                // Analytics and the shared bundle are created only on this branch, which is also
                // the only place loadBanner is reached from, so the banner listener finds both
                // set.
                bundle = new Bundle();
                firebaseAnalytics = FirebaseAnalytics.getInstance(this);

                firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
                // Built with default settings; the values from R.xml.default_strings apply until a
                // fetched config is activated.
                FirebaseRemoteConfigSettings firebaseRemoteConfigsettings = new FirebaseRemoteConfigSettings.Builder().build();
                firebaseRemoteConfig.setDefaultsAsync(R.xml.default_strings);
                firebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigsettings);

                firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // The banner loads only when the fetch succeeds and the activated value
                        // equals "Yes" ignoring case, so "yes" and "YES" also match. A failed
                        // fetch shows no banner at all.
                        if (task.isSuccessful()) {
                            String remover_status = firebaseRemoteConfig.getString("Smarty_Collapsible_Ads");
                            if (remover_status.equalsIgnoreCase("Yes")) {
                                loadBanner();
                            }
                        }


                    }
                });
            } else {
                Toast.makeText(getApplicationContext(), "Please edit image", Toast.LENGTH_LONG).show();
            }
        }
        // An empty array still gets an adapter, so the grid shows nothing rather than staying
        // without one.
        if (FilePathStrings != null) {
            adapter = new GridViewAdapter(this, FilePathStrings);

            if (adapter != null) {
                grid.setAdapter(adapter);
                grid.setBackgroundDrawable(new ColorDrawable(0));
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent i1 = new Intent(ViewActivity.this, ViewImage.class);
                        // now send completepath to imageView Activity to
                        // display selected full Image
                        i1.putExtra("filepath", (FilePathStrings[i]));
                        startActivity(i1);

                    }
                });
            }
        }
    }
    /**
     * Converts the banner width from pixels to dp, the unit the adaptive size call takes. It uses
     * the container's measured width, or the full screen width when the container has not been
     * laid out yet and reports 0. Example: 1080 px at density 2.75 gives 392.7, which the int cast
     * truncates to 392 dp.
     */
    private  AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Despite its name, this holds the display density in pixels per dp, which is the divisor
        // below.
        float widthPixels = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }


        int adWidth = (int) (adWidthPixels / widthPixels);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Builds a fresh AdView on each call and makes it the only child of the container. The
     * "collapsible"="bottom" network extra asks AdMob for a banner that collapses toward the
     * bottom. The ad size has to be set before loadAd.
     */
    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        // Create an ad request.
        adaptive_adView = new AdView(this);

        adaptive_adView.setAdUnitId(getString(R.string.admob_collasible_banner));

        // Clearing the container first keeps a repeated call from stacking a second banner.
        adContainerView.removeAllViews();

        adContainerView.addView(adaptive_adView);

        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        AdSize adSize = getAdSize();


        adaptive_adView.setAdSize(adSize);

        adaptive_adView.loadAd(adRequest);
        // Each callback logs a distinct event name with the shared bundle. putString rewrites the
        // same key each time, so the bundle holds one entry however often the callbacks fire.
        adaptive_adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                bundle.putString("Smarty_ViewAct", "Smarty_ViewAct");

                firebaseAnalytics.logEvent("Smarty_ViewAct_Collapsible_adclicked", bundle);

            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                bundle.putString("Smarty_ViewAct", "Smarty_ViewAct");
                firebaseAnalytics.logEvent("Smarty_ViewAct_Collapsible_adimpression", bundle);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                bundle.putString("Smarty_ViewAct", "Smarty_ViewAct");

                firebaseAnalytics.logEvent("Smarty_ViewAct_Collapsible_adloaded", bundle);
            }



            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
            }


        });

    }


    @Override
    public void onBackPressed() {
        // Opens MainActivity explicitly and finishes, instead of returning to whatever screen is
        // below in the back stack.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        this.finish();
    }

    @Override
    public void onDestroy() {
        // adaptive_adView exists only if loadBanner ran, hence the null check. Destroying it
        // releases the banner before the activity is torn down.
        if (adaptive_adView != null) {
            adaptive_adView.destroy();
        }
        super.onDestroy();
        System.gc();
    }

}
