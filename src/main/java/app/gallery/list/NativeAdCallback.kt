/*
 * Handles a loaded j_2 for one list slot. It fills a freshly inflated ad view through
 * Utils.populateNativeAdView, stores the object in adapter.nativeAds at position so later binds
 * can reuse it, and swaps the view into container.
 */
package app.gallery.list

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.galvarix.mbitmaster.R
import d.h.b.c.a.t.j_2
import com.galvarix.mbitmaster.myutility.Utils

class NativeAdCallback( val adapter: VideoAdapter, val container: LinearLayout, val position: Int) : j_2.a {
    override fun a(unifiedNativeAd: j_2) {
        val adView = (container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.ads_native_google, null) as UnifiedNativeAdView
        Utils.populateNativeAdView(unifiedNativeAd, adView)
        adapter.nativeAds[position] = unifiedNativeAd

        container.removeAllViews()
        container.addView(adView)
        adView.bringToFront()
        container.invalidate()
    }

}
