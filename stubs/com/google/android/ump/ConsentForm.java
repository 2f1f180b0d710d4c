package com.google.android.ump;

/** Stand-in for UMP's consent form: the stand-in never shows one. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
