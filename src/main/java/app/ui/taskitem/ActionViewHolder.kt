/*
 * Holds an item section binding with an optional listener that receives a task status and a select
 * flag.
 */
package app.ui.taskitem

import androidx.recyclerview.widget.RecyclerView
import app.data.model.TaskStatus
import app.ui.binding.ItemSectionBinding

class ActionViewHolder(
    val binding: ItemSectionBinding,
    val listener: ActionListener?
) : RecyclerView.ViewHolder(binding.root) {

    fun interface ActionListener {
        fun onItemAction(status: TaskStatus?, select: Boolean?)
    }
}
