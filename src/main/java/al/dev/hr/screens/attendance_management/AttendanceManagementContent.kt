/*
 * Lays out the attendance screen. A ConstraintLayout holds a column with the calendar of leaves at
 * the top and a floating button at the bottom end. After the layout, the leave dialog is composed
 * while openLeaveDialog is true. The leaves come from viewModel.allAbsenceLeaves, collected with
 * the lifecycle and passed through handle, whose last lambda receives them. The MutableState
 * parameters belong to the caller, so the calendar, the button and the dialog read and write the
 * same selection, view mode and date range.
 */
package al.dev.hr.screens.attendance_management

import al.dev.hr.R
import al.dev.hr.model.calendar.AbsenceLeave
import al.dev.hr.model.calendar.AbsenceLeaveType
import al.dev.hr.model.extra.EmployeesAndUnits
import al.dev.hr.utils.handle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.compose.weekcalendar.WeekCalendarState
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.WeekDay
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

/**
 * The calendar with the leaves of the selected day, the button that adds a leave, and the leave
 * dialog while it is open.
 */
@Composable
fun AttendanceManagementContent(
    employees: State<al.dev.hr.data.helpers.State<EmployeesAndUnits>>,
    allAttendanceLeaveTypes: State<al.dev.hr.data.helpers.State<ArrayList<AbsenceLeaveType>>>,
    openLeaveDialog: MutableState<Boolean>,
    localSelectedLeave: MutableState<AbsenceLeave?>,
    viewModel: AttendanceManagementViewModel,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    navController: NavController,
    isWeeklyView: MutableState<Boolean>,
    selection: MutableState<CalendarDay?>,
    openDeleteDialog: MutableState<Boolean>,
    selectionWeekly: MutableState<WeekDay?>,
    monthlyState: CalendarState,
    weeklyState: WeekCalendarState,
    selectedFirstDate: MutableState<LocalDate?>,
    selectedLastDate: MutableState<LocalDate?>
) {
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // createRefs gives one reference per constrained child; the two constrainAs calls below
        // use calendar and addLeave.
        val (calendar, addLeave) = createRefs()
        Column(modifier = Modifier.constrainAs(calendar, ConstrainTopToParentTop)) {
            // collectAsStateWithLifecycle stops collecting while the screen is below STARTED, so
            // nothing is redrawn from updates that arrive in the background.
            viewModel.allAbsenceLeaves.collectAsStateWithLifecycle().handle(scope, snackbarHostState, navController) { leaves ->
                AttendanceLeavesContent(
                    this@Column, isWeeklyView, selection, localSelectedLeave, openLeaveDialog, openDeleteDialog,
                    snackbarHostState, scope, viewModel, selectionWeekly, monthlyState, weeklyState,
                    selectedFirstDate, selectedLastDate
                )(leaves)
            }
        }
        FloatingActionButton(
            onClick = OpenLeaveDialogOnReady(employees, allAttendanceLeaveTypes, openLeaveDialog, localSelectedLeave),
            modifier = Modifier
                .padding(16.dp)
                .constrainAs(addLeave, ConstrainBottomEnd)
        ) {
            Icon(
                painterResource(R.drawable.round_add),
                stringResource(R.string.add_leave),
            )
        }
    }
    // Opened only once the employees and the leave types are loaded.
    if (openLeaveDialog.value) {
        // allAttendanceLeaveTypes must hold State.Data whenever openLeaveDialog is true, because
        // the cast throws for Loading, Empty or a failure. The first and last dates are passed as
        // plain values read during this recomposition.
        AbsenceLeaveDialog(
            employees, localSelectedLeave, openLeaveDialog, selectedFirstDate.value, selectedLastDate.value,
            (allAttendanceLeaveTypes.value as al.dev.hr.data.helpers.State.Data).data, viewModel
        )
    }
}
