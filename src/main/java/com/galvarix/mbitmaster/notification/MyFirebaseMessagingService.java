/*
 * Turns each incoming Firebase message into one system notification built from the payload's
 * "type", "message", "image" and "picture" entries, and saves refreshed registration tokens to
 * private preferences. For a data payload it first builds and hands off a job naming
 * NotificationJobService. Both image URLs are downloaded through loadBitmap before the
 * notification is built. Type 0 gives a notification with no sound, lights or vibration and then
 * starts a NotificationThread; any other type gets all three.
 */
package com.galvarix.mbitmaster.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.galvarix.mbitmaster.R;
import com.galvarix.mbitmaster.activity.SplashActivity;

import app.view.ids.notification.NotificationJobService;
import app.view.ids.notification.NotificationThread;
import d.f.a.f;
import d.f.a.m_2;
import d.f.a.z;
import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Overwritten on every message; null when the URL is absent or the download or decode fails.
     */
    public Bitmap imageBitmap;
    public Bitmap pictureBitmap;
    public int notificationType = 1;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Only this scheduling step depends on a data payload; the notification below is posted
        // either way.
        if (remoteMessage.getData().size() > 0) {
            // Create a new dispatcher.
            f dispatcher = new f(this);

            z validator = new z(dispatcher.a_5);
            m_2.b jobBuilder = new m_2.b(validator);
            jobBuilder.b = NotificationJobService.class.getName();
            // uniquely identifies the job
            jobBuilder.d_5 = "my-job-tag";

            // Schedule the job
            dispatcher.a(jobBuilder.j());
        }

        try {
            // A missing "type" makes get return null, and parseInt(null) throws
            // NumberFormatException, so the type falls back to 1 and the message alerts.
            notificationType = Integer.parseInt((String) remoteMessage.getData().get("type"));
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            notificationType = 1;
        }

        final String messageBody = (String) remoteMessage.getData().get("message");
        String image = (String) remoteMessage.getData().get("image");
        String picture = (String) remoteMessage.getData().get("picture");

        imageBitmap = loadBitmap(image);
        pictureBitmap = loadBitmap(picture);

        String channelId = getString(R.string.default_notification_channel_id);
        Bitmap notificationBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);

        builder.setSmallIcon(R.drawable.ic_new_noti);
        builder.setLargeIcon(notificationBitmap);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(messageBody);

        if (notificationType != 0) {
            try {
                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                builder.setSound(alarmSound);
                builder.setDefaults(Notification.DEFAULT_LIGHTS);
                // The first value is the delay before vibrating and the second the vibration
                // length, so the device waits 1000 ms and then vibrates for 1000 ms.
                long[] pattern = {1000, 1000};
                builder.setVibrate(pattern);

            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }

        // The "image" URL becomes the expanded picture, while "picture" below replaces the
        // launcher icon set earlier as the large icon.
        if (imageBitmap != null) {
            NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
            s.bigPicture(imageBitmap);
            builder.setStyle(s);
        }
        builder.setAutoCancel(true);

        if (pictureBitmap != null) {
            builder.setLargeIcon(pictureBitmap);
        }

        Intent intent1 = new Intent(this, SplashActivity.class);
        intent1.putExtra("message", messageBody);
        // With request code 0 and FLAG_UPDATE_CURRENT, each new message updates the extras of the
        // same pending intent, so tapping opens SplashActivity with the latest message text.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        // From Android O a notification needs an existing channel, so the channel is created
        // before notify.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 211 makes each new notification replace the previous one instead of
        // stacking.
        notificationManager.notify(211, builder.build());

        if (notificationType == 0) {
            new NotificationThread(this, notificationManager).start();
        }

    }



    @Override
    public void onNewToken(String refreshedToken) {
        // Writes the full token to the log.
        Log.e("token ", refreshedToken);

        SharedPreferences pref = getApplicationContext().getSharedPreferences("NotifyTokenGen", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("regId", refreshedToken);
        // apply writes in the background, so a read right after may still see the old token.
        editor.apply();
    }


    /**
     * Blocks the caller on the network and returns null, without throwing, on a null or malformed
     * URL, a connection error or data that is not an image.
     */
    public Bitmap loadBitmap(String url) {
        Bitmap bm = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.connect();
            try (InputStream input = conn.getInputStream()) {
                bm = BitmapFactory.decodeStream(input);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }


}
