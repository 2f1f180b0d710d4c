/*
 * Builds the sticker as a FrameLayout of a border and the main view, both inset by half a handle,
 * with the two handles in opposite corners, so each handle's centre lies on a border corner.
 * Position lives only in translation: dragging changes translation alone, while the scale handle
 * changes translation, rotation and the layout params' width and height in one gesture, recentring
 * so the middle stays put.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A sticker for the editing frame around a main view (StickerImageView, StickerTextView). One
 * finger drags it; the bottom-right handle scales and rotates it around its centre, and the
 * top-left handle removes it from its parent. A tap without movement selects it (shows the border
 * and handles) and reaches the click listener. setControlItemsHidden(true) hides the border and
 * handles, e.g. before a snapshot.
 */
public abstract class StickerView extends FrameLayout {
    private final View iv_border;
    private final ImageView iv_delete;
    private final ImageView iv_scale;
    /**
     * Twice the handle size, so at the smallest size the two corner handles just meet instead of
     * overlapping.
     */
    private final int minSize;
    private final int touchSlop;
    private boolean placed;
    /**
     * Set once a drag passes the touch slop; on lift it tells a tap from a drag.
     */
    private boolean dragged;
    /**
     * The finger's raw screen position and the sticker's translation at ACTION_DOWN; each move is
     * applied as an offset from these.
     */
    private float downRawX, downRawY, downX, downY;
    /**
     * Set at the scale handle's ACTION_DOWN and read on each move: centre is the sticker's centre
     * on screen, middle the same point in parent coordinates.
     */
    private float centerX, centerY, middleX, middleY, startDistance, startAngle, startRotation;
    private int startWidth, startHeight;

    protected StickerView(Context context, View main, int widthDp, int heightDp) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        int handleSize = (int) (30 * density);
        int margin = handleSize / 2;
        minSize = handleSize * 2;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        iv_border = new View(context);
        GradientDrawable border = new GradientDrawable();
        border.setStroke((int) (2 * density), Color.BLACK);
        iv_border.setBackground(border);
        LayoutParams borderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        borderParams.setMargins(margin, margin, margin, margin);
        addView(iv_border, borderParams);

        LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainParams.setMargins(margin, margin, margin, margin);
        addView(main, mainParams);

        iv_delete = new ImageView(context);
        iv_delete.setImageResource(R.drawable.textdelete);
        addView(iv_delete, new LayoutParams(handleSize, handleSize, Gravity.TOP | Gravity.START));
        iv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(StickerView.this);
                }
            }
        });

        iv_scale = new ImageView(context);
        iv_scale.setImageResource(R.drawable.textexpand);
        addView(iv_scale, new LayoutParams(handleSize, handleSize, Gravity.BOTTOM | Gravity.END));
        iv_scale.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming the handle's events keeps them from reaching the sticker, so a resize
                // never also drags it.
                return scaleAndRotate(event);
            }
        });

        // Placed at the parent's top-left corner and moved only by translation, so a change of
        // size keeps the centre where the user put it.
        setLayoutParams(new LayoutParams((int) (widthDp * density), (int) (heightDp * density), Gravity.TOP | Gravity.START));
    }

    /**
     * Hidden controls are INVISIBLE, and invisible children get no touches, so the handles cannot
     * be pressed until a tap shows them again.
     */
    public void setControlItemsHidden(boolean hidden) {
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        iv_border.setVisibility(visibility);
        iv_delete.setVisibility(visibility);
        iv_scale.setVisibility(visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new sticker starts in the middle of its parent.
        if (!placed && getParent() instanceof View) {
            placed = true;
            View parent = (View) getParent();
            // Example: parent 1080 px wide, sticker 160 dp at density 3 is 480 px, so translation
            // is (1080 - 480) / 2 = 300; a wider sticker gets 0.
            setTranslationX(Math.max(0, (parent.getWidth() - getLayoutParams().width) / 2f));
            setTranslationY(Math.max(0, (parent.getHeight() - getLayoutParams().height) / 2f));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are used because the sticker moves under the finger, which would shift
        // view-relative coordinates.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getTranslationX();
                downY = getTranslationY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once past the slop, dragged stays true so small moves still follow; the full
                // offset from the start is applied, so the slop distance is not lost.
                if (dragged || Math.hypot(dx, dy) > touchSlop) {
                    dragged = true;
                    setTranslationX(downX + dx);
                    setTranslationY(downY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    setControlItemsHidden(false);
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * The handle's distance from the centre sets the size, and its angle around the centre sets
     * the rotation, both relative to where the drag started.
     */
    private boolean scaleAndRotate(MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int[] location = new int[2];
                ((View) getParent()).getLocationOnScreen(location);
                // With the layout at the parent's origin, translation plus half the size is the
                // centre in parent coordinates; the parent's screen position makes it comparable
                // with raw touches.
                middleX = getTranslationX() + getWidth() / 2f;
                middleY = getTranslationY() + getHeight() / 2f;
                centerX = location[0] + middleX;
                centerY = location[1] + middleY;
                // Floored at 1 so the later division is never by zero when the touch starts on the
                // centre.
                startDistance = Math.max(1f, (float) Math.hypot(x - centerX, y - centerY));
                startAngle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
                startRotation = getRotation();
                startWidth = getWidth();
                startHeight = getHeight();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: start 100 px from centre, now 150 px, factor 1.5, so 480 by 240 becomes
                // 720 by 360, each kept at least minSize.
                float factor = (float) Math.hypot(x - centerX, y - centerY) / startDistance;
                int width = Math.max(minSize, (int) (startWidth * factor));
                int height = Math.max(minSize, (int) (startHeight * factor));
                getLayoutParams().width = width;
                getLayoutParams().height = height;
                setTranslationX(middleX - width / 2f);
                setTranslationY(middleY - height / 2f);
                setRotation(startRotation + (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX)) - startAngle);
                // Changing the layout params' fields in place does not relayout by itself, so the
                // new size needs this call.
                requestLayout();
                return true;
            default:
                return true;
        }
    }
}
