/*
 * Inner list adapter showing one section's stops as rows. submit swaps the whole list and redraws.
 * Each bound row is given its stop through data binding and a click handler that reports the stop
 * to the adapter's current listener.
 */
package app.planning.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.data.model.Stop
import app.ui.binding.ItemStopBinding
import com.synotro.vandoorendriver.R

class StopAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until the section adapter assigns it; while null, taps on rows do nothing.
     */
    var listener: OnStopClickListener? = null
    val stops: MutableList<Stop> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun submit(newStops: List<Stop>) {
        stops.clear()
        stops.addAll(newStops)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return stops.size
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                           viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemStopBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_stop,
                parent,
                false
        )
        return StopViewHolder(binding)
    }

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
    ) {
        val viewHolder = holder as StopViewHolder
        val stop = stops[position]
        viewHolder.binding.setInfo(stop)
        viewHolder.binding.executePendingBindings()
        // A new handler is set on every bind, so a reused row reports the stop it now shows.
        viewHolder.itemView.setOnClickListener(StopClickListener(this, stop))
    }

    /**
     * Receives the tapped stop; the implementation in this code opens the stop screen.
     */
    interface OnStopClickListener {
        fun onStopClick(stop: Stop?)
    }
}
