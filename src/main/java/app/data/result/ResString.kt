/*
 * Holds either literal text or a string resource id with optional format arguments, and resolves
 * to text against a Context. When both are set, the resource takes precedence over the literal.
 */
package app.data.result

import android.content.Context
import androidx.annotation.StringRes
import java.util.Arrays

data class ResString (
        val messageString: String?,
        @StringRes val messageResource: Int?,
        val messageResourceArguments: Array<Any?>?
) {
    constructor(messageString: String) : this(messageString, null, null)
    constructor(@StringRes messageResource: Int) : this(null, messageResource, null)
    constructor(@StringRes messageResource: Int, messageResourceArgument: Any?) : this(null, messageResource, arrayOf(messageResourceArgument))
    constructor() : this(null, null, null)

    /**
     * Returns null only when both the resource and the string are null. The arguments are spread
     * into getString, so they fill the format placeholders in order.
     */
    fun resolve(context: Context): String? {
        return messageResource?.let {
            if (messageResourceArguments == null) {
                context.getString(it)
            } else {
                context.getString(it, *messageResourceArguments)
            }
        } ?: messageString
    }

    // Arguments are compared, hashed and printed by content, not by array identity
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResString) return false
        if (messageString != other.messageString) return false
        if (messageResource != other.messageResource) return false
        // Two null argument arrays are equal, but a null array and a non-null array are not.
        if (messageResourceArguments != null) {
            if (other.messageResourceArguments == null) return false
            if (!messageResourceArguments.contentEquals(other.messageResourceArguments)) return false
        } else if (other.messageResourceArguments != null) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with a multiplier of 31, and each null field contributes 0. As a
        // result, objects that are equal under equals always produce equal hashes, including when
        // their argument arrays are different instances.
        var result = messageString?.hashCode() ?: 0
        result = 31 * result + (messageResource ?: 0)
        result = 31 * result + (messageResourceArguments?.let { Arrays.hashCode(it) } ?: 0)
        return result
    }

    override fun toString(): String {
        // Arrays.toString prints the array elements, or the text null when there is no array.
        return "ResString(messageString=$messageString, messageResource=$messageResource, messageResourceArguments=${Arrays.toString(messageResourceArguments)})"
    }
}
