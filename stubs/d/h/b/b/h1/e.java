// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): its merged static helpers (Preconditions.checkNotNull, internal warn/error log).
package d.h.b.b.h1;

import android.util.Log;

public final class e {
    private e() {
    }

    /** Preconditions.checkNotNull. */
    public static <T> T s(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void T2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void P2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
