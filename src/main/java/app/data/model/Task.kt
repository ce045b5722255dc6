/*
 * Gson fills each field from the JSON key named in its SerializedName. Only sign is non-nullable,
 * and hasSigningDocument reports whether a signing document came with the task.
 */
package app.data.model

import com.google.gson.annotations.SerializedName

/**
 * A load or unload task of a stop, as the backend sends it.
 */
data class Task(
    @SerializedName("id") val id: Long?,
    @SerializedName("type") val type: TaskType?,
    @SerializedName("status") val status: TaskStatus?,
    @SerializedName("sign") val sign: Boolean,
    @JvmField @SerializedName("signing_document") val signingDocument: SigningDocument?,
    @SerializedName("address") val address: Address?,
    @SerializedName("unit_amount") val unitAmount: Long?,
    @SerializedName("unit") val unit: Unity?,
    @SerializedName("tariff_unit_amount") val tariffUnitAmount: Long?,
    @SerializedName("tariff_unit") val tariffUnit: Unity?,
    @SerializedName("remarks") val remarks: String?,
    @SerializedName("reference") val reference: String?
) {
    /**
     * Looks only at signingDocument and not at the sign flag, so the two can disagree.
     */
    fun hasSigningDocument() = signingDocument != null
}
