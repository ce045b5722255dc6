package app.data.repository

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import app.data.model.OAuthToken
import com.google.gson.Gson

class AppPreferences(private val application: Application, private val gson: Gson) {

    /**
     * Read once when the object is built, and putPreference does not refresh token or
     * signatureUri. A missing entry gives null.
     */
    var token = gson.fromJson(preferences.getString("token", null), OAuthToken::class.java)

    var signatureUri = preferences.getString("default_signature", null)?.let { Uri.parse(it) }
        private set

    private val preferences: SharedPreferences
        get() = application.getSharedPreferences("${application.packageName}_preferences",
                Context.MODE_PRIVATE)

    /**
     * commit writes synchronously and blocks the caller, while apply writes in the background.
     */
    fun putPreference(key: String, value: String, commit: Boolean = false) {
        with(preferences.edit().putString(key, value)) {
            if (commit) commit()
            else apply()
        }
    }

    fun getProfile() = token?.user
}
