/*
 * Robolectric tests cover the man-style screen, ManStyle, and its sticker editor,
 * MustacheActivity. ManStyle.bmapMu carries the tapped item into the editor.
 * MustacheActivity.flag1 set to 1 makes ManStyle load the edited TempS_101.png into bmpMan. Pack
 * downloads run as paused AsyncTasks. The tests capture them through overrideExecutor, so they can
 * check the progress bar before a download runs, or close the screen first. Thumbnails load
 * through Picasso, so the tests poll until they appear.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.CategoriesActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.ManStyle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Man style: built-in items and item packs put on the photo through MustacheActivity, save and back. */
@RunWith(RobolectricTestRunner.class)
public class ManStyleTest {
    @Before
    public void setUp() throws Exception {
        // host() is shared with EditingCoreTest. The statics are reset and the photo rewritten so
        // no earlier test leaks into this one.
        host();
        MustacheActivity.flag1 = 0;
        ManStyle.bmapMu = null;
        writePicture(temp(), 60, 80);
    }

    private static ManStyle manStyle() {
        return open(ManStyle.class, new Intent(RuntimeEnvironment.getApplication(), ManStyle.class));
    }

    /**
     * Accepts either a Bitmap or a BitmapDrawable and returns the resource id that the Robolectric
     * shadow recorded for its bitmap.
     */
    private static int resId(Object drawableOrBitmap) {
        Bitmap bitmap = drawableOrBitmap instanceof Bitmap ? (Bitmap) drawableOrBitmap : ((BitmapDrawable) drawableOrBitmap).getBitmap();
        return shadowOf(bitmap).getCreatedFromResId();
    }

    /** Taps a view; the next screen must be the sticker editor, which gets ManStyle.bmapMu. */
    private static MustacheActivity tapToEditor(ManStyle man, View view) {
        // The test fails unless the click started MustacheActivity. The editor is then built from
        // that same intent.
        view.performClick();
        Intent next = shadowOf(man).getNextStartedActivity();
        assertEquals(MustacheActivity.class.getName(), next.getComponent().getClassName());
        return open(MustacheActivity.class, next);
    }

    @Test
    public void everyTabShowsItsFourBuiltInItemsAndATapPutsOneOnThePhoto() {
        ManStyle man = manStyle();
        int[] tabs = {R.id.mustache, R.id.beard, R.id.EyeBrowse, R.id.EyeBall};
        int[][] items = {{R.drawable.mustache_a, R.drawable.mustache_b, R.drawable.mustache_c, R.drawable.mustache_d},
                {R.drawable.beard_a, R.drawable.beard_b, R.drawable.beard_c, R.drawable.beard_d},
                {R.drawable.eyebrows_a, R.drawable.eyebrows_b, R.drawable.eyebrows_d, R.drawable.eyebrows_c},
                {R.drawable.eyeball_a, R.drawable.eyeball_b, R.drawable.eyeball_c, R.drawable.eyeball_d}};
        // Each of the four tabs fills these four slots with its own drawables, and a tap puts the
        // slot's drawable into bmapMu.
        ImageView[] slots = {man.imgM1, man.imgM2, man.imgM3, man.imgM4};
        for (int t = 0; t < tabs.length; t++) {
            man.findViewById(tabs[t]).performClick();
            assertEquals(View.VISIBLE, man.relMan.getVisibility());
            for (int s = 0; s < 4; s++) {
                assertEquals(items[t][s], resId(slots[s].getDrawable()));
                slots[s].performClick();
                assertEquals(MustacheActivity.class.getName(), nextScreen(man));
                assertEquals(items[t][s], resId(ManStyle.bmapMu));
            }
        }

        // The hair tab has five sub-styles sharing four slots. For example, style 4 with slot 1
        // gives "hairsideface_b". It opens on spike, so the first slot starts as hairspike_a.
        man.hair.performClick();
        assertEquals(View.VISIBLE, man.hairType.getVisibility());
        ImageView[] hairSlots = {man.img1, man.img2, man.img3, man.img4};
        assertEquals(R.drawable.hairspike_a, resId(man.img1.getDrawable()));
        View[] styles = {man.spike, man.classic, man.color, man.trndy, man.side};
        String[] names = {"hairspike", "hairclassic", "haircolor", "hairtrendyparty", "hairsideface"};
        for (int t = 0; t < styles.length; t++) {
            styles[t].performClick();
            for (int s = 0; s < 4; s++) {
                int item = man.getResources().getIdentifier(names[t] + "_" + "abcd".charAt(s), "drawable", man.getPackageName());
                assertEquals(item, resId(hairSlots[s].getDrawable()));
                hairSlots[s].performClick();
                assertEquals(MustacheActivity.class.getName(), nextScreen(man));
                assertEquals(item, resId(ManStyle.bmapMu));
            }
        }

        // The loop ends with the side-face style selected, so img2 is hairsideface_b. The editor
        // shows the 60-wide photo at half width, 30.
        MustacheActivity editor = tapToEditor(man, man.img2);
        assertEquals(R.drawable.hairsideface_b, resId(editor.stickerImgMu.getDrawable()));
        assertEquals(60 / 2, ((BitmapDrawable) editor.imgEd.getDrawable()).getBitmap().getWidth());
    }

