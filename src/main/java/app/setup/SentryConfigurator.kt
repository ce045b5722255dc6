/*
 * Sentry options hook that installs ReleaseEnvironmentCallback as beforeSend, tagging sent events
 * "release".
 */
package app.setup

import io.sentry.android.core.SentryAndroidOptions
import io.sentry.core.Sentry

object SentryConfigurator : Sentry.OptionsConfiguration<SentryAndroidOptions> {

    override fun configure(options: SentryAndroidOptions) {
        options.beforeSend = ReleaseEnvironmentCallback
    }
}
