/*
 * Robolectric tests cover the make-over screen, MakeOver, and its sticker editor,
 * MakeOverActivity. They share static state: MakeOver.bmap carries the picked item into the
 * editor. MakeOverActivity.flag1 set to 1 tells MakeOver to show the edited picture in
 * TempS_101.png instead of the temp photo. Built-in items come from drawables. Item packs are
 * fetched from a PackServer into hidden folders and, once on disk, are listed from there. Setup
 * resets the static state and writes a fresh 60x80 photo before every test.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.CategoriesActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.MakeOver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Make over: six-pack, eight-pack, chest and tattoos on the photo through MakeOverActivity, packs, save and back. */
@RunWith(RobolectricTestRunner.class)
public class MakeOverTest {
    /**
     * These six arrays run in step: index 0 to 3 means sixpack, eightpack, chest and tattoos in
     * each of them. For example, index 3 pairs the tattos button, the "tattoos" item names, the
     * "Makeover/Tattoos" server path, the ".tattoo" folder and makeover_recycle3.
     */
    private static final int[] CATEGORIES = {R.id.sixpack, R.id.eightpack, R.id.chest, R.id.tattos};
    private static final String[] ITEMS = {"sixpack", "eightpack", "chest", "tattoos"};
    private static final int[] TILES = {R.id.imgMake1, R.id.imgMake2, R.id.imgMake3, R.id.imgMake4};
    private static final String[] PATHS = {"Sixpack", "EightPack", "Chest", "Tattoos"};
    private static final String[] FOLDERS = {".sixpack", ".eightpack", ".chest", ".tattoo"};
    private static final int[] GRIDS = {R.id.makeover_recycle, R.id.makeover_recycle1, R.id.makeover_recycle2, R.id.makeover_recycle3};

    @Before
    public void prepareHost() throws Exception {
        // EditingCoreTest.host() is shared setup for the editing tests.
        EditingCoreTest.host();
        // Both statics keep their values between tests, so they are cleared before each one.
        MakeOverActivity.flag1 = 0;
        MakeOver.bmap = null;
        // The 60x80 photo at temp() is the picture MakeOver opens with. The editor shows it at
        // half size, so its width becomes 30.
        writePicture(temp(), 60, 80);
    }

    private static MakeOver makeOver() {
        return open(MakeOver.class, new Intent());
    }

