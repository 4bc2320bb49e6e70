/*
 * Loads the active employees into one observed state flow and reuses that same flow for filtered
 * results. Construction starts a full load. Both the full load and the filter first publish
 * Loading, then launch a coroutine in the view model scope that maps the network response to Data,
 * Failed or UnknownFailure. Because both calls write the same flow, whichever coroutine finishes
 * last decides what is shown.
 */
package al.dev.hr.screens.employee

import al.dev.hr.HRRepository
import al.dev.hr.data.helpers.NetworkResponse
import al.dev.hr.data.helpers.State
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper
import al.dev.hr.model.employee.Employee
import al.dev.hr.model.employee.FilterEmployeesRequest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EmployeeViewModel @Inject constructor(
    private val repository: HRRepository,
    private val encryptedSharedPreferences: EncryptedPreferencesHelper
) : ViewModel() {

    /**
     * Starts as Loading so observers see a pending state before the first response arrives.
     */
    private var _employees: MutableStateFlow<State<ArrayList<Employee>>> =
        MutableStateFlow(State.Loading)
    val employees = _employees.asStateFlow()

    init {
        getAllActiveEmployees()
    }

    fun getAllActiveEmployees() {
        // Set synchronously before launching, so a retry clears earlier data or errors at once.
        _employees.value = State.Loading
        viewModelScope.launch {
            when (val response = repository.getAllActiveEmployees()) {
                is NetworkResponse.Success -> {
                    _employees.value = State.Data(response.body)
                }

                is NetworkResponse.ApiError -> {
                    // Keeps the HTTP status code; a null error message becomes an empty string.
                    _employees.value =
                        State.Failed(response.code, response.body.errorMessage ?: "")
                }

                else -> {
                    // Any response that is neither Success nor ApiError ends here, carrying no
                    // code or message.
                    _employees.value = State.UnknownFailure
                }
            }
        }
    }

    /**
     * The filter request is passed through unchanged, and its result replaces the full list in the
     * shared flow.
     */
    fun filterActiveEmployees(employeeFilterRequest: FilterEmployeesRequest) {
        _employees.value = State.Loading

        viewModelScope.launch {
            when (val response = repository.filterActiveEmployees(employeeFilterRequest)) {
                is NetworkResponse.Success -> {
                    _employees.value = State.Data(response.body)
                }

                is NetworkResponse.ApiError -> {
                    _employees.value =
                        State.Failed(response.code, response.body.errorMessage ?: "")
                }

                else -> {
                    _employees.value = State.UnknownFailure
                }
            }
        }
    }
}
