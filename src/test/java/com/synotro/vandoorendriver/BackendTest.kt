package com.synotro.vandoorendriver

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowImageDecoder
import java.io.FileDescriptor
import stubs.Backend

/**
 * Runs the real application against the backend stand-in on a free localhost port.
 */
@RunWith(RobolectricTestRunner::class)
abstract class BackendTest {
    lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = Backend.start(0)
        System.setProperty("vdd.backend.url", backend.baseUrl())
    }

    @After
    fun stopBackend() = backend.stop()

    /** Runs the main looper until [done] holds; network and database work happen on other threads. */
    fun waitFor(what: String = "condition", seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }
}

/** Logs in on the login screen as the seeded driver, so the screens that follow carry a valid token. */
fun BackendTest.signIn() {
    val login = org.robolectric.Robolectric.buildActivity(
        com.synotro.vandoorendriver.feature.authentication.AuthenticationActivity::class.java).setup().get()
    login.findViewById<android.widget.EditText>(R.id.email).setText("driver@example.com")
    login.findViewById<android.widget.EditText>(R.id.password).setText("secret")
    login.binding.loginButton.performClick()
    waitFor("login") { shadowOf(login).peekNextStartedActivity() != null }
}

/** The text of the snackbar [activity] shows, or null when none is shown. */
fun snackbarText(activity: android.app.Activity): String? =
    activity.window.decorView.findViewById<android.widget.TextView>(R.id.snackbar_text)?.text?.toString()

/** Lays [list] out in full (as tall as it needs) and returns its rows. */
fun laidOutRows(list: androidx.recyclerview.widget.RecyclerView): List<android.view.ViewGroup> {
    list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), 0)
    list.layout(0, 0, 1080, list.measuredHeight)
    return (0 until list.childCount).map { list.getChildAt(it) as android.view.ViewGroup }
}

/** The texts of the shown TextViews under [view], in layout order. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Robolectric 4.18's legacy ImageDecoder shadow has no file-descriptor decoder (and misses the API 34+
 * native), so an ImageView given a file or content uri (the default signature) gets none; this reads
 * the file as a stream instead.
 */
@Implements(value = android.graphics.ImageDecoder::class, isInAndroidSdk = false)
class FileDescriptorImageDecoder : ShadowImageDecoder() {
    companion object {
        @JvmStatic
        @Implementation
        fun nCreate(fd: FileDescriptor, length: Long, preferAnimation: Boolean, source: android.graphics.ImageDecoder.Source) =
            ImageDecoder_nCreateInputStream(java.io.FileInputStream(fd).readBytes().inputStream(), ByteArray(0), source)
    }
}
