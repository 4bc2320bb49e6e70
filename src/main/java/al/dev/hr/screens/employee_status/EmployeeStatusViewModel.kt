/*
 * Fetches attendance records once and splits them into two observed flows, present and absent
 * employees. Construction triggers the load. Each call sets both flows to Loading, then one
 * coroutine maps the single response into both, so in every branch the two flows move together
 * into Data, Failed or UnknownFailure.
 */
package al.dev.hr.screens.employee_status

import al.dev.hr.HRRepository
import al.dev.hr.data.APIError
import al.dev.hr.data.helpers.NetworkResponse
import al.dev.hr.data.helpers.State
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper
import al.dev.hr.model.present.Present
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EmployeeStatusViewModel @Inject constructor(
    private val repository: HRRepository,
    private val encryptedSharedPreferences: EncryptedPreferencesHelper
) : ViewModel() {

    /**
     * Like the absent flow below, this starts as Loading until the first response splits the
     * records.
     */
    private var _presentEmployees: MutableStateFlow<State<List<Present>>> =
        MutableStateFlow(State.Loading)
    val presentEmployees = _presentEmployees.asStateFlow()

    private var _absentEmployees: MutableStateFlow<State<List<Present>>> =
        MutableStateFlow(State.Loading)
    val absentEmployees = _absentEmployees.asStateFlow()

    init {
        getAllPresentEmployees()
    }

    fun getAllPresentEmployees() {
        _presentEmployees.value = State.Loading
        _absentEmployees.value = State.Loading
        viewModelScope.launch {
            when (val response = repository.getAllPresentEmployees()) {
                is NetworkResponse.Success -> {
                    // Records with an empty name are dropped before the split; for example A with
                    // a time, B with no time and an unnamed record with a time give present [A]
                    // and absent [B].
                    val list = response.body.filter { it.name.isNotEmpty() }
                    // A non-null time marks a record as present; the absent list below takes the
                    // rest, so each named record lands in exactly one list.
                    _presentEmployees.value = State.Data(list.filter { it.time != null })
                    _absentEmployees.value = State.Data(list.filter { it.time == null })
                }

                is NetworkResponse.ApiError -> {
                    // The body is cast to APIError before reading its message; a null message
                    // becomes an empty string, and both flows receive the same failure.
                    _presentEmployees.value =
                        State.Failed(response.code, (response.body as APIError).errorMessage ?: "")
                    _absentEmployees.value =
                        State.Failed(response.code, (response.body as APIError).errorMessage ?: "")
                }

                else -> {
                    _presentEmployees.value = State.UnknownFailure
                    _absentEmployees.value = State.UnknownFailure
                }
            }
        }
    }
}
