/*
 * Carries the outcome of a repository call: its data, a response code, an ApiError body or a
 * message. It can turn a failure into a user-facing RepositoryMessage.
 */
package app.data.result

import androidx.annotation.StringRes
import app.api.response.ApiError

data class RepositoryResponse<T>(
        val data: T? = null,
        val responseCode: Int? = null,
        val response: ApiError? = null,
        val responseMessage: String? = null
) {

    constructor(data: T?, responseCode: Int?) : this(data, responseCode, null, null)
    constructor(data: T?, responseCode: Int?, response: ApiError? = null, message: CharSequence?) :
            this(data, responseCode, response, message?.toString())
    constructor() : this(null, null, null, null)

    /**
     * Success needs a code with neither an error body nor a message, so a null code counts as
     * failure even when data is present.
     */
    val isSuccessful: Boolean get() {
        return responseCode != null && response == null && responseMessage == null
    }

    /**
     * Takes the first message of the first error list the map yields, then the ApiError message,
     * then responseMessage. If the result is null or blank, it uses the given default resource.
     */
    fun getErrorMessage(@StringRes defaultMessageResource: Int): RepositoryMessage {
        val errorMessage = response?.errors?.let {
            it.values.firstOrNull()?.firstOrNull() ?: response.message
        } ?: response?.message ?: responseMessage

        return if (errorMessage.isNullOrBlank()) {
            RepositoryMessage(ResString(null, defaultMessageResource, null))
        } else {
            RepositoryMessage(ResString(errorMessage))
        }
    }
}
