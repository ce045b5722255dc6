/*
 * Backs the settings screen with a user LiveData and a logout that wipes stored preferences and
 * local repository data.
 */
package app.di.session

import androidx.lifecycle.MutableLiveData
import app.base.ui.BaseViewModel
import app.data.model.User
import app.data.repository.AppPreferences
import app.data.repository.PlanningRepository
import app.data.repository.TaskUpdateRepository
import app.data.repository.UnitRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SettingsViewModel(
    val preferenceRepository: AppPreferences,
    val planningRepository: PlanningRepository,
    val taskUpdateRepository: TaskUpdateRepository,
    val unitRepository: UnitRepository
) : BaseViewModel() {

    val user: MutableLiveData<User> = MutableLiveData()


    /**
     * Steps run in order: preferences are deleted on the caller's thread, then each repository
     * clear switches to IO and finishes before the next. The loading flag wraps the whole
     * sequence, which the fragment checks before reopening the logout dialog.
     */
    suspend fun logout() {
        setLoading(true)
        preferenceRepository.deleteAll()
        withContext(Dispatchers.IO) { planningRepository.clear() }
        withContext(Dispatchers.IO) { unitRepository.clear() }
        withContext(Dispatchers.IO) { taskUpdateRepository.clear() }
        setLoading(false)
    }

}
