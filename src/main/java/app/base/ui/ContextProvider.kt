/*
 * Gives callers a possibly null context from an activity or fragment.
 */
package app.base.ui

import android.content.Context

interface ContextProvider {
    fun getContext(): Context?
}
