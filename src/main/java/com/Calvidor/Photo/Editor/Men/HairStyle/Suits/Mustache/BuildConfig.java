package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 99;
    public static final String VERSION_NAME = "1.99";
}
