/*
 * Builds a bottom sheet that asks to confirm logout; the caller shows dialog itself. Cancel or an
 * outside tap only closes it, while confirm calls onConfirm first and then closes it.
 */
package app.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.LogoutDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class LogoutDialog(
    private val context: Context,
    layoutInflater: LayoutInflater,
    val listener: LogoutListener
) {
    val dialog = BottomSheetDialog(context)
    private val binding = LogoutDialogBinding.inflate(layoutInflater)

    interface LogoutListener {
        fun onConfirm()
    }

    init {
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)

        binding.cancelButton.setOnClickListener { dialog.dismiss() }
        binding.confirmButton.setOnClickListener {
            listener.onConfirm()
            dialog.dismiss()
        }
    }
}
