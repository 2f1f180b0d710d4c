package app.main;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Splash;
import com.google.android.gms.ads.MobileAds;

import java.util.Objects;

/**
 * Starts Mobile Ads SDK initialization with the Splash activity as context and reports completion
 * to the shared AdsInitListener.
 */
public final class AdsInitRunnable implements Runnable {
    public final Splash splash;

    @Override
    public final void run() {
        Splash splash = this.splash;
        // Throws NullPointerException right away if the runnable was built with a null Splash.
        Objects.requireNonNull(splash);
        MobileAds.initialize(splash, AdsInitListener.INSTANCE);
    }

    public AdsInitRunnable(Splash splash) {
        this.splash = splash;
    }
}
