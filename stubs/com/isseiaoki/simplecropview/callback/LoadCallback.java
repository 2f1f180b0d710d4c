package com.isseiaoki.simplecropview.callback;

/** Stand-in for SimpleCropView's load callback (see CropImageView.loadAsync). */
public interface LoadCallback extends Callback {
    void onSuccess();
}
