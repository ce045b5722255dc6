package j.a

/**
 * As an Error, it passes through catch blocks that only handle Exception.
 */
internal class b0(message: String, cause: Throwable) : Error(message, cause)
