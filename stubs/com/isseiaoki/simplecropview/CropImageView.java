package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for SimpleCropView's CropImageView (not served): an ImageView (fit-centre) that shows a
 * picture with a crop frame over it. The frame is kept in the shown bitmap's pixels: by default the
 * whole picture (FREE) or its centred square (SQUARE), scaled by the initial frame scale; a finger
 * moves it (inside) or resizes it (near a corner; SQUARE stays square). Setting another image or
 * mode puts the frame back to the default. Crops cut the frame out of the bitmap shown, so a
 * rotated bitmap set with setImageBitmap is cropped as shown. loadAsync decodes the Uri
 * (ContentResolver + BitmapFactory) and cropAsync crops; both report on the main looper.
 */
public class CropImageView extends ImageView {
    public enum CropMode {
        FREE, SQUARE
    }

    private static final float TOUCH_REACH_DP = 24f;
    private static final float MIN_FRAME_DP = 50f;
    private static final int HANDLE_NONE = 0, HANDLE_MOVE = 1, HANDLE_LEFT_TOP = 2, HANDLE_RIGHT_TOP = 3,
            HANDLE_LEFT_BOTTOM = 4, HANDLE_RIGHT_BOTTOM = 5;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint overlayPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CropMode cropMode = CropMode.SQUARE;
    private float initialFrameScale = 1f;
    private int outputMaxWidth, outputMaxHeight;
    /** The frame in bitmap pixels; null means the default frame of the mode. */
    private RectF frame;
    private int handle = HANDLE_NONE;
    private RectF downFrame;
    private float downX, downY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
        overlayPaint.setColor(0xAA1C1C1C);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Share of the picture the default frame covers, 0.01 to 1 (anything else means 1, the whole). */
    public void setInitialFrameScale(float initialScale) {
        initialFrameScale = initialScale < 0.01f || initialScale > 1f ? 1f : initialScale;
        invalidate();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        frame = null;
        invalidate();
    }

    /** Caps the size of cropAsync's result (kept in proportion); 0 means no cap. */
    public void setOutputMaxSize(int maxWidth, int maxHeight) {
        outputMaxWidth = maxWidth;
        outputMaxHeight = maxHeight;
    }

