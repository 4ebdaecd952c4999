/*
 * Plays one local video file full screen with ExoPlayer and hosts the back, share and options
 * buttons. The path arrives in the "image_path" extra and is kept in videoPath, which
 * ActionClickListener reads when its buttons are tapped. The player is built in onCreate, paused
 * in onPause and released in onDestroy. Each of those steps is guarded, because setup can fail and
 * leave the player unset.
 */
package com.galvarix.mbitmaster.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import app.ads.AdActivity
import app.config.AdManager
import app.media.callbacks.NoOpIntListenerAlt2
import app.view.ids.ViewIds
import com.google.android.exoplayer2.ui.PlayerView
import com.galvarix.mbitmaster.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.galvarix.mbitmaster.myutility.Utils
import java.io.File

class VideoPlayActivity : AdActivity() {

    @JvmField var videoPath: String = ""

    lateinit var player: ExoPlayer

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_play)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // The !! throws if the extra is missing, which ends onCreate before the player is built.
        videoPath = intent.getStringExtra("image_path")!!
        // Any exception here is only printed, so player may stay uninitialized; the isInitialized
        // checks below depend on that.
        try {
            val mPlayerView: PlayerView = findViewById(ViewIds.playerView)
            mPlayerView.visibility = View.VISIBLE
            val dataSourceFactory = DefaultDataSource.Factory(this)
            player = ExoPlayer.Builder(this).build()
            mPlayerView.setPlayer(player)
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(Uri.fromFile(File(videoPath))))
            player.setMediaSource(mediaSource)
            player.prepare()
            player.repeatMode = ExoPlayer.REPEAT_MODE_OFF
            mPlayerView.setControllerVisibilityListener(NoOpIntListenerAlt2.instance)
            // Playback starts by itself once prepare has buffered enough. With repeat off, it
            // stops at the end of the file.
            player.playWhenReady = true
            player.playbackState
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val container: LinearLayout = findViewById(ViewIds.banner_adcontainer)
        Utils.loadBannerAd(
            this@VideoPlayActivity,
            "ca-app-pub-0000000000000000/0000000000",
            container
        )

        // Every branch ends with reloadAd followed by onBackPressed. When interstitialAd's a() is
        // true, f() is called and both steps wait for the b() override of the callback given to
        // c().
        findViewById<ImageView>(ViewIds.btn_back).setOnClickListener {
            if (AdManager.interstitialAd != null) {
                if (AdManager.interstitialAd!!.a()) {
                    AdManager.interstitialAd!!.f()
                    AdManager.interstitialAd!!.c(object : d.h.b.c.a.c() {
                        override fun b() {
                            reloadAd()
                            onBackPressed()
                        }
                    })
                } else {
                    reloadAd()
                    onBackPressed()
                }
            } else {
                reloadAd()
                onBackPressed()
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
        // Pausing keeps the player and its position so playback can resume; only onDestroy frees
        // the player.
        if (::player.isInitialized) {
            player.playWhenReady = false
            player.playbackState
        }
    }

    public override fun onPause() {
        super.onPause()
        pausePlayer()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // release frees the decoders and must come last, because the player cannot be used after
        // it.
        if (::player.isInitialized) {
            pausePlayer()
            player.stop()
            player.release()
        }
    }
}
