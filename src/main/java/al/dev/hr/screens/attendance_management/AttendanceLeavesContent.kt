/*
 * Renders the leave area of the attendance screen inside the caller's column. It shows either a
 * week calendar or a month calendar, chosen by isWeeklyView, followed by a list of leaves. Both
 * calendars share the same day selection, week selection and calendar states. Each calendar
 * reports its visible date range through onChange, which stores the range and asks the view model
 * for the absence leaves in it. The list appears only after a day is selected and a range has been
 * stored.
 */
package al.dev.hr.screens.attendance_management

import al.dev.hr.model.calendar.AbsenceLeave

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.compose.weekcalendar.WeekCalendarState
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.WeekDay

import java.time.LocalDate
import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope

/**
 * Keeps no state of its own. It holds references to state owned by the caller, so each
 * recomposition reads their current values.
 */
class AttendanceLeavesContent(
    private val thisColumn: ColumnScope,
    private val isWeeklyView: MutableState<Boolean>,
    private val selection: MutableState<CalendarDay?>,
    private val selectedLeave: MutableState<AbsenceLeave?>,
    private val openLeaveDialog: MutableState<Boolean>,
    private val openDeleteDialog: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState,
    private val coroutineScope: CoroutineScope,
    private val viewModel: AttendanceManagementViewModel,
    private val weekSelection: MutableState<WeekDay?>,
    private val monthCalendarState: CalendarState,
    private val weekCalendarState: WeekCalendarState,
    private val selectedFirstDate: MutableState<LocalDate?>,
    private val selectedLastDate: MutableState<LocalDate?>
) {

    /**
     * Must be called from composition. The same leaves list is handed to whichever calendar is
     * visible and to the list below.
     */
    @Composable
    operator fun invoke(leaves: ArrayList<AbsenceLeave>) {
        // Both AnimatedVisibility blocks use the same flag with opposite conditions, so one
        // calendar is shown at rest, while during a toggle one can be fading out as the other
        // fades in.
        thisColumn.AnimatedVisibility(
            visible = isWeeklyView.value
        ) {
            // onChange stores the first and last dates before requesting leaves for them, so the
            // list below is bounded by the range the view model was asked for.
            AbsenceWeekCalendar(
                coroutineScope = coroutineScope,
                leaves = leaves,
                selection = selection,
                weekSelection = weekSelection,
                monthCalendarState = monthCalendarState,
                weekCalendarState = weekCalendarState,
                isWeeklyView = isWeeklyView,
                onChange = { firstDate, lastDate ->
                    selectedFirstDate.value = firstDate
                    selectedLastDate.value = lastDate
                    viewModel.getAbsenceLeaves(
                        fromDate = firstDate,
                        toDate = lastDate
                    )
                }
            )
        }

        thisColumn.AnimatedVisibility(
            visible = !isWeeklyView.value
        ) {
            AbsenceMonthCalendar(
                coroutineScope = coroutineScope,
                isWeeklyView = isWeeklyView,
                leaves = leaves,
                selection = selection,
                weekSelection = weekSelection,
                monthCalendarState = monthCalendarState,
                weekCalendarState = weekCalendarState,
                onChange = { firstDate, lastDate ->
                    selectedFirstDate.value = firstDate
                    selectedLastDate.value = lastDate
                    viewModel.getAbsenceLeaves(
                        fromDate = firstDate,
                        toDate = lastDate
                    )
                }
            )
        }

        // The values are copied into locals so the null checks smart-cast them, which a
        // MutableState's value property does not allow.
        val firstDate = selectedFirstDate.value
        val lastDate = selectedLastDate.value
        // If a day is selected but no calendar has yet reported a range, both dates are null and
        // no list is drawn.
        if (selection.value != null && firstDate != null && lastDate != null) {
            LeavesList(
                leaves = leaves,
                selection = selection,
                selectedLeave = selectedLeave,
                firstDate = firstDate,
                lastDate = lastDate,
                openLeaveDialog = openLeaveDialog,
                openDeleteDialog = openDeleteDialog,
                snackbarHostState = snackbarHostState,
                coroutineScope = coroutineScope,
                viewModel = viewModel
            )
        }
    }
}
