/*
 * Backs a time-management screen by loading attendance logs from HRRepository in three views
 * (general, weekly totals and filtered) and the lookup lists of employees, units, sensor ids and
 * exit types. Each list is exposed as a read-only StateFlow of State, and each loader maps the
 * NetworkResponse to Data on Success, to Failed on ApiError and to UnknownFailure otherwise. The
 * init block picks which lookups to load from the user's role string. For a manager, units load
 * first and their ids then drive the employee request. Separate lists of revealed ids track which
 * cards are expanded in each view, and edits and deletes report back through caller callbacks.
 */
package al.dev.hr.screens.time_management

import al.dev.hr.HRRepository
import al.dev.hr.data.APIGenericResponse
import al.dev.hr.data.helpers.NetworkResponse
import al.dev.hr.data.helpers.State
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper
import al.dev.hr.model.Role
import al.dev.hr.model.employee.Employee
import al.dev.hr.model.general.GeneralRequest
import al.dev.hr.model.log_status.SaveDeleteLogRequest
import al.dev.hr.model.logs.FilteredLogsRequest
import al.dev.hr.model.logs.Log
import al.dev.hr.model.logs.UpdateLogRequest
import al.dev.hr.model.logs.WeeklyLogsRequest
import al.dev.hr.model.status.ExitType
import al.dev.hr.model.unit.Unit
import al.dev.hr.utils.BaseViewModel
import al.dev.hr.utils.executeWithRoles
import al.dev.hr.utils.toStringDate

import androidx.lifecycle.viewModelScope

