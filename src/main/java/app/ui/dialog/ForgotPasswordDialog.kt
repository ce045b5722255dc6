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
        fun onSubmit()
    }

    init {
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)

        // The listener is told first, then the sheet closes; cancelling or tapping outside never
        // calls onSubmit.
        binding.callButton.setOnClickListener {
            listener.onSubmit()
            dialog.dismiss()
        }
        binding.cancelButton.setOnClickListener { dialog.dismiss() }
    }
}
