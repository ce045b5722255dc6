package app.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A stop of the planning, stored in the stops table; its tasks are kept as JSON in the
 * activities column.
 */
data class Stop(
    @JvmField @SerializedName("id") val id: Long,
    @JvmField @SerializedName("date") val date: Date?,
    @JvmField @SerializedName("name") val name: String?,
    @JvmField @SerializedName("address") val address: String?,
    @JvmField @SerializedName("zipcode") val zipcode: String?,
    @JvmField @SerializedName("city") val city: String?,
    @JvmField @SerializedName("country") val country: String?,
    @JvmField @SerializedName("email") val email: String?,
    @JvmField @SerializedName("phone") val phone: String?,
    @JvmField @SerializedName("load_count") val loadCount: Int?,
    @JvmField @SerializedName("unload_count") val unloadCount: Int?,
    @JvmField @SerializedName("finished") val finished: Boolean?,
    @JvmField @SerializedName("longitude") val longitude: Double?,
    @JvmField @SerializedName("latitude") val latitude: Double?,
    @JvmField @SerializedName("activities") val tasks: List<Task>?
)
