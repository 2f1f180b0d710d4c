/*
 * Robolectric tests of the launch path: Splash either waits for its letsgo button or, once the
 * isfirst preference is false, opens SplashCode at once; SplashCode opens MainActivity and
 * finishes; MainActivity looks for a store update and, on back, opens RateActivity or finishes
 * once posi is 50. Each test builds a fresh activity with setup() and idles the main looper where
 * posted callbacks must run first. Preferences are seeded by committing before the activity is
 * built, and the shared static AppUpdateManager.updateAvailability is reset after each test.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.UpdateAvailability;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start: Splash, SplashCode and the home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void storeAnswersNoUpdate() {
        // Reset because the update test sets this static field, which would otherwise stay on for
        // later tests.
        AppUpdateManager.updateAvailability = UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static String nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // start or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchWaitsForLetsGoThenOpensSplashCode() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(View.VISIBLE, splash.letsgo.getVisibility());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        // The permission request is the only start at setup, so SplashCode waits for the click.
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.letsgo.performClick();
        assertEquals(SplashCode.class.getName(), nextStarted(splash));
        assertEquals(View.GONE, splash.terms_and_conditions.getVisibility());
        // Read with a default of true, so the click must have written false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context()).getBoolean("isfirst", true));
    }

    @Test
    public void laterLaunchOpensSplashCodeAtOnce() {
        // Seeding the flag before build makes Splash skip the letsgo button.
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putBoolean("isfirst", false).commit();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(SplashCode.class.getName(), nextStarted(splash));
        assertEquals(View.GONE, splash.letsgo.getVisibility());
    }

    @Test
    public void linksOpenOnlineAndToastOffline() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.privacy_policy.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Dismissed so the offline check below can tell that no new dialog appears.
        ShadowDialog.getLatestDialog().dismiss();

        // Offline, a link gives a toast instead of a dialog.
        PackServer.offline();
        splash.terms_and_conditions.performClick();
        assertEquals("Please Connect to Internet", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void splashCodeShowsItsAdThenOpensHome() {
        SplashCode splashCode = Robolectric.buildActivity(SplashCode.class).setup().get();
        // Runs the work posted to the main looper, including ad callbacks, before checking the
        // start.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), nextStarted(splashCode));
        assertTrue(splashCode.isFinishing());
        assertTrue(SplashCode.isfirstadshown);
        assertTrue(AppOpenManager.appopen_AD);
    }

    @Test
    public void splashCodeWithItsAdSwitchedOffOpensHomeAndCloses() {
        // The test expects the home to open with this set to no; clearing it in finally keeps
        // later tests unaffected.
        System.setProperty("firebase.remoteconfig.SmartySplashAdRequire", "no");
        try {
            SplashCode splashCode = Robolectric.buildActivity(SplashCode.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(MainActivity.class.getName(), nextStarted(splashCode));
            assertTrue(splashCode.isFinishing());
        } finally {
            System.clearProperty("firebase.remoteconfig.SmartySplashAdRequire");
        }
    }

    @Test
    public void homeStartsTheUpdateFlowOnlyWhenTheStoreHasOne() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        // The next home then finds an update; AppUpdateManager.startUpdateFlowForResult calls
        // startActivityForResult, and the test expects request code 123.
        AppUpdateManager.updateAvailability = UpdateAvailability.UPDATE_AVAILABLE;
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(123, shadowOf(home).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void homeBackAsksForARatingUntilRatedThenLeaves() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        assertEquals(RateActivity.class.getName(), nextStarted(home));
        assertFalse(home.isFinishing());

        // With posi at 50, back is expected to finish without starting anything.
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putInt("posi", 50).commit();
        home.onBackPressed();
        assertNull(nextStarted(home));
        assertTrue(home.isFinishing());
    }
}
