/*
 * Logs both callbacks under an empty tag: c includes the int code it receives, and g logs a fixed
 * line.
 */
package app.ads;

import android.util.Log;

public final class AdLogListener extends d.h.b.c.a.c {
    public AdLogListener() {}

    @Override
    public void c(int code) {
        Log.e("", "===========>>onAdFailedToLoad -->>> " + code);
    }

    @Override
    public void g() {
        Log.e("", "===========>>onAdLoaded -->>> ");
    }

}
