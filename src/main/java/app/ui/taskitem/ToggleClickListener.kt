package app.ui.taskitem

import android.view.View
import app.data.model.TaskStatusItem

class ToggleClickListener(
    private val holder: ActionViewHolder,
    private val selected: Boolean?,
    private val item: TaskStatusItem?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A null selection counts as unselected, so confirm becomes true; only selected true sends
        // false.
        holder.listener?.onItemAction(task = item?.tasksStatus, confirm = selected != true)
    }
}
