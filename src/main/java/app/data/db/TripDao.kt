package app.data.db

import androidx.lifecycle.LiveData
import app.data.model.Stop
import app.data.model.TaskUpdate
import app.data.model.Unity

/**
 * The LiveData getters emit again when rows change; the plain List getter returns a single
 * snapshot for callers that cannot observe.
 */
interface TripDao {
    fun observeAllStops(): LiveData<List<Stop>>

    fun getAllStops(): List<Stop>

    fun observeStop(stopId: Long): LiveData<Stop>

    fun insertStops(stops: List<Stop>)

    fun insertStop(stop: Stop)

    fun deleteAllStops()

    fun observeAllTaskUpdates(): LiveData<List<TaskUpdate>>

    fun getTaskUpdatesByIds(ids: List<Long>): List<TaskUpdate>

    fun observeTaskUpdate(taskUpdateId: Long): LiveData<TaskUpdate>

    fun insertTaskUpdate(taskUpdate: TaskUpdate)

    fun deleteAllTaskUpdates()

    fun deleteAllUnits()

    fun insertUnits(units: List<Unity>)

    fun observeUnitsByName(name: String): LiveData<List<Unity>>
}
