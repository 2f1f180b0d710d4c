package com.google.firebase.remoteconfig;

/** Stand-in for Remote Config's realtime listener; the stand-in has no realtime server. */
public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
