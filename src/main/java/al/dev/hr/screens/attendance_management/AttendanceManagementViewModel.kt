/*
 * Backs the attendance-management screen by exposing leave types, absence leaves, employees with
 * units, the logged-in user and expanded-card ids as state flows. The init block starts the loads
 * that fit the user's role. Creating a leave runs checkLeave, which asks the server to validate
 * and only then calls saveAbsenceLeave; outcomes of create, delete and day counts go to callbacks
 * instead of flows. Card expansion keeps at most one id in revealedLeaves, because expanding
 * clears the list before adding.
 */
package al.dev.hr.screens.attendance_management

import al.dev.hr.HRRepository
import al.dev.hr.R
import al.dev.hr.data.helpers.NetworkResponse
import al.dev.hr.data.helpers.State
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper
import al.dev.hr.model.calendar.AbsenceLeave
import al.dev.hr.model.calendar.AbsenceLeaveRequest
import al.dev.hr.model.calendar.AbsenceLeaveType
import al.dev.hr.model.dates.CheckLeaveBody
import al.dev.hr.model.employee.Employee
import al.dev.hr.model.extra.EmployeesAndUnits
import al.dev.hr.model.user.User
import al.dev.hr.utils.BaseViewModel
import al.dev.hr.utils.handleStateResponse
import al.dev.hr.utils.toStringDate
import android.content.Context
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class AttendanceManagementViewModel @Inject constructor(
    private val repository: HRRepository,
    private val encryptedSharedPreferences: EncryptedPreferencesHelper
) : BaseViewModel(repository, encryptedSharedPreferences){


    private val _allAttendanceLeaveTypes =
        MutableStateFlow<State<ArrayList<AbsenceLeaveType>>>(State.Loading)
    val allAttendanceLeaveTypes = _allAttendanceLeaveTypes.asStateFlow()

    private val _allAbsenceLeaves =
        MutableStateFlow<State<ArrayList<AbsenceLeave>>>(State.Loading)
    val allAbsenceLeaves = _allAbsenceLeaves.asStateFlow()

    /**
     * Ids of expanded leave cards. Each change assigns a fresh list, because StateFlow skips
     * values equal to the current one, so mutating the held list in place would not notify
     * collectors.
     */
    private val _revealedLeaves =
        MutableStateFlow(mutableListOf<Int>())
    val revealedLeaves = _revealedLeaves.asStateFlow()

    private val _employeesAndUnits =
        MutableStateFlow<State<EmployeesAndUnits>>(State.Loading)
    val employeesAndUnits = _employeesAndUnits.asStateFlow()

    /**
     * Starts as Empty, not Loading, because only getProfileByLoggedUser fills it, and init calls
     * that just for simple users.
     */
    private val _loggedInUser = MutableStateFlow<State<User>>(State.Empty)
    val loggedInUser = _loggedInUser.asStateFlow()

    init {

        // A manager gets their own id, so only their units load; an admin gets null, which loads
        // all units.
        val managerId = if (isUserManager()) userPayload().id else null

        // Simple users fill employeesAndUnits from their own profile. If a user also passes the
        // manager or admin check, both loads write that flow and whichever finishes last wins.
        if (isSimpleUser()) {
            getProfileByLoggedUser()
        }

        loadAttendanceLeaveTypes()
        getAbsenceLeaves()

        if (isUserManager() || isUserAdmin()) {
            getEmployeesAndUnits(managerId)
        }
    }

    fun getProfileByLoggedUser() {
        viewModelScope.launch {

            // Once the profile is stored in _loggedInUser, all units are fetched and the flow is
            // set to a single employee built from the user, with at most one matching unit.
            repository.getProfileByLoggedUser().handleStateResponse(_loggedInUser) { user ->
                viewModelScope.launch {
                    val response = repository.getAllUnits()
                    if (response is NetworkResponse.Success) {
                        val unitList = arrayListOf<al.dev.hr.model.unit.Unit>()

                        // Uses only the first unitNPosition entry. If there is none or no unit
                        // matches, the units list stays empty.
                        response.body.find { it.id == user.unitNPosition.firstOrNull()?.unitId }
                            ?.let { unitList.add(it) }

                        _employeesAndUnits.value = State.Data(
                            EmployeesAndUnits(
                                employees = arrayListOf(Employee.fromUser(user)),
                                units = unitList
                            )
                        )
                    } else if (response is NetworkResponse.ApiError) {
                        // A null server message becomes an empty string, so Failed always carries
                        // a non-null text.
                        _employeesAndUnits.value = State.Failed(response.code, response.body.errorMessage ?: "")
                    } else {
                        _employeesAndUnits.value = State.UnknownFailure
                    }

                }
            }
        }
    }

    private fun loadAttendanceLeaveTypes() {

        viewModelScope.launch {
            repository.getAllAbsenceTypes().handleStateResponse(_allAttendanceLeaveTypes)
        }
    }

    /**
     * Validates with the server before saving. The dates come from the parameters, while times,
     * employees, type and identifier come from leave. A true check saves the leave, a false check
     * reports a localized message, and any failed request reports an empty string.
     */
    fun checkLeave(
        fromDate: LocalDate,
        toDate: LocalDate,
        leave: AbsenceLeave,
        context: Context,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch {
            val checkLeaveBody = CheckLeaveBody(
                fromDate = fromDate.toStringDate("yyyy-MM-dd"),
                fromTime = leave.fromTime,
                toDate = toDate.toStringDate("yyyy-MM-dd"),
                toTime = leave.toTime,
                employees = leave.employees,
                absenceType = leave.absenceType,
                identifier = leave.identifier
            )


            val result = repository.getLeaveCheck(checkLeaveBody)

            if (result is NetworkResponse.Success) {
                if (result.body) {
                    saveAbsenceLeave(leave, onSuccess, onFailure)
                } else {
                    onFailure(context.getString(R.string.leave_check_failed))
                }
            } else {
                onFailure("")
            }
        }
    }

    /**
     * Changes only the local list; nothing is sent to the server. The minus operator drops the
     * first element equal to leave, and any state other than Data is left unchanged.
     */
    fun removeLeave(leave: AbsenceLeave) {

        // Assigns a new list without the leave, so the flow emits it.
        if (_allAbsenceLeaves.value is State.Data<*>) {
            _allAbsenceLeaves.value = State.Data(ArrayList((_allAbsenceLeaves.value as State.Data<ArrayList<AbsenceLeave>>).data - leave))
        }
    }

    /**
     * Defaults are evaluated on each call. employeeId is 0 for admins, -1 for managers and the
     * user's own id otherwise. On the 17th of a month, fromDate is the 1st of that month and
     * toDate the 1st of the next; a custom fromDate also moves the default toDate.
     */
    fun getAbsenceLeaves(
        employeeId: Int = if (isUserAdmin()) 0 else if (isUserManager()) -1 else userPayload().id,
        fromDate: LocalDate = LocalDate.now().withDayOfMonth(1),
        toDate: LocalDate = fromDate.plusMonths(1)
    ) {

        viewModelScope.launch {
            val body = AbsenceLeaveRequest(
                employeeId, fromDate.toStringDate("yyyy-MM-dd"),
                toDate.toStringDate("yyyy-MM-dd")
            )

            repository.getAllAbsenceLeaves(body).handleStateResponse(_allAbsenceLeaves)
        }
    }

    /**
     * Called only from checkLeave after a positive check, so both callbacks are the ones passed to
     * checkLeave.
     */
    private fun saveAbsenceLeave(
        absenceLeave: AbsenceLeave,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {

        viewModelScope.launch {
            val result = repository.addAbsenceLeave(absenceLeave)

            if (result is NetworkResponse.Success) {
                onSuccess()
            } else {
                onFailure("")
            }
        }
    }

    /**
     * Employees are requested only after units load successfully. With a manager id, employees
     * come from that manager's units, passed as comma-joined ids; for example, units 3 and 7 give
     * "3,7", and no units gives an empty string. Without one, all units and all limited employees
     * load.
     */
    private fun getEmployeesAndUnits(managerId: Int? = null) {

        viewModelScope.launch {

            val units =
                if (managerId != null) repository.getUnitsByManagerId(managerId) else repository.getAllUnits()

            if (units is NetworkResponse.Success) {
                val result = units.body

                val resultIdsString = result.joinToString(",") { it.id.toString() }

                val employees = if (managerId != null) repository.getEmployeesByUnit(resultIdsString)
                else repository.getAllLimitedEmployees()



                if (employees is NetworkResponse.Success) {
                    _employeesAndUnits.value =
                        State.Data(EmployeesAndUnits(employees = employees.body, units = result))
                } else if (employees is NetworkResponse.ApiError) {
                    _employeesAndUnits.value =
                        State.Failed(employees.code, employees.body.errorMessage ?: "")
                } else {
                    _employeesAndUnits.value = State.UnknownFailure
                }

            } else if (units is NetworkResponse.ApiError) {
                _employeesAndUnits.value =
                    State.Failed(units.code, units.body.errorMessage ?: "")
            } else {
                _employeesAndUnits.value = State.UnknownFailure
            }
        }
    }

    /**
     * Only a successful response calls onSuccess. API and other errors return without any
     * callback, so the caller gets no signal on failure.
     */
    fun checkSubtractedDays(
        startDate: LocalDate,
        endDate: LocalDate,
        employeeId: Int,
        onSuccess: (subtractedDays: Int) -> Unit,
    ) {
        viewModelScope.launch {

            val result = repository.getLeaveDays(
                employeeId = employeeId,
                fromDate = startDate.toStringDate("yyyy-MM-dd"),
                toDate = endDate.toStringDate("yyyy-MM-dd")
            )

            when (result) {
                is NetworkResponse.Success -> {
                    onSuccess(result.body)
                }

                is NetworkResponse.ApiError -> {

                }

                else -> {}
            }
        }
    }

    /**
     * onFailure fires both when the server answers false and when the request itself fails, so the
     * caller can't tell these apart.
     */
    fun deleteAbsenceByIdentifier(
        identifier: Long,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        viewModelScope.launch {
            val result = repository.deleteAbsenceByIdentifier(identifier)

            if (result is NetworkResponse.Success) {
                if (result.body) {
                    onSuccess()
                } else {
                    onFailure()
                }
            } else {
                onFailure()
            }
        }
    }

    /**
     * Keeps only one card expanded. The copy is cleared before the new id is added, so expanding 9
     * while [4] is held gives [9].
     */
    fun onLeaveItemExpanded(cardId: Int) {
        if (_revealedLeaves.value.contains(cardId)) return //is already expanded

        val currentExpanded = _revealedLeaves.value.toMutableList()

        currentExpanded.clear()

        currentExpanded += cardId
        _revealedLeaves.value = currentExpanded
    }

    /**
     * Removes the id from a copy and assigns it, so collectors see a new list; for example,
     * collapsing 9 from [9] gives [].
     */
    fun onLeaveItemCollapsed(cardId: Int) {
        if (!_revealedLeaves.value.contains(cardId)) return //is already collapsed

        val currentExpanded = _revealedLeaves.value.toMutableList()
        currentExpanded -= cardId
        _revealedLeaves.value = currentExpanded
    }
}
