/*
 * Loads location history and the employee and unit lists, exposing each as a read-only StateFlow
 * that starts in State.Loading. Both loads are started from init in separate coroutines on
 * viewModelScope, so their results can arrive in either order. Every repository response is mapped
 * the same way: Success becomes State.Data, ApiError becomes State.Failed with its code and
 * message, and any other response becomes State.UnknownFailure.
 */
package al.dev.hr.screens.location

import al.dev.hr.HRRepository
import al.dev.hr.data.helpers.NetworkResponse
import al.dev.hr.data.helpers.State
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper
import al.dev.hr.model.extra.EmployeesAndUnits
import al.dev.hr.model.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LocationViewModel @Inject constructor(
    private val repository: HRRepository,
    private val encryptedSharedPreferences: EncryptedPreferencesHelper
) : ViewModel() {

    /**
     * Holds the result of the latest history request; each call to getLocationHistory overwrites
     * it, and it is not set back to Loading when a new search starts.
     */
    private val _locationHistory: MutableStateFlow<State<List<Location>>> =
        MutableStateFlow(State.Loading)
    val locationHistory: StateFlow<State<List<Location>>> = _locationHistory.asStateFlow()

    private val _employeesAndUnits: MutableStateFlow<State<EmployeesAndUnits>> =
        MutableStateFlow(State.Loading)
    val employeesAndUnits: StateFlow<State<EmployeesAndUnits>> = _employeesAndUnits.asStateFlow()

    init {
        getLocationHistory()
        fetchEmployeesAndUnits()
    }

    /**
     * The default date comes from LocalDate.toString, which gives the ISO yyyy-MM-dd form; unitId
     * and employeeId default to null and are passed to the repository as they are.
     */
    fun getLocationHistory(
        searchDate: String = LocalDate.now().toString(),
        unitId: Int? = null,
        employeeId: Int? = null,
        onSuccess: (List<Location>) -> Unit = {}
    ) {
        viewModelScope.launch {
            when (val result = repository.getLocationHistory(searchDate, unitId, employeeId)) {
                is NetworkResponse.Success -> {
                    _locationHistory.value = State.Data(result.body)
                    // Runs only on success, after the flow already holds the new list; failures
                    // never invoke onSuccess.
                    onSuccess(result.body)
                }

                is NetworkResponse.ApiError -> {
                    // A null error message becomes an empty string.
                    _locationHistory.value =
                        State.Failed(result.code, result.body.errorMessage.orEmpty())
                }

                else -> _locationHistory.value = State.UnknownFailure
            }
        }
    }

    // Units are only requested once the employees have loaded successfully.
    private fun fetchEmployeesAndUnits() {
        viewModelScope.launch {
            when (val employeesResult = repository.getAllLimitedEmployees()) {
                is NetworkResponse.Success -> {
                    val employees = employeesResult.body
                    // Made after the employees call, not alongside it; if it fails, the employees
                    // already fetched are dropped and the flow shows only the units error.
                    when (val unitsResult = repository.getAllUnits()) {
                        is NetworkResponse.Success -> {
                            val units = unitsResult.body
                            _employeesAndUnits.value = State.Data(
                                EmployeesAndUnits(
                                    employees,
                                    units
                                )
                            )
                        }

                        is NetworkResponse.ApiError -> {
                            _employeesAndUnits.value =
                                State.Failed(
                                    unitsResult.code,
                                    unitsResult.body.errorMessage.orEmpty()
                                )
                        }

                        else -> _employeesAndUnits.value = State.UnknownFailure
                    }
                }

                is NetworkResponse.ApiError -> {
                    // Employees failed, so units are never requested.
                    _employeesAndUnits.value =
                        State.Failed(
                            employeesResult.code,
                            employeesResult.body.errorMessage.orEmpty()
                        )
                }

                else -> _employeesAndUnits.value = State.UnknownFailure
            }
        }
    }
}
