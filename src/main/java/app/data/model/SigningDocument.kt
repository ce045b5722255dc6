/*
 * Gson model holding only a signing date, exposed to Java by JvmField.
 */
package app.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class SigningDocument(@JvmField @SerializedName("date") val date: Date?)
