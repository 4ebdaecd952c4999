// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): the internal wrapper of NativeAdOptions.
package d.h.b.c.f.a;

import d.h.b.c.a.t.c;

public final class e2 {
    public final c options;

    public e2(c options) {
        this.options = options;
    }
}
