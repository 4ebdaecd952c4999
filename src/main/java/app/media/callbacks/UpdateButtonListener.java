/*
 * Click handler for MainActivity that calls a() on the activity's appUpdateManager. The manager
 * must be set before the click, or a NullPointerException is thrown.
 */
package app.media.callbacks;

import android.view.View;

import com.galvarix.mbitmaster.activity.MainActivity;

public final class UpdateButtonListener implements View.OnClickListener {
    public final MainActivity activity;

    public UpdateButtonListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        d.h.b.e.a.a.b appUpdateManager = activity.appUpdateManager;
        if (appUpdateManager == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        appUpdateManager.a();
    }
}
