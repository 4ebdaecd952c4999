/*
 * Handles a click in one of two ways, picked by the action code given to the constructor. For a
 * VideoPlayActivity target it builds and shows a yes/no confirmation dialog whose two button
 * listeners share one dialog reference. For a Dialog target it only dismisses that dialog.
 */
package com.galvarix.mbitmaster.activity;

import android.app.Dialog;
import android.view.View;

import app.media.callbacks.DeleteFileClickListener;
import app.media.callbacks.DismissClickListener;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Ref;

public final class DeleteVideoClickListener
implements View.OnClickListener {
    public final int action;
    /**
     * Its type depends on action: VideoPlayActivity for 0, Dialog for 1; each branch casts without
     * checking, so a mismatch fails with ClassCastException on click.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        // 0: ask before deleting the video, 1: close the dialog
        int action = this.action;
        if (action != 0) {
            if (action != 1) {
                // Any code other than 0 or 1 ends here with a NullPointerException, since throwing
                // null throws one.
                throw null;
            }
            ((Dialog)this.target).dismiss();
        } else {
            VideoPlayActivity videoPlayActivity = (VideoPlayActivity)this.target;
            String path = videoPlayActivity.videoPath;
            if (path == null) {
                throw null;
            }
            // Holds the dialog so its button listeners can reach it once it is created.
            Ref.ObjectRef<Object> alertDialog = new Ref.ObjectRef<>();
            alertDialog.element = null;
            AlertDialog.Builder builder = new AlertDialog.Builder(videoPlayActivity);
            builder.setTitle("Delete");
            builder.setMessage("Are you sure you want to delete this?");
            builder.setIcon(17301543);
            // Gets the path read at click time, so a later change to videoPath does not affect
            // this dialog.
            DeleteFileClickListener listener = new DeleteFileClickListener(videoPlayActivity, alertDialog, path);
            builder.setPositiveButton("Yes", listener);
            DismissClickListener dismissListener = new DismissClickListener(alertDialog);
            builder.setNegativeButton("No", dismissListener);
            Dialog dialog = builder.create();
            // The listeners were given the ref before the dialog existed, so this assignment is
            // what lets them reach it.
            alertDialog.element = dialog;
            // Back press or an outside touch can close the dialog without either button running.
            dialog.setCancelable(true);
            ((AlertDialog)alertDialog.element).show();
        }
    }

    public DeleteVideoClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
