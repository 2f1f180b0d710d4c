package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

/** Stand-in for SimpleCropView's crop callback (see CropImageView.cropAsync). */
public interface CropCallback extends Callback {
    void onSuccess(Bitmap cropped);
}
