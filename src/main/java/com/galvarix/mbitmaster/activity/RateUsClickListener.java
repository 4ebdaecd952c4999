/*
 * Handles the two buttons of a rate-us dialog shown from MainActivity. Both actions dismiss the
 * dialog and store is_rate as true in the private RATE_US preferences. Action 0 then also opens
 * the app's store listing.
 */
package com.galvarix.mbitmaster.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

public final class RateUsClickListener
implements View.OnClickListener {
    public final int action;
    public final Object activity;
    /**
     * The activity must be a MainActivity and the dialog a Dialog; both are cast on every click.
     */
    public final Object dialog;

    @Override
    public final void onClick(View view) {
        SharedPreferences.Editor editor;
        // Both actions remember the answer; action 0 also opens the store page.
        int action = this.action;
        if (action != 0) {
            if (action != 1) {
                // Any other action throws a NullPointerException.
                throw null;
            }
            ((Dialog)this.dialog).dismiss();
            editor = ((MainActivity)this.activity).getSharedPreferences("RATE_US", Context.MODE_PRIVATE).edit();
            editor.putBoolean("is_rate", true);
            // apply writes asynchronously, so the flag is visible in memory at once but may reach
            // storage later.
            editor.apply();
        } else {
            ((Dialog)this.dialog).dismiss();
            editor = ((MainActivity)this.activity).getSharedPreferences("RATE_US", Context.MODE_PRIVATE).edit();
            editor.putBoolean("is_rate", true);
            editor.apply();
            // The flag is already saved, so a failed launch, such as no app handling the view
            // intent, is only logged and the click does not crash.
            try {
                Activity activity = (MainActivity)this.activity;
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.videoapp")));
            }
            catch (NullPointerException nullPointerException) {
                nullPointerException.printStackTrace();
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public RateUsClickListener(int action, Object activity, Object dialog) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }
}
