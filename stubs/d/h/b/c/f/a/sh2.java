// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): the internal task that creates an AdLoader.Builder's binder.
package d.h.b.c.f.a;

import android.content.Context;

/** Built from (client, context, ad unit id, adapter creator); b(context, remote) gives the builder hi2. */
public final class sh2 {
    private final String adUnitId;

    public sh2(Object client, Context context, String adUnitId, ta adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object b(Context context, boolean remote) {
        return new hi2(adUnitId);
    }
}
