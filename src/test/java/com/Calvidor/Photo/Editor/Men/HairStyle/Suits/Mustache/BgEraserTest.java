/*
 * Drives the background editor BgEraser and its EraserActivity under Robolectric. Touches are sent
 * as MotionEvents, seek bars are moved by tapping their track, and results are checked pixel by
 * pixel against a three-band working picture. Undo and redo finish off the main thread, and pack
 * downloads wait for an ad, so until and afterAd advance the main looper before a test asserts.
 * Packs come from a PackServer and land in the static folders bgf, txtstckrf and machostckrf. Each
 * test rebuilds the working picture at temp().
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.decode;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.host;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.idle;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.nextScreen;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.open;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.temp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.BgEraser;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.CategoriesActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.erager.DrawingView;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.erager.EraserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The background eraser: erase, backgrounds, text and image stickers, done and back. */
@RunWith(RobolectricTestRunner.class)
public class BgEraserTest {
    /**
     * BLUE and DARK_BLUE differ only in the blue channel, 0xCC (204) against 0x90 (144), a gap of
     * 60. RED differs from BLUE by 153 in red, 51 in green and 170 in blue.
     */
    private static final int BLUE = 0xFF3366CC, DARK_BLUE = 0xFF336690, RED = 0xFFCC3322;

    @Before
    public void prepareHost() throws ReflectiveOperationException {
        host();
    }

