/*
 * Runs the login screen. Button and keyboard events go through a private enum to shared handlers,
 * and the companion's attemptLogin checks the email and password fields before it starts a
 * LoginCoroutine in the view model's scope. The activity observes the view model's destination
 * LiveData and moves to the main screen once that value becomes MAIN. The forgot-password dialog
 * is built lazily and gets this activity as its listener; onCall opens the dialer and then closes
 * that dialog.
 */
package com.synotro.vandoorendriver.feature.authentication

import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.util.Patterns
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.viewModelScope
import app.data.result.RepositoryMessage
import app.data.result.ResString
import app.ui.binding.LoginFormBinding
import app.authentication.AuthenticationViewModel
import app.authentication.LoginCoroutine
import app.base.ui.BaseActivity
import app.ui.dialog.ForgotPasswordDialog
import com.synotro.vandoorendriver.R
import com.synotro.vandoorendriver.feature.main.MainActivity
import kotlinx.coroutines.launch

class AuthenticationActivity : BaseActivity<LoginFormBinding, AuthenticationViewModel>(), ForgotPasswordDialog.ForgotPasswordListener {

    /**
     * Built on first use. onCall also reads it, which creates it if it was never shown.
     */
    private val dialogLazy: Lazy<ForgotPasswordDialog> = lazy {
        ForgotPasswordDialog(this, layoutInflater, this)
    }

    override val layout: Int = R.layout.activity_authentication
    override val viewModelClass = AuthenticationViewModel::class

    override fun initViews() {
        binding.password.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // The keyboard's send action submits the form the same way the login button does,
                // and returning true marks the event as handled.
                attemptLogin(this)
                return@setOnEditorActionListener true
            }
            false
        }

        // Each click is passed to an enum constant, so every handler gets this activity as an
        // explicit argument.
        binding.forgotPasswordButton.setOnClickListener { ActionClickListener.RESETPASSWORD.onClick(this) }
        binding.loginButton.setOnClickListener { ActionClickListener.LOGIN.onClick(this) }
        binding.passwordToggle.setOnClickListener { ActionClickListener.TOGGLE.onClick(this) }
    }

    override fun initData() {
        viewModel.destination.observe(this) {
            when (it) {
                AuthenticationViewModel.Destination.MAIN -> {
                    Intent(this, MainActivity::class.java)
                        .apply {
                            // CLEAR_TASK together with NEW_TASK removes the login screen from the
                            // back stack, so pressing Back on the main screen does not return
                            // here.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        }.also { intent -> startActivity(intent) }

                    finish()
                }
                else -> Unit
            }
        }

    }

    override fun onCall() {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
        // so no call permission is needed.
        Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+31 000 000000", null)).also {
            startActivity(it)
        }

        dialogLazy.value.dialog.dismiss()
    }

    private enum class ActionClickListener {
        RESETPASSWORD {
            override fun onClick(activity: AuthenticationActivity) {
                activity.dialogLazy
                    .value
                    .dialog
                    .show()
            }
        },
        LOGIN {
            override fun onClick(activity: AuthenticationActivity) {
                attemptLogin(activity)
            }
        },
        TOGGLE {
            override fun onClick(activity: AuthenticationActivity) {
                // Compares the exact runtime class: a masked field switches to plain single-line
                // text with the hide icon, and any other method switches back to masking.
                when (activity.binding.password.transformationMethod.javaClass) {
                    PasswordTransformationMethod::class.java -> {
                        activity.binding.password.transformationMethod = SingleLineTransformationMethod()
                        activity.binding.passwordToggle.setImageResource(R.drawable.ic_eye_hide)
                    }
                    else -> {
                        activity.binding.password.transformationMethod = PasswordTransformationMethod()
                        activity.binding.passwordToggle.setImageResource(R.drawable.ic_eye)
                    }
                }

                // Puts the cursor back at the end of the text after the transformation is swapped.
                activity.binding.password.setSelection(activity.binding.password.text.length)
            }
        };

        abstract fun onClick(activity: AuthenticationActivity)
    }

    private companion object {
        fun attemptLogin(activity: AuthenticationActivity) {
            activity.run {
                var valid = true

                val email = binding.email.text.toString()
                val password = binding.password.text.toString()

                // Only the first matching branch runs, so the user sees at most one message. The
                // password is checked only after the email is non-blank and matches the address
                // pattern. For example, a blank email with a blank password reports only the
                // empty-email error.
                when {
                    email.isBlank() -> {
                        viewModel.showMessage(RepositoryMessage(ResString(R.string.validation_email_empty)))
                        valid = false
                    }
                    !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                        viewModel.showMessage(RepositoryMessage(ResString(R.string.validation_email_invalid)))
                        valid = false
                    }
                    valid && password.isBlank() -> {
                        viewModel.showMessage(RepositoryMessage(ResString(R.string.validation_password_empty)))
                        valid = false
                    }
                }

                if (valid) {
                    // Loading is switched on before the launch. The coroutine runs in
                    // viewModelScope, so it is cancelled together with the view model, not with
                    // this activity.
                    viewModel.setLoading(true)
                    viewModel.viewModelScope.launch {
                        LoginCoroutine(
                            viewModel = viewModel,
                            email = email,
                            password = password
                        ).also {
                            it.execute()
                        }
                    }
                }
            }
        }
    }
}
