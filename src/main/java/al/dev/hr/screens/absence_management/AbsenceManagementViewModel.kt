/*
 * Backs an admin screen for absence (leave) requests: it holds the filter choices, loads lookup
 * data and the filtered leave list, and sends approve or deny decisions. Filters live in Compose
 * state as pairs of a display label and a raw value or ID, and getRecentLeaves reads only the raw
 * values and IDs to build its request. Each remote call runs in viewModelScope, and its result is
 * written into a private MutableStateFlow through handleStateResponse, which the UI reads via
 * read-only StateFlows. Approve and deny report back only through callbacks and leave the flows
 * unchanged.
 */
package al.dev.hr.screens.absence_management

import al.dev.hr.HRRepository
import al.dev.hr.data.helpers.NetworkResponse
import al.dev.hr.data.helpers.State
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper
import al.dev.hr.model.calendar.AbsenceLeaveType
import al.dev.hr.model.calendar.LeaveStatus
import al.dev.hr.model.employee.Employee
import al.dev.hr.model.leaves.Leave
import al.dev.hr.model.leaves.RecentLeavesRequest
import al.dev.hr.utils.BaseViewModel
import al.dev.hr.utils.handleStateResponse
import al.dev.hr.utils.toStringDate
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AbsenceManagementViewModel @Inject constructor(
    private val repository: HRRepository,
    encryptedSharedPreferences: EncryptedPreferencesHelper
) : BaseViewModel(repository, encryptedSharedPreferences) {

    val showDatePickerDialog = mutableStateOf(false)        // for showing the date picker
    /**
     * Each filter pair must be set together, because the request uses only the raw value or ID and
     * the label is only for display.
     */
    val startDate = mutableStateOf<LocalDate?>(null)        // raw start date
    val endDate = mutableStateOf<LocalDate?>(null)          // raw end date
    val startDateLabel = mutableStateOf("")                 // formatted start date label
    val endDateLabel = mutableStateOf("")                   // formatted end date label
    val leaveType = mutableStateOf("")                      // Leave type Name used for showing the selected leave type
    val leaveTypeId = mutableStateOf<Int?>(null)            // Leave types IDS used for api conversion
    val leaveStatus = mutableStateOf("")                    // Leave Status Name used for showing the selected leave status
    val leaveStatusId = mutableStateOf<Int?>(null)          // Leave status IDS used for api conversion
    val workerName = mutableStateOf("")                     // Employee Name used for showing the selected Employee
    val selectedEmployeeId = mutableStateOf<Int?>(null)     // Employee IDS used for api conversion

    /**
     * Stays Loading until getAllEmployees writes the repository result here.
     */
    private val _employees = MutableStateFlow<State<ArrayList<Employee>>>(State.Loading)
    val employee = _employees.asStateFlow()

    private val _allAttendanceLeaveTypes =
        MutableStateFlow<State<ArrayList<AbsenceLeaveType>>>(State.Loading)
    val allAttendanceLeaveTypes = _allAttendanceLeaveTypes.asStateFlow()

    /**
     * A fixed list that is never fetched, so it starts as Data rather than Loading; its IDs 1 to 3
     * are the values expected in leaveStatusId.
     */
    private val _allLeaveStatuses = MutableStateFlow<State<List<LeaveStatus>>>(
        State.Data(
            listOf(
                LeaveStatus(1, "Aprovuar"),
                LeaveStatus(2, "Refused"),
                LeaveStatus(3, "Pending")
            )
        )
    )
    val allLeaveStatuses = _allLeaveStatuses.asStateFlow()

    private val _absenceLeaves = MutableStateFlow<State<ArrayList<Leave>>>(State.Loading)
    val absenceLeaves = _absenceLeaves.asStateFlow()

    /**
     * Starts three independent coroutines, so they may finish in any order, and the first leave
     * list is requested with all filters still null.
     */
    init {
        fetchAttendanceLeaveTypes()
        getAllEmployees()
        getRecentLeaves()
    }

    /**
     * Resets only the filter state and does not reload, so callers must call getRecentLeaves
     * afterwards to see the unfiltered list.
     */
    fun clearFilters() {
        startDateLabel.value = ""
        startDate.value = null

        endDateLabel.value = ""
        endDate.value = null

        leaveType.value = ""
        leaveTypeId.value = null

        leaveStatus.value = ""
        leaveStatusId.value = null

        workerName.value = ""
        selectedEmployeeId.value = null
    }

    fun getRecentLeaves() {
        // Set before launching so the UI shows loading at once, even while an earlier request is
        // still running.
        _absenceLeaves.value = State.Loading
        viewModelScope.launch {
            // The filters are read when the coroutine runs, and any filter left unset is sent as
            // null; dates are formatted with the yyyy-MM-dd pattern.
            val request = RecentLeavesRequest(
                absenceId = leaveTypeId.value,
                absenceStatus = leaveStatusId.value,
                employee = selectedEmployeeId.value,
                fromDate = startDate.value?.toStringDate("yyyy-MM-dd"),
                toDate = endDate.value?.toStringDate("yyyy-MM-dd"))
            val response = repository.getRecentLeaves(request)
            response.handleStateResponse(_absenceLeaves)
        }
    }


    /**
     * Neither the leave list nor any flow is refreshed here, so callers who want the list to show
     * the new status must call getRecentLeaves from onSuccess.
     */
    fun approveLeave(
        absenceIdentifier: String,
        employeeId: Int,
        isDeductedFromContract: Boolean,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        viewModelScope.launch {

            val response = repository.approveLeaveAsAdmin(
                absenceIdentifier,
                employeeId,
                isDeductedFromContract = isDeductedFromContract
            )

            // Every response other than NetworkResponse.Success, including any error variant, goes
            // to onError.
            when (response) {
                is NetworkResponse.Success -> {
                    onSuccess()
                }

                else -> {
                    onError()
                }
            }
        }
    }

    /**
     * Mirrors approveLeave but calls denyLeaveAsAdmin, passing the same deduction flag through to
     * the repository.
     */
    fun denyLeave(
        absenceIdentifier: String,
        employeeId: Int,
        isDeductedFromContract: Boolean,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        viewModelScope.launch {
            val response = repository.denyLeaveAsAdmin(
                absenceIdentifier,
                employeeId,
                isDeductedFromContract = isDeductedFromContract
            )
            when (response) {
                is NetworkResponse.Success -> {
                    onSuccess()
                }

                else -> {
                    onError()
                }
            }
        }
    }

    /**
     * Called only from init, so a failed load stays in the flow and is not retried from this
     * class.
     */
    private fun fetchAttendanceLeaveTypes() {
        viewModelScope.launch {
            val response = repository.getAllAbsenceTypes()
            response.handleStateResponse(_allAttendanceLeaveTypes)
        }
    }

    /**
     * Also called only from init; the employee list feeds the worker filter that sets
     * selectedEmployeeId.
     */
    private fun getAllEmployees() {
        viewModelScope.launch {
            val response = repository.getAllLimitedEmployees()
            response.handleStateResponse(_employees)
        }
    }

}
