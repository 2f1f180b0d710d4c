/*
 * Robolectric tests that drive the two suit screens, Dresses and DressesFirstPage, through the
 * helpers imported from EditingCoreTest. In those helpers, open() builds and settles an activity,
 * idle() drains the main looper, and temp() names the working picture that both screens read and
 * write. Each test starts from prepare(), which resets the static state the screens share, so a
 * flag or bitmap set in one test cannot steer the next. Several tests loop over both screen
 * classes. They check the next started activity, the static bitmap each screen keeps, and the
 * drawable resource ids its views were built from. The pack tests serve files through PackServer
 * and assert on the folders written two levels above temp().
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.decode;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.host;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.idle;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.nextScreen;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.open;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.temp;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.writePicture;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.CategoriesActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.CropActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.Dresses;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.DressesFirstPage;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/** Suits: the home's suits entry, Dresses from the categories, the five tabs and the item packs. */
@RunWith(RobolectricTestRunner.class)
public class DressesTest {
    /**
     * TABS, GRIDS and NAMES are parallel arrays. Index t gives a tab button, the RecyclerView that
     * tab fills, and the word used in its drawable names, toast text and pack file names; for
     * example, t = 4 is the jacket tab, dr_recycle4 and jacket01.png.
     */
    private static final int[] TABS = {R.id.suits, R.id.blazer, R.id.traditional, R.id.formal, R.id.jacket};
    private static final int[] GRIDS = {R.id.dr_recycle, R.id.dr_recycle1, R.id.dr_recycle2, R.id.dr_recycle3, R.id.dr_recycle4};
    private static final String[] NAMES = {"suits", "blazer", "traditional", "formal", "jacket"};

    /**
     * host() resets storage, the AsyncTask executor and the ad fields. isDressPage and both static
     * bitmaps also outlive each activity, and the tests assert on how isDressPage changes the
     * camera button and the back target, so each test starts from false and null.
     */
    @Before
    public void prepare() throws ReflectiveOperationException {
        host();
        MainActivity.isDressPage = false;
        Dresses.bmap = null;
        DressesFirstPage.bmap = null;
    }

    /**
     * Chooses the static bitmap by the screen's class; any activity that is not a Dresses reads
     * DressesFirstPage.bmap.
     */
    private static Bitmap bmap(Activity screen) {
        return screen instanceof Dresses ? Dresses.bmap : DressesFirstPage.bmap;
    }

