/*
 * Checks one case: with no token stored, the splash of the app's VDDApplication opens the login
 * screen and finishes itself.
 */
package com.synotro.vandoorendriver

import org.robolectric.RuntimeEnvironment
import com.synotro.vandoorendriver.feature.VDDApplication
import com.synotro.vandoorendriver.feature.authentication.AuthenticationActivity
import com.synotro.vandoorendriver.feature.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartTest : BackendTest() {
    @Test
    fun startWithoutTokenOpensLogin() {
        // Robolectric creates the application class named in the manifest, so this confirms the
        // app's own class is in use.
        assertTrue(RuntimeEnvironment.getApplication() is VDDApplication)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The routing happens asynchronously, so it is polled. peek leaves the intent for the next
        // line to take.
        waitFor("login screen") { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
