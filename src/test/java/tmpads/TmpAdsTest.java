package tmpads;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
@RunWith(RobolectricTestRunner.class)
public class TmpAdsTest {
  @Test public void dialogNative() {
    AppCompatActivity a = Robolectric.buildActivity(com.galvarix.mbitmaster.activity.VideoPlayActivity.class, new android.content.Intent().putExtra("image_path","/x.mp4")).setup().get();
    LinearLayout c = new LinearLayout(a);
    d.h.b.c.f.a.bb2.a(a, "u", c);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, c.getChildCount());
    d.h.b.c.a.e.testFill = true;
    d.h.b.c.f.a.bb2.a(a, "u", c);
    shadowOf(Looper.getMainLooper()).idle();
    UnifiedNativeAdView v = (UnifiedNativeAdView) c.getChildAt(0);
    assertEquals("Test Ad", ((TextView) v.getHeadlineView()).getText().toString());
    assertEquals("Install", ((TextView) v.getCallToActionView()).getText().toString());
    d.h.b.c.a.e.testFill = false;
  }
}
