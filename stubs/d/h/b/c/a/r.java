// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): com.google.android.gms.ads.VideoOptions.
package d.h.b.c.a;

/** VideoOptions, built from its builder r.a (field a = start muted). */
public final class r {
    public final boolean a;

    public r(a builder, Object unused) {
        this.a = builder.a;
    }

    /** VideoOptions.Builder. */
    public static final class a {
        public boolean a;
    }
}
