// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): the internal AdLoader.Builder binder.
package d.h.b.c.f.a;

/** s2 = forUnifiedNativeAd, L3 = withNativeAdOptions, x6 = withAdListener, g2() = build. */
public final class hi2 {
    public final String adUnitId;
    public z4 unified;
    public e2 options;
    public xg2 adListener;

    hi2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void s2(z4 unified) {
        this.unified = unified;
    }

    public void L3(e2 options) {
        this.options = options;
    }

    public void x6(xg2 adListener) {
        this.adListener = adListener;
    }

    public hi2 g2() {
        return this;
    }
}
