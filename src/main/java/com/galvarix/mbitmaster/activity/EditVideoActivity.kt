/*
 * Shows a looping preview of a template video, lists the template's replaceable images from a JSON
 * file, and lets the user swap each one by picking and cropping a photo. onCreate reads paths and
 * a video id from the intent, starts the ExoPlayer preview, writes a watermark PNG into a temp
 * folder and runs LoadImagesTask to parse python.json into imageList, the list behind the
 * RecyclerView adapter. A tap on an image stores its index in pos_image, then a gallery pick
 * followed by a CropImageActivity result replaces that item's path. onResume decrypts and unzips a
 * .des template next to craftVideoPath, while onPause, the home button and a successful render
 * delete the working folder at createVideoPath. ProcessProgressCallback drives the progress dialog
 * and, on success, goes through showAdThenProceed to proceedOrExit.
 */
package com.galvarix.mbitmaster.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.galvarix.mbitmaster.R
import com.galvarix.mbitmaster.cropper.CropImageActivity
import com.galvarix.mbitmaster.myutility.CircleProgressBar

import app.gallery.list.ImageListAdapter
import app.config.AdManager
import app.ads.AdActivity
import app.video.core.crop.CropOptions
import app.video.core.crop.CropResult
import app.video.maker.ffmpeg.FFmpeg
import app.video.core.ffmpeg.ProcessCallbackBase
import app.video.core.listener.ImageClickCallback
import app.video.core.model.ImageItem
import app.view.ids.model.VideoItem
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.galvarix.mbitmaster.myutility.Utils

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

import io.realm.Realm

import org.json.JSONObject

class EditVideoActivity : AdActivity() {

    /**
     * Single stateless listener passed to every scan request from scanMediaFile; it only logs the
     * scanned path and the content Uri the scanner assigned.
     */
    object MediaScanLogListener : MediaScannerConnection.OnScanCompletedListener {
        override fun onScanCompleted(path: String?, uri: Uri?) {
            Log.i("ExternalStorage", "Scanned $path:")
            Log.i("ExternalStorage", "-> uri=$uri")
        }
    }

    /**
     * Pairs an archive entry with the file it will be written to, so unzip can filter and create
     * folders before copying any bytes.
     */
    data class ZipIO(val entry: ZipEntry, val output: File)

    /**
     * Built inside a try in onCreate, so it may stay uninitialized; pausePlayer and onDestroy
     * check isInitialized before touching it.
     */
    lateinit var player: ExoPlayer
    var pythonFilePath = ""


    /**
     * Filled from the Realm video record in onCreate and used as the fixed output size for every
     * crop request.
     */
    var videoWidth = 0
    var videoHeight = 0

    var cropEnabled = false

    lateinit var layoutManagerCategory: GridLayoutManager

    lateinit var imageListAdapter: ImageListAdapter

    lateinit var onImageClick: ImageClickCallback
    val PICK_IMAGE_REQUEST = 11
    /**
     * Index of the image the user tapped; it must survive the gallery pick so the later crop
     * result (request 203) updates the same imageList entry.
     */
    var pos_image = 0


    lateinit var processor: FFmpeg


