/*
 * Rebuilds each outgoing OkHttp request with headers for the app version, the Android API level
 * and JSON Accept and Content-Type. It adds an Authorization header when AppPreferences holds a
 * token, then proceeds down the chain. The token is read again for every request.
 */
package app.core

import android.os.Build

import app.data.repository.AppPreferences
import com.synotro.vandoorendriver.BuildConfig

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class AuthHeaderInterceptor(private val repository: AppPreferences) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast throws ClassCastException unless the chain passed in is a RealInterceptorChain.
        val realChain = chain as RealInterceptorChain
        val original = realChain.request()
        val builder: Request.Builder = original.newBuilder()
        builder.method(original.method, original.body)

        builder.addHeader("X-Fleetline-Driver-Version-Code", BuildConfig.VERSION_CODE.toString())
        builder.addHeader("X-Fleetline-Driver-Version-Name", BuildConfig.VERSION_NAME)
        builder.addHeader(
            "X-Fleetline-Driver-Operating-System",
            "Android (API level ${Build.VERSION.SDK_INT})"
        )

        builder.addHeader("Accept", "application/json")
        builder.addHeader("Content-Type", "application/json")

        val token = repository.token

        if (token != null) {
            // With tokenType "Bearer" and a null accessToken, the header becomes "Bearer " with a
            // trailing space.
            builder.addHeader("Authorization", "${token.tokenType} ${token.accessToken ?: ""}")
        }

        val request: Request = builder.build()
        return realChain.proceed(request)
    }
}
