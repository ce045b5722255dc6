/*
 * Click handler reading the adapter's listener at click time, so later listener changes apply.
 */
package app.planning.list

import android.view.View
import app.data.model.Stop

class StopClickListener(private val adapter: StopAdapter, private val stop: Stop) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.listener?.onStopClick(stop)
    }
}
