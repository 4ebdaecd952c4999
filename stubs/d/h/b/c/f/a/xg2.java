// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): the internal wrapper of an AdListener.
package d.h.b.c.f.a;

import d.h.b.c.a.c;

public final class xg2 {
    public final c listener;

    public xg2(c listener) {
        this.listener = listener;
    }
}
