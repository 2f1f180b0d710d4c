/*
 * Builds each filter from one row of a fixed table of channel gains, offsets, saturation and
 * contrast, applied per pixel in Java, unlike the library, which builds its filters from tone
 * curves and other sub-filters run in native code; every Context argument goes unused here.
 */
package com.zomato.photofilters;

import android.content.Context;
import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for photofilters' FilterPack (not served; the library's native code is not here): the
 * library's sixteen named filters, each a per-pixel colour transform of its own, from one table of
 * channel gains, offsets, saturation and contrast. Per pixel: channel = channel * gain + offset,
 * then saturation around the luma (0.299 R + 0.587 G + 0.114 B), then contrast around 128, clamped
 * to 0..255; alpha is kept. Done with getPixels/setPixels.
 */
public class FilterPack {
    private static final String[] NAMES = {
            "Struck", "Clarendon", "OldMan", "Mars", "Rise", "April",
            "Amazon", "Starlit", "Whisper", "Lime", "Haan", "BlueMess",
            "Adele", "Cruz", "Metropolis", "Audrey"};
    // per name: gain R, G, B; offset R, G, B; saturation; contrast
    private static final float[][] PARAMS = {
            {1.10f, 1.00f, 0.95f, 10f, 0f, -5f, 1.30f, 1.10f},
            {0.95f, 1.00f, 1.10f, 0f, 5f, 15f, 1.20f, 1.25f},
            {1.10f, 1.00f, 0.80f, 20f, 10f, 0f, 0.40f, 0.90f},
            {1.25f, 0.90f, 0.70f, 15f, 0f, -10f, 1.10f, 1.10f},
            {1.05f, 1.02f, 0.95f, 25f, 20f, 10f, 0.90f, 0.85f},
            {1.10f, 0.95f, 1.05f, 20f, 10f, 20f, 0.80f, 0.90f},
            {0.90f, 1.15f, 0.90f, 0f, 10f, 0f, 1.20f, 1.05f},
            {0.85f, 0.90f, 1.05f, -20f, -15f, 5f, 0.90f, 1.30f},
            {0.90f, 0.95f, 1.10f, 10f, 10f, 30f, 0.60f, 0.80f},
            {1.05f, 1.15f, 0.85f, 5f, 15f, -10f, 1.15f, 1.00f},
            {0.95f, 1.05f, 0.90f, 10f, 15f, 5f, 0.85f, 1.10f},
            {0.85f, 0.95f, 1.30f, 0f, 0f, 20f, 1.00f, 1.05f},
            {1.05f, 0.90f, 1.05f, 10f, 0f, 15f, 0.50f, 1.00f},
            {1.00f, 1.00f, 1.00f, 0f, 0f, 0f, 0.00f, 1.30f},
            {1.00f, 1.00f, 1.00f, 15f, 15f, 15f, 0.10f, 0.90f},
            {1.30f, 0.95f, 0.95f, 0f, -5f, -5f, 1.40f, 1.15f},
    };

    /** All sixteen filters, in the library's order. */
    public static List<Filter> getFilterPack(Context context) {
        List<Filter> filters = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            filters.add(filter(i));
        }
        return filters;
    }

    public static Filter getAweStruckVibeFilter(Context context) {
        return filter(0);
    }

    public static Filter getClarendon(Context context) {
        return filter(1);
    }

    public static Filter getOldManFilter(Context context) {
        return filter(2);
    }

    public static Filter getMarsFilter(Context context) {
        return filter(3);
    }

    public static Filter getRiseFilter(Context context) {
        return filter(4);
    }

    public static Filter getAprilFilter(Context context) {
        return filter(5);
    }

    public static Filter getAmazonFilter(Context context) {
        return filter(6);
    }

    public static Filter getStarLitFilter(Context context) {
        return filter(7);
    }

    public static Filter getNightWhisperFilter(Context context) {
        return filter(8);
    }

    public static Filter getLimeStutterFilter(Context context) {
        return filter(9);
    }

    public static Filter getHaanFilter(Context context) {
        return filter(10);
    }

    public static Filter getBlueMessFilter(Context context) {
        return filter(11);
    }

    public static Filter getAdeleFilter(Context context) {
        return filter(12);
    }

    public static Filter getCruzFilter(Context context) {
        return filter(13);
    }

    public static Filter getMetropolis(Context context) {
        return filter(14);
    }

    public static Filter getAudreyFilter(Context context) {
        return filter(15);
    }

    private static Filter filter(int row) {
        Filter filter = new ColourFilter(PARAMS[row]);
        filter.setName(NAMES[row]);
        return filter;
    }

    /** One row of the table as a filter. */
    private static class ColourFilter extends Filter {
        private final float[] p;

        ColourFilter(float[] p) {
            this.p = p;
        }

        @Override
        public Bitmap processFilter(Bitmap inputImage) {
            if (inputImage == null) {
                return null;
            }
            Bitmap out = inputImage.isMutable() ? inputImage : inputImage.copy(Bitmap.Config.ARGB_8888, true);
            int w = out.getWidth(), h = out.getHeight();
            int[] pixels = new int[w * h];
            out.getPixels(pixels, 0, w, 0, 0, w, h);
            float[] c = new float[3];
            for (int i = 0; i < pixels.length; i++) {
                int px = pixels[i];
                c[0] = ((px >> 16) & 0xFF) * p[0] + p[3];
                c[1] = ((px >> 8) & 0xFF) * p[1] + p[4];
                c[2] = (px & 0xFF) * p[2] + p[5];
                float luma = 0.299f * c[0] + 0.587f * c[1] + 0.114f * c[2];
                int argb = px & 0xFF000000;
                for (int k = 0; k < 3; k++) {
                    float v = ((luma + (c[k] - luma) * p[6]) - 128f) * p[7] + 128f;
                    argb |= Math.max(0, Math.min(255, Math.round(v))) << (16 - 8 * k);
                }
                pixels[i] = argb;
            }
            out.setPixels(pixels, 0, w, 0, 0, w, h);
            return out;
        }
    }
}
