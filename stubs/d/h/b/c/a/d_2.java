// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): com.google.android.gms.ads.AdLoader.
package d.h.b.c.a;

import android.content.Context;
import d.h.b.c.f.a.hi2;
import d.h.b.c.f.a.o4;

/** AdLoader built from the builder hi2; a(request) loads one unified native ad. */
public final class d_2 {
    private final hi2 loader;

    public d_2(Context context, hi2 loader) {
        this.loader = loader;
    }

    public void a(e request) {
        e.serve(() -> {
            if (loader.unified != null) loader.unified.listener.a(new o4());
        }, code -> {
            if (loader.adListener != null) loader.adListener.listener.c(code);
        });
    }
}
