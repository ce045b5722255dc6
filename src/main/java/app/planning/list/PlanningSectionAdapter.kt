/*
 * Outer list adapter for the planning pager, with one page per stop section. submit replaces all
 * sections and redraws. Each bound page shows its empty-state text when it has no stops. It also
 * hands its stops to the page's own StopAdapter, together with the click listener passed in here.
 */
package app.planning.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.data.model.Stop
import app.ui.binding.ItemPlanningBinding
import com.synotro.vandoorendriver.R
import app.util.AppUtils

class PlanningSectionAdapter(
        private val listener: StopAdapter.OnStopClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index i holds the stops of the section whose SectionType ordinal is i.
     */
    val sections: MutableList<List<Stop>> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun submit(stops: List<List<Stop>>) {
        sections.clear()
        sections.addAll(stops)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return sections.size
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                           viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemPlanningBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_planning,
                parent,
                false
        )
        return PlanningSectionViewHolder(binding)
    }

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
    ) {
        val viewHolder = holder as PlanningSectionViewHolder
        val stops = sections[position]
        // The position picks the enum entry by ordinal, so position 0 is PENDING and 1 is
        // FINISHED; at most two sections can be bound.
        val type = SectionType.values()[position]
        viewHolder.binding.executePendingBindings()
        val empty = stops.isEmpty()
        // The empty layout is visible only while this section has no stops.
        AppUtils.setVisible(viewHolder.binding.emptyLayout, empty)
        // The title and description are set even when the layout is hidden, so they are correct
        // once the list empties.
        viewHolder.binding.emptyTitle.setText(type.title)
        viewHolder.binding.emptyDescription.setText(type.description)
        // Set on every bind, because a holder's StopAdapter is created without a listener.
        viewHolder.stopAdapter.listener = listener
        viewHolder.stopAdapter.submit(stops)
    }
}
