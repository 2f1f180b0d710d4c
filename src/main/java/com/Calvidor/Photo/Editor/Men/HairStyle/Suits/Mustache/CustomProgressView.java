/*
 * A vertical LinearLayout that fills itself with the custompb layout 100 ms after being built from
 * XML, through a Handler posted on the constructing thread's looper.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class CustomProgressView extends LinearLayout {
    /**
     * Built from code, it inflates nothing and stays empty.
     */
    public CustomProgressView(Context context) {
        super(context);
    }

    public CustomProgressView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setOrientation(VERTICAL);
                // attachToRoot true makes custompb's views children of this layout.
                LayoutInflater.from(getContext()).inflate(R.layout.custompb, CustomProgressView.this, true);

            }
        }, 100);
    }

    public CustomProgressView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setOrientation(VERTICAL);
                LayoutInflater.from(getContext()).inflate(R.layout.custompb, CustomProgressView.this, true);

            }
        }, 100);
    }
}
