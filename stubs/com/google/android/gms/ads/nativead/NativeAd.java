package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads' native ad: the app only declares a field of this type. */
public abstract class NativeAd {
}
