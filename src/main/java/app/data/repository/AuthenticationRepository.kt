/*
 * Obtains and renews OAuth tokens through AuthService. Each token the server returns is stored
 * both in the preference repository's token property and as JSON under the "token" preference.
 * login sends a password grant. refresh sends a refresh-token grant built from the stored token's
 * refreshToken, so it can only reach the server after a token has been saved. Both wrap the
 * outcome in RepositoryResponse: on success the body and code, on an HTTP failure the code, parsed
 * error and message, and when the call throws, code -1 with the exception message.
 */
package app.data.repository

import app.data.model.OAuthToken
import app.data.result.RepositoryResponse
import app.data.api.AuthService
import app.util.AppUtils
import timber.log.Timber

class AuthenticationRepository(
    private val service: AuthService,
    val preferenceRepository: AppPreferences
) {
    suspend fun login(username: String, password: String): RepositoryResponse<OAuthToken> {
        return try {
            val response = service.requestPasswordToken(
                grant_type = "password",
                client_id = 2,
                client_secret = "YOUR_CLIENT_SECRET",
                scope = "*",
                username = username,
                password = password
            )
            if (response.isSuccessful) {
                val data = response.body()
                // refresh later reads refreshToken from this property, and the JSON copy is saved
                // under the "token" key.
                preferenceRepository.token = data
                preferenceRepository.putPreference("token", preferenceRepository.gson.toJson(data))
                RepositoryResponse(
                    data = response.body(),
                    responseCode = response.code()
                )
            } else {
                // On a non-2xx reply the error body is parsed by AppUtils.parseError and no data
                // is set.
                RepositoryResponse(
                    responseCode = response.code(),
                    response = AppUtils.parseError(response),
                    responseMessage = response.message()
                )
            }
        } catch (e: Exception) {
            // Any thrown exception becomes code -1 with the exception's message, which may be
            // null.
            RepositoryResponse(
                responseCode = -1,
                responseMessage = e.message
            )
        }
    }

    suspend fun refresh(): RepositoryResponse<OAuthToken> {
        val refreshToken = preferenceRepository.token?.refreshToken
        // Without a stored refresh token no request is sent. This uses the same -1 code as a
        // thrown exception, so callers cannot tell the two cases apart by code alone.
        if (refreshToken == null) {
            Timber.d("Attempt to refresh a token while we have no token.")
            return RepositoryResponse(
                responseCode = -1,
                responseMessage = "Nothing to refresh"
            )
        }

        return try {
            val response = service.requestRefreshToken(
                grant_type = "refresh_token",
                client_id = 2,
                client_secret = "YOUR_CLIENT_SECRET",
                scope = "*",
                refresh_token = refreshToken
            )
            if (response.isSuccessful) {
                val data = response.body()
                preferenceRepository.token = data
                preferenceRepository.putPreference("token", preferenceRepository.gson.toJson(data))
                RepositoryResponse(
                    data = response.body(),
                    responseCode = response.code()
                )
            } else {
                RepositoryResponse(
                    responseCode = response.code(),
                    response = AppUtils.parseError(response),
                    responseMessage = response.message()
                )
            }
        } catch (e: Exception) {
            RepositoryResponse(
                responseCode = -1,
                responseMessage = e.message
            )
        }
    }
}
