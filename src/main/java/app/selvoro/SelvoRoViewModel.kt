/*
 * Loads a stop's tasks and presents them grouped by status for selection. Setting stopId switches
 * stop to the repository's live stop; stop and the observed task updates both feed mergedTasks,
 * which rebuilds a list of status headers followed by tasks paired with their update. load sets
 * stopId, fetches the stop through the repository, and clears the selection and filter when a
 * selected task no longer fits the active filter.
 */
package app.selvoro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.base.ui.BaseViewModel
import app.data.model.Item
import app.data.model.Stop
import app.data.model.Task
import app.data.model.TaskItem
import app.data.model.TaskStatus
import app.data.model.TaskStatusItem
import app.data.model.TaskUpdate
import app.data.repository.PlanningRepository
import app.data.repository.TaskUpdateRepository
import app.data.result.ResString
import com.synotro.vandoorendriver.R
import kotlinx.coroutines.launch

class SelvoRoViewModel(
    val planningRepository: PlanningRepository,
    private val taskUpdateRepository: TaskUpdateRepository
) : BaseViewModel() {

    /**
     * Null maps stop to an empty LiveData that never emits.
     */
    internal val stopId = MutableLiveData<Long?>()
    val selectedTaskIds = MutableLiveData<List<Long>>()
    @JvmField val statusFilter = MutableLiveData<TaskFilter>()
    @JvmField val stop: LiveData<Stop> = Transformations.switchMap(stopId) {
        if (it == null) {
            MutableLiveData()
        } else {
            planningRepository.getStopLiveData(it)
        }
    }
    val taskUpdates = taskUpdateRepository.dao.observeAllTaskUpdates()

    val mergedTasks = MediatorLiveData<List<Item>?>()

    init {
        statusFilter.value = TaskFilter.NONE
        // Each source passes the other's latest value, so whichever changes first still yields a
        // list; before stop emits, stop is null and the list is empty.
        mergedTasks.addSource(stop) { stop: Stop? -> groupTasks(stop, taskUpdates.value) }
        mergedTasks.addSource(taskUpdates) { taskUpdates: List<TaskUpdate>? -> groupTasks(stop.getValue(), taskUpdates) }
    }

    /**
     * Pairs each task with the update whose id equals the task id, or null, then orders groups
     * pending, open, finished, each after its header; empty groups get no header, and any task
     * whose status is none of these three is left out. Example: two open and one finished give
     * header, two tasks, header, one task.
     */
    private fun groupTasks(stop: Stop?, taskUpdates: List<TaskUpdate>?) {
        val tasks: List<TaskItem> =
            (stop?.tasks ?: listOf()).map { task ->
                TaskItem(
                    task = task,
                    taskUpdate = taskUpdates?.firstOrNull { task.id == it.id }
                )

            }
        val open: List<TaskItem> = tasks.filter { task ->
                    task.task.status == TaskStatus.OPEN
                }

        val pending: List<TaskItem> = tasks.filter { task ->
                    task.task.status == TaskStatus.PENDING
                }

        val finished: List<TaskItem> = tasks.filter { task ->
                    task.task.status == TaskStatus.FINISHED
                }

        val merged: MutableList<Item> = ArrayList()
        if (!pending.isEmpty()) {
            merged.add(TaskStatusItem(ResString(R.string.status_pending), TaskStatus.PENDING))
            merged.addAll(pending)
        }
        if (!open.isEmpty()) {
            merged.add(TaskStatusItem(ResString(R.string.status_open), TaskStatus.OPEN))
            merged.addAll(open)
        }
        if (!finished.isEmpty()) {
            merged.add(TaskStatusItem(ResString(R.string.status_finished), TaskStatus.FINISHED))
            merged.addAll(finished)
        }

        mergedTasks.value = merged
    }

    override fun onCleared() {
        mergedTasks.removeSource(stop)
        mergedTasks.removeSource(taskUpdates)
    }

    /**
     * Returns null while no stop is loaded; with no selection, no tasks match.
     */
    fun getSelectedTasks(): List<Task>? {
        return stop.value?.tasks?.filter { t ->
            selectedTaskIds.value?.contains(t.id) ?: false
        }
    }

    fun getStopId(): Long? {
        return stopId.value
    }

    fun getTasksByStatus(status: TaskStatus?): List<Task>? {
        return stop.value?.tasks?.filter { task ->
            task.status == status
        }
    }

    /**
     * False when no stop is loaded; true for a status with no tasks, since all on an empty list is
     * true.
     */
    fun isAllSelected(status: TaskStatus?): Boolean {
        val tasks = getTasksByStatus(status)
        return if (tasks == null) {
            false
        } else tasks.all { task ->
            selectedTaskIds.value?.contains(task?.id) ?: false
        }
    }

    fun load(stopId: Long) {
        this.stopId.value = stopId

        setLoading(true)
        viewModelScope.launch {
            val result = planningRepository.retrieveStop(stopId)
            if (result.isSuccessful) {
                val stop = result.data?.data

                val filter = statusFilter.value
                // Selected tasks come from the LiveData stop but are checked against the fetched
                // one: if any is missing there or lacks the status the OPEN or PENDING filter
                // needs, selection and filter are reset; NONE never resets.
                if (getSelectedTasks()?.any { selectedTask ->
                        val task = stop?.tasks?.firstOrNull { it.id == selectedTask?.id }
                        val status = task?.status

                        (filter === TaskFilter.OPEN && status !== TaskStatus.OPEN) or
                            ((filter === TaskFilter.PENDING) && (status !== TaskStatus.PENDING))
                    } ?: false) {
                    statusFilter.value = TaskFilter.NONE
                    selectedTaskIds.value = listOf()
                }
            } else {
                showMessage(result.getErrorMessage(R.string.error_stop_detail_retrieve_failed))
            }

            setLoading(false)
        }
    }

    enum class TaskFilter {
        NONE, OPEN, PENDING
    }
}
