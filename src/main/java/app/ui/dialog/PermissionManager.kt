package app.ui.dialog

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Gets what a photo source needs before it opens. The document picker ([gallery]) needs no
 * permission; the camera needs CAMERA, which the app declares. Without it the permission is asked
 * for, and the camera opens on the next tap once it is granted.
 */
class PermissionManager(private val activity: Activity, private val gallery: Boolean) {

    fun getSourcePermission(dialog: SelectSourceDialog) {
        if (!gallery && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 1001)
            return
        }
        // kind 0 opens the camera (request 1001), kind 1 the document picker (request 1002)
        PhotoPickerClickListener(if (gallery) 1 else 0, dialog).onClick(null)
    }
}
