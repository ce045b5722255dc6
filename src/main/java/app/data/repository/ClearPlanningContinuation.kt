/*
 * Deletes every stored stop through the planning repository's DAO.
 */
package app.data.repository

class ClearPlanningContinuation(
    private val repository: PlanningRepository
) {
    internal suspend fun clear() {
        repository.dao.deleteAllStops()
    }
}
