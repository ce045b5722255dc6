/*
 * Decides the splash outcome: a stored token triggers a refresh that leads to AUTHENTICATED or,
 * after an error message and a three-second pause, LOGIN; no token goes straight to LOGIN.
 */
package app.di.task

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.ui.BaseViewModel
import app.data.repository.AppPreferences
import app.data.repository.AuthenticationRepository
import com.synotro.vandoorendriver.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashViewModel(preferenceRepository: AppPreferences,
                      private val authenticationRepository: AuthenticationRepository) : BaseViewModel() {

    val authState: MutableLiveData<AuthState> = MutableLiveData()

    init {

        // UNKNOWN lets observers wait while the refresh runs.
        authState.value = AuthState.UNKNOWN

        val token = authenticationRepository.preferenceRepository.token
        if (token != null) {
            setLoading(true)
            viewModelScope.launch {
                val result = authenticationRepository.refresh()
                if (result.isSuccessful) {
                    authState.value = AuthState.AUTHENTICATED
                } else {
                    showMessage(result.getErrorMessage(R.string.error_splash_refresh_failed))

                    // Waits 3000 ms after showing the message before switching to LOGIN.
                    delay(3000)

                    authState.value = AuthState.LOGIN
                }
                // On failure, loading stays on through the delay.
                setLoading(false)
            }
        } else {
            authState.value = AuthState.LOGIN
        }
    }

    enum class AuthState {

        UNKNOWN,
        LOGIN,
        AUTHENTICATED
    }
}
