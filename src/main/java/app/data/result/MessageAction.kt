/*
 * Pairs a button label resource with the callback it runs.
 */
package app.data.result

import androidx.annotation.StringRes

open class MessageAction (@StringRes messageResource: Int, @JvmField val callback: () -> Unit) {
    val message = ResString(null, messageResource, null)
}
