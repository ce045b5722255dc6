/*
 * Empties the stored units table through the repository's DAO, on the caller's dispatcher.
 */
package app.data.repository

import kotlinx.coroutines.CoroutineScope

internal class UnitClearCoroutine(private val scope: CoroutineScope, val repository: UnitRepository) {
    operator fun invoke() {
        repository.dao.deleteAllUnits()
    }
}
