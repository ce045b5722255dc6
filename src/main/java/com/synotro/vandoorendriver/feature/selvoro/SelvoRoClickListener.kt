/*
 * Handles the screen's three action buttons, choosing the branch from the kind given at
 * construction. Each branch casts target to SelvoRoActivity to reach its view model, so any other
 * target throws ClassCastException.
 */
package com.synotro.vandoorendriver.feature.selvoro

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import app.selvoro.startTasks
import com.synotro.vandoorendriver.feature.finish.FinishActivity
import kotlinx.coroutines.launch

// Shared click handler; kind 0 goes back, 1 starts the selected tasks, 2 opens the finish screen.
class SelvoRoClickListener(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {
    /**
     * Every kind expects target to be a SelvoRoActivity. Any kind other than 0, 1 or 2 does
     * nothing.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as SelvoRoActivity).onBackPressedDispatcher.onBackPressed()

            1 -> {
                // After this bare cast, target is smart-cast to SelvoRoActivity for the rest of
                // the branch.
                target as SelvoRoActivity

                val selvoRoViewModel = target.viewModel

                // Loading is turned on before the coroutine starts, so progress shows at once.
                // startTasks runs in viewModelScope, so it is cancelled when the view model is
                // cleared, not when the activity is destroyed.
                selvoRoViewModel.setLoading(true)

                selvoRoViewModel.viewModelScope.launch {
                    selvoRoViewModel.startTasks()
                }
            }

            2 -> {
                target as SelvoRoActivity

                val stopId =
                    target.viewModel.getStopId()

                val tasks =
                    target.viewModel.getSelectedTasks()

                val intent =
                    Intent(
                        target,
                        FinishActivity::class.java
                    )

                intent.putExtra(
                    "stop_id",
                    stopId
                )

                // Tasks without an id are dropped, and a null task list sends a null extra.
                intent.putExtra(
                    "task_ids",
                    tasks
                        ?.mapNotNull { it.id }
                        ?.toLongArray()
                )

                target.startActivity(intent)
            }
        }
    }
}
