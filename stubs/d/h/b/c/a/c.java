// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): com.google.android.gms.ads.AdListener.
package d.h.b.c.a;

/** AdListener: b() the ad was closed, c(code) it failed to load, g() it loaded. */
public abstract class c {
    public void b() {
    }

    public void c(int code) {
    }

    public void g() {
    }
}
