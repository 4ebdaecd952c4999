/*
 * Ad callback for SplashActivity. b() starts MainActivity and finishes the splash so it is not
 * left on the back stack, while c() only logs the failure and does not navigate.
 */
package app.media.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.galvarix.mbitmaster.activity.MainActivity;
import com.galvarix.mbitmaster.activity.SplashActivity;

public final class SplashAdListener extends d.h.b.c.a.c {
    public final SplashActivity activity;

    public SplashAdListener(final SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void b() {
        Activity splash = activity;
        splash.startActivity(new Intent(splash, MainActivity.class));
        splash.finish();
    }

    @Override
    public final void c(final int errorCode) {
        Log.e("------------>>> ", "onAdFailedToLoad");
    }
}
