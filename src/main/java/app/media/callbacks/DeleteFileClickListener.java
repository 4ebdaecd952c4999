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

public final class DeleteFileClickListener implements DialogInterface.OnClickListener {
    public final VideoPlayActivity activity;
    public final m.m.b.g_2 dialogRef;
    public final String path;

    public DeleteFileClickListener(VideoPlayActivity activity,
                                   m.m.b.g_2 dialogRef, String path) {
        this.activity = activity;
        this.dialogRef = dialogRef;
        this.path = path;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Dialog dialog = (h.b.k.g_2) dialogRef.b;
        if (dialog == null) {
            m.m.b.d_2.e();
            throw null;
        }
        dialog.dismiss();
        File file = new File(path);
        if (file.exists()) {
            file.delete();
            ContentResolver contentResolver = activity.getContentResolver();
            m.m.b.d_2.b(contentResolver, "contentResolver");
            String filePath;
            try {
                filePath = file.getCanonicalPath();
                m.m.b.d_2.b(filePath, "file.canonicalPath");
            } catch (IOException e) {
                filePath = file.getAbsolutePath();
                m.m.b.d_2.b(filePath, "file.absolutePath");
            }
            Uri contentUri = MediaStore.Files.getContentUri("external");
            int rowsDeleted = contentResolver.delete(contentUri, "_data=?", new String[]{
                    filePath});
            if (rowsDeleted == 0) {
                String absolutePath = file.getAbsolutePath();
                if (!m.m.b.d_2.a(absolutePath, filePath)) {
                    contentResolver.delete(contentUri, "_data=?", new String[]{absolutePath});
                }
            }
        }
        Toast.makeText(activity.getApplicationContext(), "Deleted", Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
