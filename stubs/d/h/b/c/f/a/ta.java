// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): its internal mediation adapter creator.
package d.h.b.c.f.a;

/** The mediation adapter creator handed to an ad loader (the stand-in mediates nothing). */
public final class ta {
}
