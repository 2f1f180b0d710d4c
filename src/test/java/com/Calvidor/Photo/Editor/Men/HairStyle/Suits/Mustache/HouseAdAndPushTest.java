/*
 * Robolectric tests cover the house-ad screen and the push-message service. The ad screen reads
 * static lists on Splash that Splash fills from values served by a PackServer. Once those lists
 * are gone, the screen falls back to a sequence of bundled apps that advances with each opening.
 * Push messages are delivered straight to MyFirebaseMessagingService, and the notification it
 * posts is read back from the shadow NotificationManager.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The house ad screen and push messages. */
@RunWith(RobolectricTestRunner.class)
public class HouseAdAndPushTest {

    /**
     * Splash's lists are static, so they are cleared after each test. A list filled in one test
     * would otherwise feed the ad screen of the next.
     */
    @After
    public void emptyTheLists() {
        Splash.Sorted_offline_list = null;
        Splash.Sorted_offline_ads_pack = null;
        Splash.Sorted_offline_ads_draw = null;
    }

    @Test
    public void houseAdClosesWithNothingToShow() {
        // Splash has not run, so the lists are null and the ad screen finishes at once.
        assertTrue(Robolectric.buildActivity(Offline_ADS_Activity.class).setup().get().isFinishing());
    }

    @Test
    public void houseAdShowsWhatSplashListedAndOpensItsStorePage() throws Exception {
        try (PackServer server = new PackServer()) {
            // Registers one ad entry on the server: a package name, and an image URL that points
            // at the same server.
            server.value("Offline_Ads/01/app_package", "com.Calvidor.Online.Ad").value("Offline_Ads/01/app_image", server.url("online"));
            // Splash runs first, and the main looper is idled so the work it posted finishes
            // before the ad screen reads the lists.
            Robolectric.buildActivity(Splash.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            Offline_ADS_Activity ad = Robolectric.buildActivity(Offline_ADS_Activity.class).setup().get();
            // Polls up to 100 rounds, each 50 ms of looper time plus a 20 ms sleep, until the
            // shimmer shows. The loop ends early as soon as it is visible.
            for (int i = 0; i < 100 && ad.shimmer.getVisibility() != View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20); // Picasso loads on its own threads
            }
            // The width of 40 ties the shown picture to the image the server sent, not to a
            // bundled drawable.
            assertEquals(40, ((BitmapDrawable) ad.Ad_Image1.getDrawable()).getBitmap().getWidth());
            PackServer.offline(); // the connection drops while the ad shows: the tap still opens the app shown
            ad.ad_install_BTN.performClick();
            assertEquals("https://play.google.com/store/apps/details?id=com.Calvidor.Online.Ad", shadowOf(ad).getNextStartedActivity().getDataString());
        }

        // the one online entry left the counter at 0: offline the next opening shows the second bundled app
        Offline_ADS_Activity ad = Robolectric.buildActivity(Offline_ADS_Activity.class).setup().get();
        // The server is closed by now, so this opening uses the bundled list and shows the collage
        // app's picture.
        assertEquals(R.drawable.offline_ad_collage, shadowOf(ad.Ad_Image1.getDrawable()).getCreatedFromResId());
        // Tapping install on a bundled ad opens its store page and finishes the ad screen.
        ad.ad_install_BTN.performClick();
        assertTrue(ad.isFinishing());
        assertEquals("https://play.google.com/store/apps/details?id=com.Calvidor.Photo.Collage.Maker", shadowOf(ad).getNextStartedActivity().getDataString());

        // A third opening moves on to the frames app, so each opening advances the bundled
        // sequence by one.
        ad = Robolectric.buildActivity(Offline_ADS_Activity.class).setup().get();
        assertEquals(R.drawable.offline_ad_frames, shadowOf(ad.Ad_Image1.getDrawable()).getCreatedFromResId());
    }

    /**
     * Creates the service through Robolectric, hands it a RemoteMessage built from the given data,
     * and reads the notification posted under id 0. The second delivery in the test reads back its
     * own picture, so a later post under that id replaces the earlier one.
     */
    private static Notification deliver(Map<String, String> data) {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("app").setData(data).build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(0);
    }

    @Test
    public void pushMessageShowsItsPictureOrTheIconAndOpensSplash() throws Exception {
        // Encodes a 64x32 PNG in memory. Its width of 64 is what shows the notification used the
        // downloaded picture.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // A JDK HttpServer on the loopback address with port 0 binds any free port. The image URL
        // is then built from the port actually chosen.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/offer.png", exchange -> {
            // The content length is set to the exact PNG size before the body is written, so the
            // client reads exactly those bytes.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            Map<String, String> data = new HashMap<>();
            data.put("title", "New suits");
            data.put("message", "Try them on");
            data.put("image", "http://127.0.0.1:" + server.getAddress().getPort() + "/offer.png");
            Notification notification = deliver(data);
            assertEquals("New suits", notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Try them on", notification.extras.getString(Notification.EXTRA_TEXT));
            assertEquals(64, ((Bitmap) notification.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());
            // Tapping the notification opens Splash through a PendingIntent that must be
            // immutable.
            assertEquals(Splash.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
            assertTrue(shadowOf(notification.contentIntent).isImmutable());
        } finally {
            // stop(0) sits in finally so the port is released even when an assertion fails.
            server.stop(0);
        }

        // There is no "image" key in this message, so the picture falls back to R.drawable.icon.
        // It is compared by width with the decoded icon resource.
        Map<String, String> noImage = new HashMap<>();
        noImage.put("title", "Hello");
        noImage.put("message", "No picture");
        Bitmap icon = (Bitmap) deliver(noImage).extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(android.graphics.BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.icon).getWidth(), icon.getWidth());
    }
}
