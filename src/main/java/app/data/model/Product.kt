/*
 * Gson model of a product with nullable id and name.
 */
package app.data.model

import com.google.gson.annotations.SerializedName

data class Product(@SerializedName("id") val id: Long?, @SerializedName("name") val name: String?)
