/*
 * Robolectric tests for the frame screen: each test writes a 60 by 80 working picture, opens the
 * frame activity and drives it through tab buttons, frame thumbnails, touch events on the photo,
 * and done and back. Built-in frames are checked by the drawable resource each slot or bitmap was
 * made from. Pack frames come from a PackServer that publishes each pack's images, and downloads
 * land in hidden per-pack folders two levels above the working picture. Legacy graphics keep no
 * pixels through a matrix, so a flip is checked by the bitmap and matrix it was created from.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.decode;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.idle;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.nextScreen;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.open;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.temp;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.writePicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.CategoriesActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FrameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/** Frames: the five tabs' built-in frames over the photo, frame-pack downloads, done and back. */
@RunWith(RobolectricTestRunner.class)
public class FrameTest {
    /**
     * The tab order here matches the rows of builtIn and the order of the lists array in the pack
     * test, so one index serves all three.
     */
    private static final int[] TABS = {R.id.attitude, R.id.fashion, R.id.macho, R.id.love, R.id.border};

    @Before
    public void prepareHost() throws ReflectiveOperationException {
        EditingCoreTest.host();
        // bmap is static and outlives a single activity, so it is cleared before each test so no
        // picture can carry over from an earlier one.
        FrameActivity.bmap = null;
    }

