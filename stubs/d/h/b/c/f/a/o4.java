// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): the internal UnifiedNativeAd (b = images, c = icon).
package d.h.b.c.f.a;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import d.h.b.c.a.q;
import d.h.b.c.a.t.j_2;
import java.util.Collections;
import java.util.List;

/** The test ad that the stand-in ad service serves when a test fills requests. */
public final class o4 extends j_2 {
    public final List<n2> b = Collections.singletonList(new n2(new ColorDrawable(Color.LTGRAY)));
    public final n2 c = new n2(new ColorDrawable(Color.GRAY));
    private final q videoController = new q();

    @Override
    public String a() {
        return "Test ad body";
    }

    @Override
    public String b() {
        return "Install";
    }

    @Override
    public String c() {
        return "Test Ad";
    }

    @Override
    public Double d() {
        return 4.5;
    }

    @Override
    public q e() {
        return videoController;
    }
}
