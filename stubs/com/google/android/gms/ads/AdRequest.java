package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' request: the stand-in ads need nothing from it. */
public class AdRequest {
    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, android.os.Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
