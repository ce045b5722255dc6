/*
 * Application entry point that builds the Dagger injector from the app and DAO modules plus this
 * instance, then sets up Sentry error reporting at startup.
 */
package com.synotro.vandoorendriver.feature

import app.setup.SentryConfigurator
import io.sentry.android.core.SentryAndroid
import androidx.appcompat.app.AppCompatDelegate
import app.core.DaggerAppComponent
import app.core.AppModule
import app.core.DaoModule
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

class VDDApplication : DaggerApplication() {

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerAppComponent(AppModule(), DaoModule(), this)

    override fun onCreate() {
        super.onCreate()
        SentryAndroid.init(this, SentryConfigurator)
        // MODE_NIGHT_NO keeps the day theme whatever the system dark setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
