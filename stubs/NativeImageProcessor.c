/* Stand-in for photofilters' native library NativeImageProcessor: the Java side of the stand-in does the pixel work, so the library only has to load. */
