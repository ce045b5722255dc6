/*
 * Wraps a ResString message and shows it to the user in a long Snackbar.
 */
package app.data.result

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.synotro.vandoorendriver.R

data class RepositoryMessage (
        val message: ResString
) {
    constructor(@StringRes messageResource: Int) : this(ResString(null, messageResource, null))

    /**
     * Falls back to the unknown-error string when the message resolves to null. Raises the text
     * line limit to five so that long errors show more text.
     */
    fun showSnackbar(view: View) {
        val context = view.context
        val message = this.message.resolve(context) ?: context.getString(R.string.error_unknown)
        Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                .apply { this.view.findViewById<TextView>(R.id.snackbar_text)!!.maxLines = 5 }
                .show()
    }
}