    private static FrameActivity openFrames() {
        // An explicit component intent with no extras, so the screen reads its picture from the
        // working file alone.
        return open(FrameActivity.class, new Intent(RuntimeEnvironment.getApplication(), FrameActivity.class));
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** A touch event with one pointer per (x, y) pair. */
    private static MotionEvent touch(int action, float... xy) {
        // Kept as a local name so the touch calls read short; the events come from the shared
        // helper.
        return EditingCoreTest.fingers(action, xy);
    }

    private static View item(RecyclerView list, int position) {
        // Rows are read through their view holders, which exist only for positions the list has
        // laid out.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.hairListImg1);
    }

    @Test
    public void eachTabPutsItsFourFramesOverThePhotoThatMovesZoomsAndFlips() throws IOException {
        writePicture(temp(), 60, 80);
        FrameActivity frames = openFrames();
        // The photo view shows the 60 px wide picture at 30 px, half its width.
        assertEquals(30, shown(frames.imgFrame2).getWidth());
        // Before any tab is used, the frame view already shows attitude_b.
        assertEquals(R.drawable.attitude_b, shadowOf(frames.imgFrame1.getDrawable()).getCreatedFromResId());

        int[][] builtIn = {
                {R.drawable.attitude_a, R.drawable.attitude_b, R.drawable.attitude_c, R.drawable.attitude_d},
                {R.drawable.fashion_a, R.drawable.fashion_b, R.drawable.fashion_c, R.drawable.fashion_d},
                {R.drawable.macho_a1, R.drawable.macho_b1, R.drawable.macho_c1, R.drawable.macho_d1},
                {R.drawable.love_a, R.drawable.love_b, R.drawable.love_c, R.drawable.love_d},
                {R.drawable.border_a, R.drawable.border_b, R.drawable.border_c, R.drawable.border_d}};
        ImageView[] slots = {frames.imgA1, frames.imgA2, frames.imgA3, frames.imgA4};
        for (int tab = 0; tab < TABS.length; tab++) {
            // Each tab opens the picker panel with its four built-in frames in the four slots.
            frames.findViewById(TABS[tab]).performClick();
            assertEquals(View.VISIBLE, frames.relFr.getVisibility());
            for (int slot = 0; slot < 4; slot++) {
                assertEquals(builtIn[tab][slot], shadowOf(slots[slot].getDrawable()).getCreatedFromResId());
            }
            // tab % 4 taps a different slot per tab: tabs 0 to 3 use slots 0 to 3, and tab 4 wraps
            // back to slot 0. The tap closes the picker, shows the back bar and puts that frame
            // over the photo.
            slots[tab % 4].performClick();
            assertEquals(View.GONE, frames.relFr.getVisibility());
            assertEquals(View.VISIBLE, frames.backFr.getVisibility());
            assertEquals(builtIn[tab][tab % 4], shadowOf(shown(frames.imgFrame1)).getCreatedFromResId());
        }

        // One finger drags the photo by (20, 15); two fingers spread from 20 to 40 px apart double it.
        ImageView photo = frames.imgFrame2;
        float[] before = new float[9];
        photo.getImageMatrix().getValues(before);
        // Dragging from (10, 10) to (30, 25) moves the image matrix's translation by (20, 15).
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 25));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 30, 25));
        float[] after = new float[9];
        photo.getImageMatrix().getValues(after);
        assertEquals(before[Matrix.MTRANS_X] + 20, after[Matrix.MTRANS_X], 0.01);
        assertEquals(before[Matrix.MTRANS_Y] + 15, after[Matrix.MTRANS_Y], 0.01);
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        // The second finger lands 20 px from the first; moving it to (50, 10) makes the spread 40
        // px, so the scale doubles.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 30, 10));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 10, 50, 10));
        photo.getImageMatrix().getValues(after);
        assertEquals(2 * before[Matrix.MSCALE_X], after[Matrix.MSCALE_X], 0.01);

        // Flip shows a mirrored copy of the photo (legacy graphics keep the matrix, not the pixels).
        Bitmap unflipped = shown(photo);
        frames.findViewById(R.id.flip_frame).performClick();
        // The flipped bitmap is made from the unflipped one, and mapping (1, 1) through its matrix
        // gives (-1, 1), a mirror in x only.
        assertEquals(unflipped, shadowOf(shown(photo)).getCreatedFromBitmap());
        float[] point = {1, 1};
        shadowOf(shown(photo)).getCreatedFromMatrix().mapPoints(point);
        assertEquals(-1, point[0], 0.01);
        assertEquals(1, point[1], 0.01);
    }

    @Test
    public void eachPackIsOfferedDownloadedAfterTheRewardedAdAndItsFramesGoOverThePhoto() throws Exception {
        writePicture(temp(), 60, 80);
        String[] packs = {"Attitude", "Fashion", "Macho", "Love", "Border"};
        // Files count from 01, so row 1 of each list downloads the pack's 02 file into that pack's
        // hidden folder.
        String[] files = {".attitude/attitude02.png", ".fashion/fashion02.png", ".macho/machof02.png", ".love/love02.png", ".border/border02.png"};
        try (PackServer server = new PackServer()) {
            for (String pack : packs) {
                // Each pack is published with two frames, which is why every list shows two rows.
                server.pack("Frames/" + pack, pack, 2);
            }
            FrameActivity frames = openFrames();
            RecyclerView[] lists = {frames.recFrame, frames.recFrame1, frames.recFrame2, frames.recFrame3, frames.recFrame4};
            for (int tab = 0; tab < TABS.length; tab++) {
                frames.findViewById(TABS[tab]).performClick();
                idle();
                assertEquals(View.VISIBLE, lists[tab].getVisibility());
                assertEquals(2, lists[tab].getAdapter().getItemCount());
                // A frame not yet on disk shows the progress layout and the download prompt in
                // place of going over the photo.
                item(lists[tab], 1).performClick();
                assertEquals(View.VISIBLE, frames.pbarLayFrame.getVisibility());
                assertEquals(View.VISIBLE, frames.prbarFrame1.relLay.getVisibility());

                frames.prbarFrame1.downloadImg.performClick();
                idle();
                File pack = new File(temp().getParentFile().getParentFile(), files[tab]);
                // The file path is the failure message, so a missing download names the file it
                // looked for.
                assertTrue(pack.getPath(), pack.exists());
                assertEquals(View.GONE, frames.pbarLayFrame.getVisibility());
                assertEquals("Download completed", ShadowToast.getTextOfLatestToast());

                item(lists[tab], 1).performClick();
                // Once downloaded, the same row puts the server's 40 px wide frame over the photo
                // and closes the picker.
                assertEquals(40, shown(frames.imgFrame1).getWidth());
                assertEquals(View.GONE, frames.relFr.getVisibility());
                // The tapped pack's own list is the one hidden.
                assertEquals(View.GONE, lists[tab].getVisibility());
            }
        }
    }

    @Test
    public void aFrameThatFailsToDownloadLeavesTheLaterFramesUnderTheirOwnRows() throws Exception {
        writePicture(temp(), 60, 80);
        // A server closed right after handing out a URL, so any fetch from that URL fails.
        PackServer gone = new PackServer();
        String failing = gone.url("Love2");
        gone.close();
        try (PackServer server = new PackServer()) {
            // Three Love frames, with the second one's entry pointing at the dead URL.
            server.pack("Frames/Love", "Love", 3).value("Frames/Love/02", failing);
            FrameActivity frames = openFrames();
            frames.findViewById(R.id.love).performClick();
            idle();
            item(frames.recFrame3, 2).performClick();
            frames.prbarFrame1.downloadImg.performClick();
            idle();
            File love = new File(temp().getParentFile().getParentFile(), ".love");
            // The failed frame leaves no love02.png behind.
            assertFalse(new File(love, "love02.png").exists());
            item(frames.recFrame3, 2).performClick();
            // Row 2 still shows a 40 px frame, so the third frame stays under its own row and does
            // not shift up to fill the failed one's place.
            assertEquals(40, shown(frames.imgFrame1).getWidth());
        }
    }

    @Test
    public void doneSavesTheFramedPictureAndBackClosesThePickerThenAsksBeforeLeaving() throws IOException {
        writePicture(temp(), 60, 80);
        FrameActivity frames = openFrames();
        frames.findViewById(R.id.done_frame).performClick();
        idle();
        // Done saves a snapshot of the saveFrame view, so the written picture takes that view's
        // width.
        assertEquals(frames.saveFrame.getWidth(), decode(temp()).getWidth());
        assertEquals(CategoriesActivity.class.getName(), nextScreen(frames));

        frames.findViewById(R.id.love).performClick();
        // The first back only closes the open picker and brings back the back bar; the second
        // shows the leave dialog, whose no button goes to the categories screen.
        frames.onBackPressed();
        assertEquals(View.GONE, frames.relFr.getVisibility());
        assertEquals(View.VISIBLE, frames.backFr.getVisibility());
        frames.onBackPressed();
        assertTrue(frames.settingsDialog1.isShowing());
        frames.settingsDialog1.findViewById(R.id.no).performClick();
        assertEquals(CategoriesActivity.class.getName(), nextScreen(frames));
    }

    @Test
    public void doneThatCannotWriteSaysSoAndStaysOnTheFrame() throws IOException {
        writePicture(temp(), 60, 80);
        FrameActivity frames = openFrames();
        // A file where the picture's folder should be: nothing can be written there.
        File folder = temp().getParentFile();
        // Each of the three steps must succeed, or the folder would not be blocked and the test
        // would prove nothing.
        assertTrue(temp().delete() && folder.delete() && folder.createNewFile());
        frames.findViewById(R.id.done_frame).performClick();
        idle();
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(frames).getNextStartedActivity());
    }

    @Test
    public void offlineAPackOnDiskIsListedFromItsFolderAndAMissingOneAsksForTheInternet() throws IOException {
        writePicture(temp(), 60, 80);
        // A 24 by 24 love01.png on disk stands for a pack downloaded earlier.
        writePicture(new File(temp().getParentFile().getParentFile(), ".love/love01.png"), 24, 24);
        PackServer.offline();
        FrameActivity frames = openFrames();
        frames.findViewById(R.id.love).performClick();
        idle();
        // Offline, the Love list is built from the files in its folder: one file, one row, and its
        // frame goes over the photo at 24 px.
        assertEquals(1, frames.recFrame3.getAdapter().getItemCount());
        item(frames.recFrame3, 0).performClick();
        assertEquals(24, shown(frames.imgFrame1).getWidth());

        frames.findViewById(R.id.attitude).performClick();
        assertEquals(View.VISIBLE, frames.recFrame.getVisibility());
        // Attitude has no folder on disk, so its list shows with no adapter and a toast asks for
        // an internet connection.
        assertNull(frames.recFrame.getAdapter());
        assertEquals("Connect to internet to get more sunglass", ShadowToast.getTextOfLatestToast());
    }
}
