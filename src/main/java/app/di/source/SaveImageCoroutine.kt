package app.di.source

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/**
 * A `launch` block that saves the photo of the slot [tag], or clears it when [uri] is null; the
 * work is [TaskDetailViewModel.saveChanges]. Typed like [LoadStopCoroutine].
 */
class SaveImageCoroutine(
    private val viewModel: TaskDetailViewModel,
    private val tag: String?,
    private val uri: Uri?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.saveChanges(tag, uri).join()
    }
}
