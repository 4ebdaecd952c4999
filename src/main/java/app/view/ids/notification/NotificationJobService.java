package app.view.ids.notification;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

/** The job MyFirebaseMessagingService schedules for each data message: it logs the run; the work is done at once. */
public class NotificationJobService extends JobService {
    private static final String TAG = "NotificationJobService";

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.d(TAG, "Performing long running task in scheduled job");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
