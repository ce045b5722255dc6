/*
 * Syncs units from the driver API into the local database and wraps each outcome in a repository
 * response.
 */
package app.data.repository

import app.api.response.ApiResponse
import app.data.api.DriverApi
import app.data.db.TripDao
import app.data.model.Unity
import app.data.result.RepositoryResponse
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class UnitRepository(private val service: DriverApi, internal val dao: TripDao) {

    suspend fun retrieveUnits() = try {
        service.getUnits().let { result ->
            if (result.isSuccessful) {
                val data = result.body()
                // A successful reply with no body stores an empty list instead of failing.
                withContext(Dispatchers.IO) { dao.insertUnits(data?.data ?: listOf()) }
                RepositoryResponse<ApiResponse<app.data.model.Unity>>(data, result.code())
            } else {
                // Any unsuccessful reply drops the cached units. For example, HTTP 500 leaves an
                // empty table and yields RepositoryResponse(null, 500, parsed error, message).
                withContext(Dispatchers.IO) { dao.deleteAllUnits() }
                RepositoryResponse(null, result.code(),
                    AppUtils.parseError(result), result.message())
            }
        }
    } catch (e: Exception) {
        // Network or parsing exceptions map to code -1 with the exception's message.
        RepositoryResponse(null, -1, null, e.message)
    }

    suspend fun clear() = coroutineScope { UnitClearCoroutine(this, this@UnitRepository)() }
}
