/*
 * Robolectric tests of the ad flows, driven through the shared statics e.testFill and
 * AdManager.interstitialAd, which each test sets and the @After method clears. The back-button
 * tests open VideoPlayActivity with a file path extra and check the banner container and the
 * interstitial gate. The native-slot test serves the stub catalog through TemplateServer and
 * reuses AppStartTest's start and wait helpers.
 */
package com.galvarix.mbitmaster;

import static com.galvarix.mbitmaster.AppStartTest.rows;
import static com.galvarix.mbitmaster.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.galvarix.mbitmaster.activity.MainActivity;
import com.galvarix.mbitmaster.activity.VideoPlayActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.AdManager;
import d.h.b.c.a.e;
import d.h.b.c.a.h_2;
import d.h.b.c.a.k_2;
import server.TemplateServer;

/** Ads: the interstitial gate before leaving a played creation, banners, and the native slot of the template grid. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @After
    public void noFill() {
        // Both are statics that outlive the test, so they are reset to no fill and no ad.
        e.testFill = false;
        AdManager.interstitialAd = null;
    }

    @Test
    public void backWithoutAnAdLeavesAtOnceAndLoadsTheNextOne() {
        // Without fill the banner container stays empty.
        VideoPlayActivity play = play();
        assertEquals(0, ((ViewGroup) play.findViewById(R.id.banner_adcontainer)).getChildCount());

        play.findViewById(R.id.btn_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(play.isFinishing());
        // Back finishes at once and leaves a fresh AdManager.interstitialAd whose a() is false
        // while no fill is set.
        assertFalse(AdManager.interstitialAd.a());
    }

    @Test
    public void backWithAnAdShowsItAndLeavesWhenItCloses() {
        e.testFill = true;
        // The ad is built and loaded with fill on, and idle runs the posted load work before the
        // activity starts.
        k_2 ad = new k_2(RuntimeEnvironment.getApplication());
        ad.d("unit");
        ad.b(new e.a().b());
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.interstitialAd = ad;
        VideoPlayActivity play = play();
        assertTrue(((ViewGroup) play.findViewById(R.id.banner_adcontainer)).getChildAt(0) instanceof h_2);

        play.findViewById(R.id.btn_back).performClick();
        // With this ad in place, back does not finish the activity, and a() on the ad is false
        // afterwards.
        assertFalse(play.isFinishing());
        assertFalse(ad.a());

        // Closing the ad finishes the activity and replaces AdManager.interstitialAd with a new
        // one, whose a() is true because fill is still on.
        ad.testClose();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(play.isFinishing());
        assertNotSame(ad, AdManager.interstitialAd);
        assertTrue(AdManager.interstitialAd.a());
    }

    @Test
    public void nativeSlotShowsTheAdOnlyWhenOneLoads() throws Exception {
        TemplateServer server = TemplateServer.start(new File("stubs/catalog"), 0);
        AdManager.baseUrl = server.getBaseUrl();
        try {
            MainActivity main = AppStartTest.start();
            // The stub catalog's first category shows three rows. The third is the AdsView slot,
            // showing its title while no ad fills.
            waitFor(() -> rows(main, R.id.rv_video).size() == 3);
            assertNull(nativeAd(main.findViewById(R.id.rv_video)));
            assertEquals("AdsView", rows(main, R.id.rv_video).get(2));

            e.testFill = true;
            ViewGroup category = main.<ViewGroup>findViewById(R.id.rv_catagory);
            // Clicking the first category reloads the list with fill on, so the slot now holds a
            // shown UnifiedNativeAdView.
            clickable(category.getChildAt(0)).performClick();
            waitFor(() -> nativeAd(main.findViewById(R.id.rv_video)) != null);
            assertTrue(rows(main, R.id.rv_video).get(2).contains("Test Ad"));
        } finally {
            server.stop();
        }
    }

    private static VideoPlayActivity play() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("image_path", new File(RuntimeEnvironment.getApplication().getFilesDir(), "v.mp4").getPath());
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return play;
    }

    /**
     * Depth-first search for the first view with a click listener, checking the view itself before
     * its children; null when none has one.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search for a UnifiedNativeAdView that is shown. A hidden one returns null for
     * its branch, and the search goes on through its siblings.
     */
    private static View nativeAd(View view) {
        if (view instanceof UnifiedNativeAdView) {
            return view.isShown() ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = nativeAd(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
