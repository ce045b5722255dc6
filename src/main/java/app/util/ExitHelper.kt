package app.util

import android.app.Activity

/**
 * Leaves a screen or the whole app on Back.
 */
object ExitHelper {
    /** Leaves the given screen. */
    fun exit(activity: Activity) {
        activity.finish()
    }

    /** Leaves the app: closes the given screen and every screen below it in the task. */
    fun exitApp(activity: Activity) {
        activity.finishAffinity()
    }
}
