package com.galvarix.mbitmaster.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import app.ads.AdActivity
import app.ads.manager.AdManager
import app.media.callbacks.NoOpIntListenerAlt2
import app.view.ids.ViewIds
import com.google.android.exoplayer2.ui.PlayerView
import com.galvarix.mbitmaster.R
import d.h.b.b.g1.p
import d.h.b.b.g1.r
import d.h.b.b.g1.u
import d.h.b.b.h1.d0
import d.h.b.b.s0
import d.h.b.b.y0.e
import d.h.b.c.f.a.bb2
import java.io.File

class VideoPlayActivity : AdActivity() {

    var videoPath: String = ""

    lateinit var player: s0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_play)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        videoPath = intent.getStringExtra("image_path")!!
        try {
            val mPlayerView: PlayerView = findViewById(ViewIds.playerView)
            mPlayerView.visibility = View.VISIBLE
            val bandwidthMeter: p = p()
            val dataSourceFactory: r =
                r(
                    this,
                    d0.K(this, "com.downloader"),
                    bandwidthMeter
                )
            val videoTrackSelectionFactory =
                d.h.b.b.e1.b.d_2(bandwidthMeter)
            val trackSelector = d.h.b.b.e1.d_2(
                videoTrackSelectionFactory
            )
            player = g.a.a.a.a.o0(this, trackSelector)
            mPlayerView.setPlayer(player)
            val loadErrorHandlingPolicy: u = u()
            val mediaSource = d.h.b.b.c1.r(
                Uri.fromFile(File(videoPath)),
                dataSourceFactory,
                e(),
                loadErrorHandlingPolicy,
                null,
                1024 * 1024,
                null,
                null
            )
            player.c(mediaSource)
            player.s0(0)
            mPlayerView.setControllerVisibilityListener(NoOpIntListenerAlt2.instance)
            player.g0(true)
            player.e0()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val container: LinearLayout = findViewById(ViewIds.banner_adcontainer)
        bb2.K0(
            this@VideoPlayActivity,
            "ca-app-pub-0000000000000000/0000000000",
            container
        )

        findViewById<ImageView>(ViewIds.btn_back).setOnClickListener {
            if (AdManager.interstitialAd != null) {
                if (AdManager.interstitialAd!!.a()) {
                    AdManager.interstitialAd!!.f()
                    AdManager.interstitialAd!!.c(object : d.h.b.c.a.c() {
                        override fun b() {
                            loadAd()
                            adHelper.a()
                        }
                    })
                } else {
                    loadAd()
                    adHelper.a()
                }
            } else {
                loadAd()
                adHelper.a()
            }
        }

        findViewById<ImageView>(ViewIds.btn_whatsapp).setOnClickListener(
            ActionClickListener(0, this@VideoPlayActivity)
        )

        findViewById<ImageView>(ViewIds.btn_options_more).setOnClickListener(
            ActionClickListener(1, this@VideoPlayActivity)
        )
    }



    fun pausePlayer() {
        if (::player.isInitialized) {
            player.g0(false)
            player.e0()
        }
    }

    public override fun onPause() {
        super.onPause()
        pausePlayer()
    }

    public override fun onDestroy() {
        super.onDestroy()
        if (::player.isInitialized) {
            pausePlayer()
            player.j(false)
            player.d()
        }
    }
}
