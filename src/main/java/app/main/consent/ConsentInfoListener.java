/*
 * Runs after consent information is updated. If ads may already be requested, it completes at
 * once; otherwise it asks the User Messaging Platform to load and show a consent form if one is
 * required. Both paths finish in ConsentListenerAdapter, which forwards to the caller's completion
 * listener.
 */
package app.main.consent;

import android.app.Activity;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.erager.GoogleMobileAdsConsentManager;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentInfoListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Activity activity;
    public final GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener;

    @Override
    public final void onConsentInfoUpdateSuccess() {
        Activity activity = this.activity;
        GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener = this.listener;
        ConsentListenerAdapter adapter = new ConsentListenerAdapter(listener);
        if (UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            // A null FormError signals completion without error, with no form shown.
            adapter.onConsentFormDismissed(null);
        } else {
            // The SDK calls the adapter once the form is dismissed or found not needed, passing a
            // FormError if loading or showing failed.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, adapter);
        }
    }

    public ConsentInfoListener(Activity activity, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
