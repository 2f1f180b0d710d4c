/*
 * Robolectric tests of the season and profile frame screen, each starting from the host set up by
 * EditingCoreTest and a zeroed static counter. The first test opens the screen straight from an
 * intent per mode, taps a grid frame, then drives the photo with synthetic touches and the flip
 * button, checking the image matrix and the mirrored bitmap. The second goes through the crop
 * screen first, then checks that done and back close the reopened grid before they save, and that
 * the exit dialog's two buttons differ only in writing the temp file.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.decode;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.idle;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.nextScreen;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.open;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.temp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.CategoriesActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.CropActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.SeasonFrameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Season (Christmas, New Year) and square profile frames over the cropped photo. */
@RunWith(RobolectricTestRunner.class)
public class SeasonFrameTest {
    @Before
    public void prepareHost() throws Exception {
        EditingCoreTest.host();
        // The counter is static, so it can keep a value from an earlier test; zeroing it gives
        // each test the same starting count.
        SeasonFrameActivity.adcounter_Season = 0;
    }

    /** The host's start: the photo has gone through crop (1:1), then the screen opens with extra season. */
    private static SeasonFrameActivity afterCrop(int season) throws java.io.IOException {
        CropActivity crop = EditingCoreTest.pickFromGallery(0);
        // The 1:1 ratio is chosen before Done, so the photo handed on is square.
        crop.findViewById(R.id.button1_1).performClick();
        crop.findViewById(R.id.buttonDone).performClick();
        idle();
        // The empty loop drains every activity the crop screen queued, so later checks of started
        // activities see only what the frame screen starts.
        while (shadowOf(crop).getNextStartedActivity() != null) {
        }
        return open(SeasonFrameActivity.class, new Intent(RuntimeEnvironment.getApplication(), SeasonFrameActivity.class).putExtra("season", season));
    }

