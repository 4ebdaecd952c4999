// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): its internal client registry (com.google.android.gms.ads.internal.client).
package d.h.b.c.f.a;

/** The registry singleton j; b is the client that builds ad loaders. */
public final class wh2 {
    public static final wh2 j = new wh2();

    public final Object b = new Object();
}
