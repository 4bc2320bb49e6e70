package al.dev.hr.screens.attendance_management

import al.dev.hr.R
import al.dev.hr.model.calendar.AbsenceLeave
import al.dev.hr.model.calendar.AbsenceLeaveType
import al.dev.hr.model.extra.EmployeesAndUnits
import al.dev.hr.ui.widgets.text_fields.ClickableTextField
import al.dev.hr.ui.widgets.text_fields.OutlinedExposedDropdownMenu
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlin.ranges.IntRange

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AbsenceLeaveDialog(
    employeesAndUnits: State<al.dev.hr.data.helpers.State<EmployeesAndUnits>>,
    selectedLeave: MutableState<AbsenceLeave?>,
    openLeaveDialog: MutableState<Boolean>,
    firstDate: LocalDate?,
    lastDate: LocalDate?,
    leaveTypes: List<AbsenceLeaveType>,
    viewModel: AttendanceManagementViewModel
) {
    val context = LocalContext.current
    val showStartDateDialog = remember { mutableStateOf(false) }
    val isStartDate = remember { mutableStateOf(false) }
    val showStartTimeDialog = remember { mutableStateOf(false) }
    val isStartTime = remember { mutableStateOf(false) }

    // The dialog may only be shown once employees and units have loaded, because any other state
    // fails this cast.
    val employeesAndUnitsData =
        employeesAndUnits.value as al.dev.hr.data.helpers.State.Data<EmployeesAndUnits>
    val employees = employeesAndUnitsData.data.employees
    val units = employeesAndUnitsData.data.units

    val showVacationDaysText = remember { mutableStateOf(false) }
    val subtractedDays = remember { mutableIntStateOf(0) }

    // Asks how many days the leave takes from the contract once dates, employee and a deductible type are set
    fun checkSubtractedDays() {
        // An employee id of -1 means no employee has been picked yet. The request is only made
        // when both dates are set and the absence type is deducted from the contract.
        val leave = selectedLeave.value!!
        if (leave.fromDate.isNotEmpty() && leave.toDate.isNotEmpty() &&
            leave.employees[0].id != -1 && leave.absenceType.deductedFromContract
        ) {
            viewModel.checkSubtractedDays(
                leave.fromDateFormat(), leave.toDateFormat(), leave.employees[0].id
            ) { days ->
                showVacationDaysText.value = true
                subtractedDays.intValue = days
            }
        }
    }

    // This runs on every recomposition while a leave is set, so an existing leave shows its
    // deducted days without any edit. It comes before the empty leave is created, so a new leave
    // is never checked here.
    if (selectedLeave.value != null) {
        checkSubtractedDays()
    }
    // Setting the state during composition makes the later !! reads safe. Every leave must carry
    // at least one entry in employees, since index 0 is read throughout.
    if (selectedLeave.value == null) {
        selectedLeave.value = AbsenceLeave.createEmpty(viewModel.isUserAdmin())
    }

    // The year range spans ten years either side of the current year, e.g. year Y allows Y-10
    // through Y+10.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = Instant.now().toEpochMilli(),
        yearRange = IntRange(LocalDateTime.now().year - 10, LocalDateTime.now().year + 10),
        initialDisplayMode = DisplayMode.Picker
    )
    val timeState = rememberTimePickerState(
        initialHour = LocalDateTime.now().hour,
        initialMinute = LocalDateTime.now().minute,
        is24Hour = true
    )

    // These are remembered once, so later changes to the leave object do not reach the label. Only
    // the dropdown callbacks update it.
    val absenceTypeId = remember { mutableIntStateOf(selectedLeave.value!!.absenceType.id) }
    val absenceTypeLabel = remember { mutableStateOf(selectedLeave.value!!.absenceType.name ?: "") }

    // Simple users are tied to the first employee in the list. That id is also written back into
    // the leave so the days check and save see it.
    val selectedEmployeeId: MutableIntState = if (selectedLeave.value!!.employees[0].id != -1) {
        remember { mutableIntStateOf(selectedLeave.value!!.employees[0].id) }
    } else {
        if (viewModel.isSimpleUser()) {
            selectedLeave.value!!.employees[0].id = employees[0].id
            remember { mutableIntStateOf(employees[0].id) }
        } else {
            remember { mutableIntStateOf(-1) }
        }
    }

    // A simple user's label comes from toString() of that employee, while other users see only the
    // stored first name.
    val employeeName = if (selectedLeave.value!!.employees.isNotEmpty()) {
        if (viewModel.isSimpleUser()) remember { mutableStateOf(employees[0].toString()) }
        else remember { mutableStateOf(selectedLeave.value!!.employees[0].firstname ?: "") }

    } else {
        remember { mutableStateOf("") }
    }

    // A simple user with no unit on the leave falls back to the first unit, so units must not be
    // empty for such a user.
    val unitName = if (selectedLeave.value!!.selectedUnits.isNotEmpty()) {
        remember { mutableStateOf(selectedLeave.value!!.selectedUnits[0].name ?: "") }
    } else {
        if (viewModel.isSimpleUser()) {
            remember { mutableStateOf(units[0].name) }
        } else {
            remember { mutableStateOf("") }
        }
    }

    // A unit id of -1 means no unit. It is passed to save as is.
    val unitId: MutableIntState = if (selectedLeave.value!!.selectedUnits.isNotEmpty()) {
        remember { mutableIntStateOf(selectedLeave.value!!.selectedUnits[0].id) }
    } else {
        if (viewModel.isSimpleUser()) {
            remember { mutableIntStateOf(units[0].id) }
        } else {
            remember { mutableIntStateOf(-1) }
        }
    }
    val startTime = remember { mutableStateOf(selectedLeave.value?.fromTime ?: "") }
    val startDate = remember { mutableStateOf(selectedLeave.value?.fromDate ?: "") }
    val endTime = remember { mutableStateOf(selectedLeave.value?.toTime ?: "") }
    val endDate = remember { mutableStateOf(selectedLeave.value?.toDate ?: "") }
    val comment = remember { mutableStateOf(selectedLeave.value!!.reasonOfLeave ?: "") }

    // A single time picker serves both start and end. isStartTime, set by the field that opened
    // it, chooses which one receives the result.
    if (showStartTimeDialog.value) {
        BasicAlertDialog(
            onDismissRequest = { showStartTimeDialog.value = false },
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.surface,
                    shape = RoundedCornerShape(12.dp)
                ),
        ) {
            Column(
                modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 28.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TimePicker(state = timeState)
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    TextButton(onClick = { showStartTimeDialog.value = false }) {
                        Text(text = stringResource(id = R.string.cancel))
                    }
                    TextButton(onClick = {
                        showStartTimeDialog.value = false
                        val time = "%02d:%02d".format(timeState.hour, timeState.minute)
                        if (isStartTime.value) {
                            startTime.value = time
                            selectedLeave.value!!.fromTime = time
                        } else {
                            endTime.value = time
                            selectedLeave.value!!.toTime = time
                        }
                    }) {
                        Text(text = stringResource(id = R.string.dialog_ok_button))
                    }
                }
            }
        }
    }

    // A single date picker serves both start and end, chosen by isStartDate.
    if (showStartDateDialog.value) {
        val shape = RoundedCornerShape(6.dp)
        // The built-in confirm slot is left empty, and the OK button is placed inside the content
        // instead.
        DatePickerDialog(
            onDismissRequest = { showStartDateDialog.value = false },
            confirmButton = {},
            shape = shape,
        ) {
            DatePicker(
                state = datePickerState,
                modifier = Modifier.weight(1f),
                title = {},
                headline = {}
            )
            TextButton(
                onClick = {
                    showStartDateDialog.value = false
                    val date = Instant.ofEpochMilli(datePickerState.selectedDateMillis!!)
                        .atZone(ZoneOffset.UTC)
                        .toLocalDate()
                        .toString()
                    if (isStartDate.value) {
                        startDate.value = date
                        selectedLeave.value!!.fromDate = date
                    } else {
                        endDate.value = date
                        selectedLeave.value!!.toDate = date
                    }
                },
                modifier = Modifier.align(Alignment.End),
                enabled = datePickerState.selectedDateMillis != null
            ) {
                Text(text = stringResource(id = R.string.dialog_ok_button))
            }
        }
    }

    val properties = DialogProperties(
        usePlatformDefaultWidth = false
    )

    // Clearing the leave on dismiss means the next open starts from a fresh empty leave.
    Dialog(
        onDismissRequest = {
            selectedLeave.value = null
            openLeaveDialog.value = false
        },
        properties = properties
    ) {
        Box(
            modifier = Modifier
                .padding(16.dp)
                .shadow(elevation = 8.dp, shape = RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colorScheme.surface),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ClickableTextField(
                    modifier = Modifier.fillMaxWidth(),
                    textValue = startDate,
                    textLabel = stringResource(id = R.string.start_date),
                    leadingIcon = painterResource(id = R.drawable.round_today),
                    clickEvent = {
                        isStartDate.value = true
                        showStartDateDialog.value = true
                    }
                )

                ClickableTextField(
                    modifier = Modifier.fillMaxWidth(),
                    textValue = startTime,
                    textLabel = stringResource(id = R.string.start_time),
                    leadingIcon = painterResource(id = R.drawable.round_schedule),
                    clickEvent = {
                        isStartTime.value = true
                        showStartTimeDialog.value = true
                    }
                )

                ClickableTextField(
                    modifier = Modifier.fillMaxWidth(),
                    textValue = endDate,
                    textLabel = stringResource(id = R.string.end_date),
                    leadingIcon = painterResource(id = R.drawable.round_event),
                    clickEvent = {
                        isStartDate.value = false
                        showStartDateDialog.value = true
                    }
                )

                ClickableTextField(
                    modifier = Modifier.fillMaxWidth(),
                    textValue = endTime,
                    textLabel = stringResource(id = R.string.end_time),
                    leadingIcon = painterResource(id = R.drawable.round_schedule),
                    clickEvent = {
                        isStartTime.value = false
                        showStartTimeDialog.value = true
                    }
                )

                OutlinedExposedDropdownMenu(
                    elements = leaveTypes,
                    menuLabel = stringResource(id = R.string.event),
                    elementLabel = absenceTypeLabel,
                ) {
                    // A new type may change deductedFromContract, so the deducted days are asked
                    // for again.
                    absenceTypeId.intValue = it.id
                    selectedLeave.value!!.absenceType = it
                    checkSubtractedDays()
                }

                if (viewModel.isSimpleUser()) {
                    val expanded = remember { mutableStateOf(false) }
                    // Simple users cannot change the employee, so the selection callback does
                    // nothing.
                    OutlinedExposedDropdownMenu(
                        elements = employees,
                        menuLabel = stringResource(id = R.string.employees),
                        elementLabel = employeeName,
                        filterEnabled = true,
                        expanded = expanded
                    ) {}
                } else {
                    OutlinedExposedDropdownMenu(
                        elements = employees,
                        menuLabel = stringResource(id = R.string.employees),
                        elementLabel = employeeName,
                    ) {
                        // The unit is reset because it belonged to the previous employee. The days
                        // are checked again for the new employee.
                        selectedEmployeeId.intValue = it.id
                        selectedLeave.value!!.employees[0].id = it.id
                        unitName.value = ""
                        unitId.intValue = -1
                        checkSubtractedDays()
                    }
                }

                val unitsExpanded = remember { mutableStateOf(false) }
                // Picking from this list changes nothing. The unit comes only from the leave, the
                // simple-user default or the reset above.
                OutlinedExposedDropdownMenu(
                    elements = units,
                    menuLabel = stringResource(id = R.string.units),
                    elementLabel = unitName,
                    expanded = unitsExpanded
                ) {}

                OutlinedTextField(
                    value = comment.value,
                    onValueChange = { comment.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(text = stringResource(id = R.string.comment)) },
                    singleLine = false,
                    maxLines = 3
                )

                // This stays hidden until the first days check returns.
                if (showVacationDaysText.value) {
                    Text(
                        text = stringResource(
                            id = R.string.days_subtracted_from_contract,
                            subtractedDays.intValue
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                        style = TextStyle.Default.copy(textAlign = TextAlign.Center)
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    TextButton(
                        onClick = {
                            selectedLeave.value = null
                            openLeaveDialog.value = false
                        },
                        modifier = Modifier.weight(1f),
                    ) {
                        Text(text = stringResource(id = R.string.cancel))
                    }
                    // Dates, times and type are written into the leave as they are picked, but the
                    // comment and employee are copied over only here, before saving.
                    Button(
                        onClick = {
                            val leave = selectedLeave.value!!
                            leave.reasonOfLeave = comment.value
                            leave.employees[0].id = selectedEmployeeId.intValue
                            viewModel.saveAbsenceLeave(
                                context, leave, unitId.intValue, firstDate, lastDate
                            )
                            selectedLeave.value = null
                            openLeaveDialog.value = false
                        },
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(text = stringResource(id = R.string.save))
                    }
                }
            }
        }
    }
}
