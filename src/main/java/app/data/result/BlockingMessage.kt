/*
 * Describes a dialog message with an optional title, a cancel flag and optional negative and
 * positive actions.
 */
package app.data.result

import androidx.annotation.StringRes

data class BlockingMessage(
        val title: ResString?,
        val message: ResString,
        val cancelable: Boolean = false,
        val onNegative: MessageAction? = null,
        val onPositive: MessageAction? = null
) {
    /**
     * Wraps plain resource ids in ResString, so this form always sets a title.
     */
    constructor(
            @StringRes titleResource: Int,
            @StringRes messageResource: Int,
            cancelable: Boolean = false,
            onNegative: MessageAction? = null,
            onPositive: MessageAction? = null
    ) : this(ResString(null, titleResource, null), ResString(null, messageResource, null), cancelable, onNegative, onPositive)
}
