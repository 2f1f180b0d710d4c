/*
 * Applies a 3x3 convolution kernel to a bitmap and returns a new bitmap of the same size and
 * config. A ConvolutionMatrix holds the kernel together with Factor, which divides each weighted
 * sum, and Offset, which is added after the division. applyConfig or setAll fill the kernel before
 * computeConvolution3x3 reads it.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ConvolutionMatrix {
    public static final int SIZE = 3;
    public double Factor = 1.0;
    public double Matrix[][];
    /**
     * Added to every channel after division; the default of 1.0 lifts each channel by one.
     */
    public double Offset = 1.0;

    public ConvolutionMatrix(int size) {
        Matrix = new double[size][size];
    }

    /**
     * Only interior pixels are written: output pixel (j+1, i+1) comes from the 3x3 block whose
     * top-left is (j, i), so the one-pixel border stays as createBitmap left it. A bitmap narrower
     * or shorter than 3 gets no writes.
     */
    public static Bitmap computeConvolution3x3(Bitmap src,
                                               ConvolutionMatrix matrix) {
        int width = src.getWidth();
        int height = src.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, src.getConfig());
        int A;
        int R;
        int G;
        int B;
        int[][] sourcePixels = new int[3][3];
        int i = 0;
        while (i < height - 2) {
            int j = 0;
            while (j < width - 2) {
                for (int k = 0; k < 3; k++) {
                    for (int l = 0; l < 3; l++) {
                        // The kernel is indexed [column][row]: k steps along x and l steps along
                        // y.
                        sourcePixels[k][l] = src.getPixel(j + k, i + l);
                    }
                }
                // Alpha is copied from the centre pixel, not convolved.
                A = Color.alpha(sourcePixels[1][1]);
                R = 0;
                G = 0;
                B = 0;
                int k = 0;
                while (k < 3) {
                    int l = 0;
                    while (l < 3) {
                        // R, G and B are ints, so each += casts the running total back to int and
                        // drops any fraction at every step.
                        R += (Color.red(sourcePixels[k][l]) * matrix.Matrix[k][l]);
                        G += (Color.green(sourcePixels[k][l]) * matrix.Matrix[k][l]);
                        B += (Color.blue(sourcePixels[k][l]) * matrix.Matrix[k][l]);
                        l++;
                    }
                    k++;
                }
                // For example, all weights 1, Factor 9, Offset 0 and neighbours with red 90 give
                // 810 / 9 = 90, or 91 with the default Offset of 1. Each channel is then clamped
                // to 0..255.
                R = (int) ((R / matrix.Factor) + matrix.Offset);
                if (R < 0) {
                    R = 0;
                } else if (R > 255) {
                    R = 255;
                }
                G = (int) ((G / matrix.Factor) + matrix.Offset);
                if (G < 0) {
                    G = 0;
                } else if (G > 255) {
                    G = 255;
                }
                B = (int) ((B / matrix.Factor) + matrix.Offset);
                if (B < 0) {
                    B = 0;
                } else if (B > 255) {
                    B = 255;
                }
                result.setPixel(j + 1, i + 1, Color.argb(A, R, G, B));
                j++;
            }
            i++;
        }
        return result;
    }

    /**
     * Copies the top-left 3x3 of s, so both s and Matrix need at least three rows and columns.
     */
    public void applyConfig(double[][] s) {
        for (int j = 0; j < 3; j++) {
            for (int k = 0; k < 3; k++) {
                this.Matrix[j][k] = s[j][k];
            }
        }
    }

    public void setAll(double s) {
        for (int k = 0; k < 3; k++) {
            for (int j = 0; j < 3; j++) {
                this.Matrix[k][j] = s;
            }
        }
    }
}
