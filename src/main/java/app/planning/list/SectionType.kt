/*
 * Fixed sections of the planning; each entry's ordinal is its page index and holds its empty-state
 * texts.
 */
package app.planning.list

import com.synotro.vandoorendriver.R

enum class SectionType(val title: Int, val description: Int) {
    PENDING(
        R.string.planning_pending_empty_title, R.string.planning_pending_empty_description
    ),
    FINISHED(
        R.string.planning_finished_empty_title, R.string.planning_finished_empty_description
    );
}
