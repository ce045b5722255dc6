package app.di.signature

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.base.ui.BaseViewModel
import app.data.model.Stop
import app.data.repository.PlanningRepository
import app.data.result.BlockingMessage
import app.data.result.MessageAction
import com.synotro.vandoorendriver.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class PlanningViewModel(private val planningRepository: PlanningRepository) : BaseViewModel() {

    val planningStops: LiveData<List<List<Stop>>> = planningRepository.plannings
    var reloadJob: Job? = null

    /**
     * Reads local stops before fetching, so the comparison is against what was shown before this
     * reload.
     */
    fun reload() {
        // A reload still running (from resume) is replaced, as when the fragment pauses; it can end
        // inside cancel, so it no longer counts as the newest before that.
        val previousJob = reloadJob
        reloadJob = null
        previousJob?.cancel(CancellationException("Stopped reloading"))
        setLoading(true)
        reloadJob = viewModelScope.launch {
            val existingStops = planningRepository.getLocalStops()
            val response = planningRepository.retrieveStops()
            when {
                response.isSuccessful -> {
                    // Sorted by date first, so the id order compared below is the displayed order.
                    val stops = response.data?.data
                            ?.sortedWith(StopComparator())
                    // Warn the driver when the order of the rides differs from the one shown before
                    if (!existingStops.isNullOrEmpty() &&
                            existingStops.map { it.id } != (stops?.map { it.id } ?: emptyList<Long>())) {
                        dialogEvent.setValue(BlockingMessage(
                                titleResource = R.string.planning_ride_order_changed_title,
                                messageResource = R.string.planning_ride_order_changed_description,
                                onPositive = MessageAction(R.string.general_ok, NoOpAction)
                        ))
                    }
                }
                // Must match the message PlanningFragment passes when it cancels reloadJob, so
                // that cancellation is not shown as an error.
                response.responseMessage == "Stopped reloading" -> {
                    Timber.v("Not showing reload stopped message")
                }
                else -> {
                    showMessage(response.getErrorMessage(R.string.error_planning_retrieve_failed))
                }
            }
            // Every branch ends here, so the spinner started by setLoading(true) is turned off by
            // the newest reload only.
            if (reloadJob == coroutineContext[Job]) isLoading.postValue(false)
        }
    }
}
