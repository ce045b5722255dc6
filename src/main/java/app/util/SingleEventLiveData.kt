/*
 * Delivers each non-null value to an observer once, then resets the value to null. A later
 * observation therefore does not replay it, and null values are skipped.
 */
package app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class SingleEventLiveData<T>: MutableLiveData<T>() {
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasObservers()) {
            removeObserver(observer)
        }
        super.observe(owner, Observer<T> {
            if (it == null) return@Observer
            observer.onChanged(it)
            value = null
        })
    }
}
