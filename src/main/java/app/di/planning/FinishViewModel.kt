/*
 * Finishes the selected tasks of one stop. It loads the stop, keeps the tasks whose ids are in
 * selectedIds, pairs each with its update, and derives the signature and submit controls from
 * them. Every change of stop or updates rebuilds taskItems and then the button states. submit
 * validates sender and transporter data and calls planningRepository.finish; on success it deletes
 * the photo files and fires finishedEvent.
 */
package app.di.planning

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.base.ui.BaseViewModel
import app.data.model.Stop
import app.data.model.TaskItem
import app.data.model.TaskType
import app.data.model.TaskUpdate
import app.data.model.User
import app.data.repository.AppPreferences
import app.data.repository.PlanningRepository
import app.data.repository.TaskUpdateRepository
import app.data.result.RepositoryMessage
import app.util.SingleEventLiveData
import com.synotro.vandoorendriver.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class FinishViewModel(
    private val planningRepository: PlanningRepository,
    private val preferenceRepository: AppPreferences,
    private val taskUpdateRepository: TaskUpdateRepository
) : BaseViewModel() {
    val transporter = MutableLiveData<User?>()
    val selectedStopId = MutableLiveData<Long>()
    /**
     * Must be set before the stop emits; while it is null no task passes the filter, so taskItems
     * stays empty.
     */
    var selectedIds: LongArray? = null
    @JvmField val defaultUri = MutableLiveData<Uri?>()
    val senderPhotoUri = MutableLiveData<Uri?>()
    @JvmField val transporterPhotoUri = MutableLiveData<Uri?>()
    var senderName: String? = null
    var transporterName: String? = null
    @JvmField val requiresSignature = MutableLiveData<Boolean>()
    @JvmField val showSignatureButton = MutableLiveData<Boolean>()
    @JvmField val submitEnabled = MutableLiveData<Boolean>()
    val finishedEvent = SingleEventLiveData<Boolean>()

    /**
     * A null id switches to a LiveData that never has a value, so the stop source stays silent.
     */
    private val stop: LiveData<Stop> = Transformations.switchMap(selectedStopId) {
        if (it == null) MutableLiveData() else planningRepository.getStopLiveData(it)
    }
    private val taskUpdates = taskUpdateRepository.all
    val taskItems = MediatorLiveData<List<TaskItem>>().apply {
        // Each source pairs its new value with the other's current one; an update list that
        // arrives before the stop builds an empty list.
        addSource(stop) { buildTaskItems(it, taskUpdates.value) }
        addSource(taskUpdates) { buildTaskItems(stop.value, it) }
    }

    /**
     * taskItems is still null here, so signRequired is false and this first pass leaves submit
     * enabled and the signature button hidden.
     */
    init {
        transporter.value = preferenceRepository.getProfile()
        defaultUri.value = preferenceRepository.signatureUri
        senderPhotoUri.value = null
        transporterPhotoUri.value = null
        updateButtonStates()
    }

    override fun onCleared() {
        taskItems.removeSource(stop)
        taskItems.removeSource(taskUpdates)
    }

    private fun buildTaskItems(
        stop: Stop?,
        taskUpdates: List<TaskUpdate>?
    ) {
        // A task with a null id is compared as -1. With selectedIds [3, 5] and task ids 3, 4 and
        // null, only task 3 is kept.
        val selected = stop?.tasks
            ?.filter { selectedIds?.contains(it.id ?: -1) == true }
            .orEmpty()
        val items = selected.map { task ->
            TaskItem(task, taskUpdates?.firstOrNull { it.id == task.id })
        }
        taskItems.value = items
        updateButtonStates()
    }

    fun updateButtonStates() {
        // Transporter input counts as missing only when there is neither a taken photo nor a
        // stored default signature.
        val needsTransporter = transporterPhotoUri.value == null && defaultUri.value == null
        val signRequired = taskItems.value?.any { it.task.sign } ?: false
        requiresSignature.value = signRequired
        val missingPhoto = needsSignature() && senderPhotoUri.value == null
        showSignatureButton.value = taskItems.value != null &&
            signRequired &&
            !allTasksUnloaded()
        // Example: a signed task, a sender photo, no transporter photo or default, and mixed task
        // types give needsTransporter true and allTasksUnloaded false, so submit stays off. If
        // every task is UNLOAD, submit turns on.
        submitEnabled.value = !signRequired || (!missingPhoto && (!needsTransporter ||
            allTasksUnloaded()))
    }

    /**
     * This and allTasksUnloaded return false before items exist but true for an empty list, since
     * all holds on no elements.
     */
    fun allTasksDone(): Boolean {
        return taskItems.value?.all { it.task.hasSigningDocument() } ?: false
    }

    fun allTasksUnloaded(): Boolean {
        return taskItems.value?.all { it.task.type == TaskType.UNLOAD } ?: false
    }

    fun needsSignature(): Boolean {
        return requiresSignature.value == true && !allTasksDone()
    }

    suspend fun cleanUpInput() {
        // Deletes the photo files off the main thread and skips a missing path or one that reads
        // as the text null.
        withContext(Dispatchers.IO) {
            val sender = senderPhotoUri.value?.path
            val transporterPath = transporterPhotoUri.value?.path
            if (sender != null && sender != "null") File(sender).delete()
            if (transporterPath != null && transporterPath != "null") File(transporterPath).delete()
        }
    }

    suspend fun load(stopId: Long) {
        val state = planningRepository.retrieveStop(stopId)
        if (state.isSuccessful) {
            // re-emit the current value so observers refresh
            senderPhotoUri.value = senderPhotoUri.value
        } else {
            showMessage(state.getErrorMessage(R.string.error_stop_detail_retrieve_failed))
        }
        setLoading(false)
        updateButtonStates()
    }

    /**
     * Sender data is checked first. Transporter data is gathered and checked only when the
     * signature button shows. Any failure ends loading without calling finish.
     */
    suspend fun submit() {
        val senderName = senderName
        val senderUri = senderPhotoUri.value
        val showSignature = showSignatureButton.value == true
        var transporterNameValue: String? = null
        var transporterUriValue: Uri? = null
        if (showSignature) {
            transporterNameValue = transporterName
                ?: preferenceRepository.getProfile()?.getDisplayName()
            transporterUriValue = transporterPhotoUri.value ?: preferenceRepository.signatureUri
        }
        if (needsSignature() && (senderName == null || senderUri == null)) {
            showMessage(RepositoryMessage(R.string.finish_error_missing_sender_receiver_data))
            setLoading(false)
        } else if (showSignature && (transporterNameValue == null || transporterUriValue == null)) {
            showMessage(RepositoryMessage(R.string.finish_error_missing_transporter_data))
            setLoading(false)
        } else {
            val result = planningRepository.finish(
                selectedIds,
                senderName,
                senderUri,
                transporterNameValue,
                transporterUriValue
            )
            if (result.isSuccessful) {
                cleanUpInput()
                finishedEvent.value = true
            } else {
                showMessage(result.getErrorMessage(R.string.finish_error_finishing_tasks))
            }
            setLoading(false)
        }
    }

}
