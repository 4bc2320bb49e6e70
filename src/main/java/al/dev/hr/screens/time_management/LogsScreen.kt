/*
 * Builds the time-management logs screen: a sensor dropdown, a clear-filter button and a search
 * button that ask the view model for filtered logs, followed by the log list with its delete and
 * edit dialogs. LogsScreen reads and writes filter values held in MutableState objects passed in
 * by the caller, so clearing or searching changes state that the rest of the screen shares. Both
 * the sensor ids and the logs pass through handle together with the scope, snackbar host and nav
 * controller, and the content block receives the loaded value. The chosen log is kept in a plain
 * Ref.ObjectRef, so setting it causes no recomposition; the dialogs appear only when the
 * openDeleteDialog and openEditDialog flags change. EditLogDialog keeps its edits in local state
 * and returns them only on save.
 */
package al.dev.hr.screens.time_management

import al.dev.hr.R
import al.dev.hr.model.logs.Log
import al.dev.hr.model.status.ExitType
import al.dev.hr.ui.widgets.dialogs.DeleteAlertDialog
import al.dev.hr.ui.widgets.text_fields.OutlinedExposedDropdownMenu
import al.dev.hr.utils.handle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.draw.clip
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import java.time.LocalDate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The date, sensor, employee and unit filters are caller-owned MutableState holders. Reset and
 * search write to them directly, so the caller sees the new values after each click.
 */
@Composable
fun LogsScreen(
    viewModel: TimeManagementViewModel,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    startDate: MutableState<LocalDate>,
    endDate: MutableState<LocalDate>,
    sensorId: MutableState<String>,
    selectedEmployeeId: MutableState<String?>,
    workerName: MutableState<String>,
    selectedUnitId: MutableState<Int?>,
    unitName: MutableState<String>,
    topPadding: Dp,
    navController: NavController
) {
    val context = LocalContext.current
    // Passed to the admin list as its revealed cards.
    val filteredLogs = viewModel.revealedFilteredLogs.collectAsStateWithLifecycle()
    // These two flags decide which dialog is composed. They live only as long as this composable
    // stays in composition.
    val openDeleteDialog = remember { mutableStateOf(false) }
    val openEditDialog = remember { mutableStateOf(false) }
    // A plain reference rather than Compose state, so the list can store the tapped log without
    // triggering a recomposition. The dialog flags, not this holder, make the dialog appear.
    val selectedLog = remember { Ref.ObjectRef<Log?>() }

    Row(modifier = Modifier) {
        viewModel.sensorIds.collectAsStateWithLifecycle().handle(
            scope,
            snackbarHostState,
            navController,
            Modifier.weight(0.5f)
        )
        { sensorIdList ->
            val listOfIds =
                sensorIdList.toList().map { it.toString() }.toMutableList().apply {
                    // The system label goes in at index 0, ahead of the sensor ids. For example,
                    // ids 3 and 7 become the label, "3" and "7". If sensorId holds a non-numeric
                    // string such as this label, toIntOrNull at search time turns it into null.
                    this.add(0, stringResource(R.string.from_system))
                }
            OutlinedExposedDropdownMenu(
                listOfIds,
                stringResource(R.string.sensors),
                sensorId,
                Modifier
                    .fillMaxWidth()
                    .padding(top = topPadding),
                visible = true,
                onOptionSelected = IgnoreString::invoke
            )
        }

    }

    Row(modifier = Modifier.padding(top = topPadding), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // Resets every filter before reloading. A non-admin stays bound to their own access
        // number. The dates become today through tomorrow, and the unit, sensor and name fields
        // are emptied. The reload calls getFilteredLogs with no arguments, so the view model's
        // defaults apply, not these fields.
        Button(
            onClick = {
                selectedEmployeeId.value = if (viewModel.isUserAdmin()) null else viewModel.userPayload().accessNumber
                startDate.value = LocalDate.now()
                endDate.value = LocalDate.now().plusDays(1)
                selectedUnitId.value = null
                sensorId.value = ""
                workerName.value = ""
                unitName.value = ""
                viewModel.getFilteredLogs()
            },
            colors = ButtonDefaults.elevatedButtonColors(colorResource(R.color.system_error_container))
        ) {
            Icon(
                painter = painterResource(id = R.drawable.baseline_delete_outline),
                contentDescription = stringResource(id = R.string.content_description_clear_filter),
                tint = Color.White
            )
        }
        // Searches with the current field values. The sensor string is parsed with toIntOrNull, so
        // an empty or non-numeric value, such as the one left after a reset, is sent as null.
        Button(
            modifier = Modifier.weight(1f), onClick = {
                viewModel.getFilteredLogs(
                    selectedEmployeeId.value,
                    selectedUnitId.value,
                    sensorId.value.toIntOrNull(),
                    startDate.value,
                    endDate.value
                )
            }) {
            Text(text = stringResource(id = R.string.search))
        }
    }

    // The search results drive everything below, and handle only runs this block once a list has
    // been delivered.
    viewModel.filteredLogs.collectAsStateWithLifecycle().handle(
        scope,
        snackbarHostState,
        navController
    ) { logs ->
        if (logs.isEmpty()) {
            // Keyed on scope, so the snackbar launches when the empty branch enters composition.
            // It does not relaunch on recomposition while that branch stays and the scope is
            // unchanged.
            LaunchedEffect(scope) {
                LaunchNoLogsSnackbar(snackbarHostState, context)(this)
            }
        }
        // If both flags are true, the delete dialog wins and the edit dialog is not shown.
        if (openDeleteDialog.value) {
            // Deletion receives the current filter holders along with the log and flag. The error
            // text is resolved here because stringResource can only be read during composition.
            DeleteAlertDialog(
                onDismiss = CloseDeleteDialog(openDeleteDialog)::invoke,
                onConfirm = DeleteSelectedLog(
                    viewModel, selectedLog, openDeleteDialog, selectedEmployeeId, startDate, endDate, selectedUnitId, sensorId,
                    scope, snackbarHostState, stringResource(R.string.error_could_not_delete_log)
                )::invoke,
                text = stringResource(R.string.delete_log)
            )
        } else if (openEditDialog.value) {
            // With no selected log, each field falls back to an empty string. An empty event
            // matches no exit type, so Save starts disabled.
            EditLogDialog(
                exitTypes = viewModel.exitTypesState,
                event = selectedLog.element?.eventName ?: "",
                time = selectedLog.element?.time ?: "",
                selectInfoType = stringArrayResource(R.array.info_types).asList(),
                log = selectedLog.element?.shiftOrDayOff ?: "",
                onDismiss = CloseEditDialog(openEditDialog, selectedLog, viewModel)::invoke,
                onConfirmation = EditLogAction(
                    selectedLog, viewModel, scope, snackbarHostState, context, openEditDialog,
                    selectedEmployeeId, startDate, endDate, selectedUnitId, sensorId
                )
            )
        }

        // Only admins get the list that receives the dialog flags, selected-log holder and
        // revealed logs. Other users get a list built from the logs alone.
        if (viewModel.isUserAdmin())
            LazyColumn(content = LogsLazyListWithDialogs(logs, openDeleteDialog, selectedLog, openEditDialog, filteredLogs, viewModel))
        else LazyColumn(content = LogsLazyList(logs))
    }
}

