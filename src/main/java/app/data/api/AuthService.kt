/*
 * Declares Retrofit suspend calls that POST form-encoded fields to oauth/token to obtain an
 * OAuthToken. One call exchanges a username and password, and the other exchanges a refresh token.
 * Both return the raw Retrofit Response, so callers must check the status code and a possibly null
 * body themselves.
 */
package app.data.api

import app.data.model.OAuthToken

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthService {
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun requestPasswordToken(
        @Field("grant_type") grant_type: String,
        @Field("client_id") client_id: Int,
        @Field("client_secret") client_secret: String,
        @Field("scope") scope: String,
        @Field("username") username: String,
        @Field("password") password: String
    ): Response<OAuthToken>

    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun requestRefreshToken(
        @Field("grant_type") grant_type: String,
        @Field("client_id") client_id: Int,
        @Field("client_secret") client_secret: String,
        @Field("scope") scope: String,
        @Field("refresh_token") refresh_token: String
    ): Response<OAuthToken>
}
