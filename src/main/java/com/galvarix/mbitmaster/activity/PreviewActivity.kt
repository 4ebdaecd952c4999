/*
 * Plays a saved video in a looping, full-screen ExoPlayer and offers back, share and "use"
 * actions. The use button looks up the video's Realm record, derives a file name from its zip path
 * inside a hidden temp folder, and either decrypts and unzips an existing .des file or shows a
 * progress dialog and starts a download whose listeners receive this activity. Unzipping and the
 * back button both set the action field and then go through showAdThenProceed to loadNextScreen,
 * which reads that field to either go back or open EditVideoActivity. The Realm instance and the
 * player are created in onCreate and released in onDestroy.
 */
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
import app.config.AdManager
import app.media.callbacks.DownloadProgressListener
import app.media.callbacks.NoOpPauseListener
import app.media.callbacks.PreviewDownloadCallback
import app.media.callbacks.PreviewLifecycleListener

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import d.h.b.c.a.c
import com.galvarix.mbitmaster.myutility.Utils

import androidx.core.content.FileProvider

import io.realm.Realm

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

class PreviewActivity : AdActivity() {
    /**
     * Read from the "video_id" extra, so it is 0 when the extra is missing. loadNextScreen forces
     * it non-null.
     */
    private var videoId: Int? = null
    /**
     * Path of the video being previewed, from the "save_path" extra. It is used for playback, both
     * share buttons and the editor intent.
     */
    private var savePath: String? = null
    private var fileName: String? = null
    /**
     * Absolute path of the template file inside tempDirectory, set on each use tap. loadNextScreen
     * strips its extension to find the folder unzipVideo extracted into, so it must be set before
     * that path runs.
     */
    @JvmField var craftVideoPath: String? = null
    /**
     * Progress dialog built in onCreate. It is shown only when a download starts.
     */
    lateinit var dialog: Dialog
    private lateinit var realm: Realm
    private var player: ExoPlayer? = null
    var paused = false
    @JvmField val TAG = "PreviewActivity"
    /**
     * Holds "btn_back" or "btn_use". loadNextScreen treats any value other than "btn_back",
     * including this empty default, as a request to open the editor.
     */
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
        // Reapplies the immersive flags whenever the fullscreen bit is cleared, so the system bars
        // hide again after they are revealed.
        window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
                decorView.systemUiVisibility = uiOptions
            }
        }

        // Opened here and closed in onDestroy. The use button needs it to look up the video
        // record.
        realm = Realm.getDefaultInstance()

        videoId = intent.getIntExtra("video_id", 0)
        savePath = intent.getStringExtra("save_path")
        // File(null) throws NullPointerException when the save_path extra is absent. That is
        // caught below, leaving the player built but with no media set.
        try {
            val exoPlayerView: PlayerView = findViewById(R.id.playerView)
            exoPlayerView.visibility = View.VISIBLE
            val dataSourceFactory = DefaultDataSource.Factory(this)
            player = ExoPlayer.Builder(this).build()
            exoPlayerView.player = player
            val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(Uri.fromFile(File(savePath))))
            player!!.setMediaSource(videoSource)
            player!!.prepare()
            // Loops the clip endlessly instead of stopping at the end.
            player!!.repeatMode = Player.REPEAT_MODE_ALL
            exoPlayerView.setControllerVisibilityListener { }
            val playerView: PlayerView = findViewById(R.id.playerView)
            // Built-in controls are hidden; play and pause come from tapping layout_preview
            // instead.
            playerView.useController = false
            player!!.playWhenReady = true
            player!!.playbackState

        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val adcontainer = findViewById<LinearLayout>(R.id.banner_adcontainer)
        Utils.loadBannerAd(this, "YOUR_BANNER_AD_UNIT_ID", adcontainer)

        // The dialog cannot be cancelled by back or by an outside touch, so it stays up while the
        // download runs.
        dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_progress)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

        val adcontainer1 = dialog.findViewById<LinearLayout>(R.id.native_ad_container)
        Utils.loadNativeAd(this, "YOUR_NATIVE_AD_UNIT_ID", adcontainer1)

        val display = (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        findViewById<AppCompatTextView>(R.id.btn_use_video).setOnClickListener {
            // The picRef file name drives every path below. For example, a zipPath ending in
            // "t/b.zip" gives fileName "b.zip", craftVideoPath ".../.Temp_Video/b.zip", baseName
            // ".../.Temp_Video/b" and desFile ".../.Temp_Video/b.des".
            val latestFile = Utils.findVideo(realm, videoId)
            val picRef = AdManager.baseUrl + latestFile?.zipPath
            fileName = File(picRef).name

            craftVideoPath = File(tempDirectory, fileName).absolutePath
            Log.e("0-------------","-----------craftvideopath--------------"+craftVideoPath)

            Log.e("0-------------","-----------dycrypt(craftvideopath!!)--------------"+Utils.decryptTemplate(craftVideoPath!!))
            val baseName = craftVideoPath?.substring(0, craftVideoPath!!.lastIndexOf("."))

            val desFile = File("$baseName.des")
            // When the .des file is already present, it is decrypted to a zip and extracted. It is
            // encrypted again only after unzipVideo returns, so extraction reads the decrypted
            // contents.
            if (desFile.exists()) {
                val zipFile = Utils.decryptTemplate(desFile.toString())
                unzipVideo(zipFile)
                Utils.encryptTemplate(zipFile.toString())
            }else{
                // Otherwise the file is fetched into tempDirectory under the same name, and this
                // activity is passed to each listener object.
                dialog.show()

                val downloadRequest = d.e.n.d_2(picRef, tempDirectory, File(picRef).getName())
                val downloader = d.e.n.a(downloadRequest)

                downloader.m = PreviewLifecycleListener(this@PreviewActivity)
                downloader.n = NoOpPauseListener()
                downloader.k = DownloadProgressListener(this@PreviewActivity)
                downloader.d(PreviewDownloadCallback(this@PreviewActivity))
            }

        }

        // Records the action before showAdThenProceed, because loadNextScreen branches on it.
        findViewById<ImageView>(R.id.btn_back).setOnClickListener {

            action = "btn_back"
            showAdThenProceed()
        }

        // Each tap on the preview toggles paused and the play icon, resuming or pausing the player
        // to match.
        findViewById<RelativeLayout>(R.id.layout_preview).setOnClickListener {
            if (paused) {
                Log.e("--------", "--------play-----------")
                paused = false
                findViewById<ImageView>(R.id.play_icon).visibility = View.GONE
                if (player != null) {
                    player!!.playWhenReady = true
                    player!!.playbackState
                }
            } else {
                Log.e("--------", "--------pause-----------")
                paused = true
                findViewById<ImageView>(R.id.play_icon).visibility = View.VISIBLE
                pausePlayer()
            }
        }

        // FileProvider.getUriForFile throws IllegalArgumentException if the authority is not
        // declared or the file lies outside its configured paths. That is caught here, so nothing
        // is shared.
        findViewById<AppCompatImageView>(R.id.btn_share).setOnClickListener {
            try {
                val myFile = File(savePath)
                val share = Intent(Intent.ACTION_SEND)
                share.type = "video/*"
                share.putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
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
            // Targets the com.whatsapp package and grants read access to the content URI.
            share.setPackage("com.whatsapp")
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            share.putExtra(Intent.EXTRA_SUBJECT, File(savePath).name)
            share.putExtra(Intent.EXTRA_TITLE, File(savePath).name)
            share.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    this@PreviewActivity,
                    applicationContext.packageName.toString() + ".my.package.name.provider",
                    myFile
                )
            )
            startActivity(Intent.createChooser(share, "Share Video"))
        }
    }

    /**
     * Extracts into a sibling folder named after the archive without its extension, e.g.
     * "/x/b.zip" goes to "/x/b/". Entries whose canonical target lies outside that folder, such as
     * "../a.mp4", are skipped. Parent folders are created for every kept entry, but only file
     * entries are copied. Afterwards it sets the action to "btn_use" and proceeds, so callers must
     * have set craftVideoPath first.
     */
    fun unzipVideo(file: File, destinationDir: File? = null) {

        val baseName = file.nameWithoutExtension
        val dirPath = file.parentFile.absolutePath + File.separator + baseName
        val destination = File(dirPath)

        if (!destination.exists()) {
            destination.mkdirs()
        }

        // The trailing separator stops a sibling such as "/x/b2/f" from matching the prefix
        // "/x/b".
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

    /**
     * Runs loadNextScreen from the overridden b callback when interstitialAd?.a() returns true,
     * and right away otherwise. That includes a null interstitialAd, since the safe call then
     * yields null rather than true.
     */
    private fun showAdThenProceed() {

        if (AdManager.interstitialAd?.a() == true) {
            AdManager.interstitialAd?.f()
            AdManager.interstitialAd?.c(object : c() {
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

            // Rebuilds the extraction folder path that unzipVideo created, e.g.
            // ".../.Temp_Video/b.zip" becomes ".../.Temp_Video/b".
            val craftFileName = craftVideoPath!!.substring(0, craftVideoPath!!.lastIndexOf("."))
            // Appends the name of the first entry listFiles returns. File does not define that
            // order, so when several files were extracted, which one is chosen is not fixed.
            val craftvideopath = (craftFileName + "/" + (File(craftFileName).listFiles()?.takeIf { it.isNotEmpty() }?.firstOrNull()?.also { Log.e("---------","-------files---------"+it) })?.name?.let { it })

            startActivity(
                Intent(
                    this@PreviewActivity, EditVideoActivity::class.java
                ).putExtra("previewvideopath", savePath)
                    .putExtra("createvideopath", craftvideopath)
                    .putExtra("video_id", videoId!!).putExtra("craftvideopath", craftVideoPath)
            )
            // Finishing removes the preview from the back stack, so back from the editor does not
            // return here.
            finish()
        }
    }

    /**
     * Pauses, stops and releases the player before closing the Realm opened in onCreate.
     */
    public override fun onDestroy() {
        super.onDestroy()
        if (player != null) {
            pausePlayer()
            player!!.stop()
            player!!.release()
        }
        realm.close()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        return if (id == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Does nothing when the player was never built.
     */
    private fun pausePlayer() {
        if (player != null) {
            player!!.playWhenReady = false
            player!!.playbackState
        }
    }

    /**
     * Stops playback while the activity is not in the foreground. The paused flag and play icon
     * are left unchanged.
     */
    public override fun onPause() {
        super.onPause()
        pausePlayer()
    }

    /**
     * Recomputed on every access, creating <external files dir>/<app_name> and then its
     * ".Temp_Video" child one level at a time. The !! throws if getExternalFilesDir returns null,
     * for example when shared storage is unavailable.
     */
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

    /**
     * Pairs a zip entry with its target file so the unzipVideo pipeline can filter on the target
     * and destructure both in forEach.
     */
    data class ZipIO(
        @JvmField val entry: ZipEntry,
        @JvmField val output: File
    )

}
