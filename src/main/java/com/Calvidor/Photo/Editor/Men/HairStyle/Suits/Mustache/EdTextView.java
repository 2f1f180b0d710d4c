/*
 * EditText that also implements the gesture and double-tap listener callbacks; every callback
 * except onDoubleTap does nothing and returns false. onDoubleTap attaches the view to the
 * bg_frame11 frame of the BgEraser instance, full width at the bottom, and focuses it for editing.
 * setText1 passes a plain string and a buffer type to setText.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.BgEraser;

@SuppressLint("AppCompatCustomView")
public class EdTextView extends EditText implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    public EdTextView(Context context) {
        super(context);
    }

    public EdTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EdTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // The params are built before the view is attached and applied after addView, so bottom
        // gravity is what sticks. addView throws if the view already has a parent, so this expects
        // a detached view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        BgEraser.getInstance().bg_frame11.addView(this);
        params.gravity = Gravity.BOTTOM;
        setLayoutParams(params);
        setHint("Double tap to edit");
        requestFocus();
        setFocusableInTouchMode(true);
        // Returning false reports the double tap as not consumed.
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * EditTextLayout12 calls this with BufferType.EDITABLE so the prefilled text stays editable.
     */
    public void setText1(String s, BufferType type) {
        setText(s, type);
    }

}
