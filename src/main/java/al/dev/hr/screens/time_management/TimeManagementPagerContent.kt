/*
 * Draws one page of the time-management pager: start and end date fields, employee and unit
 * dropdowns fed by view-model flows, a date range picker dialog and the sub-screen chosen by the
 * page index. The date labels, picker state and tab index come from the constructor and are shared
 * across pages, while dates and filters are remembered inside each page's composition. The same
 * filter states are passed both to the dropdowns and to the sub-screen, so a choice made in a
 * dropdown reaches the list shown below. The dialog is shown while showDatePicker is true.
 */
package al.dev.hr.screens.time_management

import al.dev.hr.R
import al.dev.hr.ui.widgets.text_fields.ClickableTextField
import al.dev.hr.utils.handle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the state shared by all pages. Each page shows the content of its own index.
 */
internal class TimeManagementPagerContent(private val topPadding: Dp,private val viewModel: TimeManagementViewModel,private val scope: CoroutineScope,private val snackbarHostState: SnackbarHostState,private val navController: NavController,private val startDateLabel: MutableState<String>,private val endDateLabel: MutableState<String>,private val datePickerState: DateRangePickerState,private val tabIndexState: MutableIntState) {
/**
 * Runs as an extension on PagerScope, so the pager calls it with each page index. The default
 * dates and the filter states are all keyed to the page value read at first composition.
 */
@Composable operator fun PagerScope.invoke(page: Int) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .fillMaxHeight()
      .padding(start = 16.dp, top = 8.dp, end = 16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // The default range runs from today to tomorrow, for example 2 to 3; on the total time page a
    // week back to today. Each date is read once, when the state is first remembered.
    val startDate = remember { mutableStateOf(if (page == 1) LocalDate.now().minusWeeks(1) else LocalDate.now()) }
    val endDate = remember { mutableStateOf(if (page == 1) LocalDate.now() else LocalDate.now().plusDays(1)) }
    // Controls whether the dialog is shown. Both date fields receive this same state, so only one
    // dialog exists per page.
    val showDatePicker = remember { mutableStateOf(false) }
    // Starts empty, meaning no employee name is chosen yet. The employee and unit dropdowns and
    // every sub-screen read and write this same state.
    val employeeFilter = remember { mutableStateOf("") }
    val unitFilter = remember { mutableStateOf("") }
    // Only LogsScreen receives this state, as its sensorId. The other pages never read it.
    val logFilter = remember { mutableStateOf("") }
    // Admins start without an access number filter; other users are limited to their own
    val accessNumber = remember {
      mutableStateOf(if (viewModel.isUserAdmin()) null else viewModel.userPayload().accessNumber)
    }
    // Null means no unit is chosen. Both dropdowns receive it, so either one can set or clear the
    // unit selection.
    val unitId = remember { mutableStateOf<Int?>(null) }

    // Both date fields have weight 0.5f, so each takes half of the row's width after the 16.dp
    // gap.
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.Top) {
      ClickableTextField(
        modifier = Modifier.weight(0.5f),
        value = startDateLabel,
        labelText = stringResource(R.string.start_date),
        leadingIcon = painterResource(R.drawable.round_today),
        onClick = OpenDatePickerForStartDate(showDatePicker)
      )
      ClickableTextField(
        modifier = Modifier.weight(0.5f),
        value = endDateLabel,
        labelText = stringResource(R.string.end_date),
        leadingIcon = painterResource(R.drawable.round_event),
        onClick = OpenDatePickerForEndDate(showDatePicker)
      )
    }
    // The dropdown row is offset by topPadding, the same value passed to the sub-screens.
    Row(
      modifier = Modifier.padding(top = topPadding),
      horizontalArrangement = Arrangement.spacedBy(16.dp),
      verticalAlignment = Alignment.Top
    ) {
      // The employee flow is collected with lifecycle awareness, and handle draws
      // EmployeeDropdownContent only with the loaded value; while loading, the indicator gets half
      // the row width.
      viewModel.employee.collectAsStateWithLifecycle().handle(
        scope = scope,
        snackbarHostState = snackbarHostState,
        navController = navController,
        loadingModifier = Modifier.weight(0.5f)
      ) {
        // Besides the employee's name and id, this dropdown also receives the unit states, so
        // choosing an employee can update the unit filter too.
        EmployeeDropdownContent(
          it,
          workerName = employeeFilter,
          selectedEmployeeId = accessNumber,
          selectedUnitId = unitId,
          unitName = unitFilter
        )
      }
      // Collected and handled like the employee flow, using the same snackbar host and nav
      // controller.
      viewModel.units.collectAsStateWithLifecycle().handle(
        scope = scope,
        snackbarHostState = snackbarHostState,
        navController = navController,
        loadingModifier = Modifier.weight(0.5f)
      ) {
        // This mirrors the employee dropdown with its arguments in the opposite order, so a unit
        // choice can also change the employee filter.
        UnitDropdownContent(
          it,
          unitName = unitFilter,
          selectedUnitId = unitId,
          selectedEmployeeId = accessNumber,
          workerName = employeeFilter
        )
      }
    }
    // Shown only while showDatePicker holds true. The dialog itself then receives that same state,
    // so it can close itself.
    if (dateDialogVisible(showDatePicker)) {
      val shape = RoundedCornerShape(6.dp)
      // The confirm slot is left empty. Any saving of the dates happens through
      // DatePickerDialogContent, which receives the dates, the labels and the picker state.
      DatePickerDialog(
        onDismissRequest = DismissDatePickerAction(showDatePicker),
        confirmButton = { },
        shape = shape,
        content = {
          with(
            DatePickerDialogContent(
              datePickerState = datePickerState,
              showDatePickerDialog = showDatePicker,
              startDate = startDate,
              startDateLabel = startDateLabel,
              endDate = endDate,
              endDateLabel = endDateLabel
            )
          ) { Content() }
        }
      )
    }
    // Each page keeps its own date and filter states. An index outside 0..2 shows no sub-screen.
    when(page) {
      0 -> GeneralScreen(topPadding = topPadding, viewModel = viewModel, scope = scope, snackbarHostState = snackbarHostState, startDate = startDate, endDate = endDate, selectedEmployeeId = accessNumber, selectedUnitId = unitId, workerName = employeeFilter, unitName = unitFilter, navController = navController)
      1 -> TotalTimeScreen(topPadding = topPadding, viewModel = viewModel, scope = scope, snackbarHostState = snackbarHostState, startDate = startDate, endDate = endDate, selectedEmployeeId = accessNumber, selectedUnitId = unitId, workerName = employeeFilter, unitName = unitFilter, navController = navController)
      2 -> LogsScreen(viewModel = viewModel, scope = scope, snackbarHostState = snackbarHostState, startDate = startDate, endDate = endDate, sensorId = logFilter, selectedEmployeeId = accessNumber, workerName = employeeFilter, selectedUnitId = unitId, unitName = unitFilter, topPadding = topPadding, navController = navController)
    }
  }
}
}

/**
 * Reads the dialog flag. Because it reads a Compose state, the caller recomposes whenever the flag
 * changes.
 */
private fun dateDialogVisible(state: MutableState<Boolean>): Boolean = state.value

/**
 * Writes the flag directly. Setting it to true shows the page's dialog on the next recomposition,
 * and setting it to false hides it.
 */
internal fun setShowDatePickerDialog(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
