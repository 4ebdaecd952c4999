/*
 * Logs the path of each file once the media scanner finishes scanning it.
 */
package com.galvarix.mbitmaster.activity

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log

object MediaScanLogListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        Log.e("TAG", "Finished scanning $path")
    }
}
