/*
 * Backs a detail screen for one task of a stop. The stop is observed by stopId and the task's
 * stored update by taskId, and selectedTask is recomputed from the stop's task list whenever
 * either input emits. statusText turns selectedTask into a label. Each saveChanges overload copies
 * the newest known TaskUpdate, changes one set of fields, records it in lastSavedUpdate, persists
 * it and clears isLoading. taskId must be set before any save, because currentTaskUpdate throws
 * without it.
 */
package app.di.source

import android.net.Uri
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.base.ui.BaseViewModel
import app.data.model.Stop
import app.data.model.Task
import app.data.model.TaskType
import app.data.model.TaskUpdate
import app.data.model.Unity
import app.data.repository.PlanningRepository
import app.data.repository.TaskUpdateRepository
import app.data.result.ResString
import app.logging.AppLog
import app.util.SingleEventLiveData
import com.synotro.vandoorendriver.R
import kotlinx.coroutines.launch

class TaskDetailViewModel(val planningRepository: PlanningRepository,
                          val taskUpdateRepository: TaskUpdateRepository)
    : BaseViewModel() {
    // Fields
    val stopId = MutableLiveData<Long>()
    val taskId = MutableLiveData<Long>()
    /**
     * The stop is keyed by stopId, not taskId, so the two ids must be set separately. A null
     * id gives a LiveData that never emits.
     */
    val stop: LiveData<Stop> = stopId.switchMap {
        if (it == null) {
            MutableLiveData()
        } else {
            planningRepository.getStopLiveData(it)
        }
    }
    /**
     * Emits the stored update for the current taskId from the DAO. A null id gives a LiveData that
     * never emits.
     */
    val taskUpdate: LiveData<TaskUpdate> = taskId.switchMap {
        if (it == null)
            MutableLiveData()
        else
            taskUpdateRepository.dao.observeTaskUpdate(it)
    }
    /**
     * Holds null while either the stop or the task id is missing, or when no task in the stop has
     * that id.
     */
    @JvmField val selectedTask: MediatorLiveData<Task?> = MediatorLiveData()
    @JvmField val statusText: LiveData<ResString?> = Transformations.map(selectedTask, StatusTextMapper)
    /**
     * Set to true only by the tariff-amount/remarks save, and only when showToast is true.
     */
    val signedEvent = SingleEventLiveData<Boolean>()
    // The update the last save wrote. Room hands it to taskUpdate only later, so a save started
    // meanwhile builds on this one instead of the older taskUpdate.value.
    private var lastSavedUpdate: TaskUpdate? = null

    init {
        // Runs on each stop emission and searches its tasks for taskId.value. For example, tasks
        // with ids 5 and 7 and a taskId of 7 select task 7, while a taskId of 9 gives null.
        selectedTask.addSource(stop) {
            val task = if (taskId.value == null) {
                null
            } else {
                var foundTask: Task? = null
                for (task in it.tasks.orEmpty()) {
                    if (task.id == taskId.value) {
                        foundTask = task
                        break;
                    }
                }
                foundTask
            }
            selectedTask.value = task
        }
        // Runs when the id changes. It gives null until a stop has been loaded.
        selectedTask.addSource(taskId) { id ->
            val task = stop.value?.let {
                var foundTask: Task? = null
                for (task in it.tasks.orEmpty())
                    if (task.id == id) {
                        foundTask = task
                        break
                    }
                foundTask
            }
            selectedTask.value = task
        }
    }

    // Methods
    fun findSelectedTask(): Task? {
        // Reads stop.value and taskId.value directly instead of selectedTask.value, because a
        // MediatorLiveData only follows its sources while it is observed.
        return stop.value?.let { stop ->
            var foundTask: Task? = null
            for (task in stop.tasks.orEmpty()) {
                if (task.id == taskId.value) {
                    foundTask = task
                    break
                }
            }
            foundTask
        }
    }

    /**
     * A successful response changes nothing here. In both cases isLoading is cleared once the call
     * returns.
     */
    fun load(taskId: Long) = viewModelScope.launch {
        val response = planningRepository.retrieveStop(taskId)
        if (response.isSuccessful) {
            // NOP
        } else {
            showMessage(response.getErrorMessage(R.string.error_stop_detail_retrieve_failed))
        }

        isLoading.value = false
    }

    fun saveChanges(tariffUnitAmount : Int?, remarks: String?, showToast: Boolean) = viewModelScope.launch {
        val tariffUnitValue = findSelectedTask()?.tariffUnitAmount
        // The amount is stored only when it differs from the task's own value. With a task amount
        // of 3, an input of 3 stores null, 4 stores 4 and null stores null.
        val newTaskUpdate = currentTaskUpdate().copy(
                tariffUnitAmount = if (tariffUnitAmount?.toLong() == tariffUnitValue) null
                    else tariffUnitAmount?.toLong(),
                remarks = remarks)

        // Save
        lastSavedUpdate = newTaskUpdate
        taskUpdateRepository.saveTaskUpdate(newTaskUpdate)

        if (showToast) {
            signedEvent.value = true
        }

        isLoading.value = false
    }

    fun saveChanges(signature: Unity?) = viewModelScope.launch {
        val currentTariffUnit = findSelectedTask()?.tariffUnit
        // Units are compared by id. Matching ids, or both being null, store null instead of the
        // unit.
        val newTaskUpdate = currentTaskUpdate().copy(
                tariffUnit = if (currentTariffUnit?.id == signature?.id) null
                    else signature)

        // Save
        lastSavedUpdate = newTaskUpdate
        taskUpdateRepository.saveTaskUpdate(newTaskUpdate)

        isLoading.value = false
    }

    fun saveChanges(tag: String?, uri: Uri?) = viewModelScope.launch {
        // Update internal model
        val newTaskUpdate = when (tag) {
            "overview" ->
                currentTaskUpdate().copy(overviewPhoto = uri)

            "detail" ->
                currentTaskUpdate().copy(detailPhoto = uri)

            else -> null
        }

        // An unrecognised tag logs a warning and saves nothing, but isLoading is still cleared.
        if (newTaskUpdate == null) {
            // We have no clue what this is
            AppLog.logWarn("Attempt to save image with tag $tag, ignoring!")
            isLoading.value = false
            return@launch
        }

        // Save it
        lastSavedUpdate = newTaskUpdate
        taskUpdateRepository.saveTaskUpdate(newTaskUpdate)

        isLoading.value = false
    }

    // Falls back to an empty update for the current task when none is stored yet
    private fun currentTaskUpdate(): TaskUpdate {
        // The task id is checked first, so an unset taskId throws even when lastSavedUpdate is
        // present.
        val id = taskId.value
                ?: throw IllegalArgumentException("Unknown task id!")
        lastSavedUpdate?.let { return it }
        // The fallback carries only the task id, with all six other fields null.
        return taskUpdate.value ?: TaskUpdate(id, null, null, null, null, null, null)
    }

    private object StatusTextMapper : Function<Task?, ResString?> {
        /**
         * Maps LOAD to the sender texts and UNLOAD to the receiver texts, choosing the signed or
         * not-signed variant from hasSigningDocument. A null task or any other type gives a dash.
         */
        override fun apply(input: Task?): ResString {
            val type = input?.type
            val signed = input?.hasSigningDocument() ?: false
            return ResString(when {
                type == TaskType.LOAD && signed -> R.string.task_detail_signed_sender
                type == TaskType.UNLOAD && signed -> R.string.task_detail_signed_receiver
                type == TaskType.LOAD -> R.string.task_detail_not_signed_sender
                type == TaskType.UNLOAD -> R.string.task_detail_not_signed_receiver
                else -> R.string.general_dash
            }
            )
        }
    }
}
