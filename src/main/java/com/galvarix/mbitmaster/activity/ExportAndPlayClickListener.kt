/*
 * Handles two click actions on the video editor, chosen by mode when the listener is built. Mode 0
 * assembles a command-line argument list for the FFmpeg processor from the activity's JSON
 * template, its image list, the template's static inputs and a few activity fields. It then starts
 * the run with a progress callback bound to the output path. Mode 1 toggles playback: the
 * activity's cropEnabled flag marks the paused state, and the play icon shows only while paused.
 * All state is read from and written back to the activity, so the template and image list must be
 * loaded before a mode 0 click.
 */
package com.galvarix.mbitmaster.activity

import android.os.Environment
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.view.ids.ViewIds
import app.video.maker.ffmpeg.FFmpeg
import app.video.maker.ffmpeg.FFmpegHost
import app.view.ids.model.VideoItem
import com.galvarix.mbitmaster.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar

class ExportAndPlayClickListener(
    private val mode: Int,
    private val target: Any,
) : View.OnClickListener {
    /**
     * The target is cast to EditVideoActivity on every access, so a target of any other type fails
     * with ClassCastException only once a click reaches this getter.
     */
    private val activity: EditVideoActivity
        get() = this.target as EditVideoActivity

    override fun onClick(view: View?) {
        // Any mode other than 0 or 1 throws NullPointerException on click.
        when (this.mode) {
            0 -> {
                // The processor is created once and shared through FFmpeg.instance, so later
                // clicks reuse it instead of building a new one.
                if (FFmpeg.instance == null) {
                    FFmpeg.instance = FFmpeg(FFmpegHost(this.activity))
                }
                this.activity.processor = FFmpeg.instance

                // The pattern gives day, month, four-digit year and 24-hour time joined by
                // underscores, so exports made in different seconds get different file names under
                // the app-named folder on external storage.
                val simpleDateFormat = SimpleDateFormat("dd_MM_yyyy_HH_mm_ss")
                val calendar = Calendar.getInstance()

                val currentDate = simpleDateFormat.format(calendar.time)

                this.activity.imagePath =
                    "${Environment.getExternalStorageDirectory().absolutePath}/${activity.resources.getString(R.string.app_name)}/video_${currentDate}.mp4"
                // FFmpeg applies options to the file that follows them and treats the last
                // argument as the output, so each block below appends in a fixed sequence: inputs
                // with their options first, then template sections, then the output path.
                val values = mutableListOf<String>()

                try {
                    // getJSONArray throws when a key is missing, and the !! throws when no
                    // template is loaded; either one stops collection at that point.
                    val jsonArrayStart = this.activity.pythonJsonObject!!.getJSONArray("e")
                    if (jsonArrayStart.length() != 0) {
                        // Every template string passes through replacePythonTokens before it is
                        // added; an empty array adds nothing.
                        for (i in 0..<jsonArrayStart.length()) {
                            values.add(
                                this.activity.replacePythonTokens(
                                    jsonArrayStart.getString(i)
                                )
                            )
                        }
                    }

                    // Each image adds its prefix options, then its path, then its postfix options.
                    // For example, two images that each have a one-entry prefix and an empty
                    // postfix add four arguments: prefix, path, prefix, path.
                    for (i in this.activity.imageList.indices) {
                        val imageItem = this.activity.imageList[i]
                        if (imageItem.prefix.length() != 0) {
                            for (k in 0..<imageItem.prefix.length()) {
                                values.add(
                                    this.activity.replacePythonTokens(
                                        imageItem.prefix.getString(k)
                                    )
                                )
                            }
                        }
                        values.add(imageItem.path)
                        if (imageItem.postfix.length() != 0) {
                            for (l in 0..<imageItem.postfix.length()) {
                                values.add(
                                    this.activity.replacePythonTokens(
                                        imageItem.postfix.getString(l)
                                    )
                                )
                            }
                        }
                    }

                    // Each static input becomes a VideoItem whose path is its name under
                    // createVideoPath. The item is appended to the activity's videoList, and its
                    // options are then added in the same prefix, path, postfix shape as the
                    // images.
                    val jsonArrayInputs = this.activity.pythonJsonObject!!.getJSONArray("static_inputs")
                    for (i in 0..<jsonArrayInputs.length()) {
                        val videoItemJson = jsonArrayInputs.getJSONObject(i)
                        this.activity.videoList.add(
                            VideoItem(
                                videoItemJson.getString("name"),
                                "${this.activity.createVideoPath}${File.separator}${
                                    videoItemJson.getString(
                                        "name"
                                    )
                                }",
                                videoItemJson.getJSONArray("prefix"),
                                videoItemJson.getJSONArray("postfix")
                            )
                        )
                        if (this.activity.videoList[i].prefix.length() != 0) {
                            for (m in 0..<this.activity.videoList[i].prefix.length()) {
                                values.add(
                                    this.activity.replacePythonTokens(
                                        this.activity.videoList[i].prefix.getString(m)
                                    )
                                )
                            }
                        }
                        values.add(this.activity.videoList[i].videoPath)
                        if (this.activity.videoList[i].postfix.length() != 0) {
                            for (n in 0..<this.activity.videoList[i].postfix.length()) {
                                values.add(
                                    this.activity.replacePythonTokens(
                                        this.activity.videoList[i].postfix.getString(n)
                                    )
                                )
                            }
                        }
                    }

                    // The watermark is always added as an input after the image and static inputs.
                    // No separator is inserted, so tempTempFolderPath must already end with one.
                    values.add("-i")
                    values.add("${this.activity.tempTempFolderPath}watermark.png")

                    // An extra input is added only when outputName is non-empty. A non-empty
                    // tempPath is placed as -ss before that -i, so FFmpeg seeks within that input
                    // rather than in the output.
                    if (this.activity.outputName != "") {
                        if (this.activity.tempPath != "") {
                            values.add("-ss")
                            values.add(this.activity.tempPath!!)
                        }
                        values.add("-i")
                        values.add(this.activity.outputName!!)
                    }

                    val jsonArrayM = this.activity.pythonJsonObject!!.getJSONArray("m")
                    if (jsonArrayM.length() != 0) {
                        for (i in 0..<jsonArrayM.length()) {
                            values.add(this.activity.replacePythonTokens(jsonArrayM.getString(i)))
                        }
                    }
                    // Sections r and i are alternatives: r is used when there is no extra input, i
                    // when there is one.
                    if (this.activity.outputName == "") {
                        val jsonArrayR = this.activity.pythonJsonObject!!.getJSONArray("r")
                        if (jsonArrayR.length() != 0) {
                            for (j in 0..<jsonArrayR.length()) {
                                values.add(this.activity.replacePythonTokens(jsonArrayR.getString(j)))
                            }
                        }
                    } else {
                        val jsonArrayI = this.activity.pythonJsonObject!!.getJSONArray("i")
                        if (jsonArrayI.length() != 0) {
                            for (i in 0..<jsonArrayI.length()) {
                                values.add(this.activity.replacePythonTokens(jsonArrayI.getString(i)))
                            }
                        }
                    }
                    val jsonArrayN = this.activity.pythonJsonObject!!.getJSONArray("n")
                    if (jsonArrayN.length() != 0) {
                        for (i in 0..<jsonArrayN.length()) {
                            values.add(this.activity.replacePythonTokens(jsonArrayN.getString(i)))
                        }
                    }
                    val jsonArrayG = this.activity.pythonJsonObject!!.getJSONArray("g")
                    if (jsonArrayG.length() != 0) {
                        for (i in 0..<jsonArrayG.length()) {
                            values.add(this.activity.replacePythonTokens(jsonArrayG.getString(i)))
                        }
                    }
                    val jsonArrayC = this.activity.pythonJsonObject!!.getJSONArray("c")
                    if (jsonArrayC.length() != 0) {
                        for (i in 0..<jsonArrayC.length()) {
                            values.add(this.activity.replacePythonTokens(jsonArrayC.getString(i)))
                        }
                    }

                    // Section o is added only together with the extra input, matching the choice
                    // made above.
                    if (this.activity.outputName != "") {
                        val jsonArrayO = this.activity.pythonJsonObject!!.getJSONArray("o")
                        if (jsonArrayO.length() != 0) {
                            for (i in 0..<jsonArrayO.length()) {
                                values.add(
                                    this.activity.replacePythonTokens(
                                        jsonArrayO.getString(
                                            i
                                        )
                                    )
                                )
                            }
                        }
                    }
                    val jsonArrayD = this.activity.pythonJsonObject!!.getJSONArray("d")
                    if (jsonArrayD.length() != 0) {
                        for (i in 0..<jsonArrayD.length()) {
                            values.add(this.activity.replacePythonTokens(jsonArrayD.getString(i)))
                        }
                    }
                    val jsonArrayS = this.activity.pythonJsonObject!!.getJSONArray("s")
                    if (jsonArrayS.length() != 0) {
                        for (i in 0..<jsonArrayS.length()) {
                            values.add(this.activity.replacePythonTokens(jsonArrayS.getString(i)))
                        }
                    }
                    // Without the extra input, the audio codec is set to copy instead of being
                    // encoded.
                    if (this.activity.outputName == "") {
                        values.add("-c:a")
                        values.add("copy")
                    }
                    values.add("-flags")
                    values.add("+global_header")
                    // The output path must be the final argument; imagePath was set at the start
                    // of this branch.
                    values.add(this.activity.imagePath!!)
                } catch (e: Exception) {
                    // a broken template still runs with the arguments collected so far
                }

                val commands = values.toTypedArray()
                // The full argument array is logged at error level, so the command that actually
                // ran can be compared with the template.
                Log.e("JsonParser : command", Arrays.toString(commands))
                try {
                    // ProcessProgressCallback is the activity's inner class and receives the
                    // output path. Because processor is read through a safe call, nothing runs
                    // when it is null, and any exception thrown here is only printed.
                    this.activity.processor?.execute(
                        commands,
                        this.activity.ProcessProgressCallback(this.activity.imagePath!!)
                    )
                } catch (e: Exception) {
                    try {
                        e.printStackTrace()
                    } catch (e: Exception) {

                    }
                }
            }

            1 -> {
                // A true cropEnabled means playback is paused, so a click resumes playback and
                // clears the flag; otherwise it pauses and sets the flag.
                if (this.activity.cropEnabled) {
                    Log.e("--------", "--------play-----------")
                    this.activity.cropEnabled = false
                    val imgPlay =
                        this.activity.findViewById(ViewIds.play_icon) as AppCompatImageView
                    // The play icon is hidden while playing and shown while paused, which keeps it
                    // in step with cropEnabled.
                    imgPlay.visibility = View.GONE
                    this.activity.player?.playWhenReady = true
                    this.activity.player?.playbackState
                } else {
                    Log.e("--------", "--------pause-----------")
                    this.activity.cropEnabled = true
                    val imagPause =
                        this.activity.findViewById(ViewIds.play_icon) as AppCompatImageView
                    imagPause.visibility = View.VISIBLE
                    this.activity.pausePlayer()
                }
            }

            else -> throw NullPointerException()
        }
    }
}
