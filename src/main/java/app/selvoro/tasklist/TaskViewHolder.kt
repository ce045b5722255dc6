/*
 * Wraps one task card's binding and exposes the listener that card taps are forwarded to. The
 * status layout and the counterparty view are shown or hidden once, when the holder is created.
 * setStatus sets or clears the status tint, icon and icon tint together.
 */
package app.selvoro.tasklist

import androidx.recyclerview.widget.RecyclerView
import app.data.model.Task
import app.ui.binding.ItemTaskBinding
import app.util.AppUtils

class TaskViewHolder(
    val binding: ItemTaskBinding,
    private val showStatusLayout: Boolean,
    val listener: TaskActionListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        AppUtils.setVisible(binding.statusLayout, showStatusLayout)
        AppUtils.setVisible(binding.counterparty, showStatusLayout)
    }

    interface TaskActionListener {
        fun onTaskPrimaryAction(task: Task)
        fun onTaskSecondaryAction(task: Task)
    }

    fun setStatus(backgroundColor: Int?, iconRes: Int?, iconTintColor: Int?) {
        binding.statusLayout.backgroundTintList =
            backgroundColor?.let {
                AppUtils.colorStateList(it, this)
            }
        // A null icon falls back to the transparent colour, which clears any previous icon.
        binding.statusIcon.setImageResource(iconRes ?: android.R.color.transparent)
        binding.statusIcon.imageTintList =
            iconTintColor?.let {
                AppUtils.colorStateList(it, this)
            }
    }
}
