// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): the internal wrapper of an OnUnifiedNativeAdLoadedListener.
package d.h.b.c.f.a;

import d.h.b.c.a.t.j_2;

public final class z4 {
    public final j_2.a listener;

    public z4(j_2.a listener) {
        this.listener = listener;
    }
}
