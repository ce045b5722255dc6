/*
 * Task states, each carrying a ResString label built from a string resource.
 */
package app.data.model

import app.data.result.ResString
import com.synotro.vandoorendriver.R

enum class TaskStatus(val label: ResString) {
    OPEN(ResString(R.string.status_open)),
    PENDING(ResString(R.string.status_pending)),
    FINISHED(ResString(R.string.status_finished))
}
