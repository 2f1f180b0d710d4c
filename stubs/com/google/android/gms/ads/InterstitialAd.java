package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' older interstitial (SDK 19 and before; not served, the ad service
 * can't be had here). A load succeeds at once: isLoaded becomes true and onAdLoaded follows, posted
 * to the main looper. show() of a loaded ad uses it up and reports onAdOpened, then onAdClosed, to
 * whichever listener is set when they run; show() of an ad that is not loaded does nothing.
 */
public final class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        StandInAd.post(() -> {
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        StandInAd.post(() -> {
            if (adListener != null) {
                adListener.onAdOpened();
            }
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
    }
}
