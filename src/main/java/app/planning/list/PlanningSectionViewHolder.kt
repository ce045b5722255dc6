/*
 * Page holder that owns one StopAdapter and attaches it to the page's RecyclerView when it is
 * created.
 */
package app.planning.list

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemPlanningBinding

class PlanningSectionViewHolder(val binding: ItemPlanningBinding) : RecyclerView.ViewHolder(binding.root) {
    val stopAdapter: StopAdapter = StopAdapter()

    init {
        binding.recyclerView.adapter = stopAdapter
    }
}
