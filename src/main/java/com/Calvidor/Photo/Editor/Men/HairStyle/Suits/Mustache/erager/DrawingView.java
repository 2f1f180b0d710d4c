package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.erager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The erasing canvas of EraserActivity. It shows an editable copy of a picture and changes its
 * pixels under the finger, according to the mode:
 * 0 leaves touches to the parent (pan and zoom), 1 erases along the stroke, 2 erases the connected
 * area whose colour is within the threshold of the colour under the brush, 4 restores the original
 * pixels along the stroke, 5 only shows the picture. The brush works offset pixels above the
 * finger (below it for a negative offset) and has the given radius. Each change can be undone and
 * redone; getFinalBitmap returns the edited picture.
 */
public class DrawingView extends View {
    private static final int MAX_UNDO = 8;
    private Bitmap original;
    private Bitmap current;
    private final ArrayList<Bitmap> undoStack = new ArrayList<>();
    private final ArrayList<Bitmap> redoStack = new ArrayList<>();
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean touchClear;
    private int mode;
    private int radius = 28;
    private int offset = 200;
    private int threshold = 30;
    private boolean touching;
    private float lastX, lastY, fingerX, fingerY;

    public DrawingView(Context context) {
        super(context);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(3f);
        cursorPaint.setColor(Color.RED);
    }

    public void setImageBitmap(Bitmap bitmap) {
        original = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        current = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        undoStack.clear();
        redoStack.clear();
        requestLayout();
        invalidate();
    }

    public void enableTouchClear(boolean enable) {
        touchClear = enable;
    }

    public void setMODE(int mode) {
        this.mode = mode;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void undoChange() {
        if (!undoStack.isEmpty()) {
            redoStack.add(current);
            current = undoStack.remove(undoStack.size() - 1);
            invalidate();
        }
    }

    public void redoChange() {
        if (!redoStack.isEmpty()) {
            undoStack.add(current);
            current = redoStack.remove(redoStack.size() - 1);
            invalidate();
        }
    }

    public Bitmap getFinalBitmap() {
        return current;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (current == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(current.getWidth(), current.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (current != null) {
            canvas.drawBitmap(current, 0, 0, null);
        }
        // The brush outline, and a line from the finger to it, while erasing or restoring.
        if (touching && (mode == 1 || mode == 2 || mode == 4)) {
            canvas.drawCircle(lastX, lastY, radius, cursorPaint);
            canvas.drawLine(fingerX, fingerY, lastX, lastY, cursorPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without touch clearing (and in modes 0 and 5) the touches go on to the parent.
        if (!touchClear || current == null || !(mode == 1 || mode == 2 || mode == 4)) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        float x = fingerX;
        float y = fingerY - offset;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (mode != 2) {
                    saveForUndo();
                    stamp(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode != 2) {
                    // Stamps are spaced at most half a radius apart so the stroke has no gaps.
                    float distance = (float) Math.hypot(x - lastX, y - lastY);
                    int steps = Math.max(1, (int) Math.ceil(distance / Math.max(1, radius / 2f)));
                    for (int i = 1; i <= steps; i++) {
                        stamp(lastX + (x - lastX) * i / steps, lastY + (y - lastY) * i / steps);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                if (mode == 2) {
                    saveForUndo();
                    autoErase((int) x, (int) y);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private void saveForUndo() {
        undoStack.add(current.copy(Bitmap.Config.ARGB_8888, true));
        if (undoStack.size() > MAX_UNDO) {
            undoStack.remove(0);
        }
        redoStack.clear();
    }

    /**
     * Clears (mode 1) or restores from the original (mode 4) the pixels within radius of (cx, cy).
     */
    private void stamp(float cx, float cy) {
        int left = Math.max(0, (int) (cx - radius));
        int top = Math.max(0, (int) (cy - radius));
        int right = Math.min(current.getWidth(), (int) (cx + radius) + 1);
        int bottom = Math.min(current.getHeight(), (int) (cy + radius) + 1);
        int width = right - left;
        int height = bottom - top;
        if (width <= 0 || height <= 0) {
            return;
        }
        int[] pixels = new int[width * height];
        current.getPixels(pixels, 0, width, left, top, width, height);
        int[] source = null;
        if (mode == 4) {
            source = new int[width * height];
            original.getPixels(source, 0, width, left, top, width, height);
        }
        float r2 = radius * radius;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float dx = left + x - cx;
                float dy = top + y - cy;
                if (dx * dx + dy * dy <= r2) {
                    pixels[y * width + x] = source == null ? Color.TRANSPARENT : source[y * width + x];
                }
            }
        }
        current.setPixels(pixels, 0, width, left, top, width, height);
    }

    /**
     * Clears the area connected to (sx, sy) whose colour differs from the colour there by at most
     * threshold in each of red, green and blue.
     */
    private void autoErase(int sx, int sy) {
        int width = current.getWidth();
        int height = current.getHeight();
        if (sx < 0 || sy < 0 || sx >= width || sy >= height) {
            return;
        }
        int[] pixels = new int[width * height];
        current.getPixels(pixels, 0, width, 0, 0, width, height);
        int seed = pixels[sy * width + sx];
        if (Color.alpha(seed) == 0) {
            return;
        }
        boolean[] seen = new boolean[width * height];
        int[] queue = new int[width * height];
        int head = 0;
        int tail = 0;
        queue[tail++] = sy * width + sx;
        seen[sy * width + sx] = true;
        while (head < tail) {
            int index = queue[head++];
            pixels[index] = Color.TRANSPARENT;
            int x = index % width;
            int y = index / width;
            int[] neighbours = {x > 0 ? index - 1 : -1, x < width - 1 ? index + 1 : -1,
                    y > 0 ? index - width : -1, y < height - 1 ? index + width : -1};
            for (int next : neighbours) {
                if (next >= 0 && !seen[next] && isNear(pixels[next], seed)) {
                    seen[next] = true;
                    queue[tail++] = next;
                }
            }
        }
        current.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private boolean isNear(int color, int seed) {
        return Color.alpha(color) != 0
                && Math.abs(Color.red(color) - Color.red(seed)) <= threshold
                && Math.abs(Color.green(color) - Color.green(seed)) <= threshold
                && Math.abs(Color.blue(color) - Color.blue(seed)) <= threshold;
    }
}
