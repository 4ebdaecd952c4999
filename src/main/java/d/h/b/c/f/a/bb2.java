package d.h.b.c.f.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;
import app.view.ids.model.entity.VideoItem;
import io.realm.Realm;
import io.realm.RealmResults;
import java.io.File;

/** The app's own helpers: permissions, catalog look-ups, ads, the template cache and ffmpeg progress. */
public final class bb2 {
    /** The in-app update component, built once by MainActivity. */
    public static d.h.b.e.a.a.w a_5;

    private bb2() {
    }

    // -- permissions (screens)
    public static boolean L0(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // -- in-app update: the null check on the module MainActivity builds
    public static void i(Object module, Class<?> type) {
        if (module == null) {
            throw new NullPointerException(type.getSimpleName() + " must be set");
        }
    }

    // -- catalog (Realm)
    public static VideoItem X0(Realm realm, Integer videoId) {
        throw new UnsupportedOperationException("TODO realm");
    }

    public static RealmResults<VideoItem> W0(Realm realm, int categoryId) {
        throw new UnsupportedOperationException("TODO realm");
    }

    public static void M0(Context context) {
        throw new UnsupportedOperationException("TODO realm");
    }

    // -- ads
    public static void K0(Activity activity, String adUnitId, LinearLayout container) {
        throw new UnsupportedOperationException("TODO ads");
    }

    public static void a(Activity activity, String adUnitId, LinearLayout container) {
        throw new UnsupportedOperationException("TODO ads");
    }

    public static void e1(d.h.b.c.a.t.j_2 nativeAd, com.google.android.gms.ads.formats.UnifiedNativeAdView adView) {
        throw new UnsupportedOperationException("TODO ads");
    }

    // -- template cache
    public static File s0(String desPath) {
        throw new UnsupportedOperationException("TODO downloads");
    }

    public static void t0(String zipPath) {
        throw new UnsupportedOperationException("TODO downloads");
    }

    // -- ffmpeg progress
    public static Integer b(String line, int seconds) {
        throw new UnsupportedOperationException("TODO export");
    }
}
