/*
 * Drives the accessories screen under Robolectric with the shared EditingCoreTest helpers. Each
 * test opens activities with open, runs queued main-looper work with idle, and reads the next
 * screen from the started intent. Built-in items are matched by the drawable resource they were
 * created from. Downloadable packs come from a PackServer and are checked as files in folders
 * beside the working picture's folder. Two statics carry state from one screen to the next and are
 * reset before each test: Accessories.bmap holds the chosen item and MakeOverActivity.flag1 marks
 * an edited result.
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
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.Accessories;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.CategoriesActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.CropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Accessories: the six tabs' items on the photo through MakeOverActivity, reset and save, item packs. */
@RunWith(RobolectricTestRunner.class)
public class AccessoriesTest {
    /**
     * TABS, ITEMS, PATHS, FOLDERS and GRIDS are parallel arrays indexed by tab. Index 4, for
     * example, is the chain button, drawables named chain_a to chain_d, server path
     * Accessories/Chain, folder FOLDERS[4] and grid ac_recycle4.
     */
    private static final int[] TABS = {R.id.sunglass, R.id.cap, R.id.stoles, R.id.tie, R.id.chain, R.id.earing};
    private static final String[] ITEMS = {"sunglasses", "cap", "stoles", "tie", "chain", "earrings"};
    /**
     * The four built-in item slots. They are shared by every tab and refilled with the selected
     * tab's drawables.
     */
    private static final int[] ITEM_VIEWS = {R.id.imgA1, R.id.imgA2, R.id.imgA3, R.id.imgA4};
    private static final String[] PATHS = {"Sunglass", "Cap", "Stoles", "Tie", "Chain", "Earring"};
    /**
     * folder() resolves these names against the grandparent of the working picture, and the
     * downloaded files are asserted there, so each entry has to name the app's folder exactly as
     * written.
     */
    private static final String[] FOLDERS = {".sunglass", ".cap", ".stole", ".tie", ".chain ", ".earr"};
    private static final int[] GRIDS = {R.id.ac_recycle, R.id.ac_recycle1, R.id.ac_recycle2, R.id.ac_recycle3, R.id.ac_recycle4, R.id.ac_recycle5};

    @Before
    public void prepareHost() throws ReflectiveOperationException {
        EditingCoreTest.host();
        // Both statics outlive an activity. A flag1 of 1 left by an earlier test makes Accessories
        // show TempS_101.png instead of the photo, so both are cleared here to start every test
        // from the untouched picture.
        MakeOverActivity.flag1 = 0;
        Accessories.bmap = null;
    }

    /** Home → photo → crop → categories → accessories, as the user gets there. */
    private static Accessories accessoriesFromTheStart() throws Exception {
        // Done on the crop screen queues the categories intent on the crop shadow, and open turns
        // that intent into a running activity. The accessories button then does the same.
        CropActivity crop = EditingCoreTest.pickFromGallery(0);
        crop.findViewById(R.id.buttonDone).performClick();
        idle();
        CategoriesActivity categories = open(CategoriesActivity.class, shadowOf(crop).getNextStartedActivity());
        categories.findViewById(R.id.accessories).performClick();
        return open(Accessories.class, shadowOf(categories).getNextStartedActivity());
    }

    /**
     * Skips the journey and opens Accessories with an empty intent, showing whatever picture is at
     * temp() or, with flag1 set to 1, TempS_101.png.
     */
    private static Accessories accessories() {
        return open(Accessories.class, new Intent());
    }

    /** The built-in item drawable, such as cap_c for item 2 of the caps. */
    private static int item(int tab, int item) {
        // Item index 0 to 3 picks the letters a to d. For example, tab 5 and item 0 give
        // "earrings_a", looked up as a drawable in the app's own package. getIdentifier returns 0
        // when no such drawable exists, which would then fail the comparison.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(ITEMS[tab] + "_" + "abcd".charAt(item), "drawable", RuntimeEnvironment.getApplication().getPackageName());
    }

