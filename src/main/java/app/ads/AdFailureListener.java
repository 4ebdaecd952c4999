/*
 * Overrides c(int) to log one fixed error line and ignores the int argument.
 */
package app.ads;

import android.util.Log;

public final class AdFailureListener extends d.h.b.c.a.c {
    public AdFailureListener() {}

    @Override
    public void c(int code) {
        Log.e("------------>>> ", "onAdFailedToLoad");
    }
}
