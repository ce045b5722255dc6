package app.data.repository

import app.data.db.TripDao
import app.data.model.TaskUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TaskUpdateRepository(internal val dao: TripDao) {

    /**
     * The insert runs on the IO dispatcher, so main-thread callers are not blocked.
     */
    suspend fun saveTaskUpdate(taskUpdate: TaskUpdate): Unit = withContext(Dispatchers.IO) {
        dao.insertTaskUpdate(taskUpdate);
    }
}