    private static MotionEvent touch(int action, float... xy) {
        // Turns x,y pairs into one pointer each, with the pointer id equal to its index. For
        // example, (MOVE, 50,100, 250,100) is two pointers. An odd trailing value is dropped.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void stickerMovesZoomsFadesTakesAColourFlipsAndIsSavedForManStyle() {
        ManStyle man = manStyle();
        man.mustache.performClick();
        MustacheActivity editor = tapToEditor(man, man.imgM1);
        ImageView sticker = editor.stickerImgMu;
        float[] start = new float[9], moved = new float[9], zoomed = new float[9];
        // Moving the finger from (10,10) to (40,30) must shift the translation by +30 in x and +20
        // in y.
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        sticker.getImageMatrix().getValues(start);
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 30));
        sticker.getImageMatrix().getValues(moved);
        assertEquals(start[Matrix.MTRANS_X] + 30, moved[Matrix.MTRANS_X], 0.01);
        assertEquals(start[Matrix.MTRANS_Y] + 20, moved[Matrix.MTRANS_Y], 0.01);
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // Pointer index 1 is packed into the action bits. The two fingers start 100 apart and end
        // 200 apart (50 to 250), so the scale must double.
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
        sticker.getImageMatrix().getValues(zoomed);
        assertEquals(2 * moved[Matrix.MSCALE_X], zoomed[Matrix.MSCALE_X], 0.01);

        SeekBar opacity = editor.opacity;
        // A tap at the bar's middle sets some progress, and the sticker's alpha must equal
        // progress/255.
        opacity.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, opacity.getWidth() / 2f, opacity.getHeight() / 2f));
        opacity.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, opacity.getWidth() / 2f, opacity.getHeight() / 2f));
        assertEquals(opacity.getProgress() / 255f, sticker.getAlpha(), 0.001);
        assertTrue(sticker.getAlpha() < 0.6f);

        editor.color.performClick();
        idle();
        assertEquals(View.VISIBLE, editor.recColor.getVisibility());
        // Swatch position 4 tints the sticker with c5 in MULTIPLY mode.
        editor.recColor.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.colorImage1).performClick();
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(editor, R.color.c5), PorterDuff.Mode.MULTIPLY), sticker.getColorFilter());

        Bitmap plain = ((BitmapDrawable) sticker.getDrawable()).getBitmap();
        editor.flip.performClick();
        Bitmap flipped = ((BitmapDrawable) sticker.getDrawable()).getBitmap();
        // The host's bitmaps record the matrix they were drawn with instead of moving pixels.
        assertEquals(plain, shadowOf(flipped).getCreatedFromBitmap());
        // A matrix with x scale -1 and y scale 1 is a mirror left to right.
        float[] mirror = new float[9];
        shadowOf(flipped).getCreatedFromMatrix().getValues(mirror);
        assertEquals(-1, mirror[Matrix.MSCALE_X], 0);
        assertEquals(1, mirror[Matrix.MSCALE_Y], 0);

        File edited = new File(temp().getParentFile(), "TempS_101.png");
        // Cancel and back return to ManStyle without writing TempS_101.png and leave flag1 at 0.
        editor.cancle.performClick();
        assertEquals(ManStyle.class.getName(), nextScreen(editor));
        editor.onBackPressed();
        assertEquals(ManStyle.class.getName(), nextScreen(editor));
        assertFalse(edited.exists());
        assertEquals(0, MustacheActivity.flag1);

        // Save sets flag1 to 1 and writes the file at the frame's width. A new ManStyle loads that
        // file into bmpMan.
        editor.save.performClick();
        assertEquals(1, MustacheActivity.flag1);
        assertEquals(ManStyle.class.getName(), nextScreen(editor));
        Bitmap saved = decode(edited);
        assertEquals(editor.framemu.getWidth(), saved.getWidth());
        manStyle();
        assertEquals(saved.getWidth(), ManStyle.bmpMan.getWidth());
    }

    @Test
    public void manStyleSaveKeepsTheEditedPictureAndBackDiscardsIt() throws Exception {
        // With flag1 at 1, ManStyle loads the 30-wide edited picture. manBack resets the flag and
        // shows the original 60-wide photo.
        MustacheActivity.flag1 = 1;
        writePicture(new File(temp().getParentFile(), "TempS_101.png"), 30, 40);
        ManStyle man = manStyle();
        assertEquals(30, ManStyle.bmpMan.getWidth());
        man.manBack.performClick();
        assertEquals(0, MustacheActivity.flag1);
        assertEquals(60, ((BitmapDrawable) man.img.getDrawable()).getBitmap().getWidth());

        MustacheActivity.flag1 = 1;
        man = manStyle();
        // Save copies the edited picture over the temp photo, resets the flag and goes to
        // CategoriesActivity.
        man.manSave.performClick();
        idle();
        assertEquals(30, decode(temp()).getWidth());
        assertEquals(0, MustacheActivity.flag1);
        assertEquals(CategoriesActivity.class.getName(), nextScreen(man));
    }

    /** The thumbnail of a grid item, once Picasso has loaded it. */
    private static ImageView thumbnail(RecyclerView grid, int position) throws InterruptedException {
        ImageView thumb = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.hairListImg1);
        // Picasso loads off the main thread, so this sleeps 20 ms and idles, up to 100 times,
        // until the drawable arrives. assertNotNull fails the test if it never does.
        for (int i = 0; i < 100 && thumb.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(thumb.getDrawable());
        return thumb;
    }

    @Test
    public void packIsListedDownloadedAfterTheAdAndThenOpenedFromDisk() throws Exception {
        // Serves a mustache pack and a spike hair pack, three items each.
        try (PackServer server = new PackServer().pack("ManStyle/Mustache", "mustache", 3).pack("ManStyle/HairStyle/SpikeHair", "spike", 3)) {
            // An empty mustache folder (from a failed download) counts as no pack, as the missing spike folder does.
            new File(temp().getParentFile().getParentFile(), ".mustache").mkdirs();
            ManStyle man = manStyle();
            int[] tabs = {R.id.mustache, R.id.hairStyle};
            // File name prefixes: adding the item number and ".png" gives, for example,
            // ".mustache/mustache01.png" and ".spike/spikeHair03.png".
            String[] folders = {".mustache/mustache0", ".spike/spikeHair0"};
            for (int t = 0; t < 2; t++) {
                man.findViewById(tabs[t]).performClick();
                idle();
                RecyclerView grid = t == 0 ? man.recManS : man.recyclerView;
                View progress = t == 0 ? man.pbarLayManS : man.pbarLayHair;
                assertEquals(3, grid.getAdapter().getItemCount());
                // The download waits in this list, so the bar can be seen while it runs.
                List<Runnable> download = new ArrayList<>();
                ShadowPausedAsyncTask.overrideExecutor(download::add);
                thumbnail(grid, 0).performClick();
                // Six seconds of looper time let the steps before the download run. Exactly one
                // task must then be waiting, with the bar showing.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
                assertEquals(1, download.size());
                assertEquals(View.VISIBLE, progress.getVisibility());
                // Runs the captured download on the test thread, then idles so the results it
                // posts reach the screen.
                download.get(0).run();
                idle();
                assertEquals(View.GONE, progress.getVisibility());
                assertTrue((t == 0 ? man.prbar1ManS : man.prbarHair1).hp.getProgress() > 0);
                assertEquals("Download completed", ShadowToast.getTextOfLatestToast());
                for (int i = 1; i <= 3; i++) {
                    assertEquals(40, decode(new File(temp().getParentFile().getParentFile(), folders[t] + i + ".png")).getWidth());
                }

                RecyclerView.Adapter<?> remote = grid.getAdapter();
                // With the pack on disk, tapping the tab again, or the spike style, swaps in a new
                // adapter that lists the three saved files.
                man.findViewById(t == 0 ? R.id.mustache : R.id.spike).performClick();
                idle();
                assertNotSame(remote, grid.getAdapter());
                assertEquals(3, grid.getAdapter().getItemCount());
                ManStyle.bmapMu = null;
                tapToEditor(man, thumbnail(grid, 1));
                // The bitmap comes from the saved file at position 1 and is checked by the colour
                // of pixel (5,5).
                assertEquals(0xFFAA3322, ManStyle.bmapMu.getPixel(5, 5));
            }
        }
    }

    /** Opens the hair tab and taps the spike pack's first item; the download waits to be run once the ad is over. */
    private static Runnable spikeDownload(ManStyle man) throws InterruptedException {
        man.hair.performClick();
        idle();
        List<Runnable> download = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(download::add);
        thumbnail(man.recyclerView, 0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, download.size());
        return download.get(0);
    }

    @Test
    public void anImageOfThePackThatFailsToDownloadLeavesTheOthersAtTheirItems() throws Exception {
        // This server is closed right after its URL is taken, so the URL later given for item 02
        // points at a port with nothing listening.
        PackServer gone = new PackServer();
        String failing = gone.url("spike2");
        gone.close();
        try (PackServer server = new PackServer().pack("ManStyle/HairStyle/SpikeHair", "spike", 3)) {
            // Nothing listens on the second image's port any more, so its download fails.
            server.value("ManStyle/HairStyle/SpikeHair/02", failing);
            ManStyle man = manStyle();
            spikeDownload(man).run();
            idle();
            // Position 2 is the third item, whose download did not fail. It must still open with
            // its own image.
            tapToEditor(man, thumbnail(man.recyclerView, 2));
            assertEquals(0xFFAA3322, ManStyle.bmapMu.getPixel(5, 5));
        }
    }

    @Test
    public void aPackDownloadLeftRunningWhenTheScreenClosesStillSavesItsImages() throws Exception {
        try (PackServer server = new PackServer().pack("ManStyle/HairStyle/SpikeHair", "spike", 3)) {
            // The controller is kept so the screen can be destroyed before the captured download
            // runs. The third file must be written anyway.
            ActivityController<ManStyle> screen = Robolectric.buildActivity(ManStyle.class, new Intent(RuntimeEnvironment.getApplication(), ManStyle.class)).setup();
            idle();
            Runnable download = spikeDownload(screen.get());
            screen.pause().stop().destroy();
            download.run();
            idle();
            assertEquals(40, decode(new File(temp().getParentFile().getParentFile(), ".spike/spikeHair03.png")).getWidth());
        }
    }

    @Test
    public void offlineATabListsThePackOnDiskOrSaysToConnect() throws Exception {
        // With no connection and no mustache folder, the tab only shows a toast and sets no
        // adapter.
        PackServer.offline();
        ManStyle man = manStyle();
        man.mustache.performClick();
        assertEquals("Connect to internet to get more mustache images", ShadowToast.getTextOfLatestToast());
        assertNull(man.recManS.getAdapter());

        // A single beard file on disk is enough for the beard tab to list it offline, with a
        // loaded thumbnail.
        writePicture(new File(temp().getParentFile().getParentFile(), ".beard/beard01.png"), 40, 40);
        man.beard.performClick();
        idle();
        thumbnail(man.recManS1, 0);
    }
}
