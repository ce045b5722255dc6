/*
 * Starts every selected task through the planning repository and reports the outcome. On success
 * it clears the status filter and selection, reloads the current stop if one is set and shows a
 * success message sized to the task count. On failure it shows the response's error message.
 * Loading is switched off at the early return and at the end.
 */
package app.selvoro

import app.data.result.RepositoryMessage
import app.data.result.ResString
import app.logging.AppLog
import app.selvoro.SelvoRoViewModel.TaskFilter
import com.synotro.vandoorendriver.R

suspend fun SelvoRoViewModel.startTasks() {
    val tasks = getSelectedTasks()
    if (tasks.isNullOrEmpty()) {
        setLoading(false)
        AppLog.logDebug("Attempt to start tasks without selections! Ignoring")
        return
    }
    // Tasks with a null id are skipped, but the success message below still counts every selected
    // task.
    val ids = arrayListOf<Long>()
    for (task in tasks) {
        val id = task.id
        if (id != null) ids.add(id)
    }

    val response = planningRepository.start(ids)
    if (response.isSuccessful) {
        statusFilter.value = TaskFilter.NONE
        selectedTaskIds.value = emptyList()
        stopId.value?.let { load(it) }
        val message = if (tasks.size == 1) {
            ResString(R.string.stop_detail_success_start_task)
        } else {
            ResString(R.string.stop_detail_success_start_tasks_x, tasks.size)
        }
        showMessage(RepositoryMessage(message))
    } else {
        showMessage(response.getErrorMessage(R.string.error_stop_detail_retrieve_failed))
    }
    setLoading(false)
}
