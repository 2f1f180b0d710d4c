/*
 * Second splash stage that decides, through Firebase Remote Config, whether to show a full-screen
 * ad before opening MainActivity. If the fetch succeeds and "SmartySplashAdRequire" is "yes", it
 * loads one interstitial unit and falls back to a second one, while a 14.8 s timer shows a
 * progress indicator. Otherwise it opens MainActivity directly. The static isfirstadshown flag
 * ensures a late-loading ad is not shown and the timer does not navigate after another path has
 * already moved on. callFirstPage is the common exit for the ad paths: it cancels the pending
 * timer and finishes this screen.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.MainActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class SplashCode extends Activity {
    public InterstitialAd interstitial_splash;
    /**
     * Reset to false when createWallAd starts and set to true once either splash interstitial is
     * actually on screen.
     */
    public static boolean isAdmobADShowing = false;
    public static boolean isfirstadshown = false;
    public InterstitialAd interstitial_splash_low;
    /**
     * Static so that other screens can read the values fetched here.
     */
    public static FirebaseRemoteConfig firebaseRemoteConfig;
    public Handler handler;
    public ProgressBar progressBar;
    public InterstitialAd mInterstitialAd;
    public TextView progressBarText;

    public void newFireFetch() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        firebaseRemoteConfig.setDefaultsAsync(R.xml.default_strings);
        // apply the config settings asynchronously
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    // equalsIgnoreCase means "YES" or "Yes" also enables the ad path. Any other
                    // value, or a failed fetch, skips the ads and goes straight to MainActivity.
                    if (firebaseRemoteConfig.getString("SmartySplashAdRequire").equalsIgnoreCase("yes")) {
                        createWallAd();
                        proganim();
                    } else {
                        startActivity(new Intent(SplashCode.this, MainActivity.class));
                        finish();
                    }
                } else {
                    startActivity(new Intent(SplashCode.this, MainActivity.class));
                    finish();
                }
            }
        });
        // Realtime updates are only activated, so they affect later getString reads, and an update
        // error opens MainActivity.
        ConfigUpdateListener configUpdateListener = new ConfigUpdateListener() {

            @Override
            public void onError(FirebaseRemoteConfigException error) {
                startActivity(new Intent(SplashCode.this, MainActivity.class));

            }

            @Override
            public void onUpdate(ConfigUpdate configUpdate) {
                firebaseRemoteConfig.activate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                    }
                });
            }
        };
        // register the listener for realtime config updates
        firebaseRemoteConfig.addOnConfigUpdateListener(configUpdateListener);
    }

    /**
     * The null argument removes every pending callback on the handler, including the proganim
     * timeout, so the timer cannot fire after this screen has finished.
     */
    public void callFirstPage() {
        AppOpenManager.appopen_AD = true;
        startActivity(new Intent(this, MainActivity.class));
        isfirstadshown = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        finish();
    }

    /**
     * Tries the "application" unit first, and a load failure falls through to loadAd_Splash. An ad
     * is shown only if isfirstadshown is still false. For example, if the ad loads at 16 s, the
     * 14.8 s timer has already called callFirstPage and set the flag, so the ad is kept but never
     * shown.
     */
    public void createWallAd() {
        isAdmobADShowing = false;
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.admob_fullscreen_splash_application), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
                loadAd_Splash();
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                progressBar.setVisibility(View.GONE);
                progressBarText.setVisibility(View.GONE);
                if (!isfirstadshown) {
                    mInterstitialAd.show(SplashCode.this);
                    isfirstadshown = true;
                }
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        callFirstPage();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        callFirstPage();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        isAdmobADShowing = true;
                    }
                });
            }
        });
    }

    /**
     * Fallback unit. It follows the same show-once rule as createWallAd, and a second load failure
     * goes straight to the main screen.
     */
    public void loadAd_Splash() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.admob_fullscreen_splash), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitial_splash = null;
                progressBar.setVisibility(View.GONE);
                progressBarText.setVisibility(View.GONE);
                callFirstPage();
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                interstitial_splash = interstitialAd;
                progressBar.setVisibility(View.GONE);
                progressBarText.setVisibility(View.GONE);
                if (!isfirstadshown) {
                    interstitial_splash.show(SplashCode.this);
                    isfirstadshown = true;
                }
                interstitial_splash.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        callFirstPage();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        callFirstPage();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        isAdmobADShowing = true;
                    }
                });
            }
        });
    }

    /**
     * Empty on purpose, so Back is ignored while the splash is deciding.
     */
    public void onBackPressed() {
    }

    /**
     * The handler and progress views must exist before newFireFetch, because its callbacks and
     * proganim use them.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashcodelay);
        handler = new Handler();
        progressBar = (ProgressBar) findViewById(R.id.progressBar_cyclic);
        progressBarText = (TextView) findViewById(R.id.progressBar_cyclictext);
        newFireFetch();
    }

    public void onDestroy() {
        super.onDestroy();
        // The else-if chain clears at most one reference, the first non-null one, checked in this
        // order.
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        } else if (interstitial_splash != null) {
            interstitial_splash = null;
        } else if (interstitial_splash_low != null) {
            interstitial_splash_low = null;
        }
    }

    /**
     * Any pause marks the splash ad as spent, so neither a late-loading ad nor the timer acts
     * afterwards; onRestart then sends the user on to the main screen.
     */
    public void onPause() {
        super.onPause();
        AppOpenManager.appopen_AD = false;
        isfirstadshown = true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        AppOpenManager.appopen_AD = false;
        callFirstPage();
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Shows the indicator for 14800 ms; after that it hides it and navigates only if no ad has
     * been shown and no other path has already set isfirstadshown.
     */
    public void proganim() {
        progressBar.setVisibility(View.VISIBLE);
        progressBarText.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            public void run() {
                progressBar.setVisibility(View.GONE);
                progressBarText.setVisibility(View.GONE);
                if (!isfirstadshown) {
                    callFirstPage();
                }
            }
        }, 14800);
    }


}
