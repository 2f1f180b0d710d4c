package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.decode;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.idle;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.nextScreen;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.open;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.temp;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.writePicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.CategoriesActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.EffectsActivity;
import com.zomato.photofilters.FilterPack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Adjust, photo filters and colour effects on the working picture. Native graphics, so the views
 * really draw (the screen snapshots its picture view) and the pictures before and after can be
 * compared pixel by pixel. That is a sandbox of its own in the test JVM, where SampleApplication's
 * System.loadLibrary would fail (the stand-in library is already loaded by the legacy sandbox's
 * class loader), so the screen runs in a plain Application; it needs nothing from SampleApplication.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class EffectsTest {
    private static final int PHOTO = 0xFF3366CC;
    private EffectsActivity screen;

    @Before
    public void openOnThePicture() throws Exception {
        EditingCoreTest.host();
        EffectsActivity.adcounter_adapter = 0;
        EffectsActivity.adcounter_adapter1 = 0;
        writePicture(temp(), 60, 80);
        screen = open(EffectsActivity.class, new Intent());
    }

    /** The centre pixel of what the picture view shows. */
    private int shown() {
        Bitmap bitmap = ((BitmapDrawable) screen.imgEf1.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private void slide(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    private static void tap(RecyclerView list, int position, int thumbnail) {
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(thumbnail).performClick();
    }

    @Test
    public void adjustBarsChangeSaturationContrastAndBrightness() {
        assertEquals(PHOTO, shown());
        screen.adjustEf.performClick();
        assertEquals(View.VISIBLE, screen.relEf4.getVisibility());

        slide(screen.seekEf1, 0);
        int grey = shown();
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        assertNotEquals(PHOTO, grey);

        // Progress 75: contrast factor 5.5, matrix gain (int) 5.5 - 1 = 4 on the photo as captured.
        slide(screen.seekEf2, 75);
        assertEquals(255, screen.seekEf1.getProgress());
        assertEquals(Color.rgb(0x33 * 4, 255, 255), shown());

        // Progress 150: a DST_IN filter of alpha (150 - 100) * 255 / 100 = 127 over the picture.
        slide(screen.seekEf3, 150);
        Bitmap drawn = screen.getBitmapFromView(screen.frameEf1);
        assertEquals(127, Color.alpha(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2)), 1);
    }

    @Test
    public void filtersListSixteenAndEachTapAppliesItsOwnFilter() {
        screen.filterEf.performClick();
        idle();
        assertEquals(View.VISIBLE, screen.mRecyclerView.getVisibility());
        assertEquals(16, screen.mRecyclerView.getAdapter().getItemCount());
        int[] expected = {
                FilterPack.getOldManFilter(screen).processFilter(EffectsActivity.bmp1.copy(Bitmap.Config.ARGB_8888, true)).getPixel(30, 40),
                FilterPack.getHaanFilter(screen).processFilter(EffectsActivity.bmp1.copy(Bitmap.Config.ARGB_8888, true)).getPixel(30, 40),
                FilterPack.getAudreyFilter(screen).processFilter(EffectsActivity.bmp1.copy(Bitmap.Config.ARGB_8888, true)).getPixel(30, 40)};
        int[] positions = {2, 10, 15};
        for (int i = 0; i < positions.length; i++) {
            tap(screen.mRecyclerView, positions[i], R.id.thumbnail1);
            assertEquals(expected[i], ((BitmapDrawable) screen.imgEf1.getDrawable()).getBitmap().getPixel(30, 40));
        }
        assertNotEquals(expected[0], expected[1]);
        assertNotEquals(PHOTO, expected[2]);
    }

    @Test
    public void colourEffectsRunBehindTheProgressViewOnThePicture() {
        screen.coloreffectEf.performClick();
        idle();
        assertEquals(19, screen.mRecyclerView1.getAdapter().getItemCount());
        // position: invert, colour red, paint depth 64, boost red 40 %, sepia (grey + 10 * factor)
        int[][] effects = {{14, 0xFFCC9933}, {6, 0xFF330000}, {9, 0xFF0040C0}, {2, 0xFF4766CC}, {16, 0xFF706763}};
        for (int[] effect : effects) {
            tap(screen.mRecyclerView1, effect[0], R.id.thumbnail);
            assertEquals(View.VISIBLE, screen.pbarLayEff.getVisibility());
            assertEquals(View.GONE, screen.mRecyclerView1.getVisibility());
            idle();
            assertEquals(View.GONE, screen.pbarLayEff.getVisibility());
            assertEquals(effect[1], shown());
        }
        // Mean removal (3x3 kernel): a flat area keeps its colour, the unfiltered border turns clear.
        tap(screen.mRecyclerView1, 15, R.id.thumbnail);
        idle();
        Bitmap before = ((BitmapDrawable) screen.imgEf1.getDrawable()).getBitmap();
        assertEquals(PHOTO, shown());
        assertEquals(0, before.getPixel(0, before.getHeight() / 2));
        tap(screen.mRecyclerView1, 18, R.id.thumbnail);
        idle();
        Bitmap reflected = ((BitmapDrawable) screen.imgEf1.getDrawable()).getBitmap();
        assertEquals(before.getHeight() * 3 / 2, reflected.getHeight());
    }

    @Test
    public void doneSavesTheEffectAndBackClosesThePanelOrAsks() {
        screen.coloreffectEf.performClick();
        idle();
        tap(screen.mRecyclerView1, 14, R.id.thumbnail);
        idle();
        screen.onBackPressed();
        assertEquals(View.GONE, screen.mRecyclerView1.getVisibility());
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.done.performClick();
        idle();
        Bitmap saved = decode(temp());
        assertEquals(screen.frameEf1.getWidth(), saved.getWidth());
        assertEquals(0xFFCC9933, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertEquals(CategoriesActivity.class.getName(), nextScreen(screen));

        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertEquals(CategoriesActivity.class.getName(), nextScreen(screen));
    }
}
