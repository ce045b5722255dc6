package app.logging

/**
 * The app's logging front; forwards to the logging fragment in t.a.a.
 */
object AppLog {
    fun logVerbose(message: String) = t.a.a.a(message)

    fun logWarn(message: String) = t.a.a.b(message)

    fun logDebug(message: String) = t.a.a.c(message)
}
