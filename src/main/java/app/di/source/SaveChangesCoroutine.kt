package app.di.source

import kotlinx.coroutines.CoroutineScope

/**
 * A `launch` block that saves the amount and remarks; the work is
 * [TaskDetailViewModel.saveChanges]. Typed like [LoadStopCoroutine].
 */
class SaveChangesCoroutine(
    private val viewModel: TaskDetailViewModel,
    private val tariffUnitAmount: Int?,
    private val remarks: String?,
    private val showToast: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.saveChanges(tariffUnitAmount, remarks, showToast).join()
    }
}