    private static Bitmap bitmap(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * A pack folder sits two levels above the temp photo. For example, folder(0) is ".sixpack" in
     * that directory.
     */
    private static File folder(int category) {
        return new File(temp().getParentFile().getParentFile(), FOLDERS[category]);
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows not yet laid out. Callers therefore
     * idle after opening a category, before reaching into its grid.
     */
    private static View cell(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.hairListImg1);
    }

    /**
     * Sends one single-pointer event whose down time and event time are both now.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void eachCategoryShowsItsFourItemsAndATapOpensTheEditorWithIt() {
        MakeOver makeOver = makeOver();
        for (int category = 0; category < CATEGORIES.length; category++) {
            makeOver.findViewById(CATEGORIES[category]).performClick();
            assertEquals(View.VISIBLE, makeOver.relMk.getVisibility());
            for (int tile = 0; tile < TILES.length; tile++) {
                // Builds the expected drawable name from category and tile. For example, category
                // 1 and tile 2 give "eightpack_c". getIdentifier returns 0 if no such drawable
                // exists, which would then fail the comparison.
                int item = makeOver.getResources().getIdentifier(ITEMS[category] + "_" + "abcd".charAt(tile), "drawable", makeOver.getPackageName());
                ImageView view = makeOver.findViewById(TILES[tile]);
                assertEquals(item, shadowOf(view.getDrawable()).getCreatedFromResId());
                view.performClick();
                Intent intent = shadowOf(makeOver).getNextStartedActivity();
                assertEquals(MakeOverActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(2, intent.getIntExtra("acc", 0));
                // Tattoos open the editor with isTatto 4; every other category sends 3. In every
                // case "acc" is 2, and bmap is made from the tapped drawable.
                assertEquals(category == 3 ? 4 : 3, intent.getIntExtra("isTatto", 0));
                assertEquals(item, shadowOf(MakeOver.bmap).getCreatedFromResId());
            }
        }
    }

    @Test
    public void editorPutsThePickOnThePhotoAndSavesBackToMakeOver() {
        // A 20x10 bitmap is preset as the item, so the sticker can be checked to start as exactly
        // that bitmap.
        MakeOver.bmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        Intent tattoo = new Intent(RuntimeEnvironment.getApplication(), MakeOverActivity.class).putExtra("acc", 2).putExtra("isTatto", 4);
        // With isTatto 4 the editor hides its colour button.
        assertEquals(View.GONE, open(MakeOverActivity.class, tattoo).color.getVisibility());

        MakeOverActivity editor = open(MakeOverActivity.class, new Intent(tattoo).putExtra("isTatto", 3));
        ImageView sticker = editor.stickerImgMu;
        assertEquals(MakeOver.bmap, bitmap(sticker));
        // The editor shows the 60-wide photo at half size, so the width is 30.
        assertEquals(30, bitmap(editor.imgEd).getWidth());
        float[] before = new float[9], after = new float[9];
        sticker.getImageMatrix().getValues(before);
        // Dragging from (10,10) to (30,25) must shift the sticker's x translation by 20.
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        touch(sticker, MotionEvent.ACTION_MOVE, 30, 25);
        sticker.getImageMatrix().getValues(after);
        assertEquals(before[Matrix.MTRANS_X] + 20, after[Matrix.MTRANS_X], 0.01);

        SeekBar opacity = editor.findViewById(R.id.moOpacity);
        // A progress of 153 sets the sticker's alpha to 153/255, which is 0.6.
        shadowOf(opacity).getOnSeekBarChangeListener().onProgressChanged(opacity, 153, true);
        assertEquals(0.6f, sticker.getAlpha(), 0.001);
        editor.color.performClick();
        idle();
        RecyclerView swatches = editor.findViewById(R.id.moRecColor);
        // The colour list holds 16 swatches. Tapping position 2 tints the sticker with cs3 in
        // MULTIPLY mode.
        assertEquals(16, swatches.getAdapter().getItemCount());
        swatches.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.colorImage1).performClick();
        assertEquals(new PorterDuffColorFilter(editor.getColor(R.color.cs3), PorterDuff.Mode.MULTIPLY), sticker.getColorFilter());
        // Flipping replaces the sticker's bitmap with a new one.
        editor.flip.performClick();
        assertNotEquals(MakeOver.bmap, bitmap(sticker));

        // Save sets flag1 to 1, writes TempS_101.png at the frame's width, and returns to
        // MakeOver. A new MakeOver then shows a picture of the frame's height.
        editor.save.performClick();
        assertEquals(1, MakeOverActivity.flag1);
        File result = new File(temp().getParentFile(), "TempS_101.png");
        assertEquals(editor.framemu.getWidth(), decode(result).getWidth());
        assertEquals(MakeOver.class.getName(), nextScreen(editor));
        assertEquals(editor.framemu.getHeight(), bitmap(makeOver().makeover_image).getHeight());
        // Cancel and back both return to MakeOver.
        editor.cancle.performClick();
        assertEquals(MakeOver.class.getName(), nextScreen(editor));
        editor.onBackPressed();
        assertEquals(MakeOver.class.getName(), nextScreen(editor));
    }

    @Test
    public void aPackNotOnDiskDownloadsAfterTheRewardThenATapOpensItsItem() throws Exception {
        try (PackServer server = new PackServer()) {
            for (int category = 0; category < PATHS.length; category++) {
                // Serves three items for each of the four categories.
                server.pack("Makeover/" + PATHS[category], ITEMS[category], 3);
            }
            MakeOver makeOver = makeOver();
            for (int category = 0; category < CATEGORIES.length; category++) {
                makeOver.findViewById(CATEGORIES[category]).performClick();
                idle();
                RecyclerView grid = makeOver.findViewById(GRIDS[category]);
                assertEquals(3, grid.getAdapter().getItemCount());
                // Tapping an item whose pack is not on disk opens the progress layout and the
                // download panel. Back closes them but leaves the category panel open, and nothing
                // is written yet.
                cell(grid, 1).performClick();
                assertEquals(View.VISIBLE, makeOver.pbarLayM.getVisibility());
                assertEquals(View.VISIBLE, makeOver.prbar1.relLay.getVisibility());
                makeOver.onBackPressed();
                assertEquals(View.VISIBLE, makeOver.relMk.getVisibility());
                assertFalse(folder(category).exists());

                // Tapping downloadImg runs the download. Afterwards there is a completion toast,
                // the panel is hidden, and the grid background is white. The three files are named
                // with a two-digit number, for example sixpack01.png to sixpack03.png, and each is
                // 40 wide.
                makeOver.prbar1.downloadImg.performClick();
                idle();
                assertEquals("Download completed", ShadowToast.getTextOfLatestToast());
                assertEquals(View.GONE, makeOver.pbarLayM.getVisibility());
                assertEquals(Color.WHITE, ((ColorDrawable) grid.getBackground()).getColor());
                for (int n = 1; n <= 3; n++) {
                    assertEquals(40, decode(new File(folder(category), ITEMS[category] + "0" + n + ".png")).getWidth());
                }
                // Once the pack is on disk, grid position 1 opens the editor with the bitmap
                // decoded from file 02.
                cell(grid, 1).performClick();
                Intent intent = shadowOf(makeOver).getNextStartedActivity();
                assertEquals(MakeOverActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(2, intent.getIntExtra("acc", 0));
                assertEquals(category == 3 ? 4 : 3, intent.getIntExtra("isTatto", 0));
                assertEquals(new File(folder(category), ITEMS[category] + "02.png").getPath(), shadowOf(MakeOver.bmap).getCreatedFromPath());
            }
        }
    }

    @Test
    public void aRewardEarnedOfflineClosesTheDownloadPanelAndAsksToConnect() throws Exception {
        try (PackServer server = new PackServer()) {
            server.pack("Makeover/Sixpack", "sixpack", 2);
            MakeOver makeOver = makeOver();
            makeOver.sixpack.performClick();
            idle();
            cell(makeOver.makeover_recycle, 0).performClick();
            // The connection drops after the panel opens. Tapping download then closes the panel,
            // asks the user to connect, and creates no folder.
            PackServer.offline();
            makeOver.prbar1.downloadImg.performClick();
            idle();
            assertEquals(View.GONE, makeOver.pbarLayM.getVisibility());
            assertEquals("Connect to internet to get more sixpack images", ShadowToast.getTextOfLatestToast());
            assertFalse(folder(0).exists());
        }
    }

    @Test
    public void offlineACategoryWithoutItsPackAsksToConnectAndOneOnDiskIsListed() throws Exception {
        // Only the tattoo pack exists on disk, as a single file, and there is no connection.
        writePicture(new File(folder(3), "tattoos01.png"), 30, 30);
        PackServer.offline();
        MakeOver makeOver = makeOver();
        makeOver.chest.performClick();
        // The chest pack is neither on disk nor reachable, so the only result is a toast.
        assertEquals("Connect to internet to get more chest", ShadowToast.getTextOfLatestToast());
        makeOver.tattos.performClick();
        idle();
        assertEquals(1, makeOver.makeover_recycle3.getAdapter().getItemCount());
        cell(makeOver.makeover_recycle3, 0).performClick();
        assertEquals(new File(folder(3), "tattoos01.png").getPath(), shadowOf(MakeOver.bmap).getCreatedFromPath());
    }

    @Test
    public void saveWritesTheEditedPhotoAndBackClosesThePanelOrAsks() throws Exception {
        // With flag1 at 1, MakeOver opens the 50x50 edited picture. Save copies it over the temp
        // photo, resets the flag and goes to CategoriesActivity.
        writePicture(new File(temp().getParentFile(), "TempS_101.png"), 50, 50);
        MakeOverActivity.flag1 = 1;
        MakeOver makeOver = makeOver();
        assertEquals(50, bitmap(makeOver.makeover_image).getWidth());
        makeOver.makeSave.performClick();
        idle();
        assertEquals(0, MakeOverActivity.flag1);
        assertEquals(50, decode(temp()).getWidth());
        assertEquals(CategoriesActivity.class.getName(), nextScreen(makeOver));

        writePicture(temp(), 60, 80);
        MakeOverActivity.flag1 = 1;
        makeOver = makeOver();
        // The back button discards the edit: the flag returns to 0 and the original 60-wide photo
        // is shown again.
        makeOver.makeBack.performClick();
        assertEquals(0, MakeOverActivity.flag1);
        assertEquals(60, bitmap(makeOver.makeover_image).getWidth());
        makeOver.sixpack.performClick();
        // With a category panel open, back only closes it and starts nothing.
        makeOver.onBackPressed();
        assertEquals(View.GONE, makeOver.relMk.getVisibility());
        assertNull(shadowOf(makeOver).getNextStartedActivity());
        // With no panel open, back asks in a dialog. Both "no" and "yes" lead to
        // CategoriesActivity, and after "yes" the temp photo still holds the 60-wide picture.
        makeOver.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.no).performClick();
        assertFalse(exit.isShowing());
        assertEquals(CategoriesActivity.class.getName(), nextScreen(makeOver));
        makeOver.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle();
        assertEquals(60, decode(temp()).getWidth());
        assertEquals(CategoriesActivity.class.getName(), nextScreen(makeOver));
    }
}
