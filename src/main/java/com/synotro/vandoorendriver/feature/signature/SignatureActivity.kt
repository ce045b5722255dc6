/*
 * Captures a handwritten signature, plus a name field in some modes, and returns them with result
 * code 1005. The mode comes from the "type" extra. DEFAULT preloads and persists a stored
 * signature through the view model's preference repository, DEFAULT_OVERWRITE starts with no
 * image, and SENDER_AND_RECEIVER only changes labels. The name field, pad and clear button write
 * view model state (input, accepted, imageUri) and then call updateButtonEnabled. Saving renders a
 * drawn pad to a JPEG in the app's external files directory, exposes it as a FileProvider content
 * URI and returns it with the name.
 */
package com.synotro.vandoorendriver.feature.signature

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.github.gcacace.signaturepad.views.SignaturePad
import com.synotro.vandoorendriver.R
import app.base.ui.BaseActivity
import app.data.model.BaseLabel
import app.data.result.RepositoryMessage
import app.data.result.ResString
import app.di.stop.SignatureType
import app.di.stop.SignatureViewModel
import app.logging.AppLog
import app.ui.binding.ActivitySignatureBinding
import app.util.AppUtils
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class SignatureActivity : BaseActivity<ActivitySignatureBinding, SignatureViewModel>() {
    override val viewModelClass = SignatureViewModel::class

    override val layout: Int
        get() = R.layout.activity_signature

    override fun initViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.signature_title_sign)
        binding.inputName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Stored on every keystroke, so the button state follows the text as it is typed.
                viewModel.input = charSequence?.toString()
                viewModel.updateButtonEnabled()
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable?) {}
        })
        binding.signaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
            override fun onStartSigning() {
                // Both the start and the end of a stroke mark the signature accepted. Resetting is
                // done by the clear button's own handler, not by onClear.
                viewModel.accepted.value = true
                viewModel.updateButtonEnabled()
            }

            override fun onSigned() {
                viewModel.accepted.value = true
                viewModel.updateButtonEnabled()
            }

            override fun onClear() {}
        })
        binding.clearButton.setOnClickListener {
            viewModel.accepted.value = false
            // Dropping the shown image means a later save with an empty pad returns no signature.
            // In DEFAULT mode it also removes the stored one.
            viewModel.imageUri.value = null
            binding.signaturePad.clear()
            viewModel.updateButtonEnabled()
        }
        binding.saveButton.setOnClickListener {
            lifecycleScope.launch {
                // With an empty pad uri stays the image shown (the stored default signature, or
                // null once cleared), so saving without drawing keeps the stored signature.
                var uri: Uri? = viewModel.imageUri.value
                if (!binding.signaturePad.isEmpty) {
                    val padView = binding.signaturePad
                    // The card colour becomes the pad background before drawing, so the JPEG,
                    // which has no alpha channel, gets that colour where no ink is.
                    padView.setBackgroundColor(ContextCompat.getColor(padView.context, R.color.bg_card))
                    // The bitmap matches the pad's on-screen pixel size.
                    val bitmap = Bitmap.createBitmap(padView.width, padView.height, Bitmap.Config.ARGB_8888)
                    padView.draw(Canvas(bitmap))
                    val root = getExternalFilesDir(null)!!.absolutePath
                    val myDir = File(root)

                    if (!myDir.exists()) {
                        myDir.mkdir()
                    }
                    // createTempFile inserts a unique part between prefix and suffix, so each save
                    // writes a new file instead of overwriting an earlier one.
                    val file = File.createTempFile("ExampleHaulage_", ".jpeg", myDir)

                    var out: FileOutputStream? = null
                    var written = false
                    try {
                        out = FileOutputStream(file)
                        // compress returns false if encoding fails. Quality 100 is the highest
                        // JPEG setting.
                        written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        try {
                            out?.close()
                        } catch (e: IOException) {
                            // A failed close can leave buffered bytes unwritten, so the file
                            // counts as not written.
                            written = false
                            e.printStackTrace()
                        }
                    }
                    // A file that could not be written whole is dropped; the screen stays open.
                    if (!written) {
                        file.delete()
                        viewModel.showMessage(RepositoryMessage(R.string.error_unknown))
                        return@launch
                    }
                    // The authority is the package name plus ".fileprovider". The caller gets a
                    // content URI rather than a file path.
                    uri = FileProvider.getUriForFile(
                        this@SignatureActivity,
                        "${packageName}.fileprovider",
                        file
                    )
                }

                // Preferences change only in DEFAULT mode and only when the URI differs. For
                // example, opening with stored URI X and saving without drawing gives uri X, which
                // is skipped.
                if (viewModel.mode == SignatureType.DEFAULT &&
                    uri != viewModel.preferenceRepository.signatureUri) {
                    // Only remove existing image by default
                    viewModel.preferenceRepository.removeSignatureIfExists()

                    // After a clear and an empty save, uri is null, so the stored URI is nulled
                    // and the stored signature removed.
                    viewModel.preferenceRepository.signatureUri = uri
                    if (uri == null) {
                        viewModel.preferenceRepository.removeSignature()
                    } else {
                        viewModel.preferenceRepository.signature = uri.toString()
                    }
                }

                val intent = Intent()
                // The result carries the same type the screen was opened with.
                intent.putExtra("type", this@SignatureActivity.intent.getSerializableExtra("type"))
                intent.putExtra("result_name", binding.inputName.text.toString())
                // With no URI, "result_signature" is left out of the result.
                uri?.let { intent.putExtra("result_signature", it.toString()) }
                setResult(1005, intent)
                finish()
            }
        }

        // Listeners above are already attached; without a SignatureType extra the activity finishes
        // and skips the remaining setup.
        val type = intent.getSerializableExtra("type") as? SignatureType
        if (type == null) {
            AppLog.logVerbose("Attempt to open signature activity without type, finishing")
            finish()
            return
        }
        viewModel.mode = type
        when (type) {
            // Only DEFAULT preloads the stored URI. DEFAULT_OVERWRITE forces null so the stored
            // signature is not reused. Other types leave imageUri unchanged.
            SignatureType.DEFAULT -> viewModel.imageUri.value = viewModel.preferenceRepository.signatureUri
            SignatureType.DEFAULT_OVERWRITE -> viewModel.imageUri.value = null
            else -> {}
        }
        // Called after mode and imageUri are set, so the button state accounts for a preloaded
        // signature.
        viewModel.updateButtonEnabled()

        when (type) {
            SignatureType.DEFAULT -> {
                binding.section.setStop(BaseLabel(ResString(R.string.general_signature)))
                supportActionBar?.setTitle(R.string.signature_title_default)

                // The name field is hidden in DEFAULT mode, but save still returns its text as
                // "result_name".
                AppUtils.setVisible(binding.nameLayout, false)
                binding.nameDescription.text = null
                binding.signatureDescription.setText(R.string.signature_title_description_default)
            }
            SignatureType.DEFAULT_OVERWRITE -> {
                binding.section.setStop(BaseLabel(ResString(R.string.signature_signing)))
                supportActionBar?.setTitle(R.string.signature_title_sign)

                AppUtils.setVisible(binding.nameLayout, true)
                // Both descriptions use the same text in this mode, and again in
                // SENDER_AND_RECEIVER below.
                binding.nameDescription.setText(R.string.finish_transporter)
                binding.signatureDescription.setText(R.string.finish_transporter)
            }
            SignatureType.SENDER_AND_RECEIVER -> {
                binding.section.setStop(BaseLabel(ResString(R.string.signature_signing)))
                supportActionBar?.setTitle(R.string.signature_title_sign)

                AppUtils.setVisible(binding.nameLayout, true)
                binding.nameDescription.setText(R.string.general_sender_and_receiver)
                binding.signatureDescription.setText(R.string.general_sender_and_receiver)
            }
            else -> {}
        }
    }
}
