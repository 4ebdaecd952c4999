// Stands in for Play Core's TaskExecutors: a = MAIN_THREAD.
package d.h.b.e.a.h;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class d_2 {
    public static final Executor a = new Handler(Looper.getMainLooper())::post;

    private d_2() {
    }
}
