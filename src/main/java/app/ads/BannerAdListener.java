/*
 * Ties an h_2 view to the LinearLayout that should show it: c only logs the int code, and g puts
 * the view into the layout and makes the layout visible.
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import d.h.b.c.a.h_2;

public final class BannerAdListener extends d.h.b.c.a.c {
    public final LinearLayout layout;
    public final h_2 adView;

    public BannerAdListener(LinearLayout linearlayout, h_2 adview) {
        super();
        layout = linearlayout;
        adView = adview;
    }

    @Override
    public void c(int code) {
        Log.e("--------->>", "-----------googleAdaptiveBanner fail-----------" + code);
    }

    @Override
    public void g() {
        // Clearing first means repeated g calls leave one copy of adView and no stale children.
        layout.removeAllViews();
        layout.setVisibility(View.VISIBLE);
        layout.addView(adView);
    }
}
