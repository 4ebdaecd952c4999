/*
 * Waits two seconds on its own thread, then cancels the notification posted with id 211 and no
 * tag; an interrupt during the wait ends the thread without cancelling.
 */
package app.view.ids.notification;

import android.app.NotificationManager;
import android.content.Context;

/** Removes the silent (type 0) notification 211 after a short wait. */
public class NotificationThread extends Thread {
    private final NotificationManager notificationManager;

    public NotificationThread(Context context, NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            return;
        }
        notificationManager.cancel(211);
    }
}
