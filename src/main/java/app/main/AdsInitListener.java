/*
 * Completion callback for Mobile Ads SDK initialization, handed over by AdsInitRunnable; it keeps
 * no state and does not examine the status it receives.
 */
package app.main;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Splash;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
    /**
     * One shared instance serves every initialization call, since the listener has no fields.
     */
    public static final AdsInitListener INSTANCE = new AdsInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus it) {
        int i = Splash.DEFAULT_CODE;
    }
}
