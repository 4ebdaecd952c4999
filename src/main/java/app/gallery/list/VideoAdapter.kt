/*
 * Binds Realm-backed VideoItem rows to VideoDetailHolder views in a RecyclerView. Each bind checks
 * whether the video's file already exists in a hidden preview folder on external storage, which
 * decides between the download icon and the check icon. It also loads the thumbnail with Glide and
 * sets the download button's listener. Rows titled "AdsView" become ad slots: a stored object in
 * nativeAds[0] is reused if present, and otherwise a load is started whose NativeAdCallback writes
 * the result back into slot 0. Finally the item's date is compared with today to show or hide the
 * new badge.
 */
package app.gallery.list

import android.content.Context
import android.os.Environment
import android.os.RemoteException
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holders.VideoDetailHolder
import app.config.AdManager
import app.view.ids.model.entity.VideoItem
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.gms.common.internal.Preconditions
import com.galvarix.mbitmaster.R
import com.bumptech.glide.Glide
import d.h.b.c.a.d_2
import d.h.b.c.a.r
import d.h.b.c.a.t.j_2
import d.h.b.c.f.a.e2
import d.h.b.c.f.a.hi2
import d.h.b.c.f.a.sh2
import d.h.b.c.f.a.ta
import d.h.b.c.f.a.wh2
import d.h.b.c.f.a.xg2
import d.h.b.c.f.a.z4
import com.galvarix.mbitmaster.myutility.Utils
import io.realm.OrderedRealmCollection
import io.realm.RealmRecyclerViewAdapter
import io.realm.Realm
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class VideoAdapter(
    data: OrderedRealmCollection<VideoItem>,
    autoUpdate: Boolean,
    // context is used to get the directory location for download
    @JvmField val context: Context,
    @JvmField val realm: Realm
) : RealmRecyclerViewAdapter<VideoItem, RecyclerView.ViewHolder>(data, autoUpdate) {

    /**
     * NativeAdCallback writes loaded objects here at its position. onBindViewHolder reads only
     * index 0, which is also the position it passes to the callback.
     */
    val nativeAds= arrayOfNulls<j_2>(3)
    init {
        Log.e("---------","---------VideoAdapter-----")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VideoDetailHolder
        val item = getItem(position)!!
        val baseUrl = AdManager.baseUrl
        val videoUrl = baseUrl + item.videoUrl
        val dir: File = File(
            Environment.getExternalStorageDirectory()
                .toString() + File.separator + context.resources
                .getString(R.string.app_name) + "/.Temp_Previewvideo"
        )
        if (!dir.exists()) dir.mkdirs()
        // The saved file is matched only by the last path segment of the full URL. For example,
        // baseUrl + "v/clip.mp4" checks dir/clip.mp4, so two items with the same file name share
        // one download state.
        val savePath: String = dir.absolutePath + "/" + File(videoUrl).name
        if (File(savePath).exists()) {
            vh.downloadIcon.visibility = View.GONE
            vh.checkIcon.visibility = View.VISIBLE
        } else {
            vh.checkIcon.visibility = View.GONE
            vh.downloadIcon.visibility = View.VISIBLE
        }
        Glide.with(context).load(baseUrl + item.thumbnailPath).into(vh.thumbnail)
        vh.title.text = item.title
        // A new listener is set on every bind so that a recycled holder never keeps the previous
        // item's listener.
        vh.downloadButton.setOnClickListener(DownloadClickListener(this,item,vh))
        if (item.title == "AdsView") {

            // Ad rows turn off the thumbnail click and hide both download icons. This must run
            // after the icon logic above, or that logic would show them again.
            vh.thumbnail.isClickable = false
            vh.checkIcon.visibility = View.GONE
            vh.downloadIcon.visibility = View.GONE

            val nativeAd = nativeAds.get(0)
            // On this reuse path no new request is made; a fresh view is built from the stored
            // object. Scrolling back to the row after a successful load therefore does not load
            // again.
            if (nativeAd != null) {

                val adView = (vh.adContainer.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.ads_native_google, null) as UnifiedNativeAdView
                Utils.populateNativeAdView(nativeAd, adView)
               vh.adContainer.visibility = View.VISIBLE
               vh.adContainer.removeAllViews()
               vh.adContainer.addView(adView)
                adView.bringToFront()
                vh.adContainer.invalidate()
            }
            else {

                val adsContainer = vh.adContainer
                adsContainer.visibility = View.VISIBLE
                val context = adsContainer.context
                Preconditions.checkNotNull(context, "context cannot be null")
                // The calls below register the callback, native options built with r's field a set
                // to true, and a NoOpAdListener. Each call has its own try, so a RemoteException
                // in one is only logged and the rest still run.
                val builder = sh2(wh2.j.b, context, "ca-app-pub-0000000000000000/0000000000", ta()).b(context, false) as hi2
                val callback = NativeAdCallback(this, adsContainer, 0)
                try {
                    builder.s2(z4(callback))
                } catch (e: RemoteException) {
                    Log.w("Ads", "Failed to add google native ad listener", e)
                }
                val builderOptionBuilder = r.a()
                builderOptionBuilder.a = true

                val builderOption = r(builderOptionBuilder, null)
                val adOptionBuilder = d.h.b.c.a.t.c.a()
                adOptionBuilder.e = builderOption

                try {
                    builder.L3(e2(adOptionBuilder.a()))
                } catch (e: RemoteException) {
                    Log.w("Ads", "Failed to specify native ad options", e)
                }
                try {
                    builder.x6(xg2(NoOpAdListener()))
                } catch (e: RemoteException) {
                    Log.w("Ads", "Failed to set AdListener.", e)
                }

                // builder1 stays null only if g2() throws a RemoteException.
                var builder1: d_2? = null
                try {
                    builder1 = d_2(context, builder.g2())
                } catch (e: RemoteException) {
                    Log.e("Ads", "Failed to build AdLoader.", e)
                }
                val adBuilder = d.h.b.c.a.e.a()
                adBuilder.a(adsContainer.context.resources.getString(R.string.test_device))
                val adRequest = adBuilder.b()/*create a new AdRequest instance through the AdRequest Builder*/
                /*request for the Ad and load the Ad into adLoader*/
                builder1!!.a(adRequest)

            }
        }else {
            vh.thumbnail.isClickable = true
        }
        var days = 3
        try {
            val date  = checkNotNull(dateFormat.parse(checkNotNull(item.date)))
            // Today's date is formatted and parsed again so that both dates go through the same
            // pattern. The difference is truncated to whole days: an item from 36 hours ago gives
            // 1 and shows the badge, while 48 hours gives 2 and hides it.
            val date2  = checkNotNull(dateFormat.parse(checkNotNull(dateFormat.format(Calendar.getInstance().time))))
            days = TimeUnit.DAYS.convert(date2.time  - date.time, TimeUnit.MILLISECONDS).toInt()
        } catch (e: Exception) {
            // the item keeps the default age and is not marked as new
        }
        if (days < 2) vh.newBadge.visibility = View.VISIBLE
        else vh.newBadge.visibility = View.GONE
    }

    /**
     * Every row inflates item_video. Ad rows are told apart during binding by their title, not by
     * view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideoDetailHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false))
    }
    /**
     * Property initializers run at construction, so this is ready before the first bind even
     * though it is declared last. item.date must match this year-month-day hours:minutes:seconds
     * pattern with the English locale, or parsing fails.
     */
    var dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH)

}
