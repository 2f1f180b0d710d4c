package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

/**
 * The colour effects of ColorFilterAdapter. Each one reads the source's pixels with getPixels,
 * works on them one by one, and returns a new ARGB_8888 bitmap; the source is left unchanged and
 * alpha is kept. Mean removal uses a 3x3 kernel through ConvolutionMatrix. Safe off the UI thread.
 */
public class ImageFilters {

    private static int clamp(double value) {
        return value < 0 ? 0 : value > 255 ? 255 : (int) value;
    }

    private static int[] pixels(Bitmap src) {
        int[] pixels = new int[src.getWidth() * src.getHeight()];
        src.getPixels(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return pixels;
    }

    private static Bitmap bitmap(int[] pixels, int width, int height) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    /** Black dots: a pixel whose three channels all fall below a random threshold turns black. */
    public Bitmap applyBlackFilter(Bitmap src) {
        int[] p = pixels(src);
        Random random = new Random();
        for (int i = 0; i < p.length; i++) {
            int threshold = random.nextInt(256);
            if (Color.red(p[i]) < threshold && Color.green(p[i]) < threshold && Color.blue(p[i]) < threshold) {
                p[i] = Color.argb(Color.alpha(p[i]), 0, 0, 0);
            }
        }
        return bitmap(p, src.getWidth(), src.getHeight());
    }

    /** Raises one channel (type 1 red, 2 green, 3 blue) by percent. */
    public Bitmap applyBoostEffect(Bitmap src, int type, float percent) {
        int[] p = pixels(src);
        double gain = 1 + percent / 100.0;
        for (int i = 0; i < p.length; i++) {
            int r = Color.red(p[i]), g = Color.green(p[i]), b = Color.blue(p[i]);
            if (type == 1) {
                r = clamp(r * gain);
            } else if (type == 2) {
                g = clamp(g * gain);
            } else if (type == 3) {
                b = clamp(b * gain);
            }
            p[i] = Color.argb(Color.alpha(p[i]), r, g, b);
        }
        return bitmap(p, src.getWidth(), src.getHeight());
    }

    /** Adds value to each channel. */
    public Bitmap applyBrightnessEffect(Bitmap src, int value) {
        int[] p = pixels(src);
        for (int i = 0; i < p.length; i++) {
            p[i] = Color.argb(Color.alpha(p[i]), clamp(Color.red(p[i]) + value), clamp(Color.green(p[i]) + value), clamp(Color.blue(p[i]) + value));
        }
        return bitmap(p, src.getWidth(), src.getHeight());
    }

    /** Keeps each channel in the share red/255, green/255, blue/255: (255, 0, 0) leaves only red. */
    public Bitmap applyColorFilterEffect(Bitmap src, double red, double green, double blue) {
        int[] p = pixels(src);
        for (int i = 0; i < p.length; i++) {
            p[i] = Color.argb(Color.alpha(p[i]), clamp(Color.red(p[i]) * red / 255), clamp(Color.green(p[i]) * green / 255), clamp(Color.blue(p[i]) * blue / 255));
        }
        return bitmap(p, src.getWidth(), src.getHeight());
    }

    /** Rounds each channel down to a multiple of bitOffset, leaving fewer colour levels. */
    public Bitmap applyDecreaseColorDepthEffect(Bitmap src, int bitOffset) {
        int[] p = pixels(src);
        for (int i = 0; i < p.length; i++) {
            p[i] = Color.argb(Color.alpha(p[i]), Color.red(p[i]) / bitOffset * bitOffset, Color.green(p[i]) / bitOffset * bitOffset, Color.blue(p[i]) / bitOffset * bitOffset);
        }
        return bitmap(p, src.getWidth(), src.getHeight());
    }

    /** Spreads each channel away from the middle (128) by ((100 + value) / 100) squared. */
    public Bitmap applyContrastEffect(Bitmap src, double value) {
        int[] p = pixels(src);
        double contrast = Math.pow((100 + value) / 100, 2);
        for (int i = 0; i < p.length; i++) {
            p[i] = Color.argb(Color.alpha(p[i]), clamp((Color.red(p[i]) - 128) * contrast + 128), clamp((Color.green(p[i]) - 128) * contrast + 128), clamp((Color.blue(p[i]) - 128) * contrast + 128));
        }
        return bitmap(p, src.getWidth(), src.getHeight());
    }

    /** Gamma per channel: c = 255 * (c / 255) ^ (1 / gamma); above 1 brightens the mid tones. */
    public Bitmap applyGammaEffect(Bitmap src, double red, double green, double blue) {
        int[] p = pixels(src);
        for (int i = 0; i < p.length; i++) {
            p[i] = Color.argb(Color.alpha(p[i]), clamp(255 * Math.pow(Color.red(p[i]) / 255.0, 1 / red)), clamp(255 * Math.pow(Color.green(p[i]) / 255.0, 1 / green)), clamp(255 * Math.pow(Color.blue(p[i]) / 255.0, 1 / blue)));
        }
        return bitmap(p, src.getWidth(), src.getHeight());
    }

    /** Multiplies each pixel's hue by level, around the colour wheel. */
    public Bitmap applyHueFilter(Bitmap src, int level) {
        int[] p = pixels(src);
        float[] hsv = new float[3];
        for (int i = 0; i < p.length; i++) {
            Color.colorToHSV(p[i], hsv);
            hsv[0] = (hsv[0] * level) % 360;
            p[i] = Color.HSVToColor(Color.alpha(p[i]), hsv);
        }
        return bitmap(p, src.getWidth(), src.getHeight());
    }

    /** The negative: 255 - c for each channel. */
    public Bitmap applyInvertEffect(Bitmap src) {
        int[] p = pixels(src);
        for (int i = 0; i < p.length; i++) {
            p[i] = Color.argb(Color.alpha(p[i]), 255 - Color.red(p[i]), 255 - Color.green(p[i]), 255 - Color.blue(p[i]));
        }
        return bitmap(p, src.getWidth(), src.getHeight());
    }

    /** Mean removal (sharpens): 9 times the pixel less its eight neighbours. */
    public Bitmap applyMeanRemovalEffect(Bitmap src) {
        ConvolutionMatrix convMatrix = new ConvolutionMatrix(ConvolutionMatrix.SIZE);
        convMatrix.applyConfig(new double[][]{{-1, -1, -1}, {-1, 9, -1}, {-1, -1, -1}});
        convMatrix.Factor = 1;
        convMatrix.Offset = 0;
        return ConvolutionMatrix.computeConvolution3x3(src, convMatrix);
    }

    /** Grey (0.3 R + 0.59 G + 0.11 B), then each channel raised by depth times its factor. */
    public Bitmap applySepiaToningEffect(Bitmap src, int depth, double red, double green, double blue) {
        int[] p = pixels(src);
        for (int i = 0; i < p.length; i++) {
            double grey = 0.3 * Color.red(p[i]) + 0.59 * Color.green(p[i]) + 0.11 * Color.blue(p[i]);
            p[i] = Color.argb(Color.alpha(p[i]), clamp(grey + depth * red), clamp(grey + depth * green), clamp(grey + depth * blue));
        }
        return bitmap(p, src.getWidth(), src.getHeight());
    }

    /** The picture with its lower half mirrored beneath it, fading out towards the bottom. */
    public Bitmap applyReflection(Bitmap src) {
        int width = src.getWidth(), height = src.getHeight(), half = height / 2;
        int[] p = pixels(src);
        int[] out = new int[width * (height + half)];
        System.arraycopy(p, 0, out, 0, p.length);
        for (int y = 0; y < half; y++) {
            int alpha = 160 * (half - y) / half;
            for (int x = 0; x < width; x++) {
                int c = p[(height - 1 - y) * width + x];
                out[(height + y) * width + x] = Color.argb(Color.alpha(c) * alpha / 255, Color.red(c), Color.green(c), Color.blue(c));
            }
        }
        return bitmap(out, width, height + half);
    }
}
