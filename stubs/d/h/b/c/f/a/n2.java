// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): the internal NativeAd.Image (b_3 = its drawable).
package d.h.b.c.f.a;

import android.graphics.drawable.Drawable;

public final class n2 {
    public final Drawable b_3;

    public n2(Drawable drawable) {
        this.b_3 = drawable;
    }
}