    lateinit var dialog: Dialog
    lateinit var realm: Realm
    /**
     * Assigned on the AsyncTask's background thread in LoadImagesTask.doInBackground.
     */
    var pythonJsonObject: JSONObject? = null
    var imagePath = ""
    /**
     * Backing list of the adapter; it is only mutated on the UI thread, through runOnUiThread in
     * the loader and in onActivityResult.
     */
    val imageList = ArrayList<ImageItem>()
    val videoList = ArrayList<VideoItem>()
    var tempPath = ""
    var outputName = ""
    var createVideoPath = ""
    var craftVideoPath = ""
    /**
     * Chooses the branch in proceedOrExit: "btn_back" means leave the screen, and any other value
     * opens VideoPlayActivity.
     */
    var action = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_edit_video)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayShowCustomEnabled(true)

        val customactionbarview =
            LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null)
        val txt_title_ac = customactionbarview.findViewById<TextView>(R.id.txt_title_ac)
        val btn_export = customactionbarview.findViewById<AppCompatTextView>(R.id.btn_export)
        btn_export.visibility = View.VISIBLE
        supportActionBar!!.setCustomView(customactionbarview)

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.decorView.systemUiVisibility = 5894
        val decorView = window.decorView
        // Re-applies the immersive flags whenever the system bars come back.
        decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                decorView.systemUiVisibility = 5894
            }
        }


        Log.e("------------", "-----------EditVideoActivity----------")

        realm = Realm.getDefaultInstance()




        // The !! calls throw if the intent lacks these extras, so callers must always supply
        // craftvideopath, createvideopath and previewvideopath.
        craftVideoPath = intent.getStringExtra("craftvideopath")!!

        val previewvideopath = intent.getStringExtra("previewvideopath")
        createVideoPath = intent.getStringExtra("createvideopath")!!



        val video_id = intent.getIntExtra("video_id", 0)
        val video = Utils.findVideo(realm, video_id)

        // Throws when no video matches video_id, because the crop size cannot be set without these
        // dimensions.
        videoWidth = video?.width!!
        videoHeight = video?.height!!

        previewvideopath!!

        try {

            val playerView = findViewById<PlayerView>(R.id.playerView)
            playerView.visibility = View.VISIBLE

            // Any failure while building the player is printed and ignored, which leaves the
            // screen without a preview but still usable.
            val dataSourceFactory = DefaultDataSource.Factory(this)
            player = ExoPlayer.Builder(this).build()

            playerView.player = player

            val uri = Uri.fromFile(
                File(previewvideopath)
            )
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))

            player.setMediaSource(mediaSource)
            player.prepare()
            // REPEAT_MODE_ALL loops the preview, and the controller is hidden, so playback is
            // controlled only by playWhenReady here and in pausePlayer.
            player.repeatMode = Player.REPEAT_MODE_ALL
            playerView.setControllerVisibilityListener(PlayerControlView.VisibilityListener { })
            playerView.setUseController(false)
            player.playWhenReady = true
            player.playbackState



        } catch (e: Exception) {
            e.printStackTrace()
        }




        // copy watermark image from drawable to Temp_Video folder

        val destFolderM = "$tempTempFolderPath" +
                "watermark.png"

        // tempTempFolderPath ends with a slash, so the target becomes
        // ".../.Temp_Video/watermark.png"; reading the property also creates the folders if they
        // are missing.
        val imgM = BitmapFactory.decodeResource(
            this.getResources(),
            R.drawable.ic_example
        )

        try {
            FileOutputStream(destFolderM).use { outM ->
                imgM.compress(Bitmap.CompressFormat.PNG, 100, outM) // ignored for PNG
            }
            // PNG is a lossless format, the compression factor (100) is ignored
        } catch (e: IOException) {
            e.printStackTrace()
        }

        Log.e("----------", "--------------createvideopath--------$createVideoPath")
        // File(...).name yields just "python.json", so pythonFilePath ends up as
        // "<createVideoPath>/python.json".
        val pythonTxtFolder =
            File(createVideoPath + "/python.json").name
        pythonFilePath = "$createVideoPath/" + pythonTxtFolder
        Log.e("-------", "--------pythonFilePath--------$pythonFilePath")
        // Parsing runs off the main thread; the adapter is attached further down with the same
        // imageList, so it shows whatever items have arrived when onPostExecute refreshes it.
        LoadImagesTask().execute(pythonFilePath)


        // Progress dialog used by ProcessProgressCallback: it has no title, a transparent
        // background and full width, and it cannot be dismissed by touch or back, so only the
        // callbacks close it.
        dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_progress)

        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.getWindow()!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

        val native_ad_container = dialog.findViewById<LinearLayout>(R.id.native_ad_container)
        Utils.loadNativeAd(this, "ca-app-pub-0000000000000000/0000000000", native_ad_container!!)



        val manager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        manager.defaultDisplay.getMetrics(DisplayMetrics())

        dialog.getWindow()!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
        )


        // The export button and layout_inflate share ExportAndPlayClickListener with this activity
        // and differ only in the integer passed, 0 here and 1 below.
        customactionbarview.findViewById<AppCompatTextView>(R.id.btn_export).setOnClickListener(ExportAndPlayClickListener(0, this))
        // Saves the tapped position before opening the picker, because onActivityResult only
        // learns which image to replace from pos_image.
        onImageClick = object : ImageClickCallback {
            override fun onItemClick(position: Int) {
                pos_image = position
                val photoNow = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )

                startActivityForResult(photoNow, PICK_IMAGE_REQUEST)
            }
        }
        // One span with HORIZONTAL orientation gives a single scrolling row of images.
        layoutManagerCategory = GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false)
        val rv_images = findViewById<RecyclerView>(R.id.rv_images)
        rv_images.layoutManager = layoutManagerCategory

        imageListAdapter = ImageListAdapter(this, imageList, onImageClick)

        rv_images.adapter = imageListAdapter
        val layout_inflate = findViewById<RelativeLayout>(R.id.layout_inflate)
        layout_inflate.setOnClickListener(ExportAndPlayClickListener(1, this))

    }





    override fun onDestroy() {
        super.onDestroy()
        Log.e("------------", "---------------onDestroy--------------")
        // The player is only set up inside the guarded block in onCreate, so the check keeps
        // release from throwing when that setup failed.
        if (::player.isInitialized) {
            pausePlayer()
            player.stop()
            player.release()
        }
        // Matches Realm.getDefaultInstance in onCreate; each opened instance needs its own close.
        realm.close()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            // The working folder is removed before the ad, so leaving by the home button discards
            // the edited images.
            deleteFolderContents(createVideoPath)
            action = "btn_back"
            showAdThenProceed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * destinationPath is the rendered file that is handed to the media scanner once processing
     * succeeds.
     */
    inner class ProcessProgressCallback(private val destinationPath: String) :
        ProcessCallbackBase() {
        override fun onSuccess(s: String) {
            try {

                Log.e("---------", "---------onSuccess-------")
                Toast.makeText(this@EditVideoActivity, "Save Successfully!", Toast.LENGTH_SHORT).show()
                dialog.dismiss()
                // Order matters here: the output is registered, then the temp folder is removed,
                // and only then does the flow move on through the ad to proceedOrExit.
                scanMediaFile(destinationPath)
                deleteFolderContents(createVideoPath)
                showAdThenProceed()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: Exception) {

                e.printStackTrace()
            }
        }

        override fun onFailure(s: String) {

            dialog.dismiss()
            Toast.makeText(this@EditVideoActivity, "Not working in this device!", Toast.LENGTH_SHORT).show()
            Log.e("---------", "---------onFailure-------")
        }

        override fun onProgress(s: String) {

            // Calling show on every progress message is harmless once the dialog is visible, and
            // it makes the first message open it.
            dialog.show()

            // The value is computed three times; a result of 0 skips the update, so the bar never
            // moves back to zero during a run.
            if (Utils.progressPercent(s, 30) != 0) {
                Log.e("---------", "---------onProgress-------" + Utils.progressPercent(s, 30))
                val circle_progressbar =
                    dialog.findViewById<CircleProgressBar>(R.id.circle_progressbar)
                circle_progressbar.setProgress(Utils.progressPercent(s, 30)!!)
            }
        }

        override fun onStart() {
            Log.e("---------", "---------onStart-------")
        }

        override fun onFinish() {
            Log.e("---------", "---------onFinish-------")
        }
    }

    inner class LoadImagesTask : AsyncTask<String, Void, String?>() {
        override fun onPreExecute() {
            super.onPreExecute()
        }

        /**
         * params[0] is the path of python.json. Each entry of "images" must have name, w, h,
         * prefix and postfix; any missing key or unreadable file throws, which ends the loop and
         * keeps the items already added.
         */
        override fun doInBackground(vararg params: String): String? {
            try {
                pythonJsonObject = JSONObject(readFileText(params[0]))
                val mImages = pythonJsonObject!!.getJSONArray("images")
                for (i in 0 until mImages.length()) {
                    val img = mImages.getJSONObject(i)
                    // Image files are expected directly inside createVideoPath, so a name
                    // "img1.png" resolves to "<createVideoPath>/img1.png".
                    val path2 =
                        createVideoPath + File.separator + img.getString("name")
                    val item = ImageItem(
                            img.getString("name"),
                            img.getInt("w"),
                            img.getInt("h"),
                            path2,
                            img.getJSONArray("prefix"),
                            img.getJSONArray("postfix")
                    )
                    // The list belongs to the adapter, so the add is posted to the UI thread
                    // instead of mutating it from the worker.
                    runOnUiThread { imageList.add(item) }

                }

                val mVideo = pythonJsonObject!!.getJSONObject("video")
                val duration = mVideo.getString("duration").toLong()
            } catch (e: Exception) {
            }

            return null
        }

        override fun onPostExecute(result: String?) {
            imageListAdapter.notifyDataSetChanged()
        }
    }

    fun proceedOrExit() {
        // reloadAd is called before both branches, so a new ad is requested whether the user
        // leaves or moves on to playback.
        reloadAd()
        if (action == "btn_back") {
            Log.e("-----------", "-----------btn_back----------")
            // super.onBackPressed is called directly, so the activity's own onBackPressed override
            // is not run a second time.
            super.onBackPressed()
        } else {
            // finish removes this screen, so back from VideoPlayActivity does not return to the
            // editor.
            this.startActivity(Intent(this, VideoPlayActivity::class.java).putExtra("image_path", imagePath))
            finish()
        }
    }

    fun scanMediaFile(path: String) {
        // Tell the media scanner about the new file so that it is
        // immediately available to the user.
        try {
            MediaScannerConnection.scanFile(this, arrayOf(path), null, MediaScanLogListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If interstitialAd is null or a() returns false, the flow continues at once; otherwise f() is
     * called and proceedOrExit runs later from the callback's b(), and the early return keeps it
     * from running twice.
     */
    fun showAdThenProceed() {
        Log.e("-----------", "--------showAds--------------")
        if (AdManager.interstitialAd != null) {
            if (AdManager.interstitialAd!!.a()) {

                AdManager.interstitialAd!!.f()
                AdManager.interstitialAd!!.c(object : d.h.b.c.a.c() {
                    override fun b() {
                        proceedOrExit()
                    }
                })
                return

            }
        }
        proceedOrExit()

    }

    override fun onBackPressed() {
        super.onBackPressed()

    }

    override fun onPause() {
        super.onPause()
        Log.e("------------", "------------onPause------------")
        // The working folder is cleared every time the activity pauses, including when the gallery
        // or crop screen is opened on top.
        deleteFolderContents(createVideoPath)
        pausePlayer()
    }

    override fun onResume() {
        super.onResume()
        Log.e("------------", "---------------onResume--------------")

        try {
            // Swaps the extension, so "/t/theme.mp4" gives "/t/theme.des"; a path without a dot
            // makes lastIndexOf return -1, substring throws, and the catch below skips the step.
            val data =
                craftVideoPath.substring(0, craftVideoPath.lastIndexOf("."))
            val file2 = File(data + ".des")
            if (file2.exists()) {
                // The decrypted zip is extracted beside itself, then encryptTemplate is called on
                // the same path once the files are out.
                val zipFile = Utils.decryptTemplate(file2.toString())
                unzip(zipFile)
                Utils.encryptTemplate(zipFile.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun getRealPathFromUri(
        context: Context, contentUri: Uri?
    ): String {
        var cursor: Cursor? = null
        return try {
            // Resolves a content Uri to a file system path by reading the DATA column of the first
            // row; the finally block closes the cursor even when the query or lookup throws.
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            cursor = context.contentResolver.query(contentUri!!, proj, null, null, null)
            val column_index: Int = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            cursor.getString(column_index)
        } finally {
            cursor?.close()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_IMAGE_REQUEST) {
            if (resultCode == RESULT_OK) {
                if (data == null) return
                // Both the path lookup and the crop launch sit in this try, so a null data.data or
                // a failed query only prints a stack trace.
                try {
                    val uri = Uri.parse(
                        getRealPathFromUri(
                            this,
                            data.data
                        )
                    )

                    // The output is fixed to the template video's size with a locked aspect ratio,
                    // so a 720x1280 video gives a 720x1280 crop.
                    val options = CropOptions().apply {
                        this.outputHeight = videoHeight
                        this.outputWidth = videoWidth
                        this.fixAspect = true
                        this.validate()


                        this.validate()
                    }
                    val intent = Intent().apply {
                        this.setClass(this@EditVideoActivity, CropImageActivity::class.java)
                        this.putExtra("CROP_IMAGE_EXTRA_BUNDLE", Bundle().apply {
                            this.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri)
                            this.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
                        })
                    }
                    // 203 is the request code this method later matches to read the CropResult.
                    startActivityForResult(intent, 203)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (requestCode == 203) {
            if (resultCode == RESULT_OK) {
                try {
                    // The cropped file's path replaces the entry at pos_image, and the adapter is
                    // refreshed to show it.
                    val result = data?.getParcelableExtra<CropResult>("CROP_IMAGE_EXTRA_RESULT")!!
                    val uri = result.uri

                    imageList[pos_image].path =
                        uri.path
                    imageListAdapter.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }




            }
        }
    }
    /**
     * Deletes only the direct children, then the folder, then its parent. File.delete does not
     * remove non-empty folders, so "/x/work/job" removes job's files, job, and work only if work
     * is then empty.
     */
    fun deleteFolderContents(path: String) {
        val directory = File(path)
        val files = directory.listFiles()
        if (files != null) {
            for (file in files) {
                Log.e("---------", "-------files---------$file")
                file.delete()
            }
        }
        val selfName = directory.parent
        directory.delete()
        val dirRemove = File(selfName)
        dirRemove.delete()
    }

    /**
     * Builds "<external files dir>/<app_name>/.Temp_Video/", creating each level with mkdir when
     * it is missing; the trailing slash lets callers append a file name directly.
     */
    val tempTempFolderPath: String
        get() =
            File(
                applicationContext.getExternalFilesDir(null)!!.absolutePath
                        + "/" + this.resources
                    .getString(R.string.app_name)
            ).apply {
                if (!this.exists()) {
                    mkdir()
                }
            }
                .let { File(it, ".Temp_Video") }.apply {
                    if (!this.exists()) {
                        mkdir()
                    }
                }.absolutePath + "/"

    // Extracts the archive into a folder named after it, next to the archive.
    fun unzip(
        zipFile: File,
        targetDir: File = File(zipFile.parentFile!!.absolutePath + File.separator + zipFile.nameWithoutExtension)
    ) {
        // With the default target, "/t/theme.zip" extracts into "/t/theme".
        if (!targetDir.exists()) {
            targetDir.mkdirs()
        }
        // Each entry is mapped to its output file, entries that would land outside targetDir are
        // dropped, parent folders are created, directory entries are skipped, and the remaining
        // files are copied.
        ZipFile(zipFile).use { zip ->
            zip.entries()
                .asSequence()
                .map { ZipIO(it, File(targetDir, it.name)) }
                .filter { isInsideDir(targetDir, it.output) }
                .map { io ->
                    io.output.parentFile?.mkdirs()
                    io
                }
                .filter { !it.entry.isDirectory }
                .forEach { (entry, output) ->
                    zip.getInputStream(entry).use { input ->
                        FileOutputStream(output).use { outputStream ->
                            input.copyTo(outputStream)
                        }
                    }
                }
        }
    }

    private fun isInsideDir(dir: File, file: File): Boolean {
        // Canonical paths resolve ".." parts, so for targetDir "/t/theme" an entry "../x.txt"
        // becomes "/t/x.txt" and is rejected; the separator suffix also keeps a sibling like
        // "/t/theme2" from matching.
        val basePath = dir.canonicalPath
        val filePath = file.canonicalPath
        return filePath == basePath || filePath.startsWith(basePath + File.separator)
    }

    fun readFileText(path: String?): String {
        try {
            FileInputStream(File(path)).use { fileInputStream ->
                val reader = BufferedReader(InputStreamReader(fileInputStream))
                val sb = java.lang.StringBuilder()
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    sb.append(line)
                }
                return sb.toString()
            }
        } catch (e: Exception) {
            Log.e("FileException>>>>", Log.getStackTraceString(e))
        }
        // Reached when opening or reading fails; an empty result makes the JSONObject constructor
        // in LoadImagesTask throw, which leaves imageList empty.
        return ""
    }


    fun pausePlayer() {
        if (::player.isInitialized) {
            // Pausing only clears playWhenReady, which keeps the loaded media so playback can
            // resume from the same position.
            player.playWhenReady = false
            player.playbackState
        }
    }

    // Expands the placeholder tokens used in the template's filter commands.
    fun replacePythonTokens(input: String): String {
        // Each token is replaced wherever it appears, so "-{pythoncomplex} [0]{pythono}" becomes
        // "-filter_complex [0]overlay"; text without tokens is returned unchanged.
        var result = input

        if (result.contains("{pythoncomplex}")) {
            result = result.replace("{pythoncomplex}", "filter_complex")
        }

        if (result.contains("{pythonmerge}")) {
            result = result.replace("{pythonmerge}", "alphamerge")
        }

        if (result.contains("{pythono}")) {
            result = result.replace("{pythono}", "overlay")
        }

        if (result.contains("{pythonz}")) {
            result = result.replace("{pythonz}", "zoom")
        }

        if (result.contains("{pythonf}")) {
            result = result.replace("{pythonf}", "fade")
        }

        return result
    }


}
