package app.ui.dialog

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import app.ui.binding.SelectSourceDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class SelectSourceDialog(
    @JvmField val activity: Activity,
    layoutInflater: LayoutInflater,
    @JvmField val listener: SourceListener,
    fragment: Fragment? = null
) {
    @JvmField val dialog = BottomSheetDialog(activity)
    val binding = SelectSourceDialogBinding.inflate(layoutInflater)

    @JvmField val fragment: Fragment? = fragment
    @JvmField var imageUri: Uri? = null
    @JvmField var imageSlot: String? = null

    interface SourceListener {
        fun onUriSelected(uri: Uri?, slot: String?)
        fun onSlotCleared(slot: String?)
    }

    init {
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)

        // Camera and gallery go through the permission step with this dialog as argument (the flag
        // tells the gallery from the camera), then close the sheet.
        binding.cameraLayout.setOnClickListener {
            PermissionManager(activity, false).getSourcePermission(this)
            dialog.dismiss()
        }
        binding.galleryLayout.setOnClickListener {
            PermissionManager(activity, true).getSourcePermission(this)
            dialog.dismiss()
        }
        // Clearing reports the slot that opened the sheet, so the listener empties that slot.
        binding.clearLayout.setOnClickListener {
            listener.onSlotCleared(imageSlot)
            dialog.dismiss()
        }
    }
}
