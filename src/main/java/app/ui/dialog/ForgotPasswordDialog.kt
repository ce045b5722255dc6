/*
 * Builds a bottom sheet with call and cancel buttons. The sheet is exposed as dialog for the
 * caller to show, and the call choice reaches the owner only through ForgotPasswordListener.
 */
package app.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.ForgotPasswordDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class ForgotPasswordDialog(
    private val context: Context,
    inflater: LayoutInflater,
    val listener: ForgotPasswordListener
) {

    val dialog = BottomSheetDialog(context)
    private val binding = ForgotPasswordDialogBinding.inflate(inflater)

    interface ForgotPasswordListener {
        fun onCall()
    }

    init {
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)

        // The listener is told first, then the sheet closes; cancelling or tapping outside never
        // calls onCall.
        binding.callButton.setOnClickListener {
            listener.onCall()
            dialog.dismiss()
        }
        binding.cancelButton.setOnClickListener { dialog.dismiss() }
    }
}
