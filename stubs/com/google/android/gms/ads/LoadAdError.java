package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' load error; the stand-in loads never fail. */
public class LoadAdError extends AdError {
}
