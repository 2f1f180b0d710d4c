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
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.CategoriesActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.EffectsActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter.ColorFilterAdapter;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Adjust, photo filters and colour effects on the working picture, in legacy graphics: bitmaps
 * decoded from PNG files or built with get/setPixels keep their pixels, and those are compared;
 * a view snapshot or a Canvas drawing keeps only its size and a description of what was drawn.
 */
@RunWith(RobolectricTestRunner.class)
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

    private Bitmap shown() {
        return ((BitmapDrawable) screen.imgEf1.getDrawable()).getBitmap();
    }

    private static String drawn(Bitmap bitmap) {
        return shadowOf(bitmap).getDescription();
    }

    private static void slide(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    /** Taps the row's thumbnail and returns the drawable it showed. */
    private static int tap(RecyclerView list, int position, int thumbnail) {
        list.scrollToPosition(position);
        idle();
        ImageView view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(thumbnail);
        view.performClick();
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void adjustBarsChangeSaturationContrastAndBrightness() {
        assertEquals(PHOTO, shown().getPixel(30, 40));
        screen.adjustEf.performClick();
        assertEquals(View.VISIBLE, screen.relEf4.getVisibility());
        // The bars work on a snapshot of the picture view (legacy keeps what it drew, not its pixels).
        assertEquals(screen.imgEf1.getWidth(), screen.bmap.getWidth());
        assertTrue(drawn(screen.bmap).endsWith(drawn(shown())));
        String throughMatrix = drawn(screen.bmap) + " with ColorMatrixColorFilter";

        slide(screen.seekEf1, 0);
        assertTrue(drawn(shown()).endsWith(throughMatrix));
        assertEquals(150, screen.seekEf2.getProgress());
        assertEquals(150, screen.seekEf3.getProgress());

        Bitmap saturated = shown();
        slide(screen.seekEf2, 75);
        assertTrue(shown() != saturated && drawn(shown()).endsWith(throughMatrix));
        assertEquals(255, screen.seekEf1.getProgress());

        // Progress 150: a DST_IN filter of alpha (150 - 100) * 255 / 100 = 127 over the picture.
        slide(screen.seekEf3, 150);
        assertEquals(new PorterDuffColorFilter(Color.argb(127, 255, 255, 255), PorterDuff.Mode.DST_IN), screen.imgEf1.getColorFilter());
        assertEquals(150, screen.seekEf2.getProgress());
        // The first bar takes that filter off again: one adjustment shows at a time.
        slide(screen.seekEf1, 0);
        assertNull(screen.imgEf1.getColorFilter());

        // Closed by back, the panel opens again at the next press.
        screen.onBackPressed();
        screen.adjustEf.performClick();
        assertEquals(View.VISIBLE, screen.relEf4.getVisibility());
    }

    @Test
    public void filtersListSixteenAndEachTapAppliesItsOwnFilterToThePicture() {
        screen.filterEf.performClick();
        idle();
        assertEquals(View.VISIBLE, screen.mRecyclerView.getVisibility());
        assertEquals(16, screen.mRecyclerView.getAdapter().getItemCount());
        List<Filter> pack = FilterPack.getFilterPack(screen);
        Bitmap picture = decode(temp());
        Set<Integer> results = new HashSet<>();
        for (int position = 0; position < 16; position++) {
            assertEquals(screen.effectImg[position], tap(screen.mRecyclerView, position, R.id.thumbnail1));
            Filter filter = pack.get(position);
            assertTrue(filter.getName().equalsIgnoreCase(screen.colorEffect[position]));
            int filtered = filter.processFilter(picture.copy(Bitmap.Config.ARGB_8888, true)).getPixel(30, 40);
            assertEquals(filtered, shown().getPixel(30, 40));
            assertTrue(results.add(filtered));
        }
        assertFalse(results.contains(PHOTO));
    }

    @Test
    public void colourEffectsRunBehindTheProgressViewOnThePicture() throws Exception {
        Bitmap before = shown();
        screen.coloreffectEf.performClick();
        idle();
        ColorFilterAdapter adapter = (ColorFilterAdapter) screen.mRecyclerView1.getAdapter();
        assertEquals(19, adapter.getItemCount());
        // The effects start from a snapshot of the picture view; legacy snapshots hold no pixels,
        // so the picture itself (what a device's snapshot shows) takes its place.
        Field src = ColorFilterAdapter.class.getDeclaredField("src");
        src.setAccessible(true);
        Bitmap snapshot = (Bitmap) src.get(adapter);
        assertEquals(screen.imgEf1.getWidth(), snapshot.getWidth());
        assertTrue(drawn(snapshot).endsWith(drawn(before)));
        src.set(adapter, decode(temp()));

        // Photo 0x3366CC: original, black dots (random), boost red 40 % / green 30 % / blue 67 %,
        // brightness +80, colour red / green / blue, depth 64 / 32, contrast 70 (x 2.89 around 128),
        // gamma 1.8, hue x 2 (220 to 80 degrees), invert, mean removal (flat inside), sepia
        // (grey 97.9 + 10 x factors), reflection (top half as it was).
        int[] centre = {PHOTO, 0, 0xFF4766CC, 0xFF3384CC, 0xFF3366FF, 0xFF83B6FF, 0xFF330000, 0xFF006600,
                0xFF0000CC, 0xFF0040C0, 0xFF2060C0, 0xFF0034FF, 0xFF6899E1, 0xFF99CC33, 0xFFCC9933, PHOTO,
                0xFF706763, 0xFF6A7A70, PHOTO};
        for (int position = 0; position < 19; position++) {
            assertEquals((int) screen.colorEddfectImg[position], tap(screen.mRecyclerView1, position, R.id.thumbnail));
            assertEquals(View.VISIBLE, screen.pbarLayEff.getVisibility());
            assertEquals(View.GONE, screen.mRecyclerView1.getVisibility());
            idle();
            assertEquals(View.GONE, screen.pbarLayEff.getVisibility());
            // The caption names the effect of its thumbnail.
            TextView caption = screen.mRecyclerView1.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.filterName);
            assertEquals(screen.getResources().getResourceEntryName(screen.colorEddfectImg[position]), caption.getText().toString().replace(" ", "").toLowerCase());
            Bitmap after = shown();
            if (position == 1) {
                int[] pixels = new int[60 * 80];
                after.getPixels(pixels, 0, 60, 0, 0, 60, 80);
                assertEquals(Set.of(PHOTO, Color.BLACK), IntStream.of(pixels).boxed().collect(Collectors.toSet()));
            } else {
                assertEquals("effect " + position, centre[position], after.getPixel(30, 40));
            }
        }
        // Mean removal leaves the one-pixel border unwritten; the reflection adds half the height, fading.
        tap(screen.mRecyclerView1, 15, R.id.thumbnail);
        idle();
        assertEquals(0, shown().getPixel(0, 40));
        tap(screen.mRecyclerView1, 18, R.id.thumbnail);
        idle();
        assertEquals(120, shown().getHeight());
        assertEquals(0xA03366CC, shown().getPixel(30, 80));
    }

    @Test
    public void doneSavesThePictureAndBackClosesThePanelOrAsks() {
        screen.coloreffectEf.performClick();
        idle();
        screen.onBackPressed();
        assertEquals(View.GONE, screen.mRecyclerView1.getVisibility());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Done writes a snapshot of the picture's frame (its size kept, its pixels not, in legacy).
        int height = screen.frameEf1.getHeight();
        screen.done.performClick();
        idle();
        assertEquals(screen.frameEf1.getWidth(), decode(temp()).getWidth());
        assertEquals(height, decode(temp()).getHeight());
        assertEquals(CategoriesActivity.class.getName(), nextScreen(screen));

        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertEquals(CategoriesActivity.class.getName(), nextScreen(screen));
    }

    @Test
    public void doneThatCannotWriteSaysSoAndStaysOnThePicture() throws Exception {
        // A file where the picture's folder should be: nothing can be written there.
        File folder = temp().getParentFile();
        assertTrue(temp().delete() && folder.delete() && folder.createNewFile());
        screen.done.performClick();
        idle();
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
