/*
 * Gson-mapped wrapper that holds a single mutable data value of type T.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class ObjectResponse<T>(
    @SerializedName("data")
    var data: T
)
