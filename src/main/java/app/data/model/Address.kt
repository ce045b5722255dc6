/*
 * Holds a postal address as five nullable strings that Gson fills from the JSON keys of the same
 * names.
 */
package app.data.model

import com.google.gson.annotations.SerializedName

data class Address(
    @JvmField @SerializedName("name") val name: String?,
    @JvmField @SerializedName("address") val address: String?,
    @JvmField @SerializedName("zipcode") val zipcode: String?,
    @JvmField @SerializedName("city") val city: String?,
    @JvmField @SerializedName("country") val country: String?
)
