/*
 * Builds the leave filter panel: two read-only date fields that open one shared range-picker
 * dialog, dropdowns for leave type, leave status and employee, and buttons that clear or apply the
 * filters. Every choice is written into state holders on AbsenceManagementViewModel, and the only
 * state held here is the remembered date-range picker state. Each dropdown list comes from a
 * view-model flow collected with collectAsStateWithLifecycle and passed to handle, together with
 * the scope, snackbar host and nav controller, with the dropdown built in handle's trailing
 * lambda. Picking values only updates the view model; leaves are fetched only when one of the
 * buttons calls getRecentLeaves.
 */
package al.dev.hr.screens.absence_management

import al.dev.hr.R
import al.dev.hr.model.employee.Employee
import al.dev.hr.ui.widgets.text_fields.ClickableTextField
import al.dev.hr.ui.widgets.text_fields.OutlinedExposedDropdownMenu
import al.dev.hr.utils.handle
import al.dev.hr.utils.toStringDate
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.DateRangePickerDefaults
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope

/**
 * Emits several rows and a dialog without a wrapping container of its own, so how they stack
 * depends on the caller's parent layout.
 */
@Composable
fun LeaveFilter(
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    navController: NavController,
    viewModel: AbsenceManagementViewModel
) {
    // Held in composition rather than in the view model, so clearFilters cannot reset it. It opens
    // with the current instant as the start and no end, and allows years from ten before to ten
    // after the current year: for year Y, Y-10 through Y+10.
    val state = rememberDateRangePickerState(
        initialDisplayMode = DisplayMode.Picker,
        initialSelectedStartDateMillis = Instant.now().toEpochMilli(),
        yearRange = IntRange(LocalDateTime.now().year - 10, LocalDateTime.now().year + 10)
    )
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Both date fields open the same dialog, because the range picker sets the start and end
        // dates together.
        ClickableTextField(
            modifier = Modifier.weight(0.5f),
            value = viewModel.startDateLabel,
            labelText = stringResource(R.string.start_date),
            leadingIcon = painterResource(R.drawable.round_today)
        ) {
            viewModel.showDatePickerDialog.value = true
        }
        ClickableTextField(
            modifier = Modifier.weight(0.5f),
            value = viewModel.endDateLabel,
            labelText = stringResource(R.string.end_date),
            leadingIcon = painterResource(R.drawable.round_event)
        ) {
            viewModel.showDatePickerDialog.value = true
        }
    }
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The loading slot gets the same 0.5 weight as the dropdown, so the leave-type column
        // keeps half the row whether handle shows its loading state or the list.
        viewModel.allAttendanceLeaveTypes.collectAsStateWithLifecycle().handle(
            scope = coroutineScope,
            snackbarHostState = snackbarHostState,
            navController = navController,
            loadingModifier = Modifier.weight(0.5f)
        ) {
            OutlinedExposedDropdownMenu(
                list = it,
                value = viewModel.leaveType,
                label = stringResource(R.string.leave_reason),
                modifier = Modifier.weight(0.5f)
            ) {
                // Only the id is stored here; the text shown comes from viewModel.leaveType, which
                // this code never writes.
                viewModel.leaveTypeId.value = it.id
            }
        }
        viewModel.allLeaveStatuses.collectAsStateWithLifecycle().handle(
            scope = coroutineScope,
            snackbarHostState = snackbarHostState,
            navController = navController,
            loadingModifier = Modifier.weight(0.5f)
        ) {
            OutlinedExposedDropdownMenu(
                list = it,
                value = viewModel.leaveStatus,
                label = stringResource(R.string.leave_status),
                modifier = Modifier.weight(0.5f)
            ) {
                // As with leave type, only the status id is written; viewModel.leaveStatus
                // supplies the displayed text.
                viewModel.leaveStatusId.value = it.id
            }
        }
    }
    viewModel.employee.collectAsStateWithLifecycle().handle(
        scope = coroutineScope,
        snackbarHostState = snackbarHostState,
        navController = navController
    ) {
        // filterIsInstance keeps only Employee elements and drops everything else, so a list with
        // none yields an empty dropdown rather than an error.
        OutlinedExposedDropdownMenu(
            list = it.filterIsInstance<Employee>(),
            value = viewModel.workerName,
            label = stringResource(R.string.employees),
            modifier = Modifier.fillMaxWidth()
        ) {
            viewModel.selectedEmployeeId.value = it.id
        }
    }
    Row(
        modifier = Modifier.padding(top = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // clearFilters runs before getRecentLeaves, so the reload is requested only after the
        // filter holders have been reset.
        Button(
            colors = ButtonDefaults.elevatedButtonColors(
                containerColor = colorResource(R.color.system_error_container)
            ),
            onClick = {
                viewModel.clearFilters()
                viewModel.getRecentLeaves()
            },
            content = {
                Icon(
                    painter = painterResource(R.drawable.baseline_delete_outline),
                    contentDescription = stringResource(R.string.content_description_clear_filter),
                    tint = Color.White,
                )
            }
        )
        // Weight 1f gives this button all the width the icon-only clear button leaves; it uses
        // whatever filter values the view model currently holds.
        Button(
            modifier = Modifier.weight(1f),
            onClick = { viewModel.getRecentLeaves() },
            content = { Text(stringResource(R.string.search)) }
        )
    }
    // The dialog is shown while this flag is true, and dismissing it only clears the flag. Its
    // confirm slot is empty, so the Validate button inside the content is the only way to commit a
    // range.
    if (viewModel.showDatePickerDialog.value) {
        DatePickerDialog(
            onDismissRequest = { viewModel.showDatePickerDialog.value = false },
            shape = RoundedCornerShape(6.dp),
            confirmButton = {}
        ) {
            // The title is always built for DisplayMode.Picker; the empty headline replaces the
            // picker's default header text.
            DateRangePicker(
                state = state,
                modifier = Modifier.weight(1f),
                title = {
                    DateRangePickerDefaults.DateRangePickerTitle(
                        displayMode = DisplayMode.Picker,
                        modifier = Modifier.padding(8.dp),
                    )
                },
                headline = {}
            )
            // Enabled only once an end date exists, and a range picker selects a start before an
            // end, so both !! reads have values. Each millis value is turned into an Instant,
            // converted to a local date in the system zone, stored, and then formatted as
            // dd/MM/yyyy for its label.
            TextButton(
                modifier = Modifier.align(Alignment.End),
                enabled = state.selectedEndDateMillis != null,
                onClick = {
                    viewModel.showDatePickerDialog.value = false
                    viewModel.startDate.value =
                        LocalDateTime.ofInstant(
                            Instant.ofEpochMilli(
                                state.selectedStartDateMillis!!
                            ), ZoneId.systemDefault()
                        ).toLocalDate()
                    viewModel.startDateLabel.value =
                        viewModel.startDate.value!!.toStringDate("dd/MM/yyyy")
                    viewModel.endDate.value =
                        LocalDateTime.ofInstant(
                            Instant.ofEpochMilli(
                                state.selectedEndDateMillis!!
                            ), ZoneId.systemDefault()
                        ).toLocalDate()
                    viewModel.endDateLabel.value =
                        viewModel.endDate.value!!.toStringDate("dd/MM/yyyy")
                },
                content = {
                    Text(text = "Validate")
                }
            )
        }
    }
}
