// Stands in for Play Core's AppUpdateManager (com.google.android.play.core.appupdate), the app store's side of the
// in-app update. The store here has no update (availability 1) until a test offers one (offerUpdate) or reports the
// started update downloaded (reportDownloaded, install status 11).
package d.h.b.e.a.a;

import android.app.Activity;
import android.content.IntentSender;
import d.h.b.e.a.h.e;
import java.util.ArrayList;
import java.util.List;

public final class b {
    private final List<d.h.b.e.a.d.c> listeners = new ArrayList<>();
    private int availability = 1;
    private int installStatus = 0;

    /** completeUpdate: installs a downloaded update (the app restarts into it). */
    public void a() {
        if (installStatus == 11) {
            availability = 1;
            setInstallStatus(4);
        }
    }

    /** getAppUpdateInfo. */
    public e<a> b() {
        return new e<a>(new u(availability, installStatus));
    }

    /** registerListener. */
    public synchronized void c(d.h.b.e.a.d.c listener) {
        listeners.add(listener);
    }

    /** startUpdateFlowForResult: false when the info allows no update of that type. */
    public boolean d(a info, int type, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (info.a(c.a(type)) == null) {
            return false;
        }
        if (installStatus == 0) {
            setInstallStatus(1);
        }
        return true;
    }

    /** unregisterListener. */
    public synchronized void e(d.h.b.e.a.d.c listener) {
        listeners.remove(listener);
    }

    /** The store offers an update. */
    public void offerUpdate() {
        availability = 2;
    }

    /** The store has downloaded the update. */
    public void reportDownloaded() {
        setInstallStatus(11);
    }

    public int installStatus() {
        return installStatus;
    }

    private synchronized void setInstallStatus(int status) {
        installStatus = status;
        for (d.h.b.e.a.d.c listener : new ArrayList<>(listeners)) {
            d.h.b.e.a.h.d_2.a.execute(() -> listener.a(new d.h.b.e.a.d.d_2(status)));
        }
    }
}
