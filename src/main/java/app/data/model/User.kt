/*
 * Holds user fields deserialized by Gson and builds a readable name from the name parts.
 */
package app.data.model

import com.google.gson.annotations.SerializedName

data class User(
        @SerializedName("id")
        var id: Long? = null,

        @SerializedName("first_name")
        var firstName: String? = null,

        @SerializedName("last_name")
        var lastName: String? = null,

        @SerializedName("last_name_prefix")
        var lastNamePrefix: String? = null,

        @SerializedName("username")
        var username: String? = null
) {
        /**
         * Picks the fullest form whose parts are all non-blank: first, prefix and last; then first
         * and last; then first alone; otherwise lastName, which may itself be null or blank. For
         * example, Ann, de and Vries give "Ann de Vries".
         */
        fun getDisplayName(): String? {
                return when {
                        firstName.isNullOrBlank()
                                .not() && lastName.isNullOrBlank().not() && lastNamePrefix.isNullOrBlank().not() -> "$firstName $lastNamePrefix $lastName"
                        firstName.isNullOrBlank()
                                .not() && lastName.isNullOrBlank().not() -> "$firstName $lastName"
                        firstName.isNullOrBlank().not() -> firstName
                        else -> lastName
                }
        }
}
