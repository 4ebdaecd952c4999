// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): com.google.android.gms.ads.formats.UnifiedNativeAd.
package d.h.b.c.a.t;

import d.h.b.c.a.q;

/** UnifiedNativeAd: a() body, b() call to action, c() headline, d() star rating, e() video controller. */
public abstract class j_2 {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract Double d();

    public abstract q e();

    /** UnifiedNativeAd.OnUnifiedNativeAdLoadedListener. */
    public interface a {
        void a(j_2 ad);
    }
}
