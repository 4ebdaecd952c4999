/*
 * Progress callback for PreviewActivity that turns each update into a percentage and shows it on
 * the CircleProgressBar inside the activity's dialog. The dialog must be set before the first
 * update, or an uninitialized-property exception is thrown.
 */
package app.media.callbacks;

import android.app.Dialog;

import app.view.ids.ViewIds;

import com.galvarix.mbitmaster.activity.PreviewActivity;
import com.galvarix.mbitmaster.myutility.CircleProgressBar;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadProgressListener implements d.e.d_2 {
    public final PreviewActivity activity;

    public DownloadProgressListener(final PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(final d.e.g_2 progress) {
        Dialog dialog = activity.dialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }

        CircleProgressBar circleProgressBar = (CircleProgressBar) dialog.findViewById(ViewIds.circle_progressbar);
        Intrinsics.checkExpressionValueIsNotNull(circleProgressBar, "dialog.circle_progressbar");
        if (progress == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        long totalBytes = progress.c;

        // Convert this progress to percentage
        int progressPercent = (int) (progress.b * 100 / totalBytes);
        circleProgressBar.setProgress(progressPercent);
    }
}
