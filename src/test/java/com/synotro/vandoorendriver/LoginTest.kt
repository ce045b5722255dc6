/*
 * Drives the login screen and the splash screen under Robolectric, against the test backend that
 * BackendTest provides. Each test builds an activity, types into its binding and clicks. It then
 * polls with waitFor until the async result appears as a started activity, a view text or a
 * dialog. The token is read back from the app's default shared preferences file, so a test can
 * check what the login stored and that a later splash start replaced it. Dialog checks use
 * ShadowDialog's latest dialog, so each dialog is closed with pressOk before the next failure is
 * triggered.
 */
package com.synotro.vandoorendriver

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.synotro.vandoorendriver.feature.authentication.AuthenticationActivity
import com.synotro.vandoorendriver.feature.main.MainActivity
import com.synotro.vandoorendriver.feature.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class LoginTest : BackendTest() {
    /**
     * A getter, so every use fetches the current test application instead of holding one from when
     * the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * "<package>_preferences" in private mode is the file Android's default shared preferences
     * use, so this reads the same store the app writes the token to.
     */
    private val prefs get() = app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE)

    /**
     * Sets both fields even when they are empty, so input from an earlier submit never carries
     * over. The click then runs the screen's validation and, for valid input, the login request.
     */
    private fun AuthenticationActivity.submit(email: String, password: String) {
        binding.email.setText(email)
        binding.password.setText(password)
        binding.loginButton.performClick()
    }

    /**
     * Yields true only when the latest dialog exists, is still showing, and its view texts contain
     * every given line. With no dialog or a closed one, the chain gives null and null == true is
     * false, so this can be polled inside waitFor.
     */
    private fun dialogShowing(vararg lines: String) =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView).containsAll(lines.toList()) } == true

    /** Presses the dialog's OK button, which closes it. */
    private fun pressOk() {
        // The cast assumes the latest dialog is an AlertDialog; a sheet or another dialog type
        // would throw here.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the dismissal that the button click posts to the main looper before isShowing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun loginStoresTokenAndOpensMainAsNewTask() {
        val login = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        login.submit("driver@example.com", "secret")
        // peek leaves the intent queued, so the next line can take it with nextStartedActivity.
        waitFor("main screen") { shadowOf(login).peekNextStartedActivity() != null }

        val main = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The flags must equal exactly this pair, so any extra flag on the intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, main.flags)
        assertTrue(login.isFinishing)
        // The stored token is JSON text that holds an "access_token" key.
        assertTrue(prefs.getString("token", null)!!.contains("\"access_token\""))

        // A later start refreshes the stored token and goes straight to the main screen.
        val stored = prefs.getString("token", null)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("main screen") { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // The token saved after the splash start must differ from the one saved at login, so the
        // backend has to hand out a new token on each refresh.
        assertFalse(stored == prefs.getString("token", null))
    }

    @Test
    fun refusedRefreshShowsMessageThenLogin() {
        val login = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        login.submit("driver@example.com", "secret")
        // Uses nextStartedActivity inside the poll, so the main-screen intent is consumed here;
        // later checks on the splash see only its own intents.
        waitFor("main screen") { shadowOf(login).nextStartedActivity != null }

        // Armed after the login has finished, so the failure hits the splash's refresh request.
        backend.failNext(401, "The refresh token is invalid.")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("refresh message") { texts(splash.window.decorView).contains("The refresh token is invalid.") }
        // While the message is shown, the splash has not moved on yet.
        assertNull(shadowOf(splash).peekNextStartedActivity())

        // Moves the looper clock on by 3 s and runs what falls due, including the splash's delayed
        // step to the login screen. That delay must therefore be no longer than 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun validationAndFailedLogins() {
        val login = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        // Armed before the invalid forms: if any of them reached the backend, it would use it up.
        backend.failNext(500, "Server is down")

        // Each invalid form is expected to stop at an inline validation text. Because the armed
        // 500 is still pending afterwards, the server-error dialog below shows that none of these
        // forms sent a request.
        login.submit("", "secret")
        waitFor("empty e-mail") { texts(login.window.decorView).contains(login.getString(R.string.validation_email_empty)) }
        login.submit("driver@", "secret")
        waitFor("bad e-mail") { texts(login.window.decorView).contains(login.getString(R.string.validation_email_invalid)) }
        login.submit("driver@example.com", "")
        waitFor("empty password") { texts(login.window.decorView).contains(login.getString(R.string.validation_password_empty)) }

        // Another failure: the dialog carries the backend's message.
        login.submit("driver@example.com", "secret")
        // The dialog needs both the error title and the backend's own message.
        waitFor("server error dialog") { dialogShowing(login.getString(R.string.authentication_error_title), "Server is down") }
        pressOk()
        // A failure without a message: the "unknown" text.
        backend.failNext(503, "")
        login.submit("driver@example.com", "secret")
        waitFor("unknown error dialog") { dialogShowing(login.getString(R.string.error_login_failed_unknown)) }
        pressOk()

        // HTTP 400: the "incorrect" dialog.
        login.submit("driver@example.com", "wrong")
        // No failure is armed here, so the backend itself answers 400 for this password.
        waitFor("incorrect dialog") {
            dialogShowing(login.getString(R.string.authentication_error_title), login.getString(R.string.error_login_failed_incorrect))
        }
        // After all the failures, no screen was opened and no token was saved.
        assertNull(shadowOf(login).peekNextStartedActivity())
        assertNull(prefs.getString("token", null))
    }

    @Test
    fun passwordToggleAndForgotPassword() {
        val login = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        val password = login.binding.password
        // The password starts masked; each toggle click flips the masking and swaps the eye icon.
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
        login.binding.passwordToggle.performClick()
        assertFalse(password.transformationMethod is PasswordTransformationMethod)
        // createdFromResId tells which drawable resource the toggle now shows.
        assertEquals(R.drawable.ic_eye_hide, shadowOf(login.binding.passwordToggle.drawable).createdFromResId)
        login.binding.passwordToggle.performClick()
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
        assertEquals(R.drawable.ic_eye, shadowOf(login.binding.passwordToggle.drawable).createdFromResId)

        login.binding.forgotPasswordButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The forgot-password action shows a dialog with call and cancel buttons.
        val sheet: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(R.id.call).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dial = shadowOf(login).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // Call sends a dial intent with a tel: URI and closes the sheet.
        assertEquals("tel", dial.data!!.scheme)
        assertFalse(sheet.isShowing)

        login.binding.forgotPasswordButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Reopening shows the same Dialog instance that the earlier reference points to, so no new
        // lookup is needed.
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(R.id.cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isShowing)
        // Cancel only closes the sheet and starts nothing.
        assertNull(shadowOf(login).peekNextStartedActivity())
    }
}
