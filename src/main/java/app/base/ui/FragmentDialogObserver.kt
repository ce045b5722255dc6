/*
 * Shows each non-null BlockingMessage from the dialog event through AppUtils for the given
 * fragment.
 */
package app.base.ui

import androidx.lifecycle.Observer
import app.data.result.BlockingMessage
import app.util.AppUtils

class FragmentDialogObserver<T>(private val fragment: BaseFragment<*, *>) : Observer<T> {
    override fun onChanged(t: T) {
        (t as BlockingMessage?)?.let { AppUtils.showBlockingMessage(fragment, it) }
    }
}
