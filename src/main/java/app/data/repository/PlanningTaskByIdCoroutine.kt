/*
 * Finds a stored task by id by scanning every planning stop's tasks, returning null when no stop
 * holds it.
 */
package app.data.repository

import app.data.model.Task
import kotlinx.coroutines.CoroutineScope

internal class PlanningTaskByIdCoroutine(private val scope: CoroutineScope, val repository: PlanningRepository, val taskId: Long) {
    operator fun invoke(): Task? {
        var stop = repository.dao.getAllStops().find { it.tasks?.any { task -> task.id == taskId } == true }
        // This cannot throw, because the stop found above holds a matching task.
        return stop?.tasks?.first { task -> task.id == taskId }
    }
}
