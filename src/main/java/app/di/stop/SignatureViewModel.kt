/*
 * Holds signature-screen state; buttonEnabled is recomputed only when updateButtonEnabled is
 * called after input, mode or accepted change.
 */
package app.di.stop

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.base.ui.BaseViewModel
import app.data.repository.AppPreferences

class SignatureViewModel(val preferenceRepository: AppPreferences) : BaseViewModel() {

    var input: String? = null
    var mode: SignatureType? = null
    @JvmField var accepted = MutableLiveData<Boolean>()
    @JvmField val imageUri = MutableLiveData<Uri>()
    @JvmField val buttonEnabled = MutableLiveData<Boolean>()

    fun updateButtonEnabled() {
        // Any mode other than DEFAULT, including null, needs non-blank input and accepted set to
        // true.
        buttonEnabled.value = when (mode) {
            SignatureType.DEFAULT -> true
            else -> !input.isNullOrBlank() and (accepted.value == true)
        }
    }
}
