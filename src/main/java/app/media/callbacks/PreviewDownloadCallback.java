/*
 * Download callback for PreviewActivity with two paths. a() dismisses activity.dialog, passes the
 * file at craftVideoPath to unzipVideo, then passes that same path to Utils.encryptTemplate. b()
 * logs the error object and its fields, then dismisses the dialog. Exceptions in a() are printed
 * and swallowed, so a failure after the dismiss leaves the dialog closed and skips the later
 * steps.
 */
package app.media.callbacks;

import android.app.Dialog;
import android.util.Log;

import com.galvarix.mbitmaster.activity.PreviewActivity;

import com.galvarix.mbitmaster.myutility.Utils;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewDownloadCallback implements d.e.b {
    public final PreviewActivity activity;

    public PreviewDownloadCallback(final PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        try {
            Dialog dialog = activity.dialog;
            if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                throw null;
            } else {
                dialog.dismiss();
                File downloadedFile = new File(activity.craftVideoPath);

                activity.unzipVideo(downloadedFile, null);
                String str = activity.craftVideoPath;
                if (str != null) {
                    Utils.encryptTemplate(str);
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void b(final d.e.a error) {
        // String.valueOf prints "null" for a null error, and the next two lines guard their field
        // reads the same way.
        Log.e(activity.TAG, "--------error-------" + String.valueOf(error));
        Log.e(activity.TAG, "--------error-------" + (error != null ? error.b : null));
        Log.e(activity.TAG, "--------error-------" + (error != null ? error.a : null));
        activity.dialog.dismiss();
    }
}
