/*
 * Deletes the screen's photo files first, then closes the finish activity.
 */
package app.di.planning

import com.synotro.vandoorendriver.feature.finish.FinishActivity

internal suspend fun backPressedCoroutine(activity: FinishActivity) {
    activity.viewModel.cleanUpInput()
    activity.finish()
}
