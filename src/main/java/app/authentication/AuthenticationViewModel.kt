/*
 * Runs the login request in the view-model scope and turns its result into either a MAIN
 * destination or a blocking error dialog posted through the inherited dialog event; the
 * destination live data starts at LOGIN.
 */
package app.authentication

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.ui.BaseViewModel
import app.data.repository.AuthenticationRepository
import app.data.result.BlockingMessage
import app.data.result.MessageAction
import app.data.result.RepositoryMessage
import app.data.result.ResString
import com.synotro.vandoorendriver.R
import java.net.HttpURLConnection
import kotlinx.coroutines.launch

class AuthenticationViewModel(val authenticationRepository: AuthenticationRepository) : BaseViewModel() {

    val destination = MutableLiveData<Destination>()

    init {
        destination.value = Destination.LOGIN
    }

    fun login(username: String, password: String) {
        viewModelScope.launch {
            val result = authenticationRepository.login(username, password)

            // Clears the loading flag as soon as the repository returns, on success and failure
            // alike.
            setLoading(false)
            if (result.isSuccessful) {
                destination.value = Destination.MAIN
            } else {
                // A 400 response maps to the incorrect-credentials text; any other failure code,
                // such as 500, takes whatever message the result builds, with the unknown-failure
                // text as its default.
                val errorMessage = when (result.responseCode) {
                    HttpURLConnection.HTTP_BAD_REQUEST -> RepositoryMessage(R.string.error_login_failed_incorrect)
                    else -> result.getErrorMessage(R.string.error_login_failed_unknown)
                }
                dialogEvent.postValue(
                    BlockingMessage(
                        ResString(R.string.authentication_error_title),
                        errorMessage.message,
                        onPositive = MessageAction(R.string.general_ok) {}
                    )
                )
            }
        }
    }

    enum class Destination {
        LOGIN,
        MAIN
    }
}