    /**
     * Reads the resource id that Robolectric's shadow records for the view's drawable, so a test
     * can tell which built-in image a view shows without comparing pixels.
     */
    private static int resId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Looks up a drawable id by name at run time, so assertions can build names such as suits_1
     * from NAMES; an unknown name gives 0.
     */
    private static int drawable(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "drawable", RuntimeEnvironment.getApplication().getPackageName());
    }

    /**
     * getChildAt indexes the grid's laid-out children, so the grid must already have been laid out
     * by open() and idle().
     */
    private static View cell(RecyclerView grid, int position) {
        return grid.getChildAt(position).findViewById(R.id.hairListImg1);
    }

    /**
     * Sends the event built by fingers() straight to the view, which reaches its touch handling
     * without a hit test through the window.
     */
    private static void touch(View view, int action, float... xy) {
        view.dispatchTouchEvent(EditingCoreTest.fingers(action, xy));
    }

    @Test
    public void homeSuitsPicksAPhotoFromTheGalleryOrCameraThroughCropIntoTheSuit() throws Exception {
        MainActivity home = open(MainActivity.class, null);
        // The suits entry sets the static isDressPage flag and starts DressesFirstPage, which is
        // then opened with the exact intent the home screen started.
        home.findViewById(R.id.suits).performClick();
        assertTrue(MainActivity.isDressPage);
        DressesFirstPage dress = open(DressesFirstPage.class, shadowOf(home).getNextStartedActivity());
        assertEquals(View.VISIBLE, dress.camera.getVisibility());

        dress.camera.performClick();
        // The camera button shows dialog1; its gallery button starts an ACTION_PICK for a result.
        dress.dialog1.findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadowOf(dress).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = writePicture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png"), 60, 80);
        // receiveResult delivers the pick to the screen's result handler, and idle() lets the copy
        // of the picture finish before the crop intent is read.
        shadowOf(dress).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
        Intent crop = shadowOf(dress).getNextStartedActivity();
        assertTrue(crop.getBooleanExtra("isDress", false));
        // A gallery pick sends requestCode 2 to the crop screen, while the camera path below sends
        // 0.
        assertEquals(2, crop.getIntExtra("requestCode", -1));

        // Permissions are granted before the second tap so the camera button can start the capture
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES");
        dress.camera.performClick();
        dress.dialog1.findViewById(R.id.btn_camera).performClick();
        Intent camera = shadowOf(dress).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The screen named its output Uri in EXTRA_OUTPUT; writing the picked file there plays the
        // part of the camera app.
        try (OutputStream photo = dress.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Files.copy(picked.toPath(), photo); // the camera app takes the same picture
        }
        // A capture result carries no data, so the screen has to read the file it named itself.
        shadowOf(dress).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        assertEquals(0, shadowOf(dress).getNextStartedActivity().getIntExtra("requestCode", -1));

        CropActivity cropping = open(CropActivity.class, crop);
        // Because the crop intent carries isDress, finishing the crop returns to DressesFirstPage
        // rather than the categories.
        cropping.findViewById(R.id.buttonDone).performClick();
        idle();
        Intent back = shadowOf(cropping).getNextStartedActivity();
        assertEquals(DressesFirstPage.class.getName(), back.getComponent().getClassName());
        DressesFirstPage suit = open(DressesFirstPage.class, back);
        Bitmap face = ((BitmapDrawable) suit.stickerImgMu.getDrawable()).getBitmap();
        assertEquals(60, face.getWidth());
        // The face keeps the picked 60x80 size; (30, 40) is its centre and holds writePicture's
        // fill colour, and the suit image starts as suits_d1.
        assertEquals(0xFF3366CC, face.getPixel(30, 40));
        assertEquals(drawable("suits_d1"), resId(suit.imgEd));
    }

    @Test
    public void fromCategoriesDressesWearsTheWorkingPhotoAndBackFollowsIsDressPage() throws Exception {
        writePicture(temp(), 60, 80);
        MainActivity home = open(MainActivity.class, null);
        home.findViewById(R.id.suits).performClick();
        Dresses dresses = open(Dresses.class, null);
        // Tapping suits on the home screen left isDressPage true, so a Dresses opened with no
        // intent shows the camera button.
        assertEquals(View.VISIBLE, dresses.camera.getVisibility());
        dresses.drBack.performClick();
        // While the flag is true, both the back button and onBackPressed lead to MainActivity from
        // either screen.
        assertEquals(MainActivity.class.getName(), nextScreen(dresses));
        DressesFirstPage first = open(DressesFirstPage.class, null);
        first.drBack.performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(first));
        first.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextScreen(first));

        // Back home, the editor's way to the categories leaves the suits flow.
        home.findViewById(R.id.editor).performClick();
        dresses = open(Dresses.class, null);
        assertEquals(View.GONE, dresses.camera.getVisibility());
        assertEquals(80, ((BitmapDrawable) dresses.stickerImgMu.getDrawable()).getBitmap().getHeight());
        dresses.drBack.performClick();
        assertEquals(CategoriesActivity.class.getName(), nextScreen(dresses));
        dresses.onBackPressed();
        assertEquals(CategoriesActivity.class.getName(), nextScreen(dresses));
    }

    @Test
    public void inTheSuitsFlowDressesCameraButtonPicksAPhotoIntoCrop() throws Exception {
        // The suits flow is entered by setting the flag directly, without going through the home
        // screen.
        MainActivity.isDressPage = true;
        Dresses dresses = open(Dresses.class, null);
        dresses.camera.performClick();
        // In Dresses the chooser dialog is held in settingsDialog1, not dialog1.
        dresses.settingsDialog1.findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadowOf(dresses).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = writePicture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png"), 70, 90);
        shadowOf(dresses).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
        Intent crop = shadowOf(dresses).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertTrue(crop.getBooleanExtra("isDress", false));
        assertEquals(2, crop.getIntExtra("requestCode", -1));
        // The pick is copied into temp(), so the working picture becomes the 70x90 file; (35, 45)
        // is its centre.
        Bitmap saved = decode(temp());
        assertEquals(70, saved.getWidth());
        assertEquals(0xFF3366CC, saved.getPixel(35, 45));
    }

    @Test
    public void eachTabShowsFourBuiltInSuitsAndATapPutsThatSuitIn() {
        // The fourth look's suffix differs per tab: suits and blazer end with d1, the rest with d.
        // For example, t = 0 expects suits_a, suits_b, suits_c and suits_d1 in the four slots.
        String[] last = {"d1", "d1", "d", "d", "d"};
        for (Class<? extends Activity> type : Arrays.asList(Dresses.class, DressesFirstPage.class)) {
            Activity screen = open(type, null);
            for (int t = 0; t < TABS.length; t++) {
                screen.findViewById(TABS[t]).performClick();
                // A selected tab button switches to its NAMES[t]_1 image.
                assertEquals(drawable(NAMES[t] + "_1"), resId(screen.findViewById(TABS[t])));
                String[] looks = {"a", "b", "c", last[t]};
                int[] slots = {R.id.imgDress1, R.id.imgDress2, R.id.imgDress3, R.id.imgDress4};
                for (int s = 0; s < 4; s++) {
                    int look = drawable(NAMES[t] + "_" + looks[s]);
                    assertEquals(look, resId(screen.findViewById(slots[s])));
                    screen.findViewById(slots[s]).performClick();
                    // A tap decodes that drawable into the static bitmap and restarts the same
                    // screen class.
                    assertEquals(look, shadowOf(bmap(screen)).getCreatedFromResId());
                    assertEquals(type.getName(), nextScreen(screen));
                }
            }
            Activity dressed = open(type, null);
            // A fresh screen of the same type shows the static bitmap in drImg, which by now is
            // the last look tapped, jacket_d.
            assertEquals(bmap(screen), ((BitmapDrawable) ((ImageView) dressed.findViewById(R.id.drImg)).getDrawable()).getBitmap());
        }
    }

    @Test
    public void thePhotoMovesZoomsAndFlipsAndSaveWritesTheFrameThenOpensCategories() throws Exception {
        writePicture(temp(), 60, 80);
        for (Class<? extends Activity> type : Arrays.asList(Dresses.class, DressesFirstPage.class)) {
            Activity screen = open(type, null);
            ImageView sticker = screen.findViewById(R.id.drStickerImg);
            float[] before = new float[9];
            sticker.getImageMatrix().getValues(before);
            touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
            // Dragging one finger from (10, 10) to (40, 30) shifts the image matrix translation by
            // (30, 20).
            touch(sticker, MotionEvent.ACTION_MOVE, 40, 30);
            touch(sticker, MotionEvent.ACTION_UP, 40, 30);
            float[] moved = new float[9];
            sticker.getImageMatrix().getValues(moved);
            assertEquals(before[Matrix.MTRANS_X] + 30, moved[Matrix.MTRANS_X], 0.01);
            assertEquals(before[Matrix.MTRANS_Y] + 20, moved[Matrix.MTRANS_Y], 0.01);
            touch(sticker, MotionEvent.ACTION_DOWN, 100, 100);
            // The pointer index is packed into the action so the second finger (index 1) is
            // reported as going down. The fingers start 100 apart and then spread to 200 apart (50
            // to 250), so the scale doubles.
            touch(sticker, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
            touch(sticker, MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
            float[] zoomed = new float[9];
            sticker.getImageMatrix().getValues(zoomed);
            assertEquals(moved[Matrix.MSCALE_X] * 2, zoomed[Matrix.MSCALE_X], 0.01);

            Bitmap shown = ((BitmapDrawable) sticker.getDrawable()).getBitmap();
            // Flipping replaces the shown bitmap with one made from it through a matrix.
            screen.findViewById(R.id.drFlip).performClick();
            Bitmap flipped = ((BitmapDrawable) sticker.getDrawable()).getBitmap();
            // Legacy graphics keep no pixels through a matrix: check the mirror it was made with.
            assertEquals(shown, shadowOf(flipped).getCreatedFromBitmap());
            float[] mirror = new float[9];
            shadowOf(flipped).getCreatedFromMatrix().getValues(mirror);
            // A scale of (-1, 1) mirrors the image left to right only, and the flip button shows
            // flipf_1 afterwards.
            assertEquals(-1, mirror[Matrix.MSCALE_X], 0);
            assertEquals(1, mirror[Matrix.MSCALE_Y], 0);
            assertEquals(drawable("flipf_1"), resId(screen.findViewById(R.id.flipDr)));

            screen.findViewById(R.id.drSave).performClick();
            idle();
            // Saving writes the frame layout to temp() at the frame's width, opens the categories,
            // and clears the screen's static bitmap.
            assertEquals(screen.findViewById(R.id.drframeLay).getWidth(), decode(temp()).getWidth());
            assertEquals(CategoriesActivity.class.getName(), nextScreen(screen));
            assertNull(bmap(screen));
        }
    }

    @Test
    public void aPackTapDownloadsAfterTheAdThenTheGridListsTheFilesWithThumbnails() throws Exception {
        // Local folder names and remote paths per tab do not follow NAMES, so each is listed in
        // tab order.
        String[] folders = {".suits", ".blzr", ".trd", ".frml", ".jckt"};
        String[] paths = {"Suits", "Blazer", "Traditional", "Formal", "Jacket"};
        try (PackServer server = new PackServer()) {
            for (int t = 0; t < TABS.length; t++) {
                // Each pack on the test server holds two items.
                server.pack("Dresses/" + paths[t], NAMES[t], 2);
            }
            Activity dresses = open(Dresses.class, null);
            Activity first = open(DressesFirstPage.class, null);
            for (int t = 0; t < TABS.length; t++) {
                // The home's DressesFirstPage downloads the jackets, Dresses the other four.
                Activity screen = t == 4 ? first : dresses;
                screen.findViewById(TABS[t]).performClick();
                idle();
                RecyclerView grid = screen.findViewById(GRIDS[t]);
                // The grid lists both items before anything is downloaded.
                assertEquals(2, grid.getAdapter().getItemCount());
                cell(grid, 0).performClick();
                // Moving the clock six seconds lets the timed step before the download run, and
                // idle() then lets the download finish and show its toast.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
                idle();
                assertEquals("Download completed", ShadowToast.getTextOfLatestToast());
                // Pack folders sit two levels above temp(), beside .TempS.
                String[] files = new File(temp().getParentFile().getParentFile(), folders[t]).list();
                // File.list gives no defined order, so the names are sorted before comparing.
                Arrays.sort(files);
                assertArrayEquals(new String[]{NAMES[t] + "01.png", NAMES[t] + "02.png"}, files);

                cell(grid, 1).performClick();
                // Tapping the second cell decodes a downloaded file into the static bitmap and
                // restarts the same screen class.
                assertEquals(40, bmap(screen).getWidth());
                assertEquals(screen.getClass().getName(), nextScreen(screen));
            }

            // Fresh screens of both types show the jacket grid from the downloaded files.
            for (Activity screen : Arrays.asList(open(Dresses.class, null), open(DressesFirstPage.class, null))) {
                screen.findViewById(R.id.jacket).performClick();
                idle();
                RecyclerView grid = screen.findViewById(R.id.dr_recycle4);
                assertEquals(2, grid.getAdapter().getItemCount());
                ImageView thumbnail = (ImageView) cell(grid, 1);
                // Thumbnails load outside what idle() drains, so this polls up to 50 times at 20
                // ms each (about one second) before asserting.
                for (int i = 0; i < 50 && thumbnail.getDrawable() == null; i++) {
                    Thread.sleep(20);
                    idle();
                }
                assertNotNull(thumbnail.getDrawable());
            }
        }
    }

    @Test
    public void anImageThatFailsToDownloadLeavesItsNumberSoTheOthersOpenAsShown() throws Exception {
        // Entry 01 of each pack is pointed at a second server that answers not found, so only
        // image 02 is saved.
        try (PackServer server = new PackServer(); PackServer gone = new PackServer()) {
            gone.notFound = true;
            server.pack("Dresses/Suits", "suits", 2).value("Dresses/Suits/01", gone.url("suits1"));
            server.pack("Dresses/Jacket", "jacket", 2).value("Dresses/Jacket/01", gone.url("jacket1"));
            for (int t : new int[]{0, 4}) {
                Activity screen = t == 4 ? open(DressesFirstPage.class, null) : open(Dresses.class, null);
                screen.findViewById(TABS[t]).performClick();
                idle();
                RecyclerView grid = screen.findViewById(GRIDS[t]);
                cell(grid, 0).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
                idle();
                File folder = new File(temp().getParentFile().getParentFile(), t == 4 ? ".jckt" : ".suits");
                assertArrayEquals(new String[]{NAMES[t] + "02.png"}, folder.list());
                // The second cell still opens its image even though the first download failed.
                cell(grid, 1).performClick();
                assertEquals(40, bmap(screen).getWidth());
            }
        }
    }

    @Test
    public void closingAnOlderScreenLeavesTheNewerOneItsTabs() throws Exception {
        try (PackServer server = new PackServer()) {
            server.pack("Dresses/Blazer", "blazer", 2);
            for (Class<? extends Activity> type : Arrays.asList(Dresses.class, DressesFirstPage.class)) {
                ActivityController<? extends Activity> older = Robolectric.buildActivity(type).setup();
                Activity screen = open(type, null);
                // The older screen is destroyed after the newer one of the same type was created,
                // and the newer one must still fill its blazer grid.
                older.destroy();
                screen.findViewById(R.id.blazer).performClick();
                idle();
                RecyclerView grid = screen.findViewById(R.id.dr_recycle1);
                assertNotNull(grid.getAdapter());
                assertEquals(2, grid.getAdapter().getItemCount());
            }
        }
    }

    @Test
    public void offlineATabWithoutItsPackAsksForAConnection() {
        // With no network, each tab shows a toast naming its pack and leaves its grid visible but
        // with no adapter.
        PackServer.offline();
        Dresses dresses = open(Dresses.class, null);
        for (int t = 0; t < TABS.length; t++) {
            dresses.findViewById(TABS[t]).performClick();
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Connect to internet to get more " + NAMES[t]));
            RecyclerView grid = dresses.findViewById(GRIDS[t]);
            assertEquals(View.VISIBLE, grid.getVisibility());
            assertNull(grid.getAdapter());
        }
    }
}
