package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Google's User Messaging Platform (consent; the service can't be had here): consent
 * information is always up to date, ads may be requested and no form is ever needed.
 */
public class UserMessagingPlatform {
    private static final ConsentInformation consentInformation = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
