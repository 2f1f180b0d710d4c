package app.main.consent;

import android.app.Activity;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.erager.GoogleMobileAdsConsentManager;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbl;
import com.google.android.gms.internal.consent_sdk.zzbn;
import com.google.android.gms.internal.consent_sdk.zzcr;

import e.c.a.d.c_2;

public final class ConsentInfoListener implements c_2.b_2 {
    public final Activity activity;
    public final GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener;

    @Override
    public final void onConsentInfoUpdateSuccess() {
        Activity activity = this.activity;
        GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener = this.listener;
        ConsentListenerAdapter adapter = new ConsentListenerAdapter(listener);
        e.c.a.d.b_2.a callback = adapter;
        // If ads can already be requested, completion is reported at once with null and no form is
        // loaded.
        if (zza.zza(activity).zzb().canRequestAds()) {
            adapter.a(null);
        } else {
            // Otherwise a form is loaded through the consent SDK, and the same adapter is passed
            // as its callback.
            zzbn formLoader = zza.zza(activity).zzc();
            zzcr.zza();
            formLoader.zzb(new zzbl(activity, adapter), callback::a);
        }
    }

    public ConsentInfoListener(Activity activity, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
