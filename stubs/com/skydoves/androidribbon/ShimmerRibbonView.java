package com.skydoves.androidribbon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for AndroidRibbon's ShimmerRibbonView (not served): a plain FrameLayout (the library's
 * is one too) that shows its children and is shown or hidden with setVisibility; no shimmer.
 */
public class ShimmerRibbonView extends FrameLayout {
    public ShimmerRibbonView(Context context) {
        super(context);
    }

    public ShimmerRibbonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerRibbonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
