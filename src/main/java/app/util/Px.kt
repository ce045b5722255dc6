package app.util

import android.content.res.Resources

/**
 * Converts this value from dp to pixels with the display density.
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
