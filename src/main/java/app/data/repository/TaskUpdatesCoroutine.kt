/*
 * Loads the task updates whose ids are in the given list with one DAO query, without switching
 * dispatcher.
 */
package app.data.repository

import app.data.model.TaskUpdate
import kotlinx.coroutines.CoroutineScope

internal class TaskUpdatesCoroutine(private val scope: CoroutineScope, val repository: TaskUpdateRepository, val updates: List<Long>) {
    operator fun invoke(): List<TaskUpdate> {
        return repository.dao.getTaskUpdatesByIds(updates)
    }
}
