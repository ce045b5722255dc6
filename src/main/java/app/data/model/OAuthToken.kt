/*
 * Gson model of a token response, each key set by SerializedName and every field nullable.
 */
package app.data.model

import com.google.gson.annotations.SerializedName

data class OAuthToken(
    @SerializedName("token_type") val tokenType: String?,
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("user") val user: User?
)
