/*
 * Click handler that dismisses the AlertDialog held in a shared Ref.ObjectRef. The box is read on
 * each click, so the dialog can be assigned after the listener is created, and an empty box throws
 * a NullPointerException.
 */
package app.media.callbacks;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final Ref.ObjectRef dialogRef;

    public DismissClickListener(Ref.ObjectRef dialogRef) {
        this.dialogRef = dialogRef;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Dialog dialog = (AlertDialog) this.dialogRef.element;
        if (dialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        dialog.dismiss();
    }
}
