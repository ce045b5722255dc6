/*
 * Gson-mapped paged list response with data items, offset and size, which also inherits every
 * ApiError field.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

open class ApiResponse<T>(
    @SerializedName("data")
    val data: List<T>? = null,

    @SerializedName("offset")
    val offset: Int? = null,

    @SerializedName("size")
    val size: Int? = null,
) : ApiError()
