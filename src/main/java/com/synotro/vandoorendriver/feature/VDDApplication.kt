package com.synotro.vandoorendriver.feature

import app.setup.SentryConfigurator
import io.sentry.android.core.SentryAndroid
import k.b.k.j_2
import l.a.b

class VDDApplication : b() {

    override fun onCreate() {
        super.onCreate()
        // Sentry is set up first so that failures later in startup can be reported.
        SentryAndroid.init(this, SentryConfigurator)
        j_2.p(1)
    }
}