    /**
     * The floats come in x,y pairs, one pair per pointer, with pointer ids 0, 1, and so on in
     * order; four floats make a two-finger event. Down and event times are 0, precision is 1 on
     * both axes, and every other field is 0.
     */
    private static void touch(View view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            points[i] = new MotionEvent.PointerCoords();
            points[i].x = xy[2 * i];
            points[i].y = xy[2 * i + 1];
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, ids, points, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static void tapFrame(SeasonFrameActivity screen, int position) {
        // The holder exists only if that position is laid out, so the tapped position has to be
        // among the visible items.
        screen.recSeasonFrame.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void eachModeShowsItsTwentyFramesAndTheTappedOneGoesOverThePhotoThatMovesAndFlips() throws Exception {
        // Each row holds the season extra, the container that mode shows, that mode's flip button,
        // and the drawable expected for frame position 3.
        int[][] cases = {{1, R.id.rel1Seaframe, R.id.flip_season, R.drawable.chris_d}, {0, R.id.rel2Seaframe, R.id.flip_profile, R.drawable.prochris_d}};
        for (int[] mode : cases) {
            EditingCoreTest.writePicture(temp(), 60, 60);
            SeasonFrameActivity screen = open(SeasonFrameActivity.class, new Intent().putExtra("season", mode[0]));
            assertEquals(View.VISIBLE, screen.findViewById(mode[1]).getVisibility());
            assertEquals(20, screen.recSeasonFrame.getAdapter().getItemCount());
            assertEquals(View.GONE, screen.imgEditFrame.getVisibility());

            tapFrame(screen, 3);
            assertEquals(mode[3], shadowOf(screen.imgFrame1.getBackground()).getCreatedFromResId());
            assertEquals(View.GONE, screen.recSeasonFrame.getVisibility());
            assertEquals(View.VISIBLE, screen.imgFrame1.getVisibility());
            assertEquals(View.VISIBLE, screen.imgEditFrame.getVisibility());

            // One finger drags; then two fingers 100 px apart spread to 200 px and turn a quarter.
            touch(screen.imgEditFrame, MotionEvent.ACTION_DOWN, 10, 10);
            // The finger moves from (10,10) to (30,50), a delta of (20,40), which must show up as
            // the matrix's translation.
            touch(screen.imgEditFrame, MotionEvent.ACTION_MOVE, 30, 50);
            float[] moved = new float[9];
            screen.imgEditFrame.getImageMatrix().getValues(moved);
            assertEquals(20, moved[Matrix.MTRANS_X], 0.01);
            assertEquals(40, moved[Matrix.MTRANS_Y], 0.01);
            // The pointer index 1 is shifted into the action, so the second finger goes down at
            // (200,100), 100 px to the right of the first.
            touch(screen.imgEditFrame, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
            // The second finger moves to (100,300): the fingers are now 200 px apart and vertical
            // instead of horizontal, so the scale is 2 and the turn is 90 degrees.
            touch(screen.imgEditFrame, MotionEvent.ACTION_MOVE, 100, 100, 100, 300);
            float[] unit = {1, 0};
            // mapVectors leaves out translation, so (1,0) becomes (0,2), which is the scale of 2
            // and the quarter turn alone.
            screen.imgEditFrame.getImageMatrix().mapVectors(unit);
            assertEquals(0, unit[0], 0.01);
            assertEquals(2, unit[1], 0.01);

            // Flip: a new picture drawn from the photo through a left-right mirror.
            Bitmap photo = ((BitmapDrawable) screen.imgEditFrame.getDrawable()).getBitmap();
            screen.findViewById(mode[2]).performClick();
            Bitmap flipped = ((BitmapDrawable) screen.imgEditFrame.getDrawable()).getBitmap();
            // The shadow records the source bitmap, which proves the flipped picture was drawn
            // from the displayed photo.
            assertEquals(photo, shadowOf(flipped).getCreatedFromBitmap());
            float[] mirrored = {1, 1};
            // A left-right mirror maps (1,1) to (-1,1).
            shadowOf(flipped).getCreatedFromMatrix().mapVectors(mirrored);
            assertEquals(-1, mirrored[0], 0.01);
            assertEquals(1, mirrored[1], 0.01);
        }
    }

    @Test
    public void doneSavesTheFramedPhotoAndBackClosesTheGridOrAsks() throws Exception {
        SeasonFrameActivity screen = afterCrop(2);
        // The crop leaves a 60 px wide picture in the temp file before any frame is applied.
        assertEquals(60, decode(temp()).getWidth());
        tapFrame(screen, 0);

        // Reopened grid: done (first press) and back each only return to the editor.
        screen.findViewById(R.id.profile_frame1).performClick();
        screen.findViewById(R.id.done_profile).performClick();
        assertEquals(View.GONE, screen.recSeasonFrame.getVisibility());
        assertEquals(View.VISIBLE, screen.imgEditFrame.getVisibility());
        screen.findViewById(R.id.profile_frame1).performClick();
        screen.onBackPressed();
        assertEquals(View.GONE, screen.recSeasonFrame.getVisibility());
        // With the grid open, back starts no screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        idle();

        // This second press, with the grid closed, saves and moves on.
        screen.findViewById(R.id.done_profile).performClick();
        idle();
        Bitmap saved = decode(temp());
        // The saved picture takes the width of saveFrame and is square.
        assertEquals(screen.saveFrame.getWidth(), saved.getWidth());
        assertEquals(saved.getWidth(), saved.getHeight());
        assertEquals(CategoriesActivity.class.getName(), nextScreen(screen));

        // Back in the editor asks: No leaves for the categories without saving, Yes saves first.
        screen.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The temp file is deleted so that its absence after No proves nothing was saved.
        temp().delete();
        ask.findViewById(R.id.no).performClick();
        assertFalse(temp().exists());
        assertEquals(CategoriesActivity.class.getName(), nextScreen(screen));
        screen.onBackPressed();
        // The second back press shows a new dialog, so the latest one is fetched again.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle();
        assertTrue(temp().exists());
        assertEquals(CategoriesActivity.class.getName(), nextScreen(screen));
    }
}
