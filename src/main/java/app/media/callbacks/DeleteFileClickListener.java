/*
 * Handles the confirm button of a delete dialog for VideoPlayActivity. It dismisses the dialog and
 * deletes the file at path when it exists, then removes the matching rows from the external
 * MediaStore files table. Last it shows a toast and closes the activity.
 */
package app.media.callbacks;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.galvarix.mbitmaster.activity.VideoPlayActivity;

import java.io.File;
import java.io.IOException;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DeleteFileClickListener implements DialogInterface.OnClickListener {
    public final VideoPlayActivity activity;
    public final Ref.ObjectRef dialogRef;
    public final String path;

    public DeleteFileClickListener(VideoPlayActivity activity,
                                   Ref.ObjectRef dialogRef, String path) {
        this.activity = activity;
        this.dialogRef = dialogRef;
        this.path = path;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // dialogRef is read at click time, not at construction, so the dialog may be stored in the
        // shared box after this listener is built. An empty box throws a NullPointerException
        // before anything is deleted.
        Dialog dialog = (AlertDialog) dialogRef.element;
        if (dialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        dialog.dismiss();
        File file = new File(path);
        if (file.exists()) {
            file.delete();
            ContentResolver contentResolver = activity.getContentResolver();
            Intrinsics.checkExpressionValueIsNotNull(contentResolver, "contentResolver");
            String filePath;
            try {
                filePath = file.getCanonicalPath();
                Intrinsics.checkExpressionValueIsNotNull(filePath, "file.canonicalPath");
            } catch (IOException e) {
                filePath = file.getAbsolutePath();
                Intrinsics.checkExpressionValueIsNotNull(filePath, "file.absolutePath");
            }
            Uri contentUri = MediaStore.Files.getContentUri("external");
            int rowsDeleted = contentResolver.delete(contentUri, "_data=?", new String[]{
                    filePath});
            // When no row matched the canonical form, the absolute form is tried, because the two
            // differ when the path passes through a symbolic link. The second delete is skipped
            // when both strings are equal, since it could match nothing new.
            if (rowsDeleted == 0) {
                String absolutePath = file.getAbsolutePath();
                if (!Intrinsics.areEqual(absolutePath, filePath)) {
                    contentResolver.delete(contentUri, "_data=?", new String[]{absolutePath});
                }
            }
        }
        // The toast and finish run even when the file did not exist, so confirming always closes
        // the activity.
        Toast.makeText(activity.getApplicationContext(), "Deleted", Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