    /** Every way of setting the image (setImageBitmap included) ends here: the frame starts afresh. */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        frame = null;
        invalidate();
    }

    public Bitmap getImageBitmap() {
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /**
     * Decodes the picture, then (posted to the main looper) shows it, applies initialFrameRect (in
     * the picture's pixels) when given and reports success, or reports the failure.
     */
    public void loadAsync(Uri sourceUri, boolean useThumbnail, RectF initialFrameRect, LoadCallback callback) {
        mainHandler.post(() -> {
            Bitmap bitmap;
            try {
                bitmap = decode(sourceUri);
            } catch (Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
                return;
            }
            setImageBitmap(bitmap);
            if (initialFrameRect != null) {
                frame = new RectF(initialFrameRect);
            }
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /**
     * Posted to the main looper: crops the bitmap shown (or, when none is shown, the picture decoded
     * from sourceUri) to the frame, scales it down to the output cap and hands it to the callback.
     */
    public void cropAsync(Uri sourceUri, CropCallback cropCallback) {
        mainHandler.post(() -> {
            try {
                Bitmap source = getImageBitmap();
                if (source == null) {
                    if (sourceUri == null) {
                        throw new IllegalStateException("no image to crop");
                    }
                    source = decode(sourceUri);
                }
                Bitmap cropped = crop(source);
                float scale = outputMaxWidth > 0 && outputMaxHeight > 0 ? Math.min(1f, Math.min(
                        (float) outputMaxWidth / cropped.getWidth(), (float) outputMaxHeight / cropped.getHeight())) : 1f;
                if (scale < 1f) {
                    cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                            Math.max(1, Math.round(cropped.getHeight() * scale)), true);
                }
                cropCallback.onSuccess(cropped);
            } catch (Exception e) {
                cropCallback.onError(e);
            }
        });
    }

    /** The frame cut out of the bitmap shown, at once; null when nothing is shown. */
    public Bitmap getCroppedBitmap() {
        Bitmap bitmap = getImageBitmap();
        return bitmap == null ? null : crop(bitmap);
    }

    private Bitmap decode(Uri uri) throws IOException {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("can't open " + uri);
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("not a picture: " + uri);
            }
            return bitmap;
        }
    }

    private Bitmap crop(Bitmap bitmap) {
        Rect r = new Rect();
        currentFrame(bitmap).round(r);
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, r.left, r.top, Math.max(1, r.width()), Math.max(1, r.height()));
    }

    private RectF currentFrame(Bitmap bitmap) {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        if (frame != null) {
            RectF f = new RectF(frame);
            if (f.intersect(0, 0, w, h)) {
                return f;
            }
        }
        float fw = cropMode == CropMode.SQUARE ? Math.min(w, h) : w;
        float fh = cropMode == CropMode.SQUARE ? Math.min(w, h) : h;
        fw *= initialFrameScale;
        fh *= initialFrameScale;
        return new RectF((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
    }

    /** Bitmap pixels to view pixels, as ImageView draws the drawable. */
    private Matrix bitmapToView(Bitmap bitmap) {
        Drawable drawable = getDrawable();
        Matrix m = new Matrix();
        m.setScale((float) drawable.getIntrinsicWidth() / bitmap.getWidth(),
                (float) drawable.getIntrinsicHeight() / bitmap.getHeight());
        m.postConcat(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        return m;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = getImageBitmap();
        if (bitmap == null) {
            return;
        }
        Matrix toView = bitmapToView(bitmap);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF f = currentFrame(bitmap);
        toView.mapRect(image);
        toView.mapRect(f);
        Path shade = new Path();
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(image, Path.Direction.CW);
        shade.addRect(f, Path.Direction.CW);
        canvas.drawPath(shade, overlayPaint);
        canvas.drawRect(f, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Bitmap bitmap = getImageBitmap();
        Matrix toBitmap = new Matrix();
        if (bitmap == null || !isEnabled() || !bitmapToView(bitmap).invert(toBitmap)) {
            return false;
        }
        float[] p = {event.getX(), event.getY()};
        toBitmap.mapPoints(p);
        float density = getResources().getDisplayMetrics().density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downFrame = currentFrame(bitmap);
                downX = p[0];
                downY = p[1];
                handle = handleAt(downFrame, p[0], p[1], toBitmap.mapRadius(TOUCH_REACH_DP * density));
                return handle != HANDLE_NONE;
            case MotionEvent.ACTION_MOVE:
                if (handle == HANDLE_NONE) {
                    return false;
                }
                frame = dragged(downFrame, p[0] - downX, p[1] - downY, bitmap, toBitmap.mapRadius(MIN_FRAME_DP * density));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle = HANDLE_NONE;
                return true;
            default:
                return true;
        }
    }

    private static int handleAt(RectF f, float x, float y, float reach) {
        if (Math.hypot(x - f.left, y - f.top) <= reach) {
            return HANDLE_LEFT_TOP;
        } else if (Math.hypot(x - f.right, y - f.top) <= reach) {
            return HANDLE_RIGHT_TOP;
        } else if (Math.hypot(x - f.left, y - f.bottom) <= reach) {
            return HANDLE_LEFT_BOTTOM;
        } else if (Math.hypot(x - f.right, y - f.bottom) <= reach) {
            return HANDLE_RIGHT_BOTTOM;
        }
        return f.contains(x, y) ? HANDLE_MOVE : HANDLE_NONE;
    }

    /** The frame after a drag of (dx, dy) bitmap pixels from start, kept on the picture. */
    private RectF dragged(RectF start, float dx, float dy, Bitmap bitmap, float minSize) {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        RectF f = new RectF(start);
        if (handle == HANDLE_MOVE) {
            f.offset(clamp(dx, -f.left, w - f.right), clamp(dy, -f.top, h - f.bottom));
            return f;
        }
        boolean left = handle == HANDLE_LEFT_TOP || handle == HANDLE_LEFT_BOTTOM;
        boolean top = handle == HANDLE_LEFT_TOP || handle == HANDLE_RIGHT_TOP;
        // The corner opposite the one dragged stays put.
        float anchorX = left ? f.right : f.left, anchorY = top ? f.bottom : f.top;
        float roomX = left ? anchorX : w - anchorX, roomY = top ? anchorY : h - anchorY;
        float fw = clamp(left ? f.width() - dx : f.width() + dx, Math.min(minSize, roomX), roomX);
        float fh = clamp(top ? f.height() - dy : f.height() + dy, Math.min(minSize, roomY), roomY);
        if (cropMode == CropMode.SQUARE) {
            fw = fh = Math.min(fw, fh);
        }
        f.left = left ? anchorX - fw : anchorX;
        f.right = f.left + fw;
        f.top = top ? anchorY - fh : anchorY;
        f.bottom = f.top + fh;
        return f;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
