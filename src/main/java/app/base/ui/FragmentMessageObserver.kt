/*
 * Shows each non-null RepositoryMessage as a snackbar on the fragment's binding root, which must
 * already be inflated.
 */
package app.base.ui

import androidx.lifecycle.Observer
import app.data.result.RepositoryMessage

class FragmentMessageObserver<T>(private val fragment: BaseFragment<*, *>) : Observer<T> {
    override fun onChanged(t: T) {
        (t as RepositoryMessage?)?.showSnackbar(fragment.binding.root)
    }
}
