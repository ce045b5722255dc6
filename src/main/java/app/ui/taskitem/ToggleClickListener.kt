package app.ui.taskitem

import android.view.View
import app.data.model.TaskStatusItem

class ToggleClickListener(
    private val holder: ActionViewHolder,
    private val allSelected: Boolean?,
    private val item: TaskStatusItem?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A null selection counts as unselected, so select becomes true; only allSelected true
        // sends false.
        holder.listener?.onItemAction(status = item?.tasksStatus, select = allSelected != true)
    }
}
