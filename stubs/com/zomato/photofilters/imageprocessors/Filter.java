package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/**
 * Stand-in for photofilters' Filter (not served): a named filter. This base filter has no effect
 * (like the library's with no sub-filters) and hands the picture back; the filters of FilterPack
 * change its pixels.
 */
public class Filter {
    private String name;

    public Filter() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Filters the picture and returns the result (FilterPack's filters work in place on a mutable one). */
    public Bitmap processFilter(Bitmap inputImage) {
        return inputImage;
    }
}
