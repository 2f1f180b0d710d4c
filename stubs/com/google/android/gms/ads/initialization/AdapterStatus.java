package com.google.android.gms.ads.initialization;

/** Stand-in for a mediation adapter's status; the stand-in has no adapters. */
public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
