package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads (not served; the ad service can't be had here): the common part
 * of the full-screen ads. Every load succeeds at once and show reports shown, then dismissed, each
 * posted to the main looper.
 */
public abstract class StandInAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(android.app.Activity activity) {
        post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
