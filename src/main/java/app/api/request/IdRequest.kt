/*
 * Gson-mapped request element that serializes one Long identifier under the JSON key "id".
 */
package app.api.request

import com.google.gson.annotations.SerializedName

data class IdRequest(
    @SerializedName("id") val id: Long
)
