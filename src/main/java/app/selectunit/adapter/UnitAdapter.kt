/*
 * Shows Unity rows in a RecyclerView: each row inflates item_unit via data binding, binds its unit
 * through setTask, and forwards clicks to the listener via a UnitClickHandler.
 */
package app.selectunit.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.data.model.Unity
import app.ui.binding.UnitItemBinding
import com.synotro.vandoorendriver.R

class UnitAdapter(private val listener: UnitClickListener) : RecyclerView.Adapter<UnitViewHolder>() {

    /**
     * Callers fill this list directly and the adapter is not told, so they must call a notify
     * method after changing it.
     */
    val units: MutableList<Unity> = mutableListOf()

    override fun getItemCount(): Int {
        return units.size
    }

    override fun onBindViewHolder(holder: UnitViewHolder, position: Int) {
        val unit = units[position]
        holder.binding.setTask(unit)
        // Binds at once so the row shows the new unit before layout, not on a later frame.
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener(UnitClickHandler(listener, unit))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnitViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: UnitItemBinding = DataBindingUtil.inflate(inflater, R.layout.item_unit, parent, false)
        return UnitViewHolder(binding)
    }

    interface UnitClickListener {

        fun onUnitClick(unit: Unity)
    }
}