import java.time.LocalDate

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TimeManagementViewModel @Inject constructor(
    private val repository: HRRepository,
    private val encryptedSharedPreferences: EncryptedPreferencesHelper
) : BaseViewModel(repository, encryptedSharedPreferences) {
    /**
     * Starts as Loading. Both getGeneralEmployee and getFilteredGeneralLogs write here, so
     * whichever request finishes last decides what is shown.
     */
    private val _generalLogs: MutableStateFlow<State<ArrayList<Log>>> =
        MutableStateFlow(State.Loading)
    val generalLogs = _generalLogs.asStateFlow()

    /**
     * Ids of expanded general-log cards. Each change assigns a new list instead of mutating the
     * current one, so the StateFlow sees a new value and emits.
     */
    private val _revealedGeneralLogs = MutableStateFlow<List<Int>>(mutableListOf())
    val revealedGeneralLogs = _revealedGeneralLogs.asStateFlow()

    /**
     * Written only by getWeeklyLogs.
     */
    private val _totalTimeLogs: MutableStateFlow<State<ArrayList<Log>>> =
        MutableStateFlow(State.Loading)
    val totalTimeLogs = _totalTimeLogs.asStateFlow()

    private val _revealedTotalTimeLogs = MutableStateFlow<List<Int>>(mutableListOf())
    val revealedTotalTimeLogs = _revealedTotalTimeLogs.asStateFlow()

    /**
     * Written only by getFilteredLogs, which resets it to Loading on every call.
     */
    private val _filteredLogs: MutableStateFlow<State<ArrayList<Log>>> =
        MutableStateFlow(State.Loading)
    val filteredLogs = _filteredLogs.asStateFlow()

    private val _revealedFilteredLogs = MutableStateFlow<List<Int>>(mutableListOf())
    val revealedFilteredLogs = _revealedFilteredLogs.asStateFlow()

    /**
     * Clears only the filtered-log expansions; the general and total-time reveal lists keep their
     * ids.
     */
    fun resetRevealedState() {
        _revealedFilteredLogs.value = mutableListOf()
    }

    /**
     * Published as employee. In this class only getAllEmployees and getEmployeesByUnitIds assign
     * it, so it holds either all employees or the employees of the manager's units.
     */
    private val _employees: MutableStateFlow<State<ArrayList<Employee>>> =
        MutableStateFlow(State.Loading)
    val employee = _employees.asStateFlow()

    private val _units: MutableStateFlow<State<ArrayList<Unit>>> = MutableStateFlow(State.Loading)
    val units = _units.asStateFlow()

    private val _sensorIds: MutableStateFlow<State<ArrayList<Int>>> = MutableStateFlow(State.Loading)
    val sensorIds = _sensorIds.asStateFlow()

    /**
     * Holds the outcome of the most recent deleteLog call and starts as Loading.
     */
    private val _deleteLog: MutableStateFlow<State<APIGenericResponse>> =
        MutableStateFlow(State.Loading)
    val deleteLog = _deleteLog.asStateFlow()

    /**
     * A plain var, not a flow: it stays empty until getAllExitTypesDistinct succeeds, readers are
     * not notified when it fills, and a failed request leaves it empty.
     */
    var exitTypesState: List<ExitType> = listOf()

    init {
        // The role string is read once here and passed to every executeWithRoles call together
        // with the roles allowed to run that loader.
        val userRole = getUserRole()
        _employees.executeWithRoles(listOf(Role.ADMIN), userRole) { getAllEmployees() }

        _units.executeWithRoles(listOf(Role.ADMIN), userRole) { getAllUnits() }

        // The manager branch passes the user's own payload id. Its success path also starts the
        // employee load, so a manager's employee list depends on this request.
        _units.executeWithRoles(listOf(Role.MANAGER), userRole) {
            getUnitsByManagerId(
                userPayload().id
            )
        }
        _sensorIds.executeWithRoles(listOf(Role.ADMIN, Role.MANAGER), userRole) { loadSensorIds() }
        // Exit types are requested regardless of role.
        getAllExitTypesDistinct()
    }

    /**
     * Only a Success body is kept; API and other failures are dropped without changing any state.
     */
    private fun getAllExitTypesDistinct() {
        viewModelScope.launch {
            val response = repository.getAllExitTypesDistinct()
            if (response is NetworkResponse.Success) {
                exitTypesState = response.body
            }
        }
    }

    /**
     * The default is evaluated at call time, so a call with no argument asks for the signed-in
     * user's logs. Unlike the other loaders it does not reset to Loading first, so the previous
     * value stays visible until the response arrives.
     */
    fun getGeneralEmployee(chosenEmployeeId: String = userPayload().accessNumber) {
        viewModelScope.launch {
            val response = repository.getGeneralEmployee(
                GeneralRequest(chosenEmployeeId, true)
            )
            if (response is NetworkResponse.Success) {
                _generalLogs.value = State.Data(response.body)
            } else if (response is NetworkResponse.ApiError) {
                // A null errorMessage becomes an empty string, which is the pattern in every
                // handler below.
                _generalLogs.value = State.Failed(response.code, response.body.errorMessage ?: "")
            } else {
                _generalLogs.value = State.UnknownFailure
            }
        }
    }

    /**
     * By default non-admins are limited to their own access number, while admins send null and get
     * no employee filter. The dates default to today through tomorrow and are sent as
     * day-month-year text.
     */
    fun getFilteredLogs(
        chosenEmployeeId: String? = if (!isUserAdmin()) userPayload().accessNumber else null,
        unitManagerId: Int? = null,
        sensorId: Int? = null,
        fromDate: LocalDate = LocalDate.now(),
        toDate: LocalDate = LocalDate.now().plusDays(1)
    ) {
        // Loading is set synchronously before the coroutine starts, so old results disappear at
        // once.
        _filteredLogs.value = State.Loading
        viewModelScope.launch {
            // unitManager is true exactly when a unit manager id is given. The unnamed false must
            // stay in the sixth position, because Kotlin accepts a positional argument after named
            // ones only when those named ones sit in their own positions.
            val response = repository.getFilteredLogs(
                FilteredLogsRequest(
                    empchoosen = chosenEmployeeId,
                    unitManager = unitManagerId != null,
                    unitManagerId = unitManagerId,
                    sensorId = sensorId,
                    fromdate = fromDate.toStringDate("dd-MM-yyyy"),
                    false,
                    todate = toDate.toStringDate("dd-MM-yyyy")
                )
            )
            if (response is NetworkResponse.Success) {
                _filteredLogs.value = State.Data(response.body)
            } else if (response is NetworkResponse.ApiError) {
                // This handler reads body.message, while the other handlers read errorMessage.
                _filteredLogs.value =
                    State.Failed(response.code, response.body.message)
            } else {
                _filteredLogs.value = State.UnknownFailure
            }
        }
    }

    /**
     * Builds the same request as getFilteredLogs, but sensorId is always null, the employee
     * defaults to null for every role, and the result lands in _generalLogs.
     */
    fun getFilteredGeneralLogs(
        chosenEmployeeId: String? = null,
        unitManagerId: Int? = null,
        fromDate: LocalDate = LocalDate.now(),
        toDate: LocalDate = LocalDate.now().plusDays(1)
    ) {
        _generalLogs.value = State.Loading
        viewModelScope.launch {
            val response = repository.getFilteredGeneralLogs(
                FilteredLogsRequest(
                    empchoosen = chosenEmployeeId,
                    unitManager = unitManagerId != null,
                    unitManagerId = unitManagerId,
                    sensorId = null,
                    fromdate = fromDate.toStringDate("dd-MM-yyyy"),
                    false,
                    todate = toDate.toStringDate("dd-MM-yyyy")
                )
            )
            if (response is NetworkResponse.Success) {
                _generalLogs.value = State.Data(response.body)
            } else if (response is NetworkResponse.ApiError) {
                _generalLogs.value =
                    State.Failed(response.code, response.body.errorMessage ?: "")
            } else {
                _generalLogs.value = State.UnknownFailure
            }
        }
    }

    /**
     * Touches no flow; the outcome is reported only through the callbacks, and onFailure gets null
     * for non-API failures. The log must have a non-null time, otherwise the !! throws inside the
     * coroutine before any request is sent. The saturday flag is true only when shiftOrDayOff
     * equals "Day off" exactly.
     */
    fun editLog(log: Log, newEvent: ExitType, onFailure: (String?) -> kotlin.Unit, onSuccess: () -> kotlin.Unit) {
        viewModelScope.launch {
            val response = repository.editLog(
                UpdateLogRequest(
                    accessNumber = log.access_number,
                    event = newEvent,
                    isNewRecord = true,
                    saturday = log.shiftOrDayOff == "Day off",
                    shift = log.shiftOrDayOff,
                    time = log.time!!,
                    timeManagementId = log.id
                )
            )
            if (response is NetworkResponse.Success) {
                onSuccess()
            } else if (response is NetworkResponse.ApiError) {
                onFailure(response.body.errorMessage)
            } else {
                onFailure(null)
            }
        }
    }

    /**
     * The dates default to one week ago through today. Passing null for a date sends null in that
     * field instead of a formatted string.
     */
    fun getWeeklyLogs(
        chosenEmployeeId: String? = null,
        unitManagerId: Int? = null,
        fromDate: LocalDate? = LocalDate.now().minusWeeks(1),
        toDate: LocalDate? = LocalDate.now()
    ) {
        _totalTimeLogs.value = State.Loading
        viewModelScope.launch {
            // Example: with no employee and unitManagerId 7, byUnitManager and byUserManager are
            // both true and "7" is sent. With employee "A1" and no unit, only byUserManager is
            // true. With neither, an admin sends both flags false and a null employee.
            val byUnitManager = chosenEmployeeId == null && unitManagerId != null
            var byUserManager = chosenEmployeeId != null || unitManagerId != null
            var requestedAccessNumber = chosenEmployeeId
            if (!isUserAdmin() && chosenEmployeeId == null && unitManagerId == null) {
                // Non-admins without a filter request their own logs
                byUserManager = true
                requestedAccessNumber = userPayload().accessNumber
            }
            // byUnitManager and byUserManager are positional, so they must stay in the fourth and
            // fifth slots of WeeklyLogsRequest.
            val response = repository.getWeeklyLogs(
                WeeklyLogsRequest(
                    empchoosen = requestedAccessNumber,
                    fromdate = fromDate?.toStringDate("dd-MM-yyyy"),
                    todate = toDate?.toStringDate("dd-MM-yyyy"),
                    byUnitManager,
                    byUserManager,
                    unitManagerId = unitManagerId?.toString()
                )
            )
            if (response is NetworkResponse.Success) {
                _totalTimeLogs.value = State.Data(response.body)
            } else if (response is NetworkResponse.ApiError) {
                _totalTimeLogs.value = State.Failed(response.code, response.body.errorMessage ?: "")
            } else {
                _totalTimeLogs.value = State.UnknownFailure
            }
        }
    }

    /**
     * This is the admin path; it calls the limited-employee endpoint, not a full employee listing.
     */
    private fun getAllEmployees() {
        viewModelScope.launch {
            val response = repository.getAllLimitedEmployees()
            if (response is NetworkResponse.Success) {
                _employees.value = State.Data(response.body)
            } else if (response is NetworkResponse.ApiError) {
                _employees.value = State.Failed(response.code, response.body.errorMessage ?: "")
            } else {
                _employees.value = State.UnknownFailure
            }
        }
    }

    /**
     * The ids are joined with commas, so [3, 8, 12] becomes "3,8,12". An empty list produces an
     * empty string, which is still sent.
     */
    private fun getEmployeesByUnitIds(unitIds: List<Int>) {
        val stringifiedUnitIds = unitIds.joinToString(",")
        viewModelScope.launch {
            val response = repository.getEmployeesByUnit(stringifiedUnitIds)
            if (response is NetworkResponse.Success) {
                _employees.value = State.Data(response.body)
            } else if (response is NetworkResponse.ApiError) {
                _employees.value = State.Failed(response.code, response.body.errorMessage ?: "")
            } else {
                _employees.value = State.UnknownFailure
            }
        }
    }

    private fun getAllUnits() {
        viewModelScope.launch {
            val response = repository.getAllUnits()
            if (response is NetworkResponse.Success) {
                _units.value = State.Data(response.body)
            } else if (response is NetworkResponse.ApiError) {
                _units.value = State.Failed(response.code, response.body.errorMessage ?: "")
            } else {
                _units.value = State.UnknownFailure
            }
        }
    }

    /**
     * On failure the employee request never starts, so _employees keeps its earlier value.
     */
    private fun getUnitsByManagerId(id: Int) {
        viewModelScope.launch {
            val response = repository.getUnitsByManagerId(id)
            if (response is NetworkResponse.Success) {
                _units.value = State.Data(response.body)
                val unitIds = mutableListOf<Int>()
                response.body.forEach {
                    unitIds.add(it.id)
                }
                // This starts its own coroutine, so the units are already published while the
                // employees are still loading.
                getEmployeesByUnitIds(unitIds)
            } else if (response is NetworkResponse.ApiError) {
                _units.value = State.Failed(response.code, response.body.errorMessage ?: "")
            } else {
                _units.value = State.UnknownFailure
            }
        }
    }

    private fun loadSensorIds() {
        viewModelScope.launch {
            val response = repository.getSensorIds()
            if (response is NetworkResponse.Success) {
                _sensorIds.value = State.Data(response.body)
            } else if (response is NetworkResponse.ApiError) {
                _sensorIds.value = State.Failed(response.code, response.body.errorMessage ?: "")
            } else {
                _sensorIds.value = State.UnknownFailure
            }
        }
    }

    /**
     * saveLogForDeleteLog is awaited first, but its result is not checked, so the delete goes
     * ahead even if that call fails. _deleteLog is updated before each callback runs.
     */
    fun deleteLog(log: Log, onDelete: (Log) -> kotlin.Unit, onError: () -> kotlin.Unit) {
        viewModelScope.launch {
            repository.saveLogForDeleteLog(
                SaveDeleteLogRequest(
                    dataTableId = log.id,
                    employeeAccessNumber = log.access_number
                )
            )
            val response = repository.deleteLog(log.id)
            if (response is NetworkResponse.Success) {
                _deleteLog.value = State.Data(response.body)
                onDelete(log)
            } else if (response is NetworkResponse.ApiError) {
                _deleteLog.value =
                    State.Failed(code = response.code, message = response.body.errorMessage ?: "")
                onError()
            } else {
                _deleteLog.value = State.UnknownFailure
                onError()
            }
        }
    }

    /**
     * The guard keeps ids unique and avoids an emission when nothing changes. The copy-then-assign
     * step is what makes the StateFlow emit.
     */
    fun onGeneralItemExpanded(employeeId: Int) {
        if (employeeId in _revealedGeneralLogs.value) return
        _revealedGeneralLogs.value = _revealedGeneralLogs.value.toMutableList().also {
            it.add(element = employeeId)
        }
    }

    /**
     * Collapsing an id that is not in the list does nothing.
     */
    fun onGeneralItemCollapsed(employeeId: Int) {
        if (employeeId !in _revealedGeneralLogs.value) return
        _revealedGeneralLogs.value = _revealedGeneralLogs.value.toMutableList().also {
            it.remove(element = employeeId)
        }
    }

    fun onTotalTimeItemExpanded(employeeId: Int) {
        if (employeeId in _revealedTotalTimeLogs.value) return
        _revealedTotalTimeLogs.value = _revealedTotalTimeLogs.value.toMutableList().also {
            it.add(element = employeeId)
        }
    }

    fun onTotalTimeItemCollapsed(employeeId: Int) {
        if (employeeId !in _revealedTotalTimeLogs.value) return
        _revealedTotalTimeLogs.value = _revealedTotalTimeLogs.value.toMutableList().also {
            it.remove(element = employeeId)
        }
    }

    /**
     * Filtered-log cards are tracked by card id, not by employee id as in the other two views.
     */
    fun onLogsItemExpanded(cardId: Int) {
        if (cardId in _revealedFilteredLogs.value) return
        _revealedFilteredLogs.value = _revealedFilteredLogs.value.toMutableList().also {
            it.add(element = cardId)
        }
    }

    fun onLogsItemCollapsed(cardId: Int) {
        if (cardId !in _revealedFilteredLogs.value) return
        _revealedFilteredLogs.value = _revealedFilteredLogs.value.toMutableList().also {
            it.remove(element = cardId)
        }
    }

    /**
     * Only the first authority counts. An empty role list makes this throw, and init calls it
     * during construction.
     */
    fun getUserRole(): String {
        return userPayload().role[0].authority
    }
}
