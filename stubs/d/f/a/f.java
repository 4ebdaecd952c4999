// Stands in for Firebase JobDispatcher's GooglePlayDriver (com.firebase.jobdispatcher, not served): a(job) hands the
// job to the framework's JobScheduler; a_5 is its job validator.
package d.f.a;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

public final class f {
    public final z.Validator a_5 = job -> job.b == null ? "no service" : job.d_5 == null || job.d_5.isEmpty() ? "no tag" : null;
    private final Context context;

    public f(Context context) {
        this.context = context;
    }

    /** schedule: the JobScheduler's result (1 = scheduled). */
    public int a(m_2 job) {
        JobInfo info = new JobInfo.Builder(job.tag.hashCode(), new ComponentName(context.getPackageName(), job.service))
                .setOverrideDeadline(0).build();
        return ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(info);
    }
}
