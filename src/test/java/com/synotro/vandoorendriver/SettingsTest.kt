/*
 * Covers the settings tab. openSettings signs in, builds the main screen, waits until the
 * planning's four stops are in the app database, then opens settings through the menu. Table sizes
 * are read straight from the app's SQLite file, so the logout test can show that three tables are
 * filled first and emptied afterwards, along with the shared preferences. Intents are followed
 * through the Robolectric shadows, and the next activity is built from the captured intent.
 */
package com.synotro.vandoorendriver

import android.content.Context
import android.content.Intent
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import app.di.session.SettingsFragment
import app.di.stop.SignatureType
import com.synotro.vandoorendriver.feature.authentication.AuthenticationActivity
import com.synotro.vandoorendriver.feature.main.MainActivity
import com.synotro.vandoorendriver.feature.selectunit.SelectUnitActivity
import com.synotro.vandoorendriver.feature.signature.SignatureActivity
import com.synotro.vandoorendriver.feature.splash.SplashActivity
import com.synotro.vandoorendriver.feature.taskdetail.TaskDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class SettingsTest : BackendTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE)

    private fun openSettings(): MainActivity {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The planning is loaded before the user moves on, as the task screen needs its stop.
        waitFor("planning") { runCatching { count("stops") == 4L }.getOrDefault(false) }
        main.findViewById<View>(R.id.menu_settings).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /**
     * The cast fails if the content container does not hold the settings fragment.
     */
    private val MainActivity.settings get() = supportFragmentManager.findFragmentById(R.id.content) as SettingsFragment

    /**
     * Each call opens a new read-only connection, which use closes again.
     */
    private fun count(table: String): Long =
        SQLiteDatabase.openDatabase(app.getDatabasePath("woo.db").path, null, SQLiteDatabase.OPEN_READONLY)
            .use { DatabaseUtils.queryNumEntries(it, table) }

    @Test
    fun settingsShowUserAndVersionAndDefaultSignatureOpensInDefaultMode() {
        val main = openSettings()
        assertEquals("Jan de Vries (driver@example.com)", main.settings.binding.user.text.toString())
        assertEquals("Version 1.0.1 (4)", main.settings.binding.version.text.toString())

        main.settings.binding.defaultSignatureLayout.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SignatureActivity::class.java.name, intent.component!!.className)
        // The signature screen gets the DEFAULT type as a Serializable extra, and its action bar
        // title follows that type.
        assertEquals(SignatureType.DEFAULT, intent.getSerializableExtra("type"))
        val signature = Robolectric.buildActivity(SignatureActivity::class.java, intent).setup().get()
        assertEquals(signature.getString(R.string.signature_title_default), signature.supportActionBar!!.title)
    }

    @Test
    fun logoutClearsEverythingAndEndsOnLogin() {
        val main = openSettings()
        // Fill the three tables as the app does: the planning's stops, the unit list, a task's remarks.
        val units = Robolectric.buildActivity(SelectUnitActivity::class.java).setup()
        val taskScreen = Robolectric.buildActivity(TaskDetailActivity::class.java,
            Intent(app, TaskDetailActivity::class.java).putExtra("stop_id", 1L).putExtra("task_id", 101L)).setup()
        val task = taskScreen.get()
        // Typing waits until loading is done and the task is found.
        waitFor("task") { task.viewModel.isLoading.value == false && task.viewModel.findSelectedTask() != null }
        task.binding.inputRemark.setText("Ring twice")
        // The action button stores the remark, which shows up as one task_updates row.
        task.binding.actionButton.performClick()
        waitFor("stored data") { count("stops") == 4L && count("units") == 4L && count("task_updates") == 1L }
        // Both helper screens are destroyed and the queued intents are dropped, so the later peeks
        // see only what logout starts.
        units.pause().stop().destroy()
        taskScreen.pause().stop().destroy()
        shadowOf(app).clearNextStartedActivities()

        // Cancel only closes the sheet.
        main.settings.binding.logoutLayout.performClick()
        // The same sheet instance is shown again when logout is clicked a second time, which is
        // why no new lookup follows.
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(R.id.cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isShowing)
        assertNull(shadowOf(main).peekNextStartedActivity())
        // Cancel leaves the stored token in place.
        assertTrue(prefs.contains("token"))

        main.settings.binding.logoutLayout.performClick()
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(R.id.logout).performClick()
        main.onBackPressed() // back to the planning tab while logout runs: the settings screen goes
        waitFor("splash") { shadowOf(main).peekNextStartedActivity() != null }
        val restart = shadowOf(main).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        // The restart must carry exactly these two flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
        assertTrue(main.isFinishing)
        // Logout empties every preference, not only the token, and all three tables.
        assertTrue(prefs.all.isEmpty())
        assertEquals(listOf(0L, 0L, 0L), listOf(count("stops"), count("units"), count("task_updates")))

        // The splash finds no token, in memory either, and shows the login screen.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, restart).setup().get()
        waitFor("login") { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
