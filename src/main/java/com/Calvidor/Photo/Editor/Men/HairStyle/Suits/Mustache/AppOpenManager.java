/*
 * Counts started activities through the application's lifecycle callbacks, and when the count
 * rises from zero, as when the app returns to the foreground, loads an app-open ad and shows it on
 * the activity most recently started or resumed. isShowingAd is set before the load and cleared
 * when the ad is dismissed, fails to show or fails to load, so a second return in that time starts
 * no new load. AdUntil and MainActivity switch the static appopen_AD gate.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad when the app comes back to the foreground, while appopen_AD is true. The
 * screens clear the flag while an interstitial shows or the user is in the camera, the gallery or
 * the store, and set it again afterwards.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public static boolean appopen_AD = false;
    private final Application application;
    private Activity currentActivity;
    private int startedActivities;
    private boolean isShowingAd;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void showAdIfAvailable() {
        if (isShowingAd || !appopen_AD) {
            return;
        }
        isShowingAd = true;
        AppOpenAd.load(application, application.getString(R.string.admob_app_open), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                isShowingAd = false;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                isShowingAd = false;
                            }
                        });
                        // The ad goes to currentActivity as it stands when loading ends, which may
                        // not be the activity whose start began the load.
                        appOpenAd.show(currentActivity);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isShowingAd = false;
                    }
                });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // The post-increment tests the count from before this start: only a start at 0 triggers
        // the ad. Moving between screens starts the next activity before the last one stops, so
        // the count stays above zero then.
        if (startedActivities++ == 0) {
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
