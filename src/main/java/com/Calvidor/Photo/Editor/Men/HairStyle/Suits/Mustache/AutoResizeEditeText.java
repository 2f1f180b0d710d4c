/*
 * Shrinks a TextView's text so it fits its content area, searching whole pixel sizes from a
 * minimum up to, but not including, the size last set as the upper bound. Size changes, text edits
 * and the setters for lines, minimum and size fit the text again by calling adjustTextSize.
 * adjustTextSize records the available width and height and asks a cached binary search for a
 * size. The search probes each candidate through mSizeTester, which measures on a private copy of
 * the paint, and the chosen size is applied through the superclass. initialize must run before any
 * fitting, and until then adjustTextSize does nothing.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class AutoResizeEditeText extends TextView {
    /**
     * Marker for no line limit; initialize maps an unset count of 0 to it, and the tester also
     * uses it as the starting widest-line value.
     */
    private static final int NO_LINE_LIMIT = -1;
    private boolean mEnableSizeCache = true;
    /**
     * Set last in initialize; adjustTextSize and the cache-clearing setters check it because the
     * paint, rectangles and cache are still null before then.
     */
    private boolean mInitiallized;
    /**
     * Exclusive upper bound of the search in pixels, taken from the text size at construction and
     * replaced by either setTextSize.
     */
    private float mMaxTextSize;
    /**
     * Lower bound of the search in pixels; it is cut to an int before searching.
     */
    private float mMinTextSize = 20.0f;
    /**
     * Line count the tester enforces; getMaxLines returns this field, and 1 switches the tester to
     * single-line measuring.
     */
    private int mMaxLines;

    /**
     * Negative means the size fits, positive means it is too big, and 0 is an exact match that
     * binarySearch returns at once.
     */
    public interface SizeTester {
        int onTestSize(int i, RectF rectF);
    }

    private float mSpacingAdd = 0.0f;
    private float mSpacingMult = 1.0f;
    /**
     * Reused by every probe for the measured text bounds, moved to the origin before the contains
     * check.
     */
    private RectF mTextRect = new RectF();
    /**
     * Available content box with its origin at 0,0; right and bottom are the measured size minus
     * compound padding.
     */
    private RectF mAvailableSpaceRect;
    /**
     * Maps text length to the fitted size; 0 means no entry, since SparseIntArray.get returns 0
     * for a missing key.
     */
    private SparseIntArray mTextCachedSizes;

    /**
     * Private copy of the view's paint, so probing sizes never changes the paint used for drawing.
     */
    private TextPaint mPaint;

    /**
     * Width the multi-line tester wraps at; set by adjustTextSize before each search.
     */
    private int mWidthLimit;

    // Returns -1 when the text at the suggested size fits the available space, 1 otherwise
    private final SizeTester mSizeTester = new SizeTester() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public int onTestSize(int suggestedSize, RectF availableSpace) {
            // Single-line text counts as one line of font spacing tall and as wide as its measured
            // run; multi-line text is wrapped at mWidthLimit and judged by its layout height and
            // widest line. For example, text that wraps to three lines while getMaxLines is 2
            // returns 1 before its height is checked.
            mPaint.setTextSize(suggestedSize);
            String text = getText().toString();
            boolean singleline;
            if (getMaxLines() == 1) singleline = true;
            else singleline = false;
            if (singleline) {
                mTextRect.bottom = mPaint.getFontSpacing();
                mTextRect.right = mPaint.measureText(text);
            } else {
                StaticLayout layout = new StaticLayout(text, mPaint, mWidthLimit, Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, true);
                if (getMaxLines() != NO_LINE_LIMIT && layout.getLineCount() > getMaxLines()) {
                    return 1;
                }
                mTextRect.bottom = (float) layout.getHeight();
                int maxWidth = NO_LINE_LIMIT;
                for (int i = 0; i < layout.getLineCount(); i++) {

                    if (maxWidth < layout.getLineWidth(i)) {
                        maxWidth = (int) layout.getLineWidth(i);
                    }
                }
                mTextRect.right = (float) maxWidth;
            }
            mTextRect.offsetTo(0.0f, 0.0f);
            if (availableSpace.contains(mTextRect)) {
                return -1;
            }
            return 1;
        }
    };

    public AutoResizeEditeText(Context context) {
        super(context);
        initialize();
    }

    public AutoResizeEditeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public AutoResizeEditeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * The search runs from the minimum size to the maximum, and its result is applied in pixels.
     */
    private void adjustTextSize(String str) {
        if (mInitiallized) {
            int startSize = (int) mMinTextSize;
            int heightLimit = (getMeasuredHeight() - getCompoundPaddingBottom()) - getCompoundPaddingTop();
            mWidthLimit = Math.max(0, (getMeasuredWidth() - getCompoundPaddingLeft()) - getCompoundPaddingRight());
            mAvailableSpaceRect.right = (float) mWidthLimit;
            mAvailableSpaceRect.bottom = (float) heightLimit;
            // Calls super because this class's setTextSize(int, float) moves the upper bound and
            // fits again, which would come back here.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) efficientTextSizeSearch(startSize, (int) mMaxTextSize, mSizeTester, mAvailableSpaceRect));
        }
    }

    // Binary search over text sizes in [start, end) for the size reported as fitting
    private static int binarySearch(int start, int end, SizeTester sizeTester, RectF availableSpace) {
        // Sizes that fit move low up, and sizes that don't move high down; when low passes high,
        // lastBest holds the result. With start 20 and end 24, where 22 fits and 23 does not: mid
        // 21 fits (lastBest 20, low 22), mid 22 fits (lastBest 22, low 23), mid 23 fails (high 22,
        // lastBest 22), so 22 is returned. lastBest never drops below start.
        int mid = start;
        int lastBest = start;
        int high = end - 1;
        int low = start;
        while (low <= high) {
            // The unsigned shift halves the sum without turning negative if low + high overflows.
            mid = (low + high) >>> 1;
            int midValCmp = sizeTester.onTestSize(mid, availableSpace);
            if (midValCmp < 0) {
                lastBest = low;
                low = mid + 1;
            } else if (midValCmp <= 0) {
                return mid;
            } else {
                high = mid - 1;
                lastBest = Math.max(high, start);
            }
        }
        return lastBest;
    }

    // Results are cached per text length when the size cache is enabled
    private int efficientTextSizeSearch(int start, int end, SizeTester sizeTester, RectF availableSpace) {
        if (!mEnableSizeCache) {
            return binarySearch(start, end, sizeTester, availableSpace);
        }
        String text = getText().toString();
        // The key is the text length only, so two texts of equal length share one cached size
        // until something clears the cache.
        int key = text == null ? 0 : text.length();
        int size = mTextCachedSizes.get(key);
        // A stored size of 0 looks the same as a missing entry, so it would be searched again.
        if (size != 0) {
            return size;
        }
        size = binarySearch(start, end, sizeTester, availableSpace);
        mTextCachedSizes.put(key, size);
        return size;
    }

    private void initialize() {
        mPaint = new TextPaint(getPaint());
        // The size in effect at construction, in pixels, becomes the first upper bound.
        mMaxTextSize = getTextSize();
        mAvailableSpaceRect = new RectF();
        mTextCachedSizes = new SparseIntArray();
        // Line spacing is copied so the tester's wrapped layouts match the view's own spacing.
        mSpacingMult = getLineSpacingMultiplier();
        mSpacingAdd = getLineSpacingExtra();
        if (mMaxLines == 0) {
            mMaxLines = -1;
        }
        mInitiallized = true;
    }

    private void reAdjust() {
        adjustTextSize(getText().toString());
    }

    /**
     * Toggling clears the cache either way and fits again at once.
     */
    public void enableSizeCache(boolean enable) {
        mEnableSizeCache = enable;
        mTextCachedSizes.clear();
        adjustTextSize(getText().toString());
    }

    /**
     * Overrides TextView's getter so the tester reads this class's count; -1 means no limit.
     */
    public int getMaxLines() {
        return mMaxLines;
    }

    /**
     * Cached sizes depend on the box, so they are dropped on every size change; fitting reruns
     * only when width or height actually differ.
     */
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        mTextCachedSizes.clear();
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            reAdjust();
        }
    }

    /**
     * Every edit fits again, so typing moves the size within the search range.
     */
    public void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        reAdjust();
    }

    /**
     * Kept in step with the superclass so the tester's StaticLayout uses the same spacing.
     */
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        mSpacingMult = mult;
        mSpacingAdd = add;
    }

    public void setLines(int lines) {
        super.setLines(lines);
        mMaxLines = lines;
        if (mInitiallized) mTextCachedSizes.clear();
        reAdjust();
    }

    /**
     * Each line setter copies the count into mMaxLines, clears the cache once it exists and fits
     * again.
     */
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        mMaxLines = maxlines;
        if (mInitiallized) mTextCachedSizes.clear();
        reAdjust();
    }

    /**
     * The cache is cleared without the mInitiallized check, so this needs a constructed view.
     */
    public void setMinTextSize(float minTextSize) {
        mMinTextSize = minTextSize;
        mTextCachedSizes.clear();
        reAdjust();
    }

    public void setSingleLine() {
        super.setSingleLine();
        mMaxLines = 1;
        if (mInitiallized) mTextCachedSizes.clear();
        reAdjust();
    }

    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        // false maps to -1, the no-limit value.
        mMaxLines = singleLine ? 1 : -1;
        if (mInitiallized) mTextCachedSizes.clear();
        reAdjust();
    }

    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    /**
     * Moves the upper bound, drops the cache and fits the text again. The overload below does the
     * same.
     */
    public void setTextSize(float size) {
        mMaxTextSize = size;
        mTextCachedSizes.clear();
        reAdjust();
    }

    /**
     * The size is converted to pixels as the new upper bound; for example 14 sp at a scaled
     * density of 2 gives 28 px. System resources are used when there is no context, and the
     * displayed size changes only through the fit that follows.
     */
    public void setTextSize(int unit, float size) {
        Context c = getContext();
        Resources r;
        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }
        mMaxTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        mTextCachedSizes.clear();
        reAdjust();
        invalidate();
    }
}
