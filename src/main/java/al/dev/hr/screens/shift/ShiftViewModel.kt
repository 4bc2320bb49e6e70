/*
 * Loads every shift as soon as the view model is created and keeps the result in a State flow that
 * the screen observes. A second flow holds the ids of expanded cards; expand and collapse replace
 * that list with a copy and never change it in place. Delete and save first call the repository
 * and report back through callbacks. After a delete, the shift is removed from the local list.
 * After a save, the whole list is fetched again and every card is collapsed.
 */
package al.dev.hr.screens.shift

import al.dev.hr.HRRepository
import al.dev.hr.data.helpers.NetworkResponse
import al.dev.hr.data.helpers.State
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper
import al.dev.hr.model.shift.SaveShiftRequest
import al.dev.hr.model.shift.Shift
import al.dev.hr.utils.handleStateResponse
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ShiftViewModel @Inject constructor(
    private val repository: HRRepository,
    private val encryptedSharedPreferences: EncryptedPreferencesHelper,
) : ViewModel() {
    /**
     * Starts as Loading until the first repository call has been handed to handleStateResponse.
     */
    private val _validShifts = MutableStateFlow<State<ArrayList<Shift>>>(State.Loading)
    val validShifts: StateFlow<State<ArrayList<Shift>>> = _validShifts.asStateFlow()

    /**
     * Each id appears at most once, because the expand method checks for it before adding.
     */
    private val _revealedShifts = MutableStateFlow<List<Int>>(ArrayList())
    val revealedShifts: StateFlow<List<Int>> = _revealedShifts.asStateFlow()

    init {
        getAllShifts()
    }

    private fun getAllShifts() {
        viewModelScope.launch {
            repository.getAllShifts().handleStateResponse(_validShifts)
        }
    }

    /**
     * A new list is assigned instead of changing the old one, so the StateFlow sees a different
     * value and emits it.
     */
    fun onShiftItemExpanded(cardId: Int) {
        if (cardId in _revealedShifts.value) {
            return
        }
        _revealedShifts.value = _revealedShifts.value.toMutableList().apply {
            add(cardId)
        }
    }

    fun onShiftItemCollapsed(cardId: Int) {
        if (cardId !in _revealedShifts.value) {
            return
        }
        _revealedShifts.value = _revealedShifts.value.toMutableList().apply {
            remove(cardId)
        }
    }

    /**
     * onDelete runs only after the server reports success, with a list without the shift already
     * emitted; any other response calls onError.
     */
    fun deleteShift(shift: Shift, onDelete: (Shift) -> Unit, onError: () -> Unit) {
        viewModelScope.launch {
            val response = repository.deleteShift(shift)
            if (response is NetworkResponse.Success){
                // This assumes the current state is Data. Removing the shift drops the first
                // element equal to it, and the remaining list is wrapped as a new Data.
                _validShifts.value = State.Data(ArrayList((validShifts.value as State.Data<ArrayList<Shift>>).data - shift))
                onDelete(shift)
            } else {
                onError()
            }
        }
    }

    fun saveShift(shift: SaveShiftRequest, onSave: () -> Unit, onError: () -> Unit) {
        viewModelScope.launch {
            val response = repository.saveShift(shift)
            if (response is NetworkResponse.Success) {
                // The reload starts its own coroutine, so onSave may run before the new list
                // arrives.
                getAllShifts()
                // Expanded ids are cleared because they refer to the list from before the reload.
                _revealedShifts.value = ArrayList()
                onSave()
            } else {
                onError()
            }
        }
    }
}
