/*
 * Shares the video file at path through a send intent, with action choosing the route. Action 0
 * lets the user pick any app. Actions 1 and 2 pin the intent to one fixed package and add the file
 * name as subject and title. Each route turns the path into a content URI through FileProvider,
 * using an authority made of the package name plus a fixed suffix, which must match a provider
 * declared for the app. The activity must be a VideoPlayActivity and path a String, both cast on
 * each click.
 */
package com.galvarix.mbitmaster.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

import androidx.core.content.FileProvider;

import kotlin.jvm.internal.Intrinsics;

public final class VideoShareClickListener
implements View.OnClickListener {
    public final int action;
    public final Object activity;
    public final Object path;

    @Override
    public final void onClick(View view) {
        // 0: share through any app, 1: Instagram, 2: Facebook
        int action = this.action;
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    // Any action other than 0, 1 or 2 throws a NullPointerException.
                    throw null;
                }
                File file = new File((String)this.path);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("video/*");
                // setPackage restricts resolution so only that one package can receive the intent.
                intent.setPackage("com.facebook.katana");
                // The receiving app needs this read grant to open the content URI, since it cannot
                // read the file path directly.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("android.intent.extra.SUBJECT", new File((String)this.path).getName());
                intent.putExtra("android.intent.extra.TITLE", new File((String)this.path).getName());
                VideoPlayActivity videoPlayActivity = (VideoPlayActivity)this.activity;
                Context applicationContext = ((VideoPlayActivity)this.activity).getApplicationContext();
                // Throws if the application context is null, before any URI is built.
                Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
                // The application context has the same package name as the activity, so this
                // authority equals the one built for action 0.
                String authority = applicationContext.getPackageName().toString() + ".my.package.name.provider";
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // provider's configured paths; this branch has no catch, so the exception leaves
                // onClick.
                Uri uri = FileProvider.getUriForFile(videoPlayActivity, authority, file);
                intent.putExtra("android.intent.extra.STREAM", uri);
                ((VideoPlayActivity)this.activity).startActivity(Intent.createChooser(intent, "Share Video"));
            } else {
                File file = new File((String)this.path);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("video/*");
                intent.setPackage("com.instagram.android");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("android.intent.extra.SUBJECT", new File((String)this.path).getName());
                intent.putExtra("android.intent.extra.TITLE", new File((String)this.path).getName());
                VideoPlayActivity videoPlayActivity = (VideoPlayActivity)this.activity;
                Context applicationContext = ((VideoPlayActivity)this.activity).getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
                String authority = applicationContext.getPackageName().toString() + ".my.package.name.provider";
                // Same lookup as action 2; a file outside the provider's paths throws out of
                // onClick here as well.
                Uri uri = FileProvider.getUriForFile(videoPlayActivity, authority, file);
                intent.putExtra("android.intent.extra.STREAM", uri);
                ((VideoPlayActivity)this.activity).startActivity(Intent.createChooser(intent, "Share Video"));
            }
        } else {
            // Action 0 sets no package, read-grant flag, subject or title, and it only logs errors
            // from the URI lookup or the launch.
            try {
                File file = new File((String)this.path);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("video/*");
                VideoPlayActivity videoPlayActivity = (VideoPlayActivity)this.activity;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(((VideoPlayActivity)this.activity).getPackageName());
                stringBuilder.append(".my.package.name.provider");
                Uri uri = FileProvider.getUriForFile(videoPlayActivity, stringBuilder.toString(), file);
                intent.putExtra("android.intent.extra.STREAM", uri);
                videoPlayActivity = (VideoPlayActivity)this.activity;
                videoPlayActivity.startActivity(Intent.createChooser(intent, "Share via"));
            }
            catch (IllegalArgumentException illegalArgumentException) {
                illegalArgumentException.printStackTrace();
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public VideoShareClickListener(int action, Object activity, Object path) {
        this.action = action;
        this.activity = activity;
        this.path = path;
    }
}
