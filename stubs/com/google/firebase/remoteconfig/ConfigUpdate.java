package com.google.firebase.remoteconfig;

/** Stand-in for a Remote Config realtime update. */
public class ConfigUpdate {
}
