/*
 * Builds the attendance management screen: a Scaffold with an app bar, a snackbar host and a
 * content body. The composable remembers the UI state (view mode, dialog flags, selected leave,
 * selected days and dates, and both calendar states) and collects the view model's employee and
 * leave-type flows. It passes the state holders themselves, not their values, to
 * AttendanceManagementContent, so the content and the app bar share one copy. Remembered state
 * survives recomposition but is recreated when the screen leaves the composition.
 */
package al.dev.hr.screens.attendance_management

import al.dev.hr.R
import al.dev.hr.model.calendar.AbsenceLeave
import al.dev.hr.ui.widgets.AppBar
import al.dev.hr.ui.widgets.AppBarAction
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.compose.weekcalendar.rememberWeekCalendarState
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.OutDateStyle
import com.kizitonwose.calendar.core.WeekDay
import com.kizitonwose.calendar.core.daysOfWeek
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

@Composable
fun AttendanceManagementScreen(
    navController: NavController,
    drawerState: DrawerState,
    viewModel: AttendanceManagementViewModel = hiltViewModel()
) {
    /**
     * Scopes
     */
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // One host is shared by the SnackbarHost slot and the content, so messages shown through this
    // state appear in this Scaffold.
    var snackbarHostState = remember { SnackbarHostState() }

    val minSpaceBetweenWeeks = 10.dp
    val errorMessage = stringResource(id = R.string.error_unexpected)

    val bottomNavigationVisible = remember { mutableStateOf(false) }
    val isWeeklyView = remember { mutableStateOf(false) }
    val openLeaveDialog = remember { mutableStateOf(false) }
    val openDeleteDialog = remember { mutableStateOf(false) }
    // Stays null until a leave is chosen; it is passed to the content next to the leave and delete
    // dialog flags.
    val localSelectedLeave = remember { mutableStateOf<AbsenceLeave?>(null) }

    // collectAsState yields State objects, so a new emission from the view model recomposes
    // whatever reads them.
    val employees = viewModel.employeesAndUnits.collectAsState()
    val allAttendanceLeaveTypes = viewModel.allAttendanceLeaveTypes.collectAsState()

    // Calendar range spans 500 months before and after the current month
    val currentMonth = remember { YearMonth.now() }
    // With 500 months on each side plus the current month, the calendar holds 1001 months in all.
    val startMonth = remember { currentMonth.minusMonths(500) }
    val endMonth = remember { currentMonth.plusMonths(500) }
    val selection = remember { mutableStateOf<CalendarDay?>(null) }
    val selectionWeekly = remember { mutableStateOf<WeekDay?>(null) }
    // The list starts on Monday, so first() makes Monday the first column of the monthly grid.
    val daysOfWeek = remember { daysOfWeek(DayOfWeek.MONDAY) }

    // With EndOfGrid, dates from the next month fill out each month's grid to a full six rows.
    val monthlyState = rememberCalendarState(
        startMonth = startMonth,
        endMonth = endMonth,
        firstVisibleMonth = currentMonth,
        firstDayOfWeek = daysOfWeek.first(),
        outDateStyle = OutDateStyle.EndOfGrid,
    )

    // The weekly range runs from the first day of startMonth to the last day of endMonth, so both
    // views cover the same dates.
    val startWeekly = startMonth.atDay(1)
    val endWeekly = endMonth.atEndOfMonth()
    // The weekly view opens on the week of the monthly selection, or on today's week if nothing is
    // selected.
    val latestDateVisible = selection.value?.date ?: LocalDate.now()
    val weeklyState = rememberWeekCalendarState(
        startDate = startWeekly,
        endDate = endWeekly,
        firstVisibleWeekDate = latestDateVisible
    )

    // The first and last dates start as null and are handed to the content to set.
    val selectedFirstDate = remember {
        mutableStateOf<LocalDate?>(null)
    }
    val selectedLastDate = remember {
        mutableStateOf<LocalDate?>(null)
    }


    // Surface applies the Scaffold's paddingValues, so the content is laid out clear of the app
    // bar.
    Scaffold(
        topBar = {
            AppBar(
                drawerState = drawerState,
                title = R.string.drawer_attendance_management,
                action = listOf(
                    /**
                     * Toggle between monthly/weekly view
                     */
                    AppBarAction(
                        image = if (isWeeklyView.value) R.drawable.round_calendar_view_week else R.drawable.round_calendar_view_month,
                        description = R.string.change_calendar_view,
                        action = ToggleWeeklyView(isWeeklyView)
                    ),
                )
            )
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        }
    ) { paddingValues ->
        Surface(
            modifier = Modifier.padding(paddingValues)
        ) {
            // isWeeklyView is shared with the app bar action, so the view mode and the app bar
            // icon stay in step.
            AttendanceManagementContent(
                employees = employees,
                allAttendanceLeaveTypes = allAttendanceLeaveTypes,
                openLeaveDialog = openLeaveDialog,
                localSelectedLeave = localSelectedLeave,
                viewModel = viewModel,
                scope = scope,
                snackbarHostState = snackbarHostState,
                navController = navController,
                isWeeklyView = isWeeklyView,
                selection = selection,
                openDeleteDialog = openDeleteDialog,
                selectionWeekly = selectionWeekly,
                monthlyState = monthlyState,
                weeklyState = weeklyState,
                selectedFirstDate = selectedFirstDate,
                selectedLastDate = selectedLastDate
            )
        }

    }
}
