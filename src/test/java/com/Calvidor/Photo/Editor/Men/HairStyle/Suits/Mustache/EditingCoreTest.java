package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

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
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.erager.EraserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** The editing core: pick, crop, categories, final, and every editor opening on the picture. */
@RunWith(RobolectricTestRunner.class)
public class EditingCoreTest {
    static File temp() {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null),
                "Android/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/.TempS/TempS_100.png");
    }

    static File writePicture(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void everyEditorOpensOnThePicture() throws IOException {
        writePicture(temp(), 60, 80);
        for (Class<? extends Activity> type : java.util.Arrays.asList(CategoriesActivity.class, ManStyle.class, Accessories.class,
                Dresses.class, DressesFirstPage.class, BgEraser.class, EraserActivity.class, FinalActivity.class,
                MustacheActivity.class, MakeOverActivity.class, FaceActivity.class)) {
            System.out.println("opening " + type.getSimpleName());
            assertNotNull(open(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("requestCode", 1)));
        }
    }
}
