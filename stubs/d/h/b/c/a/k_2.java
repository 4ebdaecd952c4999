// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): com.google.android.gms.ads.InterstitialAd.
package d.h.b.c.a;

import android.content.Context;

/** InterstitialAd: d(unit id), b(request) loads, c(listener), a() is loaded, f() shows. */
public final class k_2 {
    private String adUnitId;
    private c listener;
    private boolean loaded;
    private boolean showing;

    public k_2(Context context) {
    }

    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void c(c listener) {
        this.listener = listener;
    }

    public void b(e request) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before loadAd is called.");
        }
        e.serve(() -> {
            loaded = true;
            if (listener != null) listener.g();
        }, code -> {
            if (listener != null) listener.c(code);
        });
    }

    public boolean a() {
        return loaded;
    }

    public void f() {
        if (loaded) {
            loaded = false;
            showing = true;
        }
    }

    /** Test hook: the user closes the ad that is showing. */
    public void testClose() {
        if (showing) {
            showing = false;
            if (listener != null) listener.b();
        }
    }
}
