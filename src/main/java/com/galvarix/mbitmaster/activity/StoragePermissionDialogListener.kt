/*
 * Handles the buttons of MainActivity's storage-permission dialogs, with the action chosen by step
 * when the listener is built. The pressed button, given as which, is ignored. A target that is not
 * a MainActivity fails on click with ClassCastException.
 */
package com.galvarix.mbitmaster.activity

import android.Manifest
import android.content.DialogInterface
import androidx.core.app.ActivityCompat
import com.galvarix.mbitmaster.myutility.Utils

class StoragePermissionDialogListener(
    private val step: Int,
    private val target: Any,
) : DialogInterface.OnClickListener {
    public override fun onClick(di: DialogInterface?, which: Int) {
        when (step) {
            0 -> {
                // Step 0 requests read and write external storage only when Utils.hasPermissions
                // reports they are not all held. The result arrives at the activity's permission
                // callback under permissionRequestCode.
                if (!Utils.hasPermissions(
                        this.target as MainActivity,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    val activity = this.target as MainActivity
                    ActivityCompat.requestPermissions(
                        activity, arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), activity.permissionRequestCode
                    )
                }
            }

            1 -> {
                // Step 1 sets updateFlag on the activity before calling finish.
                val activity = this.target as MainActivity
                activity.updateFlag = true
                activity.finish()
            }

            else -> throw NullPointerException()
        }
    }
}
