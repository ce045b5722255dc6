/*
 * Click listener that passes its fixed unit to the UnitClickListener when the row is tapped.
 */
package app.selectunit.adapter

import android.view.View
import app.data.model.Unity

class UnitClickHandler(private val listener: UnitAdapter.UnitClickListener, private val unit: Unity) : View.OnClickListener {

    override fun onClick(view: View) {
        listener.onUnitClick(unit)
    }
}
