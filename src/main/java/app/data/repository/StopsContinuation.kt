/*
 * Returns all stops loaded through the planning repository's DAO.
 */
package app.data.repository

import app.data.model.Stop

class StopsContinuation(
    private val repository: PlanningRepository
) {
    internal suspend fun getAllStops(): List<Stop> = repository.dao.getAllStops()
}
