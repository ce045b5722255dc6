/*
 * Parses nullable JSON strings with Gson into a Product, a List<Task> or a Unity, and returns null
 * for null input. The TypeToken keeps the List<Task> element type that erasure would otherwise
 * lose. Every call builds a new Gson instance.
 */
package app.data.db

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.data.model.Product
import app.data.model.Task
import app.data.model.Unity

class JsonConverters {
    fun toProduct(json: String?): Product? {
        val type = object : TypeToken<Product>() {}.type
        return if (json == null) null else Gson().fromJson(json, type)
    }

    fun toTasks(json: String?): List<Task>? {
        val type = object : TypeToken<List<Task>>() {}.type
        return if (json == null) null else Gson().fromJson(json, type)
    }

    fun toUnity(json: String?): Unity? {
        val type = object : TypeToken<Unity>() {}.type
        return if (json == null) null else Gson().fromJson(json, type)
    }
}
