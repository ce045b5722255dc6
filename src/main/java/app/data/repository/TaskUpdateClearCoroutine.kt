/*
 * Deletes every stored task update through the repository's DAO, on the caller's dispatcher.
 */
package app.data.repository

import kotlinx.coroutines.CoroutineScope

internal class TaskUpdateClearCoroutine(private val scope: CoroutineScope, val repository: TaskUpdateRepository) {
    operator fun invoke() {
        repository.dao.deleteAllTaskUpdates()
    }
}
