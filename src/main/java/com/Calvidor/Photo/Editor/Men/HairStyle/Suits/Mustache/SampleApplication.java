/*
 * Application class that installs MultiDex in attachBaseContext, before onCreate runs, and loads
 * the NativeImageProcessor native library when the class is first loaded. In onCreate it starts
 * Firebase and OneSignal and then creates the app-open ad manager.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.onesignal.OneSignal;

public class SampleApplication extends MultiDexApplication {

    public static final String LOG_TAG = "com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache";

    private AppOpenManager appOpenAdManager;
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    static {
        // Runs once when the class is loaded, before onCreate, so the library's native methods can
        // be bound from then on.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseApp.initializeApp(this);
        
        // Preload classes early
        try { Class.forName("android.os.AsyncTask"); } catch (Throwable ignore) {}
        try { Class.forName("java.lang.OutOfMemoryError"); } catch (Throwable ignore) {}
        
        OneSignal.initWithContext(this, ONESIGNAL_APP_ID);

        // Initialize app open manager
        appOpenAdManager = new AppOpenManager(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called before onCreate, so classes from secondary dex files can be loaded by the time
        // Firebase and OneSignal start.
        MultiDex.install(this);
    }
}
