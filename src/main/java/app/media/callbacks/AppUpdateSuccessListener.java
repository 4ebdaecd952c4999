/*
 * Callback for MainActivity that casts the received object and, when its c field equals 2 and
 * a(c.a(0)) returns non-null, hands it to the activity's appUpdateManager through d. In every
 * other case it only writes a log line.
 */
package app.media.callbacks;

import android.content.IntentSender;
import android.util.Log;

import com.galvarix.mbitmaster.activity.MainActivity;

import d.h.b.e.a.a.u;

public final class AppUpdateSuccessListener<ResultT> implements d.h.b.e.a.h.b<ResultT> {
    public final MainActivity activity;

    public AppUpdateSuccessListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(final Object obj) {
        d.h.b.e.a.a.a it = (d.h.b.e.a.a.a) obj;
        if (((u) it).c == 2 && it.a(d.h.b.e.a.a.c.a(0)) != null) {
            Log.e("0000 if ", " Update ");
            try {
                d.h.b.e.a.a.b appUpdateManager = activity.appUpdateManager;
                if (appUpdateManager == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
                appUpdateManager.d(it, 0, activity, activity.updateRequestCode);
                return;
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
                return;
            }
        }
        Log.e("0000 else ", " Update ");
    }
}
