/*
 * Shows a full-width dialog for creating or editing one absence leave, with start and end date and
 * time, leave type, employee, unit and reason fields, plus a line with the contract days the leave
 * would use. The leave lives in selectedLeave, which the caller shares; a null value is replaced
 * by an empty leave, and every field's local state is seeded from it once through remember. A
 * single date picker and a single time picker serve both ends of the leave, with the isStartDate
 * and isStartTime flags handed to the handlers that open and confirm them. checkSubtractedDays
 * runs from an effect keyed on the two dates and shows the day count only once the view model
 * calls back with it.
 */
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
import androidx.compose.runtime.LaunchedEffect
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
import kotlin.ranges.IntRange

/**
 * employeesAndUnits must already hold State.Data, or the cast below throws ClassCastException;
 * firstDate and lastDate are only passed through to the save handler, and leaveTypes feeds the
 * type list.
 */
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
    // Taken here because the save handler runs outside composition and cannot read LocalContext
    // itself.
    val context = LocalContext.current
    // showStartDateDialog shows the one date picker for either end; isStartDate is handed to both
    // date field openers and to the confirm handler, so one picker can serve both fields.
    val showStartDateDialog = remember { mutableStateOf(false) }
    val isStartDate = remember { mutableStateOf(false) }
    val showStartTimeDialog = remember { mutableStateOf(false) }
    val isStartTime = remember { mutableStateOf(false) }

    // The generic argument is erased, so only the Data class is checked; a loading or error state
    // here throws at once.
    val employeesAndUnitsData =
        employeesAndUnits.value as al.dev.hr.data.helpers.State.Data<EmployeesAndUnits>
    val employees = employeesAndUnitsData.data.employees
    val units = employeesAndUnitsData.data.units

    // Stays false until the view model answers in checkSubtractedDays; no code shown here sets it
    // back to false.
    val showVacationDaysText = remember { mutableStateOf(false) }
    val subtractedDays = remember { mutableIntStateOf(0) }

    // Writing the shared state during composition makes every later !! on selectedLeave.value hold
    // for the rest of this function.
    if (selectedLeave.value == null) {
        selectedLeave.value = AbsenceLeave.createEmpty(viewModel.isUserAdmin())
    }

    // The picker opens on today, and its years run ten either side of the current one, so a year Y
    // gives Y-10 to Y+10.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = Instant.now().toEpochMilli(),
        yearRange = IntRange(LocalDateTime.now().year - 10, LocalDateTime.now().year + 10),
        initialDisplayMode = DisplayMode.Picker
    )
    // remember keeps this state, so the hour and minute of the first composition apply only at
    // first open; reopening the time dialog shows the last time chosen, e.g. 14:05 stays 14:05 for
    // the end time.
    val timeState = rememberTimePickerState(
        initialHour = LocalDateTime.now().hour,
        initialMinute = LocalDateTime.now().minute,
        is24Hour = true
    )

    // Seeded once; later changes to selectedLeave do not flow back into these two values.
    val absenceTypeId = remember { mutableIntStateOf(selectedLeave.value!!.absenceType.id) }
    val absenceTypeLabel = remember { mutableStateOf(selectedLeave.value!!.absenceType.name ?: "") }

    // The leave must carry at least one employee entry. An id other than -1 is kept; otherwise a
    // simple user gets employees[0], written into the leave in place, which needs a non-empty
    // employees list, and anyone else starts at -1, meaning no employee.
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

    // A simple user sees employees[0] as its toString text, others the first name on the leave, or
    // "" when it is null or the leave has no employees.
    val employeeName = if (selectedLeave.value!!.employees.isNotEmpty()) {
        if (viewModel.isSimpleUser()) remember { mutableStateOf(employees[0].toString()) }
        else remember { mutableStateOf(selectedLeave.value!!.employees[0].firstname ?: "") }

    } else {
        remember { mutableStateOf("") }
    }

    // A simple user with no unit on the leave falls back to the first unit, if there is one.
    val unitName = if (selectedLeave.value!!.selectedUnits.isNotEmpty()) {
        remember { mutableStateOf(selectedLeave.value!!.selectedUnits[0].name ?: "") }
    } else {
        if (viewModel.isSimpleUser()) {
            remember { mutableStateOf(units.firstOrNull()?.name.orEmpty()) }
        } else {
            remember { mutableStateOf("") }
        }
    }

    // Mirrors unitName: with no unit on the leave and no units at all, a simple user gets -1 here
    // and "" as the name.
    val unitId: MutableIntState = if (selectedLeave.value!!.selectedUnits.isNotEmpty()) {
        remember { mutableIntStateOf(selectedLeave.value!!.selectedUnits[0].id) }
    } else {
        if (viewModel.isSimpleUser()) {
            remember { mutableIntStateOf(units.firstOrNull()?.id ?: -1) }
        } else {
            remember { mutableIntStateOf(-1) }
        }
    }
    // A new leave starts with empty strings, which keep checkSubtractedDays from asking until both
    // dates are set.
    val startTime = remember { mutableStateOf(selectedLeave.value?.fromTime ?: "") }
    val startDate = remember { mutableStateOf(selectedLeave.value?.fromDate ?: "") }
    val endTime = remember { mutableStateOf(selectedLeave.value?.toTime ?: "") }
    val endDate = remember { mutableStateOf(selectedLeave.value?.toDate ?: "") }
    val comment = remember { mutableStateOf(selectedLeave.value!!.reasonOfLeave ?: "") }

    // Runs when the dialog opens and whenever a date changes, so an existing leave shows its
    // deducted days without any edit; the type and employee choices run it themselves.
    LaunchedEffect(startDate.value, endDate.value) {
        // checkSubtractedDays is not a suspend function and gets no scope, so a date change
        // restarting this effect does not cancel an answer already requested from the view model.
        checkSubtractedDays(selectedLeave, viewModel, showVacationDaysText, subtractedDays)
    }

    if (showStartTimeDialog.value) {
        // Dismissing and Cancel share one handler that receives only the visibility flag, so
        // neither can change the chosen times.
        BasicAlertDialog(
            onDismissRequest = AbsenceLeaveDialogCloseTimeDialog(showStartTimeDialog),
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
                    TextButton(onClick = AbsenceLeaveDialogCloseTimeDialog(showStartTimeDialog)) {
                        Text(text = stringResource(id = R.string.cancel))
                    }
                    // Gets both time fields and isStartTime, so the one picker fills whichever end
                    // opened it.
                    TextButton(onClick = AbsenceLeaveDialogConfirmTime(
                        showStartTimeDialog, timeState, selectedLeave, startTime, endTime, isStartTime
                    )) {
                        Text(text = stringResource(id = R.string.ok))
                    }
                }
            }
        }
    }

    if (showStartDateDialog.value) {
        val shape = RoundedCornerShape(6.dp)
        // The built-in confirm slot is left empty; the OK button sits in the content instead and
        // is enabled only once selectedDateMillis is non-null.
        DatePickerDialog(
            onDismissRequest = { showStartDateDialog.value = false },
            confirmButton = {},
            shape = shape,
        ) {
            // The content is a column, so weight(1f) lets the picker take the height left over and
            // keeps the OK button below it.
            DatePicker(
                state = datePickerState,
                modifier = Modifier.weight(1f),
                title = {},
                headline = {}
            )
            TextButton(
                onClick = AbsenceLeaveDialogConfirmDate(
                    showStartDateDialog, selectedLeave, datePickerState, startDate, endDate, isStartDate
                ),
                modifier = Modifier.align(Alignment.End),
                enabled = datePickerState.selectedDateMillis != null
            ) {
                Text(text = stringResource(id = R.string.ok))
            }
        }
    }

    // Without the platform width the dialog spans the window, less the 16 dp padding of the box
    // below.
    val properties = DialogProperties(
        usePlatformDefaultWidth = false
    )

    Dialog(
        onDismissRequest = AbsenceLeaveDialogDismissLeave(selectedLeave, openLeaveDialog),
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
                // Start and end date share showStartDateDialog and isStartDate, and the two time
                // fields share the time flags; only the opener handler differs.
                ClickableTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = startDate,
                    labelText = stringResource(id = R.string.start_date),
                    leadingIcon = painterResource(id = R.drawable.round_today),
                    onClick = AbsenceLeaveDialogOpenStartDate(showStartDateDialog, isStartDate)
                )

                ClickableTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = startTime,
                    labelText = stringResource(id = R.string.start_time),
                    leadingIcon = painterResource(id = R.drawable.round_schedule),
                    onClick = AbsenceLeaveDialogOpenStartTime(showStartTimeDialog, isStartTime)
                )

                ClickableTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = endDate,
                    labelText = stringResource(id = R.string.end_date),
                    leadingIcon = painterResource(id = R.drawable.round_event),
                    onClick = AbsenceLeaveDialogOpenEndDate(showStartDateDialog, isStartDate)
                )

                ClickableTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = endTime,
                    labelText = stringResource(id = R.string.end_time),
                    leadingIcon = painterResource(id = R.drawable.round_schedule),
                    onClick = AbsenceLeaveDialogOpenEndTime(showStartTimeDialog, isStartTime)
                )

                // The type handler gets the view model and both day states, so a new type can
                // recheck the deducted days.
                OutlinedExposedDropdownMenu(
                    list = leaveTypes,
                    label = stringResource(id = R.string.event),
                    value = absenceTypeLabel,
                    onOptionSelected = AbsenceLeaveDialogAbsenceTypeSelected(
                        absenceTypeId, selectedLeave, viewModel, showVacationDaysText, subtractedDays
                    )
                )

                // A simple user's list uses a handler that receives none of the dialog's state, so
                // the employee stays the one set above from employees[0].
                if (viewModel.isSimpleUser()) {
                    OutlinedExposedDropdownMenu(
                        list = employees,
                        label = stringResource(id = R.string.employees),
                        value = employeeName,
                        onOptionSelected = EmployeeNoOpHandler
                    )
                } else {
                    // The unit follows the chosen employee's, and the days are checked again for
                    // the new employee.
                    OutlinedExposedDropdownMenu(
                        list = employees,
                        label = stringResource(id = R.string.employees),
                        value = employeeName,
                        onOptionSelected = SelectEmployeeHandler(
                            selectedEmployeeId, selectedLeave, unitName, unitId, viewModel, showVacationDaysText, subtractedDays
                        )
                    )
                }

                // Picking from this list changes nothing. The unit comes only from the leave, the
                // simple-user default or the chosen employee.
                OutlinedExposedDropdownMenu(
                    list = units,
                    label = stringResource(id = R.string.units),
                    value = unitName,
                    onOptionSelected = AbsenceLeaveDialogUnitSelected
                )

                // Only the local comment state changes while typing; maxLines 3 limits the field's
                // height, and longer text scrolls inside it.
                OutlinedTextField(
                    value = comment.value,
                    onValueChange = AbsenceLeaveDialogCommentChanged(comment),
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(text = stringResource(id = R.string.leave_reason)) },
                    singleLine = false,
                    maxLines = 3
                )

                // Formats the count from subtractedDays into the string resource, e.g. a reply of
                // 3 shows that 3 days are taken from the contract.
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

                // Both buttons take weight 1f, so Cancel and Save each fill half of the row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    TextButton(
                        onClick = AbsenceLeaveDialogDismissLeave(selectedLeave, openLeaveDialog),
                        modifier = Modifier.weight(1f),
                    ) {
                        Text(text = stringResource(id = R.string.cancel))
                    }
                    // Dates, times, type and employee are written into the leave as they are picked;
                    // the comment is copied over on saving, and the dialog closes once it is saved.
                    Button(
                        onClick = AbsenceLeaveDialogSaveLeave(
                            selectedLeave, comment, selectedEmployeeId, unitId, viewModel, context, firstDate, lastDate, openLeaveDialog
                        ),
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(text = stringResource(id = R.string.save))
                    }
                }
            }
        }
    }
}

// Asks how many days the leave takes from the contract once dates, employee and a deductible type are set
internal fun checkSubtractedDays(
    selectedLeave: MutableState<AbsenceLeave?>,
    viewModel: AttendanceManagementViewModel,
    showVacationDaysText: MutableState<Boolean>,
    subtractedDays: MutableIntState
) {
    // Needs a non-null leave with at least one employee entry; the dialog above guarantees the
    // first but not the second.
    val leave = selectedLeave.value!!
    // All four must hold, e.g. dates set but employee id -1 before an admin picks someone makes no
    // request and leaves the text and count as they were.
    if (leave.fromDate.isNotEmpty() && leave.toDate.isNotEmpty() &&
        leave.employees[0].id != -1 && leave.absenceType.deductedFromContract
    ) {
        // The callback shows the text and stores the count; because nothing here hides it again, a
        // skipped later check, such as a switch to a type that is not deducted, leaves the last
        // count on screen.
        viewModel.checkSubtractedDays(
            leave.fromDateFormat(), leave.toDateFormat(), leave.employees[0].id
        ) { days ->
            showVacationDaysText.value = true
            subtractedDays.intValue = days
        }
    }
}
