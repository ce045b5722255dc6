/*
 * Shows each non-null RepositoryMessage as a snackbar anchored on the activity's binding root
 * view.
 */
package app.base.ui

import androidx.lifecycle.Observer
import app.data.result.RepositoryMessage

class MessageObserver<T>(private val activity: BaseActivity<*, *>) : Observer<T> {
    override fun onChanged(t: T) {
        (t as RepositoryMessage?)?.showSnackbar(activity.binding.root)
    }
}
