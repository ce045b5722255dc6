package app.data.model

import android.net.Uri

/**
 * The driver's local changes to a task, stored in the task_updates table under the task's id.
 */
data class TaskUpdate(
    @JvmField val id: Long,
    @JvmField val tariffUnitAmount: Long? = null,
    @JvmField val tariffUnit: Unity? = null,
    @JvmField val product: Product? = null,
    @JvmField val remarks: String? = null,
    @JvmField val overviewPhoto: Uri? = null,
    @JvmField val detailPhoto: Uri? = null
) {
    fun hasTariff() = tariffUnitAmount != null || tariffUnit != null
}
