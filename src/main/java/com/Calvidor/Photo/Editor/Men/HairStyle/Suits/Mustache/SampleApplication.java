package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import android.content.Context;

import d.r.b_2;

import e.c.c.i_2;
import e.e.a;

/**
 * Native library "NativeImageProcessor" loads when this class loads, before onCreate. If it is
 * missing, an UnsatisfiedLinkError stops startup.
 */
public class SampleApplication extends b_2 {

    public static final String LOG_TAG = "com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache";

    private AppOpenManager appOpenAdManager;
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    static {
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        i_2.f(this);
        
        // Preload classes early
        try { Class.forName("android.os.AsyncTask"); } catch (Throwable ignore) {}
        try { Class.forName("java.lang.OutOfMemoryError"); } catch (Throwable ignore) {}
        
        ((a) e.e.b_2.b.getValue()).initWithContext(this, ONESIGNAL_APP_ID);

        // Initialize app open manager
        appOpenAdManager = new AppOpenManager(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        d.r.a.e(this);
    }
}
