package app.planning.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.data.model.Stop
import app.ui.binding.InfoItemBinding
import com.synotro.vandoorendriver.R

class StopAdapter : RecyclerView.g_2<RecyclerView.d0>() {

    var listener: OnStopClickListener? = null
    val stops: MutableList<Stop> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun submit(submittion: List<Stop>) {
        stops.clear()
        stops.addAll(submittion)
        notifyDataSetChanged()
    }

    override fun a(): Int {
        return stops.size
    }

    override fun e(parent: ViewGroup,
                           i: Int
    ): RecyclerView.d0 {
        val binding = DataBindingUtil.inflate<InfoItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_stop,
                parent,
                false
        )
        return StopViewHolder(binding)
    }

    override fun d(
            holder: RecyclerView.d0,
            i: Int
    ) {
        val viewHolder = holder as StopViewHolder
        val stop = stops[i]
        viewHolder.binding.info = stop
        viewHolder.binding.e()
        // A new listener per bind captures this row's stop. The adapter's listener is read at
        // click time.
        viewHolder.a_3.setOnClickListener(StopClickListener(this, stop))
    }

    interface OnStopClickListener {
        fun onStopClick(stop: Stop?)
    }
}
