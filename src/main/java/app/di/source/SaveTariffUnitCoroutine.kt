package app.di.source

import app.data.model.Unity
import kotlinx.coroutines.CoroutineScope

/**
 * A `launch` block that saves the tariff unit picked on the unit screen; the work is
 * [TaskDetailViewModel.saveChanges]. Typed like [LoadStopCoroutine].
 */
class SaveTariffUnitCoroutine(private val viewModel: TaskDetailViewModel, private val unit: Unity?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.saveChanges(unit).join()
    }
}
