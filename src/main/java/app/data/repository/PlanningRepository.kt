package app.data.repository

import android.app.Application
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.data.model.Stop
import app.data.model.Task
import app.data.model.TaskUpdate
import app.api.request.ActivitiesRequest
import app.api.request.IdRequest
import app.api.response.ApiResponse
import app.api.response.ObjectResponse
import app.data.result.RepositoryResponse
import app.data.api.DriverApi
import app.data.db.TripDao
import app.logging.AppLog
import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Provides access to trip data from the network and the local database.
 */
class PlanningRepository(
    private val service: DriverApi,
    internal val dao: TripDao,
    private val taskUpdateRepository: TaskUpdateRepository,
    internal val application: Application
) {

    /**
     * A [LiveData] that contains the planning.
     *
     * The planning is split into two parts: stops that are not finished and stops that are
     * finished.
     *
     * This [LiveData] updates whenever the stops in the local database are updated.
     *
     * Note: Once the [LiveData] is instantiated, it will not load the data from the API,
     * [retrieveStops] must be explicitly called.
     */
    val plannings: LiveData<List<List<Stop>>> =
        Transformations.map(dao.observeAllStops()) { stops ->
            listOf(filterByFlag(stops, false) ?: listOf(),
                filterByFlag(stops, true) ?: listOf())
        }

    /**
     * Tries to update the stops in the local database with the trip API.
     * If the request is not successful, all stored stops are deleted.
     */
    suspend fun retrieveStops(): RepositoryResponse<ApiResponse<Stop>> {
        // Exceptions thrown by the database calls are caught here too and reported with code -1,
        // just like network failures.
        return try {
            val stopsResponse = service.getStops()
            val stops = stopsResponse.body()

            if (stopsResponse.isSuccessful) {
                withContext(Dispatchers.IO) {
                    val cachedStops = dao.getAllStops()
                    // API stops replace the cached rows, but a stop whose id is already cached
                    // keeps its locally stored tasks instead of the tasks sent by the API. A null
                    // body or null data inserts an empty list.
                    dao.insertStops(stops?.data?.map { apiStop ->
                        val cachedStop = cachedStops.firstOrNull { it.id == apiStop.id }

                        if (cachedStop != null) {
                            apiStop.copy(tasks = cachedStop.tasks)
                        } else {
                            apiStop
                        }
                    } ?: listOf())
                }

                RepositoryResponse(stops, stopsResponse.code())
            } else {
                // Any unsuccessful response clears the whole cache, so plannings then emits two
                // empty lists.
                withContext(Dispatchers.IO) {
                    dao.deleteAllStops()
                }

                RepositoryResponse(
                    null,
                    stopsResponse.code(),
                    AppUtils.parseError(stopsResponse),
                    message = stopsResponse.message()
                )
            }
        } catch (exception: Exception) {
            // Return request error if the request went wrong
            RepositoryResponse(null, -1, message = exception.message)
        }
    }

    /**
     * Returns the [LiveData] for a certain stop id.
     */
    fun getStopLiveData(stopId: Long): LiveData<Stop> {
        return dao.observeStop(stopId)
    }

    /**
     * Returns the stops stored in the local database, read off the main thread.
     */
    suspend fun getLocalStops(): List<Stop> =
        withContext(Dispatchers.IO) { StopsContinuation(this@PlanningRepository).getAllStops() }

    /**
     * Deletes all stored stops.
     */
    suspend fun clear() = ClearPlanningContinuation(this).clear()

    /**
     * Tries to finish all tasks with the provided [taskIds] together with their task data.
     *
     * @param taskIds For all tasks, even unchanged ones, that are finished the task ids are needed.
     * @param senderName The name of the sender or receiver that signed, sent together with the
     * [senderSignature].
     * @param carrierName The name of the carrier that signed, sent together with the
     * [carrierSignature].
     * @return The response of the finish request.
     */
    suspend fun finish(
        taskIds: LongArray?,
        senderName: String?,
        senderSignature: Uri?,
        carrierName: String?,
        carrierSignature: Uri?
    ): RepositoryResponse<Void> {
        // A null taskIds looks up no updates and adds no activity parts, so only the signing parts
        // can be sent.
        val taskUpdates = withContext(Dispatchers.IO) {
            taskUpdateRepository.getTaskUpdates(taskIds?.toList() ?: listOf())
        }
        val formData = MultipartBody.Builder().setType(MultipartBody.FORM)
        val temporaryFileUris = mutableListOf<Uri>()

        // The index is the position in taskIds. Every id gets its id part, even when no task
        // update exists for it.
        taskIds?.forEachIndexed { index, activityId ->
            formData.addFormDataPart("activities[$index][id]", activityId.toString())

            val activity = taskUpdates.find { it.id == activityId }

            if (activity != null) {
                // Add the tariff unit.
                handleTariffFormData(formData, index, activity)

                // Add the remarks if entered.
                activity.remarks?.takeIf { it.isNotBlank() }?.let {
                    formData.addFormDataPart("activities[$index][remarks]", it)
                }

                // Prepare the overview photo and add it as file body if one has been taken,
                // remember the file for removal if it is a temporary one
                val overviewCompressed =
                    withContext(Dispatchers.IO) {
                        prepareImage(activity.overviewPhoto)
                    }
                overviewCompressed?.let { overviewCompressed ->
                    createFileBody(overviewCompressed.first)?.let {
                        formData.addFormDataPart("activities[$index][overview_photo]",
                            "overview_photo", it)
                    }

                    // The Boolean in the pair marks a file created only for this upload. Only
                    // those files are deleted after the request, and the signature files are never
                    // deleted here.
                    if (overviewCompressed.second) {
                        temporaryFileUris.add(overviewCompressed.first)
                    }
                }

                // same as with overview photo
                val detailCompressed =
                    withContext(Dispatchers.IO) {
                        prepareImage(activity.detailPhoto)
                    }
                detailCompressed?.let { detailCompressed ->
                    createFileBody(detailCompressed.first)?.let {
                        formData.addFormDataPart("activities[$index][detail_photo]",
                            "detail_photo", it)
                    }

                    if (detailCompressed.second) {
                        temporaryFileUris.add(detailCompressed.first)
                    }
                }
            }
        }

        // Add the signing names and signatures if they have been set.
        senderName?.let {
            formData.addFormDataPart("signing_sender_receiver[name]", it)
        }

        carrierName?.let {
            formData.addFormDataPart("signing_carrier[name]", it)
        }

        createFileBody(senderSignature)?.let {
            formData.addFormDataPart("signing_sender_receiver[signature]",
                "signing_sender_receiver", it)
        }

        createFileBody(carrierSignature)?.let {
            formData.addFormDataPart("signing_carrier[signature]",
                "signing_carrier", it)
        }

        return try {
            val response = service.finishActivity(formData.build())
            if (response.isSuccessful) {
                RepositoryResponse(response.body(), response.code())
            } else {
                RepositoryResponse(
                    null,
                    response.code(),
                    AppUtils.parseError(response),
                    message = response.message()
                )
            }
        } catch (exception: Exception) {
            // Code -1 means no HTTP response was received.
            RepositoryResponse(null, -1, message = exception.message)
        } finally {
            // Deletion has to wait until the request has finished, because the request bodies read
            // the files while sending. The finally block runs on success, on error response and on
            // exception.
            temporaryFileUris.forEach { deleteTemporaryFile(it) }
        }
    }

    /**
     * Tries to start all tasks with the provided [taskIds].
     * @return The response of the start request.
     */
    suspend fun start(taskIds: List<Long>): RepositoryResponse<Void> {
        return try {
            val request = ActivitiesRequest(taskIds.map { IdRequest(it) })
            val response = service.startActivity(request)
            if (response.isSuccessful) {
                RepositoryResponse(response.body(), response.code())
            } else {
                RepositoryResponse(
                    null,
                    response.code(),
                    AppUtils.parseError(response),
                    message = response.message()
                )
            }
        } catch (exception: Exception) {
            RepositoryResponse(null, -1, message = exception.message)
        }
    }

    /**
     * A null list gives null, and plannings maps that to an empty list.
     */
    private fun filterByFlag(stops: List<Stop>?, flag: Boolean): List<Stop>? {
        return stops?.filter { it.finished == flag }
    }

    /**
     * Creates a form data body part with the file of the provided [imageUri].
     * @return The created body part, or null if there is no file.
     */
    private fun createFileBody(imageUri: Uri?): RequestBody? {
        // A Uri whose path is the literal text "null" is treated as having no file, the same as a
        // null Uri or null path.
        imageUri?.path?.takeIf { it != "null" }?.let { File(it) }?.let { file ->
            var mimeType = ""

            MimeTypeMap.getFileExtensionFromUrl(file.path)?.let {
                val mimeTypeMap = MimeTypeMap.getSingleton()

                // An unknown or missing extension leaves the type empty, so toMediaTypeOrNull
                // returns null and the part is sent without a content type.
                mimeType = mimeTypeMap.getMimeTypeFromExtension(it) ?: ""
            }

            return file.asRequestBody(mimeType.toMediaTypeOrNull())
        }

        return null
    }

    private suspend fun handleTariffFormData(
        formData: MultipartBody.Builder,
        index: Int,
        taskUpdate: TaskUpdate
    ) {
        var tariffUnitAmount: Number? = null
        var tariffUnitId: Long? = null

        // If neither value is set, no tariff parts are added for this task. If only one is set,
        // the missing one is taken from the stored task.
        if (taskUpdate.tariffUnitAmount == null && taskUpdate.tariffUnit?.id == null) {
            return
        } else if (taskUpdate.tariffUnitAmount == null || taskUpdate.tariffUnit?.id == null) {
            // Find the task in the planning and get the non null values
            val task = withContext(Dispatchers.IO) {
                getTaskById(taskUpdate.id)
            }
            tariffUnitAmount = taskUpdate.tariffUnitAmount ?: task?.tariffUnitAmount
            tariffUnitId = taskUpdate.tariffUnit?.id ?: task?.tariffUnit?.id
        } else {
            // Both values are set on the task update.
            tariffUnitAmount = taskUpdate.tariffUnitAmount
            tariffUnitId = taskUpdate.tariffUnit.id
        }

        // Both parts are always sent once either value is known. A value that is still null after
        // the fallback is sent as an empty string.
        formData.addFormDataPart(
            "activities[$index][tariff_unit_amount]", tariffUnitAmount?.toString() ?: ""
        )
        formData.addFormDataPart(
            "activities[$index][tariff_unit][id]", tariffUnitId?.toString() ?: ""
        )
    }

    private suspend fun prepareImage(uri: Uri?): Pair<Uri, Boolean>? =
        CreateSafeUriContinuation(this, uri).createSafeUri()

    private fun CoroutineScope.getTaskById(taskId: Long): Task? =
        PlanningTaskByIdCoroutine(this, this@PlanningRepository, taskId)()

    /**
     * Removes the file from internal storage.
     */
    internal fun deleteTemporaryFile(fileUri: Uri?) {
        AppLog.logVerbose("Removing temporary file: $fileUri")

        // The result of delete is ignored, so a file that is already gone is skipped without an
        // error.
        fileUri?.path?.takeIf { it != "null" }?.let { File(it) }?.delete()
    }

    /**
     * Tries to update a single stop in the local database with the trip API.
     */
    suspend fun retrieveStop(stopId: Long): RepositoryResponse<ObjectResponse<Stop>> {
        try {
            val stopResponse = service.getStop(stopId)
            val stopBody = stopResponse.body()

            if (!stopResponse.isSuccessful) {
                return RepositoryResponse(
                    null,
                    stopResponse.code(),
                    AppUtils.parseError(stopResponse),
                    message = stopResponse.message()
                )
            } else {
                withContext(Dispatchers.IO) {
                    // When the body or its data is null, the database is left unchanged, but the
                    // response is still reported as successful.
                    stopBody?.data?.let { dao.insertStop(it) }
                }

                return RepositoryResponse(stopBody, stopResponse.code())
            }
        } catch (exception: Exception) {
            return RepositoryResponse(null, -1, message = exception.message)
        }
    }
}
