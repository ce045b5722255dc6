/*
 * Load or unload kind, each with a full and an abbreviated string resource.
 */
package app.data.model

import androidx.annotation.StringRes
import com.synotro.vandoorendriver.R

enum class TaskType(@StringRes val label: Int, @StringRes val labelAbr: Int) {
    LOAD(R.string.task_type_load, R.string.task_type_load_abr),
    UNLOAD(R.string.task_type_unload, R.string.task_type_unload_abr)
}
