/*
 * Feeds push messages and a new token to MyFirebaseMessagingService and inspects what it
 * schedules, posts and saves. receive() builds a data message whose "image" and "picture" fields
 * carry the same URL and returns the notification posted under id 211. One test serves an image
 * from a temporary folder through TemplateServer so the big picture can be downloaded. Another
 * points at an unreachable address to check that the notification still appears without one.
 */
package com.galvarix.mbitmaster.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Bundle;

import com.galvarix.mbitmaster.R;
import com.galvarix.mbitmaster.activity.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.view.ids.notification.NotificationJobService;
import server.TemplateServer;

/** Push messages and the token, delivered to the app's FirebaseMessagingService. On API 26+ sound,
 * lights and vibration belong to the channel, so NotificationCompat leaves them off the notification. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MyFirebaseMessagingService service;
    private NotificationManager manager;

    @Before
    public void setUp() {
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        manager = service.getSystemService(NotificationManager.class);
    }

    private Notification receive(String type, String imageUrl) {
        Bundle data = new Bundle();
        data.putString("message", "New templates are here");
        data.putString("type", type);
        data.putString("image", imageUrl);
        data.putString("picture", imageUrl);
        service.onMessageReceived(new RemoteMessage(data));
        // Returns null when nothing was posted under id 211.
        return shadowOf(manager).getNotification(211);
    }

    @Test
    public void dataMessageSchedulesJobAndPostsNotification() throws Exception {
        Files.copy(Paths.get("src/main/res/drawable-nodpi/ic_example.png"), folder.getRoot().toPath().resolve("pic.png"));
        TemplateServer server = TemplateServer.start(folder.getRoot(), 0);
        Notification n;
        try {
            n = receive("1", server.getBaseUrl() + "pic.png");
        } finally {
            // Stopped in finally so that a failing receive does not leave the server running.
            server.stop();
        }
        List<JobInfo> jobs = service.getSystemService(JobScheduler.class).getAllPendingJobs();
        // A data message also schedules a job for NotificationJobService.
        assertEquals(NotificationJobService.class.getName(), jobs.get(0).getService().getClassName());

        assertEquals(service.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New templates are here", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull("big picture", n.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertNotNull(n.getLargeIcon());
        // The saved intent shows that tapping the notification opens SplashActivity and passes the
        // message along.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("New templates are here", tap.getStringExtra("message"));
    }

    @Test
    public void badTypeCountsAsOneAndMissingImageHasNoBigPicture() {
        // "loud" is not a number and ends up as type 1. Port 1 on localhost refuses connections,
        // so the picture download fails.
        Notification n = receive("loud", "http://127.0.0.1:1/none.png");
        assertEquals(1, service.notificationType);
        assertNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
    }

    @Test
    public void silentMessageIsRemovedAgain() throws Exception {
        // Type "0" still posts the notification first, so it must exist at this point.
        assertNotNull(receive("0", null));
        // Removal happens later, so the test polls every 100 ms for up to 10 s.
        long end = System.currentTimeMillis() + 10_000;
        while (shadowOf(manager).getNotification(211) != null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertNull(shadowOf(manager).getNotification(211));
    }

    @Test
    public void newTokenIsSaved() {
        service.onNewToken("token-42");
        // The token is stored under "regId" in the "NotifyTokenGen" preferences.
        assertEquals("token-42", service.getSharedPreferences("NotifyTokenGen", 0).getString("regId", null));
    }
}
