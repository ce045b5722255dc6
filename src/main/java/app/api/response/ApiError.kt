/*
 * Gson-mapped error payload with an optional message, status and numeric code, plus a map from
 * string keys to lists of error messages.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

open class ApiError(

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("code")
    val code: Int? = null,

    @SerializedName("errors")
    val errors: HashMap<String, MutableList<String>>? = null
)
