package com.google.android.play.core.appupdate;

import android.content.Context;

/** Stand-in for Play in-app update (an app-store service): see AppUpdateManager. */
public class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
