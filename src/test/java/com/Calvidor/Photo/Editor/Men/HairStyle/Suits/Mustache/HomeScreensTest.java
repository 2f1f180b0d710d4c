/*
 * Robolectric tests drive the home screen's creations gallery and the rating screen. Each test
 * starts from mounted external storage. Each screen is built from the exact intent the previous
 * screen started, so the tests follow the same path a tap does. nextStarted reads the recorded
 * intents. posi reads the value the rating screen leaves in default shared preferences.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.GridView;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.MainActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.ViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The home's own screens: my creations and rate. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * Runs before every test so Environment reports external storage as mounted. The gallery tests
     * write to and read from getExternalFilesDir, and the screens see the storage as available.
     */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Returns an intent the activity started, taken from Robolectric's record. Each call removes
     * the intent it returns, so two calls in a row give two different intents, and a call with
     * none left gives null.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Reads the int the rating screen stores under "posi". The default of 0 lets a test tell
     * "nothing stored" from the 50 a rating writes.
     */
    private static int posi() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("posi", 0);
    }

    @Test
    public void myCreationsListsTheSavedPicturesAndOpensOne() throws IOException {
        // Writes a 40x30 PNG named 1.png into the "Men Photo Suit" folder under the app's external
        // files dir. The width of 40 is what ties the picture ViewImage later shows back to this
        // file.
        File out = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Men Photo Suit/1.png");
        // FileOutputStream does not create folders, so the parent folder has to exist before the
        // stream opens.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        // setup() takes the activity through create, start and resume, so its click listeners are
        // in place before mycreation is tapped.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.mycreation).performClick();
        // The gallery is built from the intent the home screen sent, so any extras that intent
        // carries reach ViewActivity as they would on a device.
        ViewActivity creations = Robolectric.buildActivity(ViewActivity.class, nextStarted(home)).setup().get();
        GridView grid = creations.findViewById(R.id.gridview);
        assertEquals(1, grid.getAdapter().getCount());

        // performItemClick needs a row view, so getView builds the view for position 0. The click
        // then starts the viewer with the file's absolute path in "filepath".
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent open = nextStarted(creations);
        assertEquals(out.getAbsolutePath(), open.getStringExtra("filepath"));
        ViewImage viewImage = Robolectric.buildActivity(ViewImage.class, open).setup().get();
        assertEquals(40, ((BitmapDrawable) viewImage.imageView.getDrawable()).getBitmap().getWidth());

        // Back from the gallery starts MainActivity and finishes the gallery, rather than only
        // returning to the previous screen.
        creations.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted(creations).getComponent().getClassName());
        assertTrue(creations.isFinishing());
    }

    @Test
    public void myCreationsAsksForAnEditWhenTheFolderIsEmpty() {
        // The folder exists but holds no picture. The gallery then shows the "Please edit image"
        // toast and an empty grid.
        new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Men Photo Suit").mkdirs();
        ViewActivity creations = Robolectric.buildActivity(ViewActivity.class).setup().get();
        assertEquals("Please edit image", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((GridView) creations.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void fiveStarsStoreTheRatingGoHomeAndOpenTheStore() {
        RateActivity rate = Robolectric.buildActivity(RateActivity.class).setup().get();
        // A five-star rating stores 50 and starts two screens: the home and the store page for
        // this package.
        rate.ratingBar.setRating(5);
        rate.rate_button.performClick();
        assertEquals(50, posi());
        // the most recent first: the store page stands on the home
        assertEquals("https://play.google.com/store/apps/details?id=" + rate.getPackageName(), nextStarted(rate).getDataString());
        assertEquals(MainActivity.class.getName(), nextStarted(rate).getComponent().getClassName());
    }

    @Test
    public void lowerRatingsThankZeroAsksAndCloseGoesHome() {
        RateActivity rate = Robolectric.buildActivity(RateActivity.class).setup().get();
        // No rating has been set yet, so the button only shows a toast and "posi" stays 0.
        rate.rate_button.performClick();
        assertEquals("Please select the rating", ShadowToast.getTextOfLatestToast());
        assertEquals(0, posi());

        // Three stars also store 50, but they thank the user and go home only. The close button is
        // still on the screen and also leads home.
        rate.ratingBar.setRating(3);
        rate.rate_button.performClick();
        assertEquals(50, posi());
        assertEquals("Thanks for the feedback.We will look into this", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextStarted(rate).getComponent().getClassName());
        assertNotNull(rate.findViewById(R.id.close_rate));

        rate.close_rate.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(rate).getComponent().getClassName());
    }
}
