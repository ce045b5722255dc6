/*
 * Shared view-model state: a loading flag and two single-event streams that the base activity and
 * fragment observe to show snackbars and blocking dialogs.
 */
package app.base.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.result.BlockingMessage
import app.data.result.RepositoryMessage
import app.util.SingleEventLiveData

abstract class BaseViewModel : ViewModel() {
    @JvmField
    val isLoading = MutableLiveData<Boolean>()

    val messageEvent = SingleEventLiveData<RepositoryMessage>()
    val dialogEvent = SingleEventLiveData<BlockingMessage>()

    fun showMessage(message: RepositoryMessage) {
        messageEvent.value = message
    }

    fun setLoading(loading: Boolean) {
        isLoading.value = loading
    }
}
