package com.isseiaoki.simplecropview.callback;

/** Stand-in for SimpleCropView's callback base: the failure of a load or a crop. */
public interface Callback {
    void onError(Throwable e);
}
