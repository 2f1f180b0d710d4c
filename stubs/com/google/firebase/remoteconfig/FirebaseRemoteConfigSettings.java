package com.google.firebase.remoteconfig;

/** Stand-in for Remote Config's settings: the stand-in fetches nothing, so none apply. */
public class FirebaseRemoteConfigSettings {
    public static class Builder {
        public Builder setDeveloperModeEnabled(boolean enabled) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
