/*
 * Converts nullable epoch-millisecond timestamps to Date and nullable strings to Uri, returning
 * null for null.
 */
package app.data.db

import android.net.Uri

import java.util.Date

class DataConverters {
    fun toDate(timestamp: Long?): Date? {
        return if (timestamp == null) null else Date(timestamp)
    }

    fun toUri(value: String?): Uri? {
        return if (value == null) null else Uri.parse(value)
    }
}
