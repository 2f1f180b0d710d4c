package com.google.firebase.remoteconfig;

/** Stand-in for Remote Config's error. */
public class FirebaseRemoteConfigException extends Exception {
}
