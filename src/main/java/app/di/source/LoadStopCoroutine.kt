package app.di.source

import kotlinx.coroutines.CoroutineScope

/**
 * A `launch` block that reloads the stop of the task screen; the work is
 * [TaskDetailViewModel.load]. It is typed `suspend (CoroutineScope) -> Unit`, the same type as
 * `suspend CoroutineScope.() -> Unit`, because a type with a receiver can't be a supertype.
 */
class LoadStopCoroutine(private val viewModel: TaskDetailViewModel, private val stopId: Long) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.load(stopId).join()
    }
}
