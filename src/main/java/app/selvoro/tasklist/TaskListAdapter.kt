/*
 * Shows a mixed list of section headers and task cards, mapping each item class to a view type,
 * inflating the matching data-binding layout and filling it on bind. Callers push new contents
 * through updateItems, which replaces the whole list along with the two select-all flags and
 * triggers a full rebind. Section rows use those flags to pick their toggle label and whether the
 * toggle is shown. Task rows check the public selectedIds list on each bind to choose the status
 * icon and colours. Card and action taps are forwarded to the holder's listener with the bound
 * task.
 */
package app.selvoro.tasklist

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.data.model.Item
import app.data.model.TaskItem
import app.data.model.TaskStatus
import app.data.model.TaskStatusItem
import app.logging.AppLog
import app.ui.binding.ItemTaskBinding
import app.ui.binding.ItemSectionBinding
import app.ui.taskitem.ActionViewHolder
import app.ui.taskitem.ToggleClickListener
import app.util.AppUtils
import com.synotro.vandoorendriver.R

class TaskListAdapter(
    private val taskListener: TaskViewHolder.TaskActionListener,
    private val showStatus: Boolean,
    private val sectionListener: ActionViewHolder.ActionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType returns these indices and onCreateViewHolder switches on them, so they must
     * stay distinct or a row would be inflated with the wrong holder.
     */
    enum class ViewType(val index: Int) {
        SECTION(0),
        TASK(1)
    }

    /**
     * Backing list, replaced only in updateItems; adapter positions index straight into it.
     */
    private val items = mutableListOf<Item>()
    /**
     * Read on every task bind, so a change only shows once the rows are rebound, for example by
     * updateItems.
     */
    val selectedIds: MutableList<Long> = mutableListOf()
    /**
     * Select-all state of the OPEN and PENDING sections, stored by updateItems and read when
     * binding section rows.
     */
    var allOpenSelected: Boolean = false
    var allPendingSelected: Boolean = false

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Any other Item also gets the section index and is inflated as a section, but neither bind
        // branch matches it.
        return when (item) {
            is TaskStatusItem -> ViewType.SECTION.index
            is TaskItem -> ViewType.TASK.index
            else -> ViewType.SECTION.index
        }
    }

    /**
     * Each branch checks both the holder and the item type, so a pairing that matches neither
     * branch leaves the row as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when {
            holder is ActionViewHolder && item is TaskStatusItem -> {
                // Only OPEN and PENDING sections have a select-all state. Any other status gives
                // null, which selects the select-all label and hides the button.
                val isChecked = when (item.tasksStatus) {
                    TaskStatus.OPEN -> allOpenSelected
                    TaskStatus.PENDING -> allPendingSelected
                    else -> null
                }
                holder.binding.setStop(item)
                val textId = if (isChecked == true) {
                    R.string.stop_detail_action_deselect
                } else {
                    R.string.stop_detail_action_select_all
                }
                holder.binding.actionButton.setText(textId)
                // A new listener is made on each bind so it carries the checked state of this bind
                // rather than that of a recycled row.
                holder.binding.actionButton.setOnClickListener(
                    ToggleClickListener(holder, isChecked, item)
                )
                AppUtils.setVisible(holder.binding.actionButton, isChecked != null)
                // Applies setStop immediately rather than on the next frame, so a recycled row
                // does not briefly show the previous section.
                holder.binding.executePendingBindings()
            }
            holder is TaskViewHolder && item is TaskItem -> {
                val task = item.task
                val taskUpdate = item.taskUpdate
                // Selection is decided by looking up the task id in selectedIds on each bind.
                val isSelected = selectedIds.contains(task.id)

                holder.binding.title.text =
                    AppUtils.taskTitle(task, holder.itemView.context)
                holder.binding.setLocation(task)
                holder.binding.setStatus(taskUpdate)
                holder.binding.executePendingBindings()

                // Status indicator
                when {
                    // Branch order sets precedence: a finished task shows the signature icon even
                    // if it is selected, and a selected task shows the check even if it is open or
                    // pending.
                    task.status == TaskStatus.FINISHED ->
                        holder.setStatus(
                            R.color.bg_default,
                            R.drawable.ic_signature,
                            R.color.icon_grey_light
                        )
                    isSelected ->
                        holder.setStatus(
                            R.color.status_blue,
                            R.drawable.ic_check,
                            R.color.status_blue_light
                        )
                    // All nulls clear the background tint, show a transparent icon and drop the
                    // icon tint, so unselected open and pending rows have no indicator.
                    task.status == TaskStatus.OPEN ->
                        holder.setStatus(null, null, null)
                    task.status == TaskStatus.PENDING ->
                        holder.setStatus(null, null, null)
                }

                // Colors displayed within the content section
                val darkColor = AppUtils.color(R.color.text_dark, holder.itemView)
                val lightColor = AppUtils.color(R.color.icon_grey_light, holder.itemView)
                // Same precedence as the indicator: finished before selected, selected before the
                // default card colours.
                if (task.status == TaskStatus.FINISHED) {
                    holder.binding.rootLayout.backgroundTintList =
                        AppUtils.colorStateList(R.color.bg_finished, holder)
                    holder.binding.title.setTextColor(darkColor)
                    // True only when the update has the same id as the task and its tariff amount
                    // or tariff unit id differs. For example, amount 2 on the task and 3 on the
                    // update gives true. A null update or a different id gives false.
                    val changed = taskUpdate?.let {
                        when {
                            task.id == it.id ->
                                (task.tariffUnitAmount != it.tariffUnitAmount) ||
                                    (task.tariffUnit?.id != it.tariffUnit?.id)
                            else -> {
                                AppLog.logDebug("Attempt to check changed for a different task! TaskId:${task.id}, TaskUpdateId:${it.id}, returning false")
                                false
                            }
                        }
                    } ?: false
                    // A changed tariff draws the original description in the light colour.
                    holder.binding.descriptionOriginal.setTextColor(
                        if (changed) {
                            lightColor
                        } else {
                            darkColor
                        }
                    )
                    holder.binding.subtitleText.setTextColor(darkColor)
                    holder.binding.counterparty.setTextColor(lightColor)
                } else if (isSelected) {
                    val selectedColor = AppUtils.color(R.color.status_blue, holder.itemView)
                    val selectedLightColor = AppUtils.color(R.color.text_selected_light, holder.itemView)
                    holder.binding.rootLayout.backgroundTintList =
                        AppUtils.colorStateList(R.color.bg_selection_blue, holder)
                    holder.binding.title.setTextColor(selectedColor)
                    holder.binding.descriptionOriginal.setTextColor(
                        if (taskUpdate?.hasTariff() == true) {
                            selectedLightColor
                        } else {
                            selectedColor
                        }
                    )
                    holder.binding.subtitleText.setTextColor(selectedColor)
                    holder.binding.counterparty.setTextColor(selectedLightColor)
                } else {
                    holder.binding.rootLayout.backgroundTintList =
                        AppUtils.colorStateList(R.color.bg_card, holder)
                    holder.binding.title.setTextColor(darkColor)
                    holder.binding.descriptionOriginal.setTextColor(
                        if (taskUpdate?.hasTariff() == true) {
                            lightColor
                        } else {
                            darkColor
                        }
                    )
                    holder.binding.subtitleText.setTextColor(darkColor)
                    holder.binding.counterparty.setTextColor(lightColor)
                }

                // Strike through the original description when the task update has a tariff
                holder.binding.descriptionOriginal.paintFlags =
                    if (taskUpdate?.hasTariff() == true) {
                        // The flag is or-ed in or masked out instead of assigning the flags, so
                        // other paint flags are kept and a recycled row drops a strike-through it
                        // no longer needs.
                        holder.binding.descriptionOriginal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        holder.binding.descriptionOriginal.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    }

                // Click listeners for card and action
                holder.binding.root.setOnClickListener {
                    // The lambda captures the task of this bind, so a tap reports the task the row
                    // currently shows.
                    holder.listener.onTaskPrimaryAction(task)
                }
                holder.binding.actionContainer.setOnClickListener {
                    holder.listener.onTaskSecondaryAction(task)
                }

                // Signature status
                if (task.signingDocument == null) {
                    // Both branches set the image and the tint, so a recycled row never keeps the
                    // other row's signature state.
                    holder.binding.signatureIcon.setImageResource(R.drawable.ic_not_signed)
                    holder.binding.signatureIcon.imageTintList =
                        ContextCompat.getColorStateList(
                            holder.itemView.context,
                            R.color.colorPrimary
                        )
                } else {
                    holder.binding.signatureIcon.setImageResource(R.drawable.ic_signature)
                    holder.binding.signatureIcon.imageTintList =
                        ContextCompat.getColorStateList(
                            holder.itemView.context,
                            R.color.accent_green
                        )
                }
            }
        }
    }

    /**
     * viewType comes from getItemViewType, so normally only the two enum indices arrive here. Any
     * other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.SECTION.index -> {
                val sectionBinding: ItemSectionBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_section,
                    parent,
                    false
                )
                ActionViewHolder(sectionBinding, sectionListener)
            }
            ViewType.TASK.index -> {
                val taskBinding: ItemTaskBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_task,
                    parent,
                    false
                )
                // showStatus is fixed for the adapter and is applied once, in the holder's
                // constructor.
                TaskViewHolder(taskBinding, showStatus, taskListener)
            }
            else -> throw IllegalArgumentException("Unknown view for type $viewType")
        }
    }

    /**
     * A null list empties the adapter. The flags are stored before notifyDataSetChanged so the
     * full rebind reads them with the new items. selectedIds is not changed here.
     */
    fun updateItems(
        allItems: List<Item>?,
        allOpen: Boolean,
        allPending: Boolean
    ) {
        allOpenSelected = allOpen
        allPendingSelected = allPending
        items.clear()
        items.addAll(allItems ?: emptyList())
        notifyDataSetChanged()
    }
}
