/*
 * Static helpers shared by the app's screens: dp-to-pixel conversion, a network check, a package
 * check, file decoding and fit-in-box resizing. filepath is mutable global state. The saving code
 * writes the latest saved image path into it, and later code reads it back, so its value depends
 * on call order across screens.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class Utils {
    public static String filepath;
    public static int counter_installs = 1;
    public static int counter_native = 1;

    /**
     * Uses the system display density, not the passed context. For example, density 2.0 and 16 dp
     * give 32 px, and fractions are truncated toward zero.
     */
    public static int dpToPx(Context context, int dp) {
        context.getResources();
        return (int) (Resources.getSystem().getDisplayMetrics().density * dp);
    }

    public static boolean isConnectingToInternet(Context context) {
        // Returns true as soon as any listed network is CONNECTED. It returns false when the
        // service is missing or when no network info is returned.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager != null) {
            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (NetworkInfo state : allNetworkInfo) {
                    if (state.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            // NameNotFoundException is the only "not installed" signal; no other exception is
            // caught here.
            context.getPackageManager().getPackageInfo(packageName, 1);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    /**
     * Decodes the file with the given options and closes its stream, whatever the decode does.
     */
    public static Bitmap decodeFile(File file, BitmapFactory.Options options) throws FileNotFoundException {
        // A missing file throws here, before any decoding starts, and the exception reaches the
        // caller.
        FileInputStream in = new FileInputStream(file);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Scales the bitmap to fit within maxWidth by maxHeight, keeping its aspect ratio and growing
     * small images to fill the box. For example, 2000x1000 into 1000x1000 is too wide, so
     * scaledHeight is 0.5*1000 = 500, giving 1000x500. A 200x100 image fits, but its ratio 2 is
     * greater than 1, so the height becomes 1000*0.5 = 500, also giving 1000x500.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        float targetWidth = maxWidth;
        float targetHeight = maxHeight;
        float width = (float) bitmap.getWidth();
        float height = (float) bitmap.getHeight();
        Log.i("studio_test", targetWidth + "  " + targetHeight + "  and  " + width + "  " + height);
        float widthRatio = width / height;
        float heightRatio = height / width;
        if (width > targetWidth) {
            float scaledHeight = heightRatio * targetWidth;
            Log.i("studio_test", "if (wd > wr) " + targetWidth + "  " + scaledHeight);
            if (scaledHeight > targetHeight) {
                targetWidth = targetHeight * widthRatio;
                Log.i("studio_test", "  if (he > hr) " + targetWidth + "  " + targetHeight);
            } else {
                Log.i("studio_test", " in else " + targetWidth + "  " + scaledHeight);
                targetHeight = scaledHeight;
            }
        } else if (height > targetHeight) {
            float scaledWidth = widthRatio * targetHeight;
            Log.i("studio_test", "  if (he > hr) " + scaledWidth + "  " + targetHeight);
            if (scaledWidth > targetWidth) {
                targetHeight = targetWidth * heightRatio;
            } else {
                Log.i("studio_test", " in else " + scaledWidth + "  " + targetHeight);
                targetWidth = scaledWidth;
            }
        } else if (widthRatio > targetWidth / targetHeight) {
            targetHeight = targetWidth * heightRatio;
            Log.i("studio_test", " if (rat1 > .75f) ");
        } else if (heightRatio > 1.5f) {
            targetWidth = targetHeight * widthRatio;
            Log.i("studio_test", " if (rat2 > 1.5f) ");
        } else {
            targetWidth = targetHeight * widthRatio;
            Log.i("studio_test", " in else ");
        }
        // The int casts truncate, so 333.3 becomes 333. The false filter flag makes scaling use
        // nearest-neighbour sampling.
        return Bitmap.createScaledBitmap(bitmap, (int) targetWidth, (int) targetHeight, false);
    }
}
