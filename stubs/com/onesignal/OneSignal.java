package com.onesignal;

import android.content.Context;
import android.util.Log;

/** Stand-in for OneSignal push (needs the maker's app id and service): only logs its start. */
public class OneSignal {
    public static void initWithContext(Context context, String appId) {
        Log.i("OneSignal", "stand-in initialized for " + appId);
    }
}
