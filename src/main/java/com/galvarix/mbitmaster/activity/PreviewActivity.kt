package com.galvarix.mbitmaster.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.google.android.exoplayer2.ui.PlayerView
import com.galvarix.mbitmaster.R

import app.ads.AdActivity
import app.common.AdManager
import app.media.callbacks.DownloadProgressListener
import app.media.callbacks.NoOpPauseListener
import app.media.callbacks.PreviewDownloadCallback
import app.media.callbacks.PreviewLifecycleListener

import d.h.b.b.g1.p
import d.h.b.b.g1.r
import d.h.b.b.g1.u
import d.h.b.b.h1.d0
import d.h.b.b.s0
import d.h.b.c.a.c
import d.h.b.c.f.a.bb2

import h.h.f.b

import io.realm.Realm

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

import m.j.f

class PreviewActivity : AdActivity() {
    private var videoId: Int? = null
    private var savePath: String? = null
    private var fileName: String? = null
    private var craftVideoPath: String? = null
    lateinit var dialog: Dialog
    private lateinit var realm: Realm
    private var player: s0? = null
    var paused = false
    val TAG = "PreviewActivity"
    private var action = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)

        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        val decorView = window.decorView
        val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        decorView.systemUiVisibility = uiOptions
        window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
                decorView.systemUiVisibility = uiOptions
            }
        }

        realm = Realm.getDefaultInstance()

        videoId = intent.getIntExtra("video_id", 0)
        savePath = intent.getStringExtra("save_path")
        try {
            val exoPlayerView: PlayerView = findViewById(R.id.playerView)
            exoPlayerView.visibility = View.VISIBLE
            val bandwidthMeter = p()
            val dataSourceFactory = r(
                this,
                d0.K(this, "com.downloader"),
                bandwidthMeter
            )
            val videoTrackSelectionFactory = d.h.b.b.e1.b.d_2(bandwidthMeter)
            player = g.a.a.a.a.o0(
                this,
                d.h.b.b.e1.d_2(videoTrackSelectionFactory)
            )
            exoPlayerView.player = player
            val audioSource = u()
            val videoSource = d.h.b.b.c1.r(
                Uri.fromFile(File(savePath)),
                dataSourceFactory,
                d.h.b.b.y0.e(),
                audioSource,
                null,
                1048576,
                null,
                null
            )
            player!!.c(videoSource)
            player!!.s0(2)
            exoPlayerView.setControllerVisibilityListener { }
            val playerView: PlayerView = findViewById(R.id.playerView)
            playerView.useController = false
            player!!.g0(true)
            player!!.e0()

        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val adcontainer = findViewById<LinearLayout>(R.id.banner_adcontainer)
        bb2.K0(this, "YOUR_BANNER_AD_UNIT_ID", adcontainer)

        dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_progress)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

        val adcontainer1 = dialog.findViewById<LinearLayout>(R.id.native_ad_container)
        bb2.a(this, "YOUR_NATIVE_AD_UNIT_ID", adcontainer1)

        val display = (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        findViewById<AppCompatTextView>(R.id.btn_use_video).setOnClickListener {
            val latestFile = bb2.X0(realm, videoId)
            val picRef = AdManager.basePath + latestFile?.zipPath
            fileName = File(picRef).name

            craftVideoPath = File(tempDirectory, fileName).absolutePath
            Log.e("0-------------","-----------craftvideopath--------------"+craftVideoPath)

            Log.e("0-------------","-----------dycrypt(craftvideopath!!)--------------"+bb2.s0(craftVideoPath!!))
            val baseName = craftVideoPath?.substring(0, craftVideoPath!!.lastIndexOf("."))

            val desFile = File("$baseName.des")
            if (desFile.exists()) {
                val zipFile = bb2.s0(desFile.toString())
                unzipVideo(zipFile)
                bb2.t0(zipFile.toString())
            }else{
                dialog.show()

                val downloadRequest = d.e.n.d_2(picRef, tempDirectory, File(picRef).getName())
                val downloader = d.e.n.a(downloadRequest)

                downloader.m = PreviewLifecycleListener(this@PreviewActivity)
                downloader.n = NoOpPauseListener()
                downloader.k = DownloadProgressListener(this@PreviewActivity)
                downloader.d(PreviewDownloadCallback(this@PreviewActivity))
            }

        }

        findViewById<ImageView>(R.id.btn_back).setOnClickListener {

            action = "btn_back"
            showAdThenProceed()
        }

        findViewById<RelativeLayout>(R.id.layout_preview).setOnClickListener {
            if (paused) {
                Log.e("--------", "--------play-----------")
                paused = false
                findViewById<ImageView>(R.id.play_icon).visibility = View.GONE
                if (player != null) {
                    player!!.g0(true)
                    player!!.e0()
                }
            } else {
                Log.e("--------", "--------pause-----------")
                paused = true
                findViewById<ImageView>(R.id.play_icon).visibility = View.VISIBLE
                pausePlayer()
            }
        }

        findViewById<AppCompatImageView>(R.id.btn_share).setOnClickListener {
            try {
                val myFile = File(savePath)
                val share = Intent(Intent.ACTION_SEND)
                share.type = "video/*"
                share.putExtra(
                    Intent.EXTRA_STREAM,
                    b.b(
                        this@PreviewActivity,
                        "$packageName.my.package.name.provider", myFile
                    )
                )
                startActivity(Intent.createChooser(share, "Share via"))
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        findViewById<AppCompatImageView>(R.id.btn_whatsapp).setOnClickListener {
            val myFile = File(savePath)
            val share = Intent(Intent.ACTION_SEND)
            share.type = "video/*"
            share.setPackage("com.whatsapp")
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            share.putExtra(Intent.EXTRA_SUBJECT, File(savePath).name)
            share.putExtra(Intent.EXTRA_TITLE, File(savePath).name)
            share.putExtra(
                Intent.EXTRA_STREAM,
                b.b(
                    this@PreviewActivity,
                    applicationContext.packageName.toString() + ".my.package.name.provider",
                    myFile
                )
            )
            startActivity(Intent.createChooser(share, "Share Video"))
        }
    }

    fun unzipVideo(file: File, destinationDir: File? = null) {

        val baseName = file.nameWithoutExtension
        val dirPath = file.parentFile.absolutePath + File.separator + baseName
        val destination = File(dirPath)

        if (!destination.exists()) {
            destination.mkdirs()
        }

        val destinationPrefix = destination.canonicalPath + File.separator

        ZipFile(file).use { zipFile ->
            zipFile.entries()
                .asSequence()
                .map { ZipIO(it, File(destination, it.name)) }
                .filter { it.output.canonicalPath.startsWith(destinationPrefix) }
                .map { it.output.parentFile?.mkdirs(); it }
                .filter { !it.entry.isDirectory }
                .forEach { (entry, outputFile) ->
                    zipFile.getInputStream(entry).use { input ->
                        FileOutputStream(outputFile).use { output ->
                            input.copyTo(output)
                        }
                    }
                }
        }

        action = "btn_use"
        showAdThenProceed()

    }

    private fun showAdThenProceed() {

        if (AdManager.interstitial?.a() == true) {
            AdManager.interstitial?.f()
            AdManager.interstitial?.c(object : c() {
                override fun b() {
                    loadNextScreen()
                }
            })
        } else {
            loadNextScreen()
        }
    }

    private fun loadNextScreen() {
        reloadAd()
        if (action == "btn_back") {
            Log.e("-----------", "-----------btn_back----------")
            onBackPressed()
        } else {
            Log.e("-----------", "---------PreviewActivity--------LoadNextScreen--------")

            val craftFileName = craftVideoPath!!.substring(0, craftVideoPath!!.lastIndexOf("."))
            val craftvideopath = (craftFileName + "/" + (File(craftFileName).listFiles()?.takeIf { it.isNotEmpty() }?.firstOrNull()?.also { Log.e("---------","-------files---------"+it) })?.name?.let { it })

            startActivity(
                Intent(
                    this@PreviewActivity, EditVideoActivity::class.java
                ).putExtra("previewvideopath", savePath)
                    .putExtra("createvideopath", craftvideopath)
                    .putExtra("video_id", videoId).putExtra("craftvideopath", craftVideoPath)
            )
            finish()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        if (player != null) {
            pausePlayer()
            player!!.j(false)
            player!!.d()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        return if (id == android.R.id.home) {
            f.a()
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun pausePlayer() {
        if (player != null) {
            player!!.g0(false)
            player!!.e0()
        }
    }

    public override fun onPause() {
        super.onPause()
        pausePlayer()
    }

    private val tempDirectory: String
        get() {
            var folder =
                File("" + applicationContext.getExternalFilesDir(null)!!.absolutePath + "/" + resources.getString(
                    R.string.app_name
                ))
            if (!folder.exists()) {
                folder.mkdir()
            }
            folder = File(folder, ".Temp_Video")
            if (!folder.exists()) {
                folder.mkdir()
            }
            return folder.absolutePath
        }

    data class ZipIO(
        val entry: ZipEntry,
        val output: File
    )

}
