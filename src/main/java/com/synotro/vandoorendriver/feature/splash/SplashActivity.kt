/*
 * Watches the splash view model's authentication state and leaves the splash screen once a routing
 * state arrives. A login state opens sign-in, and an authenticated state opens the main screen.
 * Any other state only logs, so the splash screen stays up.
 */
package com.synotro.vandoorendriver.feature.splash

import android.content.Intent
import app.base.ui.BaseActivity
import app.di.task.SplashViewModel
import app.di.task.SplashViewModel.AuthState
import app.ui.binding.ActivitySplashBinding
import com.synotro.vandoorendriver.R
import com.synotro.vandoorendriver.feature.authentication.AuthenticationActivity
import com.synotro.vandoorendriver.feature.main.MainActivity
import kotlin.reflect.KClass
import timber.log.Timber

class SplashActivity : BaseActivity<ActivitySplashBinding, SplashViewModel>() {
    override val layout = R.layout.activity_splash

    override val viewModelClass: KClass<SplashViewModel> = SplashViewModel::class

    override fun initData() {
        viewModel.authState.observe(this) { state ->
            when (state) {
                AuthState.LOGIN -> {
                    // Splash is finished after sign-in starts, so back from sign-in does not
                    // return to it.
                    startActivity(Intent(this@SplashActivity, AuthenticationActivity::class.java))
                    finish()
                }
                AuthState.AUTHENTICATED -> {
                    Intent(this@SplashActivity, MainActivity::class.java).also {
                        // These flags clear the existing task, so the main screen becomes its root
                        // and back cannot reach splash or sign-in.
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(it)
                    }
                    finish()
                }
                else -> Timber.v("No action required for state: $state")
            }
        }
    }
}
