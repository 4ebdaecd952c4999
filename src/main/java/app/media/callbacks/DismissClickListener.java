package app.media.callbacks;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final m.m.b.g_2 dialogRef;

    public DismissClickListener(m.m.b.g_2 dialogRef) {
        this.dialogRef = dialogRef;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Dialog dialog = (h.b.k.g_2) this.dialogRef.b;
        if (dialog == null) {
            m.m.b.d_2.e();
            throw null;
        }
        dialog.dismiss();
    }
}
