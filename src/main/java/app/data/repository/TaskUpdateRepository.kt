/*
 * Reads and writes task updates through the trip DAO. Reading by id and clearing go through small
 * invokable helpers, and saving runs on the IO dispatcher.
 */
package app.data.repository

import app.data.db.TripDao
import app.data.model.TaskUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class TaskUpdateRepository(internal val dao: TripDao) {

    /**
     * All stored task updates; emits again whenever they change.
     */
    val all = dao.observeAllTaskUpdates()

    /**
     * Returns only the updates whose ids are listed; coroutineScope keeps the caller's dispatcher.
     */
    suspend fun getTaskUpdates(ids: List<Long>): List<TaskUpdate> =
        coroutineScope { TaskUpdatesCoroutine(this, this@TaskUpdateRepository, ids)() }

    suspend fun clear() = coroutineScope { TaskUpdateClearCoroutine(this, this@TaskUpdateRepository)() }

    suspend fun saveTaskUpdate(taskUpdate: TaskUpdate): Unit = withContext(Dispatchers.IO) {
        dao.insertTaskUpdate(taskUpdate);
    }
}
