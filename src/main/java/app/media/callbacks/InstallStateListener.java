/*
 * Listener for MainActivity that casts each received state object and rejects null. It calls
 * MainActivity.showUpdateSnackbar when the state's a field equals 11 and ignores any other value.
 */
package app.media.callbacks;

import com.galvarix.mbitmaster.activity.MainActivity;

public final class InstallStateListener implements d.h.b.e.a.d.c {
    public final MainActivity activity;

    public InstallStateListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(final Object obj) {
        d.h.b.e.a.d.b installState = (d.h.b.e.a.d.b) obj;
        if (installState == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(installState, "installState");
            throw null;
        }

        if (((d.h.b.e.a.d.d_2) installState).a == 11) {
            MainActivity.showUpdateSnackbar(activity);
        }
    }
}
