/*
 * Callback for PreviewActivity whose a() only writes an error-level log line under the activity's
 * TAG and changes no state.
 */
package app.media.callbacks;

import android.util.Log;

import com.galvarix.mbitmaster.activity.PreviewActivity;

public final class PreviewLifecycleListener implements d.e.e {
    public final PreviewActivity activity;

    public PreviewLifecycleListener(final PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        Log.e(activity.TAG, "--------onStartOrResume-------");
    }
}
