/*
 * Puts a new object in the shared static AdManager.interstitialAd, passes it the unit string
 * through d, sends it a request built with the test_device string resource, then attaches
 * AdFailureListener. reloadAd repeats this with a fixed unit.
 */
package app.ads;

import android.os.Bundle;

import com.galvarix.mbitmaster.R;

import d.h.b.c.a.k_2;

import app.config.AdManager;
import androidx.appcompat.app.AppCompatActivity;

public class AdActivity extends AppCompatActivity {
    public AdActivity() {}

    public final void reloadAd() {
        AdManager.interstitialAd = null;
        loadAdUnit("ca-app-pub-0000000000000000/0000000000");
    }

    public final void loadAdUnit(String adUnit) {
        (AdManager.interstitialAd = new k_2(this)).d(adUnit);
        d.h.b.c.a.e.a builder = new d.h.b.c.a.e.a();
        builder.a(getResources().getString(R.string.test_device));
        d.h.b.c.a.e request = builder.b();
        k_2 ad = AdManager.interstitialAd;
        if (ad != null) {
            ad.b(request);
        }
        k_2 listenerTarget = AdManager.interstitialAd;
        if (listenerTarget != null) {
            listenerTarget.c(new AdFailureListener());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
