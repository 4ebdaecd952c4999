/*
 * Inflates the ads_native_google layout into a UnifiedNativeAdView when a is called with a j_2
 * object, fills the child views from that object, and puts the result in place of whatever the
 * container held. Each child view is registered with the ad view before any text is set, so
 * setNativeAd at the end sees every view already assigned. The result of vc.a() decides whether
 * the MediaView or the plain ImageView is kept, and the other one is hidden. The icon and rating
 * views are hidden when their source values are null.
 */
package app.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.galvarix.mbitmaster.R
import d.h.b.c.a.t.j_2
import d.h.b.c.f.a.n2
import d.h.b.c.f.a.o4

/**
 * Implements j_2.a so that a can be called with a loaded object. After each call, container holds
 * exactly one child, the new ad view.
 */
class UnifiedAdBinder(val container: LinearLayout) : j_2.a {

    override fun a(nativeAd: j_2) {
        val adView = (container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.ads_native_google, null) as UnifiedNativeAdView
        val vc = nativeAd.e()
        vc.b(VideoLifecycleCallback())
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        val mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        val mainImageView = adView.findViewById<ImageView>(R.id.ad_image)

        // When vc.a() is true, the MediaView is registered and the static image is hidden.
        // Otherwise the reverse happens, and the first element of o4's list b supplies the
        // drawable for the image.
        if (vc.a()) {
            adView.mediaView = mediaView
            mainImageView.visibility = View.GONE
        } else {
            adView.imageView = mainImageView
            mediaView.visibility = View.GONE

            try {
                val images = (nativeAd as o4).b
                mainImageView.setImageDrawable((images[0] as n2).b_3)
            } catch (e: IndexOutOfBoundsException) {
                adView?.let {   it.visibility = View.GONE }
                e?.printStackTrace()
            } catch (e: Exception) {
                e?.printStackTrace()
                adView?.let {   it.visibility = View.GONE }
            }

        }
            (adView.headlineView as TextView).setText(  nativeAd.c())

            (adView.bodyView as TextView).setText( nativeAd.a())
            (adView.callToActionView as Button).setText(   nativeAd.b())

            (nativeAd as o4).let {
                if (it.c == null) {
                    adView.iconView.visibility = View.GONE
                } else {
                    (adView.iconView as ImageView).setImageDrawable(it.c.b_3)
                    adView.iconView.visibility = View.VISIBLE
                }
            }

            // A null d() hides the rating bar. Otherwise the value is converted to Float, so a
            // value of 4.5 sets rating 4.5f and makes the bar visible.
            if (nativeAd.d() == null) {
                adView.starRatingView.visibility = View.GONE
            } else {
                adView.starRatingView.let {
                    (it as RatingBar).rating = nativeAd.d().toFloat()
                    it.visibility = View.VISIBLE

                }
            }

        // setNativeAd runs only after all views are assigned and filled. The container is then
        // cleared so an earlier ad view never stays alongside this one.
        adView.setNativeAd(nativeAd)
        container.removeAllViews()
        container.addView(adView)
        adView.bringToFront()
        container.invalidate()

    }

}
