// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): com.google.android.gms.ads.AdRequest.
package d.h.b.c.a;

import android.os.Handler;
import android.os.Looper;
import java.util.function.IntConsumer;

/** AdRequest. The stand-in ad service answers every request with "no fill" (code 3) unless a test sets testFill. */
public final class e {
    public static final int ERROR_CODE_NO_FILL = 3;
    /** Test hook: while true the stand-in ad service fills requests. */
    public static boolean testFill;

    /** Answers a request later on the main thread, as the ad service does: filled, or failed with no fill. */
    static void serve(Runnable filled, IntConsumer failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (testFill) {
                filled.run();
            } else {
                failed.accept(ERROR_CODE_NO_FILL);
            }
        });
    }

    /** AdRequest.Builder: a(id) names a test device (the stand-in serves every device alike), b() builds. */
    public static final class a {
        public a a(String deviceId) {
            return this;
        }

        public e b() {
            return new e();
        }
    }
}
