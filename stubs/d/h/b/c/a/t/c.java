// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): com.google.android.gms.ads.formats.NativeAdOptions.
package d.h.b.c.a.t;

import d.h.b.c.a.r;

/** NativeAdOptions, built by c.a (field e = video options, a() builds). */
public final class c {
    public final r videoOptions;

    c(a builder) {
        this.videoOptions = builder.e;
    }

    /** NativeAdOptions.Builder. */
    public static final class a {
        public r e;

        public c a() {
            return new c(this);
        }
    }
}
