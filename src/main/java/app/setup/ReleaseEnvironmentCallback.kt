package app.setup

import io.sentry.core.SentryEvent
import io.sentry.core.SentryOptions

object ReleaseEnvironmentCallback : SentryOptions.BeforeSendCallback {

    /**
     * Tags every captured event with the 'release' environment.
     */
    override fun execute(event: SentryEvent, hint: Any?): SentryEvent {
        // Overwrites any existing environment; returning the event means none is dropped.
        event.environment = "release"
        return event
    }

}
