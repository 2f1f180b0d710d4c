/*
 * Robolectric tests of the editing path: a picked picture goes through CropActivity and
 * CategoriesActivity to FinalActivity, and each editor is shown to open on the picture. The static
 * helpers here are also imported by DressesTest. writePicture fills a PNG with a single colour,
 * temp() names the working picture the screens share, and showsPicture looks for that colour at
 * the middle of a shown bitmap. open() and idle() advance the main looper after each step so
 * posted work has run before any assertion. host() must run before each test because the
 * FileProvider cache, the AsyncTask executor and the ad fields are all static.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.widget.ImageView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.Accessories;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.BgEraser;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.CategoriesActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.CropActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.Dresses;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.DressesFirstPage;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FaceActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FinalActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.MainActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.ManStyle;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.erager.DrawingView;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.erager.EraserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** The editing core: pick, crop, categories, final, and every editor opening on the picture. */
@RunWith(RobolectricTestRunner.class)
public class EditingCoreTest {
    // Helpers shared with the editor tests: temp(), writePicture(), idle(), open(), host().
    static File temp() {
        // The working picture sits at Android/data/<package>/.TempS/TempS_100.png inside the app's
        // external files dir; other folders, such as .TempFace and the pack folders, are found two
        // levels up from it.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null),
                "Android/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/.TempS/TempS_100.png");
    }

    static File writePicture(File file, int width, int height) throws IOException {
        // Parent folders are made first because each test gets fresh storage.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // One colour fills every pixel, so the centre checked by showsPicture and the asserted
        // pixels all match it; PNG is lossless, so the decoded colour is exact.
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void idle() {
        // idleFor runs only tasks due within its window, so ten 100 ms steps move the clock one
        // second in total and also run work posted with delays up to that.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible; a null intent
        // gives Robolectric's default launch intent.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    @Before
    public void prepareHost() throws ReflectiveOperationException {
        host();
    }

    /** Mounted storage, AsyncTasks run at once, fresh FileProvider roots and no ads left from another test. */
    static void host() throws ReflectiveOperationException {
        // FileProvider keeps the roots it found in a static cache, and each test has new folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so it is opened by reflection before being cleared.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Storage is reported as mounted so the screens' storage checks pass.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // AsyncTasks run inline on the calling thread, so their results exist as soon as the
        // triggering call returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The interstitial fields are static, so an ad loaded in one test would otherwise remain
        // for the next.
        AdUntil.interstitial = null;
        AdUntil.interstitial_mid = null;
    }

    /** One touch event with a finger at each (x, y) pair, in the view's coordinates. */
    static MotionEvent fingers(int action, float... xy) {
        // Each (x, y) pair becomes one pointer with id equal to its index; for example, (100, 100,
        // 200, 100) gives fingers 0 and 1. Integer division drops a trailing odd value.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant; pressure and size are 1, and every other
        // field is 0.
        return MotionEvent.obtain(now, now, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static Bitmap decode(File file) {
        // BitmapFactory returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(file.getPath());
    }

    /** Whether a view in the tree shows the working picture: writePicture's colour in its middle. */
    static boolean showsPicture(View view) {
        // A DrawingView is read through getFinalBitmap and an ImageView through its
        // BitmapDrawable; any other view gives no bitmap.
        Bitmap shown = view instanceof DrawingView ? ((DrawingView) view).getFinalBitmap() : view instanceof ImageView
                && ((ImageView) view).getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap() : null;
        // Only the centre pixel is checked; for a 60x80 picture that is (30, 40).
        boolean shows = shown != null && shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == 0xFF3366CC;
        // The search is depth-first and stops at the first view that matches.
        for (int i = 0; !shows && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shows = showsPicture(((ViewGroup) view).getChildAt(i));
        }
        return shows;
    }

    static String nextScreen(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so calling this twice reads two
        // different starts.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The user picks a 60x80 picture in the home's gallery entry of the editor (camera code 0) or the face editor (1). */
    static CropActivity pickFromGallery(int entry) throws IOException {
        File picked = writePicture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png"), 60, 80);
        MainActivity home = open(MainActivity.class, null);
        // Entry 0 taps the editor button and entry 1 taps the face button.
        home.findViewById(entry == 0 ? R.id.editor : R.id.face).performClick();
        home.dialog1.findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(home).getNextStartedActivity();
        // The gallery path sends requestCode entry + 2, so 2 for the editor and 3 for the face,
        // and the pick is copied into temp() before the crop opens.
        assertEquals(entry + 2, crop.getIntExtra("requestCode", -1));
        assertEquals(60, decode(temp()).getWidth());
        return open(CropActivity.class, crop);
    }

    @Test
    public void pickedPictureIsCroppedSquareAndOpensCategories() throws IOException {
        CropActivity crop = pickFromGallery(0);
        // The 1:1 ratio cuts the 60x80 picture to its width, so the saved height is 60.
        crop.findViewById(R.id.button1_1).performClick();
        crop.findViewById(R.id.buttonDone).performClick();
        idle();
        assertEquals(60, decode(temp()).getHeight());
        assertEquals(CategoriesActivity.class.getName(), nextScreen(crop));
    }

    @Test
    public void rotatedFreeCropGoesToTheFaceEditorOrTheSuits() throws IOException {
        CropActivity crop = pickFromGallery(1);
        // Rotating right swaps the picture to 80x60 and the free crop keeps the whole of it. The
        // face route also writes a copy to .TempFace/faceedit_0.png beside .TempS.
        crop.findViewById(R.id.buttonRotateRight).performClick();
        crop.findViewById(R.id.buttonFree).performClick();
        crop.findViewById(R.id.buttonDone).performClick();
        idle();
        assertEquals(80, decode(temp()).getWidth());
        assertEquals(60, decode(temp()).getHeight());
        assertTrue(new File(temp().getParentFile().getParentFile(), ".TempFace/faceedit_0.png").exists());
        assertEquals(FaceActivity.class.getName(), nextScreen(crop));

        // An intent with isDress true and requestCode 0 sends a finished crop to DressesFirstPage
        // instead.
        crop = open(CropActivity.class, new Intent().putExtra("requestCode", 0).putExtra("isDress", true));
        crop.findViewById(R.id.buttonDone).performClick();
        idle();
        assertEquals(DressesFirstPage.class.getName(), nextScreen(crop));
    }

    @Test
    public void categoriesOpensEachEditorAndSavesThroughTheAdToFinal() throws IOException {
        writePicture(temp(), 60, 80);
        // The remote-config defaults are set before the categories screen opens.
        SplashCode.firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        SplashCode.firebaseRemoteConfig.setDefaultsAsync(R.xml.default_strings);
        CategoriesActivity categories = open(CategoriesActivity.class, null);
        assertNotNull(((ImageView) categories.findViewById(R.id.afterCrop)).getDrawable());
        int[] buttons = {R.id.manStyle, R.id.accessories, R.id.dresses, R.id.bgEraser};
        Class<?>[] screens = {ManStyle.class, Accessories.class, Dresses.class, BgEraser.class};
        for (int i = 0; i < buttons.length; i++) {
            categories.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), nextScreen(categories));
        }

        categories.findViewById(R.id.catSave).performClick();
        idle();
        // Saving stores the picture under "Men Photo Suit" in the external files dir, keeps its
        // path in Utils.filepath, and passes it to FinalActivity as the "ss" extra.
        File saved = new File(Utils.filepath);
        assertEquals(new File(categories.getExternalFilesDir(null), "Men Photo Suit"), saved.getParentFile());
        assertEquals(80, decode(saved).getHeight());
        Intent toFinal = shadowOf(categories).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), toFinal.getComponent().getClassName());
        assertEquals(Utils.filepath, toFinal.getStringExtra("ss"));
    }

    @Test
    public void finalSharesSetsTheWallpaperAsksForARatingAndGoesHome() throws IOException {
        writePicture(temp(), 60, 80);
        File saved = writePicture(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Men Photo Suit/7.png"), 60, 80);
        FinalActivity result = open(FinalActivity.class, new Intent().putExtra("ss", saved.getPath()));
        assertNotNull(result.aftersave.getDrawable());
        // The rating dialog shows as soon as the screen opens, and close_rate dismisses it.
        assertTrue(result.dialograte.isShowing());
        result.close_rate.performClick();
        assertFalse(result.dialograte.isShowing());

        result.sshare.performClick();
        // The share goes through a chooser, so the share intent itself is read from the started
        // intent's EXTRA_INTENT, and its stream uses the package's ".provider" authority.
        Intent share = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(result.getPackageName() + ".provider", stream.getAuthority());

        result.swall.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNotNull(shadowOf(WallpaperManager.getInstance(result)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        result.shome.performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(result));
    }

    @Test
    public void everyEditorOpensOnThePicture() throws IOException {
        MustacheActivity.flag1 = 0; // no unsaved sticker work left from another test
        MakeOverActivity.flag1 = 0;
        writePicture(temp(), 60, 80);
        for (Class<? extends Activity> type : java.util.Arrays.asList(CategoriesActivity.class, ManStyle.class, Accessories.class,
                Dresses.class, DressesFirstPage.class, BgEraser.class, EraserActivity.class, FinalActivity.class,
                MustacheActivity.class, MakeOverActivity.class, FaceActivity.class)) {
            System.out.println("opening " + type.getSimpleName());
            // Each screen gets both a requestCode of 1 and an "acc" extra of 1, and its whole
            // decor view is searched for the picture.
            assertTrue(type.getSimpleName(), showsPicture(open(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("requestCode", 1).putExtra("acc", 1)).getWindow().getDecorView()));
        }
    }
}
