package app.main.consent;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.erager.GoogleMobileAdsConsentManager;

import e.c.a.d.e_2;

/**
 * Passes the argument unchanged to the completion listener. ConsentInfoListener passes null when
 * ads can already be requested.
 */
public final class ConsentListenerAdapter implements e.c.a.d.b_2.a {
    public final GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener;

    @Override
    public final void a(e_2 it) {
        listener.consentGatheringComplete(it);
    }

    public ConsentListenerAdapter(GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener) {
        this.listener = listener;
    }
}
