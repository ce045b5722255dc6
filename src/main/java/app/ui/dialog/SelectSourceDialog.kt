package app.ui.dialog

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import app.ui.binding.SelectSourceDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class SelectSourceDialog(
    private val activity: Activity,
    layoutInflater: LayoutInflater,
    private val listener: SourceListener,
    fragment: Fragment?
) {
    private val dialog = BottomSheetDialog(activity)
    private val binding = SelectSourceDialogBinding.inflate(layoutInflater)

    private val fragment: Fragment? = fragment
    var imageUri: Uri? = null
    var imagePath: String? = null

    interface SourceListener {
        fun onUriSelected(uri: Uri?, path: String?)
        fun onPathSelected(path: String?)
    }

    init {
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)

        // Camera and gallery start the same permission request with this dialog as argument, then
        // close the sheet.
        binding.cameraLayout.setOnClickListener {
            PermissionManager(activity, false).getSourcePermission(this)
            dialog.dismiss()
        }
        binding.galleryLayout.setOnClickListener {
            PermissionManager(activity, false).getSourcePermission(this)
            dialog.dismiss()
        }
        // Clearing reports null through both callbacks, path first, so a listener resets whichever
        // kind of selection it holds.
        binding.clearLayout.setOnClickListener {
            listener.onPathSelected(null)
            listener.onUriSelected(null, null)
            dialog.dismiss()
        }
    }
}
