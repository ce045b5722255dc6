/*
 * Lists units matching a name filter: units re-queries the unit DAO whenever filter emits, and
 * reload fetches units through the repository, then re-posts the current filter so the list
 * refreshes.
 */
package app.di.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.base.ui.BaseViewModel
import app.data.model.Unity
import app.data.repository.UnitRepository
import com.synotro.vandoorendriver.R
import kotlinx.coroutines.launch

class SelectUnitViewModel(
        private val unitRepository: UnitRepository
) : BaseViewModel() {

    var filter: MutableLiveData<String> = MutableLiveData()
    val units: LiveData<List<Unity>> = Transformations.switchMap(filter) {
        // Wraps the filter in % wildcards, so a null filter becomes %% and matches all names.
        unitRepository.dao.observeUnitsByName("%${it ?: ""}%")
    }

    init {
        reload()
    }

    fun reload() {
        setLoading(true)
        // switchMap emits nothing until filter is first set; on success, setting it to itself,
        // null at first, still triggers the query.
        viewModelScope.launch {
            val result = unitRepository.retrieveUnits()
            if (result.isSuccessful) {
                filter.value = filter.value // force refresh
            } else {
                showMessage(result.getErrorMessage(R.string.error_select_unit_retrieve_failed))
            }
            isLoading.value = false
        }
    }
}
