// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): com.google.android.gms.ads.AdView (banner).
package d.h.b.c.a;

import android.content.Context;
import android.widget.FrameLayout;

/** AdView: d(unit id), c(listener), b(request) loads; the listener adds the view where it belongs. */
public final class h_2 extends FrameLayout {
    private String adUnitId;
    private c listener;

    public h_2(Context context) {
        super(context);
    }

    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void c(c listener) {
        this.listener = listener;
    }

    public void b(e request) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set on AdView before loadAd is called.");
        }
        e.serve(() -> {
            if (listener != null) listener.g();
        }, code -> {
            if (listener != null) listener.c(code);
        });
    }
}
