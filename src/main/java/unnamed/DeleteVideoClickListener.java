package unnamed;

import android.app.Dialog;
import android.view.View;

import com.galvarix.mbitmaster.activity.VideoPlayActivity;

import app.media.callbacks.DeleteFileClickListener;
import app.media.callbacks.DismissClickListener;

import m.m.b.d_2;
import m.m.b.g_2;

public final class DeleteVideoClickListener
implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // 0: ask before deleting the video, 1: close the dialog
        int action = this.action;
        if (action != 0) {
            if (action != 1) {
                throw null;
            }
            ((Dialog)this.target).dismiss();
        } else {
            VideoPlayActivity videoPlayActivity = (VideoPlayActivity)this.target;
            String path = videoPlayActivity.videoPath;
            if (path == null) {
                d_2.f("path");
                throw null;
            }
            // Holds the dialog so its button listeners can reach it once it is created.
            g_2<Object> alertDialog = new g_2<>();
            alertDialog.b = null;
            h.b.k.g_2.a builder = new h.b.k.g_2.a(videoPlayActivity);
            builder.a.f = "Delete";
            builder.a.h = "Are you sure you want to delete this?";
            builder.a.c = 17301543;
            DeleteFileClickListener listener = new DeleteFileClickListener(videoPlayActivity, alertDialog, path);
            builder.a.i = "Yes";
            builder.a.j = listener;
            DismissClickListener dismissListener = new DismissClickListener(alertDialog);
            builder.a.k = "No";
            builder.a.l = dismissListener;
            Dialog dialog = builder.a();
            alertDialog.b = dialog;
            dialog.setCancelable(true);
            ((h.b.k.g_2)alertDialog.b).show();
        }
    }

    public DeleteVideoClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
