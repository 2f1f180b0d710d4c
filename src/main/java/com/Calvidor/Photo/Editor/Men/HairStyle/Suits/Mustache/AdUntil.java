package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import android.app.Activity;
import android.content.Intent;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FinalActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps two interstitials loaded in static fields for the save flows. The screens only call
 * show(); when the ad is dismissed or fails to show, this class moves on according to
 * activity_num (5 opens FinalActivity with "ss" = Utils.filepath), then drops the ad and loads a
 * new one.
 */
public class AdUntil {
    public static InterstitialAd interstitial, interstitial_mid;
    public static int activity_num;
    public Activity activity;

    /**
     * Points the ads already loaded at this screen and loads the ones that are missing.
     */
    public AdUntil(Activity activity) {
        this.activity = activity;
        if (interstitial != null) {
            interstitial.setFullScreenContentCallback(new AdCallback(false));
        }
        if (interstitial_mid != null) {
            interstitial_mid.setFullScreenContentCallback(new AdCallback(true));
        }
        loadAd_newAd();
    }

    /**
     * Loads the admob_interstitial and admob_interstitial_mid units, each only while its field is
     * empty. A failed load leaves the field null.
     */
    public void loadAd_newAd() {
        if (interstitial == null) {
            InterstitialAd.load(activity, activity.getString(R.string.admob_interstitial), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    interstitial = interstitialAd;
                    interstitial.setFullScreenContentCallback(new AdCallback(false));
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    interstitial = null;
                }
            });
        }
        if (interstitial_mid == null) {
            InterstitialAd.load(activity, activity.getString(R.string.admob_interstitial_mid), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    interstitial_mid = interstitialAd;
                    interstitial_mid.setFullScreenContentCallback(new AdCallback(true));
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    interstitial_mid = null;
                }
            });
        }
    }

    /**
     * An interstitial is shown once: after it, the next screen opens, the field is cleared and a
     * new ad is requested. The app-open ad is held off while the interstitial is on screen.
     */
    private class AdCallback extends FullScreenContentCallback {
        private final boolean mid;

        AdCallback(boolean mid) {
            this.mid = mid;
        }

        @Override
        public void onAdShowedFullScreenContent() {
            AppOpenManager.appopen_AD = false;
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            next();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            next();
        }

        private void next() {
            AppOpenManager.appopen_AD = true;
            if (activity_num == 5) {
                Intent intent = new Intent(activity, FinalActivity.class);
                intent.putExtra("ss", Utils.filepath);
                activity.startActivity(intent);
            }
            if (mid) {
                interstitial_mid = null;
            } else {
                interstitial = null;
            }
            loadAd_newAd();
        }
    }
}
