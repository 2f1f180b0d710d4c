package com.google.ads.mediation.admob;

/** Stand-in for AdMob's mediation adapter: only named as the key of a request's extras. */
public class AdMobAdapter {
}