    /** The working picture in three bands: blue, a darker blue (60 apart in blue) and red. */
    static void picture() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 80; y++) {
            for (int x = 0; x < 60; x++) {
                // Columns 0 to 9 are blue, 10 to 19 dark blue, and 20 to 59 red.
                bitmap.setPixel(x, y, x < 10 ? BLUE : x < 20 ? DARK_BLUE : RED);
            }
        }
        // The folder may not exist yet in a fresh host.
        temp().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(temp())) {
            // PNG ignores the quality argument, so the three colours are stored exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** One event with a finger at each (x, y) pair, in the view's coordinates. */
    static void fingers(View view, int action, float... xy) {
        view.dispatchTouchEvent(EditingCoreTest.fingers(action, xy));
    }

    static void stroke(View view, float x1, float y1, float x2, float y2) {
        // With the same start and end point, as in the auto-erase test, this acts as a single tap.
        fingers(view, MotionEvent.ACTION_DOWN, x1, y1);
        fingers(view, MotionEvent.ACTION_MOVE, x2, y2);
        fingers(view, MotionEvent.ACTION_UP, x2, y2);
    }

    static void pinch(View view, float x, float y, float from, float to) {
        // pinch(view, 400, 400, 50, 100) puts the fingers at 350 and 450 (100 apart), then at 300
        // and 500 (200 apart), which doubles the scale. Shifting index 1 into the action marks the
        // second pointer as the one going down and later up.
        fingers(view, MotionEvent.ACTION_DOWN, x - from, y);
        fingers(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - from, y, x + from, y);
        fingers(view, MotionEvent.ACTION_MOVE, x - to, y, x + to, y);
        fingers(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - to, y, x + to, y);
        fingers(view, MotionEvent.ACTION_UP, x - to, y);
    }

    /** The user taps the bar at the given fraction of its track. */
    static void slide(SeekBar bar, float fraction) {
        // The tap lands the given fraction of the way between the two paddings, so 1f hits the
        // right end of the track (maximum progress) and 0.5f hits its middle.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        fingers(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        fingers(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
    }

    /** Undo and redo run through a thread of their own. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // Waits at most about 100 rounds of 20 ms, running main-looper tasks after each sleep,
        // then fails if the condition still does not hold.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The ad stand-in shows and closes; the download waits for the app's 5.8 s. */
    static void afterAd() {
        // Seven seconds of looper time is past the app's delay, so the ad closes and the download
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
    }

    static View item(RecyclerView list, int position, int id) {
        // getChildAt counts laid-out children, which match adapter positions only while the list
        // is not scrolled.
        return list.getChildAt(position).findViewById(id);
    }

    static EraserActivity eraser(BgEraser editor) {
        // The click queues the EraserActivity intent, and open starts the eraser from it.
        editor.findViewById(R.id.bg_eraser).performClick();
        return open(EraserActivity.class, shadowOf(editor).getNextStartedActivity());
    }

    static DrawingView canvas(EraserActivity eraser) {
        // The DrawingView is child 1 of main_rel. Child 0 is the view that restore mode makes
        // visible.
        return (DrawingView) ((ViewGroup) eraser.findViewById(R.id.main_rel)).getChildAt(1);
    }

    static int pixel(DrawingView canvas, int x, int y) {
        // Reads the erased result, where 0 is a fully transparent pixel.
        return canvas.getFinalBitmap().getPixel(x, y);
    }

    @Test
    public void eraserErasesRestoresUndoesAndSavesTheCutOutThatTheEditorShows() throws Exception {
        picture();
        EraserActivity eraser = eraser(open(BgEraser.class, new Intent()));
        DrawingView canvas = canvas(eraser);

        // Radius 70 at the bar's end, offset 0 (the brush under the finger) at the bar's middle.
        eraser.findViewById(R.id.iv_Manual).performClick();
        slide(eraser.findViewById(R.id.radius_seekbar), 1f);
        slide(eraser.findViewById(R.id.offset_seekbar), 0.5f);
        // A horizontal stroke at y = 300 with radius 70 erases (200, 300) and (200, 365), 65 below
        // the stroke, but not (200, 380), 80 below it.
        stroke(canvas, 100, 300, 300, 300);
        assertEquals(0, pixel(canvas, 200, 300));
        assertEquals(0, pixel(canvas, 200, 365));
        assertEquals(BLUE, pixel(canvas, 200, 380));

        // Restore brings the blue back along the same stroke.
        eraser.findViewById(R.id.iv_Restore).performClick();
        assertEquals(View.VISIBLE, ((ViewGroup) eraser.findViewById(R.id.main_rel)).getChildAt(0).getVisibility());
        stroke(canvas, 100, 300, 300, 300);
        assertEquals(BLUE, pixel(canvas, 200, 300));

        // Undo reverts the restore, redo reapplies it, and a second undo leaves the stroke erased
        // again.
        eraser.findViewById(R.id.iv_Undo).performClick();
        until(() -> pixel(canvas, 200, 300) == 0);
        eraser.findViewById(R.id.iv_Redo).performClick();
        until(() -> pixel(canvas, 200, 300) == BLUE);
        eraser.findViewById(R.id.iv_Undo).performClick();
        until(() -> pixel(canvas, 200, 300) == 0);

        // Saving writes the cut-out over temp(). The erased pixel stays transparent, the red at x
        // = 1000 is kept, and BgEraser reopens showing the cut-out as bg_image2.
        eraser.findViewById(R.id.iv_save_erase).performClick();
        idle();
        Bitmap saved = decode(temp());
        assertEquals(0, saved.getPixel(200, 300));
        assertEquals(RED, saved.getPixel(1000, 300));
        Intent back = shadowOf(eraser).getNextStartedActivity();
        assertEquals(BgEraser.class.getName(), back.getComponent().getClassName());
        BgEraser editor = open(BgEraser.class, back);
        assertEquals(0, ((BitmapDrawable) editor.bg_image2.getDrawable()).getBitmap().getPixel(200, 300));
    }

    @Test
    public void autoEraseKeepsToTheThresholdZoomPansTheSwatchChangesAndBackSavesNothing() throws Exception {
        picture();
        EraserActivity eraser = eraser(open(BgEraser.class, new Intent()));
        DrawingView canvas = canvas(eraser);

        // Threshold 30: the tapped blue goes, the darker blue (60 apart) and the red stay.
        eraser.findViewById(R.id.iv_Auto).performClick();
        slide(eraser.findViewById(R.id.offset_seekbar1), 0.5f);
        // A tap at (100, 300) on blue erases only colours close to blue.
        stroke(canvas, 100, 300, 100, 300);
        assertEquals(0, pixel(canvas, 100, 300));
        assertEquals(DARK_BLUE, pixel(canvas, 600, 300));
        // Undo restores the tapped blue before the threshold is raised.
        eraser.findViewById(R.id.iv_Undo).performClick();
        until(() -> pixel(canvas, 100, 300) == BLUE);
        // Threshold 110 at the bar's end takes the darker blue along, not the red (153 apart).
        slide(eraser.findViewById(R.id.threshold_seekbar), 1f);
        stroke(canvas, 100, 300, 100, 300);
        // At the larger threshold the dark blue at x = 600 goes too, while the red at x = 1000
        // stays.
        assertEquals(0, pixel(canvas, 600, 300));
        assertEquals(RED, pixel(canvas, 1000, 300));

        // In zoom mode one finger moves main_rel, by 60 and 30 here, and the pinch from 100 to 200
        // apart doubles its scale.
        eraser.findViewById(R.id.iv_Zoom).performClick();
        View picture = eraser.findViewById(R.id.main_rel);
        stroke(picture, 300, 300, 360, 330);
        assertEquals(60, picture.getTranslationX(), 0.01);
        assertEquals(30, picture.getTranslationY(), 0.01);
        pinch(picture, 400, 400, 50, 100);
        assertEquals(2, picture.getScaleX(), 0.01);

        // Each tap swaps the transparency background: backbg1 after the first tap, backbg2 after
        // the second.
        eraser.findViewById(R.id.image_bgColor).performClick();
        assertEquals(R.drawable.backbg1, shadowOf(eraser.findViewById(R.id.main_rel_parent).getBackground()).getCreatedFromResId());
        eraser.findViewById(R.id.image_bgColor).performClick();
        assertEquals(R.drawable.backbg2, shadowOf(eraser.findViewById(R.id.main_rel_parent).getBackground()).getCreatedFromResId());

        // Back finishes without opening another screen and without saving, so the corner pixel at
        // temp() is still blue.
        eraser.findViewById(R.id.iv_Back).performClick();
        assertTrue(eraser.isFinishing());
        assertNull(shadowOf(eraser).getNextStartedActivity());
        assertEquals(BLUE, decode(temp()).getPixel(0, 0));
    }

    @Test
    public void backgroundsBuiltInPickedColourAndDownloadedAndTheCutOutMovesFlipsAndFades() throws Exception {
        picture();
        try (PackServer server = new PackServer().pack("Background", "background", 3)) {
            BgEraser editor = open(BgEraser.class, new Intent());
            editor.findViewById(R.id.bg_bg).performClick();
            // The third built-in background, background_c, becomes the frame's background and
            // hides bg_frame011.
            editor.findViewById(R.id.imgBgR3).performClick();
            assertEquals(R.drawable.background_c, shadowOf(editor.bg_frame1.getBackground()).getCreatedFromResId());
            assertEquals(View.GONE, editor.bg_frame011.getVisibility());

            // The layout joins the colour button to Click(View), which opens the AmbilWarna picker.
            editor.findViewById(R.id.bg_bgColor).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            // The picker's OK applies BgEraser.currentColor as a plain ColorDrawable.
            assertEquals(BgEraser.currentColor, ((ColorDrawable) editor.bg_frame1.getBackground()).getColor());
            assertNotEquals(0, BgEraser.currentColor);

            // Database path Background lists the pack; a tap shows the ad, then downloads it.
            editor.findViewById(R.id.bg_bg).performClick();
            idle();
            RecyclerView list = editor.findViewById(R.id.recyBg);
            assertEquals(3, list.getAdapter().getItemCount());
            // The first tap on a pack item shows the ad. Once the ad is done, all three pack files
            // are downloaded into bgf.
            item(list, 1, R.id.bgFrame).performClick();
            afterAd();
            assertEquals(3, BgEraser.bgf.list().length);
            assertTrue(new File(BgEraser.bgf, "background02.png").exists());
            // The file is now on disk, so a second tap sets it as the background at once.
            item(list, 1, R.id.bgFrame).performClick();
            assertEquals(40, ((BitmapDrawable) editor.bg_frame1.getBackground()).getBitmap().getWidth());

            ImageView cutOut = editor.bg_image2;
            float[] before = new float[9];
            cutOut.getImageMatrix().getValues(before);
            // The drag adds 80 to MTRANS_X. The pinch then doubles the scale around x = 300, so x
            // becomes 300 + 2(x − 300) = 2x − 300, which gives the expected translation.
            stroke(cutOut, 100, 100, 180, 140);
            pinch(cutOut, 300, 300, 50, 100);
            float[] after = new float[9];
            cutOut.getImageMatrix().getValues(after);
            assertEquals(2 * before[Matrix.MSCALE_X], after[Matrix.MSCALE_X], 0.01);
            assertEquals(2 * (before[Matrix.MTRANS_X] + 80) - 300, after[Matrix.MTRANS_X], 0.01);

            Bitmap shown = ((BitmapDrawable) cutOut.getDrawable()).getBitmap();
            // Flip swaps in a new bitmap object and changes the icon to flipf_1.
            editor.findViewById(R.id.flipbg).performClick();
            assertNotSame(shown, ((BitmapDrawable) cutOut.getDrawable()).getBitmap());
            assertEquals(R.drawable.flipf_1, shadowOf(((ImageView) editor.findViewById(R.id.flipbgImg)).getDrawable()).getCreatedFromResId());

            SeekBar opacity = editor.findViewById(R.id.seekbarbg);
            slide(opacity, 0.5f);
            // Alpha is progress / 255. The bar near its start is held at 100 / 255, and its end
            // gives 255 / 255, which is 1.
            assertEquals(opacity.getProgress() / 255f, cutOut.getAlpha(), 0.001);
            slide(opacity, 0.05f);
            assertEquals(100 / 255f, cutOut.getAlpha(), 0.001);
            slide(opacity, 1f);
            assertEquals(1f, cutOut.getAlpha(), 0.001);
        }
    }

    @Test
    public void textStickerTakesTheSheetsTextAndTheSelectedOneTakesColourFontFormatShadowAndSize() throws Exception {
        picture();
        BgEraser editor = open(BgEraser.class, new Intent());
        // Each bg_text tap opens the edTextView sheet, and done adds a sticker with the typed
        // text, in order, into stv.
        for (String text : new String[]{"Hello", "World"}) {
            editor.findViewById(R.id.bg_text).performClick();
            idle();
            assertTrue(editor.edTextView.getDialog().isShowing());
            editor.edTextView.ed_text1.setText(text);
            editor.edTextView.done.performClick();
            idle();
        }
        StickerTextView first = editor.stv[0];
        assertEquals("Hello", first.tv_main.getText().toString());
        assertEquals("World", editor.stv[1].tv_main.getText().toString());

        // Tapping the first sticker makes it the one the text tools change. The final assert
        // checks that stv[1] stays black.
        fingers(first, MotionEvent.ACTION_DOWN, 360, 180);
        fingers(first, MotionEvent.ACTION_UP, 360, 180);
        assertEquals(0, editor.increase);

        editor.findViewById(R.id.color_txt).performClick();
        idle();
        // Colour list position 2 is c3.
        item(editor.font_rec, 2, R.id.colorImage1).performClick();
        assertEquals(editor.getResources().getColor(R.color.c3), first.tv_main.getCurrentTextColor());

        editor.findViewById(R.id.font_txt).performClick();
        idle();
        Typeface plain = first.tv_main.getTypeface();
        // Font list position 1 installs a different Typeface object.
        item(editor.font_rec1, 1, R.id.colorImage2).performClick();
        assertNotSame(plain, first.tv_main.getTypeface());

        // Underline and bold each flip their own state: bold, underline, bold off, underline off.
        editor.findViewById(R.id.format_txt).performClick();
        // Right alignment sets END in the relative horizontal gravity bits.
        editor.rightFormat.performClick();
        assertEquals(Gravity.END, first.tv_main.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        editor.bold.performClick();
        editor.underline.performClick();
        assertEquals(Typeface.BOLD, first.tv_main.getTypeface().getStyle());
        assertTrue((first.tv_main.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        editor.bold.performClick();
        assertEquals(Typeface.NORMAL, first.tv_main.getTypeface().getStyle());
        assertTrue((first.tv_main.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        editor.underline.performClick();
        assertEquals(0, first.tv_main.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);

        editor.findViewById(R.id.shadow_txt).performClick();
        idle();
        // In shadow mode, position 1 applies c2 with shadow radius 200.
        item(editor.font_rec, 1, R.id.colorImage1).performClick();
        assertEquals(editor.getResources().getColor(R.color.c2), first.tv_main.getShadowColor());
        assertEquals(200, first.tv_main.getShadowRadius(), 0.01);

        editor.findViewById(R.id.size_txt).performClick();
        idle();
        // The text is fitted first. A half-way size bar makes it smaller, at 150 or below.
        float fitted = first.tv_main.getTextSize();
        slide(editor.findViewById(R.id.sizeBar), 0.5f);
        assertTrue(first.tv_main.getTextSize() < fitted);
        assertTrue(first.tv_main.getTextSize() <= 150);

        assertEquals(editor.getResources().getColor(R.color.black), editor.stv[1].tv_main.getCurrentTextColor());
    }

    @Test
    public void aTextStickerAddedWhileTheFirstIsSelectedLeavesTheOthersEditable() throws Exception {
        picture();
        BgEraser editor = open(BgEraser.class, new Intent());
        for (String text : new String[]{"One", "Two", "Three", "Four"}) {
            if (text.equals("Four")) {
                // The first sticker is selected just before the fourth is added, so the add has to
                // leave the others selectable.
                fingers(editor.stv[0], MotionEvent.ACTION_DOWN, 360, 180);
                fingers(editor.stv[0], MotionEvent.ACTION_UP, 360, 180);
            }
            editor.findViewById(R.id.bg_text).performClick();
            idle();
            editor.edTextView.ed_text1.setText(text);
            editor.edTextView.done.performClick();
            idle();
        }
        // The second sticker can still be selected and recoloured after that add.
        StickerTextView two = editor.tv_sticker.get(1);
        assertEquals("Two", two.tv_main.getText().toString());
        fingers(two, MotionEvent.ACTION_DOWN, 360, 180);
        fingers(two, MotionEvent.ACTION_UP, 360, 180);
        editor.findViewById(R.id.color_txt).performClick();
        idle();
        item(editor.font_rec, 2, R.id.colorImage1).performClick();
        assertEquals(editor.getResources().getColor(R.color.c3), two.tv_main.getCurrentTextColor());
    }

    @Test
    public void aTextStickerPastTheTwentiethIsRefusedAndTheTextToolsStayOnTheLastOne() throws Exception {
        picture();
        BgEraser editor = open(BgEraser.class, new Intent());
        for (int i = 0; i < 21; i++) {
            editor.findViewById(R.id.bg_text).performClick();
            idle();
            // The 21st tap gets no done, since the sheet is refused and only the toast shows.
            if (i < 20) {
                editor.edTextView.done.performClick();
                idle();
            }
        }
        assertEquals("Text sticker over", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.color_txt).performClick();
        idle();
        item(editor.font_rec, 2, R.id.colorImage1).performClick();
        // The text tools act on stv[19], the last of the 20 stickers.
        assertEquals(editor.getResources().getColor(R.color.c3), editor.stv[19].tv_main.getCurrentTextColor());
    }

    @Test
    public void imageStickersBuiltInAndDownloadedEachTapANewOneThatMovesResizesAndDeletes() throws Exception {
        picture();
        try (PackServer server = new PackServer().pack("Stickers/TextSticker", "textsticker", 3).pack("Stickers/MachoSticker", "machosticker", 2)) {
            BgEraser editor = open(BgEraser.class, new Intent());
            // The frame's child count before any sticker, used as the baseline for the counts
            // below.
            int frame = editor.bg_frame11.getChildCount();
            editor.findViewById(R.id.bg_sticker).performClick();
            idle();
            // img2 on the first page and img21 on the b2 page each add one sticker, two in all.
            editor.img2.performClick();
            editor.findViewById(R.id.bg_sticker).performClick();
            editor.b2.performClick();
            idle();
            editor.img21.performClick();
            assertEquals(frame + 2, editor.bg_frame11.getChildCount());

            // Stickers/TextSticker: a tap shows the ad and downloads the pack; after a failed
            // download (404) the next tap downloads it again.
            editor.findViewById(R.id.bg_sticker).performClick();
            idle();
            server.notFound = true;
            item(editor.recl1, 0, R.id.stickerImg1).performClick();
            afterAd();
            server.notFound = false;
            item(editor.recl1, 0, R.id.stickerImg1).performClick();
            afterAd();
            // The retry after the 404 stores all three files in txtstckrf, and the next two taps
            // each add a sticker from disk.
            assertEquals(3, BgEraser.txtstckrf.list().length);
            item(editor.recl1, 0, R.id.stickerImg1).performClick();
            item(editor.recl1, 0, R.id.stickerImg1).performClick();
            assertEquals(frame + 4, editor.bg_frame11.getChildCount());

            editor.findViewById(R.id.bg_sticker).performClick();
            editor.b2.performClick();
            idle();
            server.notFound = true;
            // The b2 page lists the second pack in recl2. Its item 1 follows the same
            // 404-then-retry path into machostckrf and adds the fifth sticker.
            item(editor.recl2, 1, R.id.stickerImg1).performClick();
            afterAd();
            server.notFound = false;
            item(editor.recl2, 1, R.id.stickerImg1).performClick();
            afterAd();
            assertTrue(new File(BgEraser.machostckrf, "machosticker02.png").exists());
            item(editor.recl2, 1, R.id.stickerImg1).performClick();
            assertEquals(frame + 5, editor.bg_frame11.getChildCount());

            StickerImageView sticker = editor.stickerImageViews.get(0);
            float x = sticker.getTranslationX();
            // A drag of 100 across and 50 down moves the first sticker's translation by 100 in x.
            stroke(sticker, 240, 240, 340, 290);
            assertEquals(x + 100, sticker.getTranslationX(), 0.01);

            // The bottom-right handle: twice as far from the centre, twice the size.
            int[] parent = new int[2];
            editor.bg_frame11.getLocationOnScreen(parent);
            // The centre is in screen coordinates: the frame's on-screen position plus the
            // sticker's translation plus half its size, the same space the handle's raw touch
            // points use.
            float centreX = parent[0] + sticker.getTranslationX() + sticker.getWidth() / 2f;
            float centreY = parent[1] + sticker.getTranslationY() + sticker.getHeight() / 2f;
            int width = sticker.getWidth();
            View handle = sticker.getChildAt(3);
            // Child 3 is dragged from 100 to 200 right of the centre, which doubles the layout
            // width.
            stroke(handle, centreX + 100, centreY, centreX + 200, centreY);
            assertEquals(2 * width, sticker.getLayoutParams().width);

            // Child 2 deletes the sticker, taking the count back to the baseline plus four.
            sticker.getChildAt(2).performClick();
            assertEquals(frame + 4, editor.bg_frame11.getChildCount());
        }
    }

    @Test
    public void doneFlattensTheFrameIntoThePictureAndBackGoesToCategories() throws Exception {
        picture();
        BgEraser editor = open(BgEraser.class, new Intent());
        editor.findViewById(R.id.bg_sticker).performClick();
        // A built-in sticker is added so there is something to flatten.
        editor.img1.performClick();
        // Done saves bg_frame0 at its own size over temp(), hides the sticker's child 0, and moves
        // on to categories.
        editor.findViewById(R.id.bg_done).performClick();
        idle();
        Bitmap saved = decode(temp());
        assertEquals(editor.bg_frame0.getWidth(), saved.getWidth());
        assertEquals(editor.bg_frame0.getHeight(), saved.getHeight());
        assertEquals(View.INVISIBLE, editor.stickerImageViews.get(0).getChildAt(0).getVisibility());
        assertEquals(CategoriesActivity.class.getName(), nextScreen(editor));

        // Both the back button and the system back go to categories.
        editor.findViewById(R.id.bg_back).performClick();
        assertEquals(CategoriesActivity.class.getName(), nextScreen(editor));
        editor.onBackPressed();
        assertEquals(CategoriesActivity.class.getName(), nextScreen(editor));
    }

    @Test
    public void offlineTheListsComeFromDownloadedFilesOrAskForTheNetwork() throws Exception {
        picture();
        // Offline and with nothing downloaded, the background and sticker buttons each show a
        // connect toast instead of a list.
        PackServer.offline();
        BgEraser editor = open(BgEraser.class, new Intent());
        editor.findViewById(R.id.bg_bg).performClick();
        assertEquals("Connect to internet to get more background", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.bg_sticker).performClick();
        assertEquals("Connect to internet to get more text stickers", ShadowToast.getTextOfLatestToast());

        // With two files in bgf, the offline background list shows those two. Tapping the second
        // sets its 40-wide bitmap as the background.
        EditingCoreTest.writePicture(new File(BgEraser.bgf, "background01.png"), 40, 40);
        EditingCoreTest.writePicture(new File(BgEraser.bgf, "background02.png"), 40, 40);
        editor.findViewById(R.id.bg_bg).performClick();
        idle();
        RecyclerView list = editor.findViewById(R.id.recyBg);
        assertEquals(2, list.getAdapter().getItemCount());
        item(list, 1, R.id.bgFrame).performClick();
        assertEquals(40, ((BitmapDrawable) editor.bg_frame1.getBackground()).getBitmap().getWidth());
    }
}
