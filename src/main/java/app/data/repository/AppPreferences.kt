package app.data.repository

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import app.data.model.OAuthToken
import com.google.gson.Gson
import java.io.File

class AppPreferences(private val application: Application, val gson: Gson) {

    /**
     * Read once when the object is built, and putPreference does not refresh token or
     * signatureUri. A missing entry gives null.
     */
    var token = gson.fromJson(preferences.getString("token", null), OAuthToken::class.java)

    var signatureUri = preferences.getString("default_signature", null)?.let { Uri.parse(it) }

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

    /** The stored default signature, as the text of its uri. */
    var signature: String?
        get() = preferences.getString("default_signature", null)
        set(value) = preferences.edit().putString("default_signature", value).apply()

    fun removeSignature() = preferences.edit().remove("default_signature").apply()

    /** Deletes the image file of the stored default signature, if there is one. */
    fun removeSignatureIfExists() {
        signatureUri?.let {
            if (it.scheme == "content") application.contentResolver.delete(it, null, null)
            else it.path?.let { path -> File(path).delete() }
        }
    }

    /** Clears every preference and the values held in memory. */
    fun deleteAll() {
        preferences.edit().clear().commit()
        token = null
        signatureUri = null
    }
}
