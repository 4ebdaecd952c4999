// Stands in for Play Core's in-app update module: built with the app's context; a() gives the
// app's one AppUpdateManager.
package d.h.b.e.a.a;

import android.content.Context;

public final class h_2 {
    private b manager;

    public h_2(Context context) {
    }

    public synchronized b a() {
        if (manager == null) {
            manager = new b();
        }
        return manager;
    }
}
