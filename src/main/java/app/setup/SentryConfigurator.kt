package app.setup

import io.sentry.android.core.SentryAndroidOptions
import io.sentry.core.Sentry
import io.sentry.core.SentryOptions

object SentryConfigurator : Sentry.OptionsConfiguration<SentryOptions> {

    override fun configure(options: SentryOptions) {
        // Throws ClassCastException unless Sentry passes Android-specific options.
        options as SentryAndroidOptions
        options.beforeSend = ReleaseEnvironmentCallback
    }
}
