/*
 * Bridges the consent form dismissal callback to the consent manager's completion listener,
 * passing the FormError through unchanged, with null meaning no error.
 */
package app.main.consent;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.erager.GoogleMobileAdsConsentManager;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentListenerAdapter implements ConsentForm.OnConsentFormDismissedListener {
    public final GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener;

    @Override
    public final void onConsentFormDismissed(FormError it) {
        listener.consentGatheringComplete(it);
    }

    public ConsentListenerAdapter(GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener) {
        this.listener = listener;
    }
}