    private static int resId(ImageView view) {
        // Compares images by the resource id the Robolectric shadow recorded at creation, not by
        // pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachTabShowsItsFourItemsAndATapPutsTheItemOnThePhoto() throws Exception {
        Accessories accessories = accessoriesFromTheStart();
        // Every slot of every tab is checked, 24 taps in all, so a tab that kept another tab's
        // drawables would fail here.
        for (int tab = 0; tab < TABS.length; tab++) {
            accessories.findViewById(TABS[tab]).performClick();
            for (int item = 0; item < 4; item++) {
                ImageView view = accessories.findViewById(ITEM_VIEWS[item]);
                assertEquals(item(tab, item), resId(view));
                view.performClick();
                // getNextStartedActivity pops the queued intent, so each tap's intent is read on
                // its own.
                Intent intent = shadowOf(accessories).getNextStartedActivity();
                assertEquals(MakeOverActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(1, intent.getIntExtra("acc", 0));
                assertEquals(3, intent.getIntExtra("isTatto", 0));
                assertEquals(item(tab, item), shadowOf(Accessories.bmap).getCreatedFromResId());
            }
        }
        // After the loops, bmap holds the last tap's bitmap (earrings_d). Opening the editor with
        // the same two extras shows that exact bitmap as the sticker.
        Intent intent = new Intent(accessories, MakeOverActivity.class).putExtra("acc", 1).putExtra("isTatto", 3);
        MakeOverActivity editor = open(MakeOverActivity.class, intent);
        assertEquals(Accessories.bmap, ((BitmapDrawable) editor.stickerImgMu.getDrawable()).getBitmap());
        assertEquals(30, ((BitmapDrawable) editor.imgEd.getDrawable()).getBitmap().getWidth());
    }

    private static Bitmap bitmap(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Sends a complete MotionEvent through dispatchTouchEvent, so the view's own touch listener
     * handles it as it would a real finger.
     */
    private static void touch(View view, int action, float... xy) {
        view.dispatchTouchEvent(EditingCoreTest.fingers(action, xy));
    }

    private static float[] matrix(ImageView view) {
        // The nine values let the tests index MTRANS_X, MTRANS_Y and MSCALE_X straight from the
        // image matrix.
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void stickerEditorMovesZoomsFadesTintsFlipsAndSavesForAccessories() throws Exception {
        // The editor gets a 60x80 working picture and a 20x10 sticker held in bmap.
        writePicture(temp(), 60, 80);
        Accessories.bmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        Intent intent = new Intent().putExtra("acc", 1).putExtra("isTatto", 3);
        MakeOverActivity editor = open(MakeOverActivity.class, intent);
        ImageView sticker = editor.stickerImgMu;

        float[] before = matrix(sticker);
        // A drag from (10, 10) to (30, 25) moves the sticker by 20 across and 15 down.
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        touch(sticker, MotionEvent.ACTION_MOVE, 30, 25);
        touch(sticker, MotionEvent.ACTION_UP, 30, 25);
        assertEquals(before[Matrix.MTRANS_X] + 20, matrix(sticker)[Matrix.MTRANS_X], 0.01);
        assertEquals(before[Matrix.MTRANS_Y] + 15, matrix(sticker)[Matrix.MTRANS_Y], 0.01);
        // The two fingers start 40 apart (100 to 140), and the move takes them 80 apart (100 to
        // 180), so the distance doubles and so does MSCALE_X.
        touch(sticker, MotionEvent.ACTION_DOWN, 100, 100);
        touch(sticker, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 140, 100);
        touch(sticker, MotionEvent.ACTION_MOVE, 100, 100, 180, 100);
        assertEquals(before[Matrix.MSCALE_X] * 2, matrix(sticker)[Matrix.MSCALE_X], 0.01);

        SeekBar opacity = editor.findViewById(R.id.moOpacity);
        SeekBar.OnSeekBarChangeListener fade = shadowOf(opacity).getOnSeekBarChangeListener();
        // Progress 153 gives alpha 153 / 255 = 0.6. Progress 10 gives 100 / 255, because low
        // values are held at 100.
        fade.onProgressChanged(opacity, 153, true);
        assertEquals(0.6f, sticker.getAlpha(), 0.001);
        fade.onProgressChanged(opacity, 10, true);
        assertEquals(100 / 255f, sticker.getAlpha(), 0.001);

        editor.color.performClick();
        idle();
        RecyclerView swatches = editor.findViewById(R.id.moRecColor);
        assertEquals(View.VISIBLE, swatches.getVisibility());
        assertEquals(30, swatches.getAdapter().getItemCount());
        // Swatch position 4 is colour c5, applied to the sticker as a MULTIPLY colour filter.
        swatches.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.colorImage1).performClick();
        assertEquals(new PorterDuffColorFilter(editor.getColor(R.color.c5), PorterDuff.Mode.MULTIPLY), sticker.getColorFilter());

        // Flip changes the icon to flip_1 and replaces the sticker with a new bitmap of the same
        // 20-pixel width.
        editor.flip.performClick();
        assertEquals(R.drawable.flip_1, resId(editor.flip));
        assertNotEquals(Accessories.bmap, bitmap(sticker));
        assertEquals(20, bitmap(sticker).getWidth());

        // Save sets flag1 to 1 and writes TempS_101.png beside the picture at the frame's size,
        // then returns to Accessories. A fresh Accessories screen then shows that file.
        editor.save.performClick();
        assertEquals(1, MakeOverActivity.flag1);
        File result = new File(temp().getParentFile(), "TempS_101.png");
        assertEquals(editor.framemu.getWidth(), decode(result).getWidth());
        assertEquals(Accessories.class.getName(), nextScreen(editor));
        Accessories accessories = open(Accessories.class, new Intent());
        assertEquals(editor.framemu.getHeight(), bitmap(accessories.ac_image).getHeight());

        // Cancel and the system back both return to Accessories.
        editor.cancle.performClick();
        assertEquals(Accessories.class.getName(), nextScreen(editor));
        editor.onBackPressed();
        assertEquals(Accessories.class.getName(), nextScreen(editor));
    }

    @Test
    public void resetGoesBackToThePhotoAndSaveHandsTheResultToCategories() throws Exception {
        writePicture(temp(), 60, 80);
        // Two pictures of different widths show which one each step uses: 60 for the photo and 50
        // for the edited result.
        writePicture(new File(temp().getParentFile(), "TempS_101.png"), 50, 50);
        MakeOverActivity.flag1 = 1;
        Accessories accessories = accessories();
        assertEquals(50, bitmap(accessories.ac_image).getWidth());
        // Reset clears flag1, and the screen falls back to the 60-wide photo.
        accessories.acReset.performClick();
        assertEquals(0, MakeOverActivity.flag1);
        assertEquals(60, bitmap(accessories.ac_image).getWidth());
        // With flag1 at 0, save leaves the photo at temp() and moves on to categories.
        accessories.acSave.performClick();
        idle();
        assertEquals(60, decode(temp()).getWidth());
        assertEquals(CategoriesActivity.class.getName(), nextScreen(accessories));

        // With flag1 at 1, save copies the 50-wide result over temp() and clears the flag.
        MakeOverActivity.flag1 = 1;
        accessories = accessories();
        accessories.acSave.performClick();
        idle();
        assertEquals(0, MakeOverActivity.flag1);
        assertEquals(50, decode(temp()).getWidth());
        assertEquals(CategoriesActivity.class.getName(), nextScreen(accessories));
    }

    private static File folder(int tab) {
        // For example, folder(4) is FOLDERS[4] inside the grandparent of the working picture.
        return new File(temp().getParentFile().getParentFile(), FOLDERS[tab]);
    }

    private static View cell(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so it is only called for laid-out items.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.hairListImg1);
    }

    /** Picasso loads on its own threads and hands the picture over on the main looper. */
    private static void waitForThumbnails(RecyclerView grid) throws InterruptedException {
        // Polls at most 100 rounds. Each round runs 50 ms of main-looper time and sleeps 20 ms of
        // real time, and stops once the last cell has a drawable. The loop ends without failing,
        // and the asserts that follow report a thumbnail that never came.
        for (int i = 0; i < 100 && ((ImageView) cell(grid, grid.getAdapter().getItemCount() - 1)).getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** A first download that fails (the server answers 404) leaves an empty folder; the next tap downloads again. */
    @Test
    public void eachPackDownloadsAfterTheAdAgainAfterAFailureThenListsFromDiskAndOpensAnItem() throws Exception {
        writePicture(temp(), 60, 80);
        // try-with-resources closes the server even when an assert fails.
        try (PackServer server = new PackServer()) {
            for (int tab = 0; tab < TABS.length; tab++) {
                // Each tab gets a three-file pack under Accessories/ plus its PATHS entry.
                server.pack("Accessories/" + PATHS[tab], ITEMS[tab], 3);
            }
            Accessories accessories = accessories();
            for (int tab = 0; tab < TABS.length; tab++) {
                accessories.findViewById(TABS[tab]).performClick();
                idle();
                RecyclerView grid = accessories.findViewById(GRIDS[tab]);
                // Before any download, the grid already lists the three items the server reports.
                assertEquals(3, grid.getAdapter().getItemCount());
                // From here the server answers 404.
                server.notFound = true;
                cell(grid, 1).performClick();
                idle();
                // Right after the tap nothing is on disk yet, because the download waits for the
                // ad.
                assertFalse(folder(tab).exists());
                // Advancing the looper lets the delayed download run. The 404 leaves the folder
                // created but empty.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                idle();
                assertEquals(0, folder(tab).list().length);
                server.notFound = false;
                // A second tap starts the download again, now with the server answering.
                cell(grid, 1).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                idle();
                assertEquals("Download completed", ShadowToast.getTextOfLatestToast());
                for (int n = 1; n <= 3; n++) {
                    // Files are named ITEMS entry + "0" + n + ".png", so tab 4 gives chain01.png
                    // to chain03.png.
                    assertEquals(40, decode(new File(folder(tab), ITEMS[tab] + "0" + n + ".png")).getWidth());
                }
            }

            // The folder now holds the pack, so the chain tab lists from disk and its thumbnails
            // load asynchronously.
            accessories.findViewById(R.id.chain).performClick();
            idle();
            RecyclerView grid = accessories.findViewById(R.id.ac_recycle4);
            assertEquals(3, grid.getAdapter().getItemCount());
            waitForThumbnails(grid);
            for (int i = 0; i < 3; i++) {
                assertNotNull(((ImageView) cell(grid, i)).getDrawable());
            }
            cell(grid, 2).performClick();
            Intent intent = shadowOf(accessories).getNextStartedActivity();
            assertEquals(MakeOverActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(1, intent.getIntExtra("acc", 0));
            // The third cell loads chain03.png from the pack folder into bmap.
            assertEquals(new File(folder(4), "chain03.png").getPath(), shadowOf(Accessories.bmap).getCreatedFromPath());
        }
    }

    @Test
    public void aTabListedFromTheDatabaseStillShowsItsOwnItemsAfterAnotherTabIsListed() throws Exception {
        writePicture(temp(), 60, 80);
        try (PackServer server = new PackServer().pack("Accessories/Sunglass", "sunglasses", 3).pack("Accessories/Cap", "cap", 2)) {
            Accessories accessories = accessories();
            accessories.findViewById(R.id.sunglass).performClick();
            idle();
            accessories.findViewById(R.id.cap).performClick();
            idle();
            // Both tabs were listed online first. Going offline makes the sunglass tab list from
            // what was stored, and it has to keep its own 3 items rather than the cap tab's 2.
            PackServer.offline();
            accessories.findViewById(R.id.sunglass).performClick();
            idle();
            assertEquals(3, ((RecyclerView) accessories.findViewById(R.id.ac_recycle)).getAdapter().getItemCount());
        }
    }

    @Test
    public void offlineATabWithoutItsPackAsksToConnectAndOneOnDiskIsListed() throws Exception {
        writePicture(temp(), 60, 80);
        // Only the earrings folder has files on disk, two of them. The cap tab has none.
        writePicture(new File(folder(5), "earrings01.png"), 30, 30);
        writePicture(new File(folder(5), "earrings02.png"), 30, 30);
        PackServer.offline();
        Accessories accessories = accessories();
        accessories.findViewById(R.id.cap).performClick();
        // Offline, a tab with nothing on disk shows a toast instead of a list.
        assertEquals("Connect to internet to get more cap", ShadowToast.getTextOfLatestToast());
        accessories.findViewById(R.id.earing).performClick();
        idle();
        RecyclerView grid = accessories.findViewById(R.id.ac_recycle5);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The second cell of the on-disk list loads earrings02.png into bmap.
        cell(grid, 1).performClick();
        assertEquals(new File(folder(5), "earrings02.png").getPath(), shadowOf(Accessories.bmap).getCreatedFromPath());
    }
}
