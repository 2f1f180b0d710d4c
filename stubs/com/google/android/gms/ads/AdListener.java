package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' ad events. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    /** The older SDK's form of the load failure (deprecated there); the stand-in loads never fail. */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