/**
 * Edits a log: its event type, its time (as the server writes it, dd/MM/yyyy HH:mm:ss) and its
 * shift or day off, each choice a chip. Saving is offered once an event type is chosen.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun EditLogDialog(
    exitTypes: List<ExitType>,
    event: String,
    time: String,
    selectInfoType: List<String>,
    log: String,
    onDismiss: () -> Unit,
    onConfirmation: (String, String, ExitType) -> Unit
) {
    // Remembered without keys, so the starting values are read once each time the dialog enters
    // composition. Because the dialog leaves composition when its flag goes false, every reopening
    // starts fresh. The event is matched by name, and an unmatched name gives null.
    val newEvent = remember { mutableStateOf(exitTypes.firstOrNull { it.name == event }) }
    val newTime = remember { mutableStateOf(time) }
    val shift = remember { mutableStateOf(log) }
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colorScheme.surface)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(text = stringResource(R.string.event))
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A chip shows as selected when its exit type equals the current choice, and
                // tapping it replaces that choice.
                exitTypes.forEach { FilterChip(selected = it == newEvent.value, onClick = { newEvent.value = it }, label = { Text(text = it.name) }) }
            }
            // Time is free text. Whatever is typed here is passed to onConfirmation unchanged.
            OutlinedTextField(value = newTime.value, onValueChange = { newTime.value = it }, modifier = Modifier.fillMaxWidth(), label = { Text(text = stringResource(R.string.time)) })
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The shift chips use the plain strings from the info_types array, and the chip
                // equal to the current value is highlighted.
                selectInfoType.forEach { FilterChip(selected = it == shift.value, onClick = { shift.value = it }, label = { Text(text = it) }) }
            }
            Row(modifier = Modifier.align(Alignment.End)) {
                TextButton(onClick = onDismiss) { Text(text = stringResource(R.string.cancel)) }
                // The !! depends on the enabled check: the button cannot be clicked while newEvent
                // is null.
                TextButton(onClick = { onConfirmation(newTime.value, shift.value, newEvent.value!!) }, enabled = newEvent.value != null) {
                    Text(text = stringResource(R.string.save))
                }
            }
        }
    }
}
