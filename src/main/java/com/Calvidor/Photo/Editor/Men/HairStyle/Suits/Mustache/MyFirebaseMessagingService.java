/*
 * Receives Firebase Cloud Messaging data messages and turns each into a big-picture notification
 * that opens Splash. onMessageReceived pulls title, message and image from the data map.
 * sendNotification downloads the image through getBitmapfromUrl, falls back to R.drawable.icon,
 * and posts on channel smarty_id. New tokens are only logged.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public static final String TAG = "MainActivity";
    @Override
    public void onNewToken(String s) {
        Log.e( TAG, "Refreshed token: " + s);
    }
    private void sendRegistrationToServer(String token) {
    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Only messages with a non-empty data map produce a notification. Any key missing from the
        // map gives null, and a null image ends in the icon fallback.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            sendNotification(remoteMessage.getData().get("title"), remoteMessage.getData().get("message"), remoteMessage.getData().get("image"));
        }
    }
    /**
     * The PendingIntent uses request code 0 and FLAG_ONE_SHOT, so tapping it opens Splash once;
     * FLAG_IMMUTABLE is required from Android 12.
     */
    private void sendNotification(String title, String message, String image) {
        Intent intent = new Intent(this, Splash.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        // The download runs synchronously. onMessageReceived is called off the main thread, so the
        // UI isn't blocked, but the notification waits until the fetch ends or fails.
        Bitmap bitmap = getBitmapfromUrl(image);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        }
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String channelId = "smarty_id";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setLargeIcon(bitmap);
        builder.setAutoCancel(true);
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.bigPicture(bitmap);
        builder.setStyle(bigPictureStyle);
        builder.setSound(defaultSoundUri);
        //small icon for notification
        builder.setSmallIcon(R.drawable.icon);
        //Set pending intent
        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O, and re-creating an existing channel doesn't add a
        // second one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "smarty_name", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        // The id is fixed at 0, so each new notification replaces the one before it.
        notificationManager.notify(0, builder.build());
    }
    /**
     * Returns null on any failure, such as a null or malformed URL or a network error.
     * decodeStream also returns null for data it can't decode.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            // try-with-resources closes the stream before the finally block disconnects.
            try (InputStream input = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
