package com.google.android.gms.ads.rewardedinterstitial;

/** Stand-in for Google Mobile Ads' rewarded interstitial: the app only declares a field of this type. */
public abstract class RewardedInterstitialAd {
}
