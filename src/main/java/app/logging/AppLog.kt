package app.logging

import timber.log.Timber

/**
 * The app's logging front; forwards to Timber.
 */
object AppLog {
    fun logVerbose(message: String) = Timber.v(message)

    fun logWarn(message: String) = Timber.w(message)

    fun logDebug(message: String) = Timber.d(message)
}
