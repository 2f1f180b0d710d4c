package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The README's start command, not part of the suite: starts the manifest's launcher activity in
 * Robolectric, prints each screen, follows the screens it starts until one waits for the user,
 * then taps the views named in -Dtaps (ids, comma-separated; on the screen or its open dialog; in a
 * grid or list, the first item with that id) one after another the same way; an item @.Class?extra=N has the host start that screen of the app
 * with that int extra, for the screens that nothing in the app starts. When the app asks the gallery or the camera for a picture, the host
 * answers with the PNG or JPEG file -Dpicture names (a generated 600x800 picture without it).
 * With -Doffline=true every network reports disconnected, as on a phone offline.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static final List<String> PICTURE_ASKS = Arrays.asList(Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT, MediaStore.ACTION_IMAGE_CAPTURE);

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("offline")) {
            PackServer.offline();
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a phone; Robolectric starts with "removed"
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            if (tap.startsWith("@")) {
                // a screen that nothing in the app starts: the host starts it, e.g. @.Activity.SeasonFrameActivity?season=1
                String[] screenAndExtra = tap.substring(1).split("[?=]");
                System.out.println("the host starts " + screenAndExtra[0]);
                Intent intent = new Intent().setClassName(app, app.getPackageName() + screenAndExtra[0]);
                if (screenAndExtra.length == 3) {
                    intent.putExtra(screenAndExtra[1], Integer.parseInt(screenAndExtra[2]));
                }
                screen = open(intent);
                continue;
            }
            System.out.println("user taps " + tap);
            int id = app.getResources().getIdentifier(tap, "id", app.getPackageName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            View view = dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog.findViewById(id) : screen.findViewById(id);
            if (view.getParent() instanceof AdapterView) {
                // an item of a grid or list: the tap reaches the list's item listener, as a touch does
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            } else {
                view.performClick();
            }
            screen = follow(screen);
        }
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        return follow(activity);
    }

    private static Activity follow(Activity activity) throws Exception {
        idle();
        System.out.println("=== " + activity.getClass().getSimpleName());
        dump(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog:");
            dump(dialog.getWindow().getDecorView(), "    ");
        }
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        if (forResult != null && PICTURE_ASKS.contains(forResult.intent.getAction())) {
            System.out.println("  asks " + forResult.intent.getAction() + " for a picture: the host hands one over");
            Uri picture = forResult.intent.hasExtra(MediaStore.EXTRA_OUTPUT) ? forResult.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) : Uri.fromFile(picture());
            if (forResult.intent.hasExtra(MediaStore.EXTRA_OUTPUT)) {
                copy(picture(), activity.getContentResolver().openOutputStream(picture));
            }
            shadowOf(activity).getNextStartedActivity();
            shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_OK, new Intent().setData(picture));
            return follow(activity);
        }
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(activity.getPackageName())) {
                return open(next);
            }
            System.out.println("  opens outside the app: " + next);
        }
        System.out.println(activity.isFinishing() ? "  closes" : "  waits for the user");
        return activity;
    }

    private static File picture() {
        File file = new File(System.getProperty("picture", "target/start-picture.png"));
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF8D6E63);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return file;
    }

    private static void copy(File from, OutputStream to) {
        try (OutputStream out = to) {
            Files.copy(from.toPath(), out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(25); // lets background work (AsyncTask, Picasso) finish in real time
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
