/*
 * Declares storage operations for stops, task updates and units. Methods returning LiveData give
 * observers the stored data and its later changes. The others return lists directly or write
 * without returning anything.
 */
package app.data.db

import androidx.lifecycle.LiveData
import app.data.model.Stop
import app.data.model.TaskUpdate
import app.data.model.Unity

interface TripDao {
    /**
     * This has the same signature as observeAllStops, and getStopList matches getAllStops. Any
     * implementer must supply both names of each pair.
     */
    fun getStops(): LiveData<List<Stop>>

    fun getStopList(): List<Stop>

    fun getStop(id: Long): LiveData<Stop>

    fun insertStops(stops: List<Stop>)

    fun insertStop(stop: Stop)

    fun clearStops()

    fun getTaskUpdates(): LiveData<List<TaskUpdate>>

    /**
     * Returns only the task updates whose ids appear in the given list.
     */
    fun getTaskUpdatesByIds(ids: List<Long>): List<TaskUpdate>

    fun getTaskUpdate(id: Long): LiveData<TaskUpdate>

    fun updateTaskUpdate(taskUpdate: TaskUpdate)

    fun clearTaskUpdates()

    fun clearAll()

    fun insertUnits(units: List<Unity>)

    fun getUnits(name: String): LiveData<List<Unity>>

    // The names below are the ones the callers and TripDaoImpl use.
    fun observeAllStops(): LiveData<List<Stop>>

    fun getAllStops(): List<Stop>

    fun observeStop(stopId: Long): LiveData<Stop>

    fun deleteAllStops()

    fun observeAllTaskUpdates(): LiveData<List<TaskUpdate>>

    fun observeTaskUpdate(taskUpdateId: Long): LiveData<TaskUpdate>

    fun insertTaskUpdate(taskUpdate: TaskUpdate)

    fun deleteAllTaskUpdates()

    fun deleteAllUnits()

    fun observeUnitsByName(name: String): LiveData<List<Unity>>
}
