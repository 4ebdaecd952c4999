/*
 * Handles two buttons of VideoPlayActivity, chosen by mode. Mode 0 sends the current video to a
 * single app through a share intent. Mode 1 opens a bottom dialog whose rows are wired to share,
 * delete and cancel listeners. videoPath is read at click time, not when the listener is built.
 */
package com.galvarix.mbitmaster.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.FileProvider
import app.view.ids.ViewIds
import com.galvarix.mbitmaster.R
import java.io.File

/**
 * target is typed Any but is cast to VideoPlayActivity in both branches, so any other object
 * throws ClassCastException on click. Any mode other than 0 or 1 throws NullPointerException.
 */
class ActionClickListener(val mode: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {

        when (mode) {
            0 -> {
                val context: VideoPlayActivity = target as VideoPlayActivity
                val file = File(context.videoPath)
                val share = Intent(Intent.ACTION_SEND)
                share.type = "video/*"
                // setPackage limits the intent to that one package. If that package is not
                // installed, the chooser has no target to offer.
                share.setPackage("com.whatsapp")
                // This grants the receiving app read access to the content URI below, since it
                // cannot open the file path itself.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                share.putExtra(
                        Intent.EXTRA_SUBJECT,
                        File((target as VideoPlayActivity).videoPath).name
                )
                share.putExtra(
                        Intent.EXTRA_TITLE,
                        File((target as VideoPlayActivity).videoPath).name
                )
                // The authority must match one declared for a FileProvider, and the file must lie
                // under that provider's configured paths; otherwise getUriForFile throws
                // IllegalArgumentException.
                share.putExtra(
                        Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                        context,
                        (target as VideoPlayActivity).applicationContext.packageName.toString() + ".my.package.name.provider",
                        file
                )
                )

                target.startActivity(Intent.createChooser(share, "Share Video"))
            }

            1 -> {

                val video = (target as VideoPlayActivity).videoPath

                val dialog = Dialog(target)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_option_more)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
                dialog.window!!.setGravity(Gravity.BOTTOM)
                dialog.setCanceledOnTouchOutside(true)
                dialog.setCancelable(true)
                // Clearing FLAG_NOT_FOCUSABLE lets the dialog window take input focus.
                dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

                // The three share rows all use VideoShareClickListener and differ only by mode 0,
                // 1 or 2. The delete row gets the activity, while the cancel row gets the dialog
                // itself, both through DeleteVideoClickListener.
                dialog.findViewById<LinearLayout>(ViewIds.iv_share_video)
                        .setOnClickListener(VideoShareClickListener(0, target, video))

                dialog.findViewById<LinearLayout>(ViewIds.iv_delete)
                        .setOnClickListener(DeleteVideoClickListener(0, target))

                dialog.findViewById<LinearLayout>(ViewIds.iv_instashare)
                        .setOnClickListener(VideoShareClickListener(1, target, video))

                dialog.findViewById<LinearLayout>(ViewIds.iv_fbshare)
                        .setOnClickListener(VideoShareClickListener(2, target, video))

                dialog.findViewById<RelativeLayout>(ViewIds.iv_cancel)
                        .setOnClickListener(DeleteVideoClickListener(1, dialog))

                val wm = (target as VideoPlayActivity).getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay

                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)

                // This is applied after setContentView so the sheet spans the full screen width
                // while keeping its content height.
                dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                // Showing a dialog for a finishing activity can fail with a bad window token, so
                // it is shown only while the activity is live.
                if (!(target as VideoPlayActivity).isFinishing) {
                    dialog.show()
                }
            }

            else -> throw  NullPointerException()
        }

    }


}
