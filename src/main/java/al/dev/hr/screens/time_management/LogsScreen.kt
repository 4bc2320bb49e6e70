package al.dev.hr.screens.time_management

import al.dev.hr.R
import al.dev.hr.model.logs.Log
import al.dev.hr.ui.widgets.dialogs.DeleteAlertDialog
import al.dev.hr.ui.widgets.text_fields.OutlinedExposedDropdownMenu
import al.dev.hr.utils.handle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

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
    // Passed to the admin list as cardState.
    val filteredLogs by viewModel.revealedFilteredLogs.collectAsStateWithLifecycle()
    val openDeleteDialog = remember { mutableStateOf(false) }
    val openEditDialog = remember { mutableStateOf(false) }
    var selectedLog: Log? = null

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
                    // Entry 0 is the system option, not a sensor id. The searches parse sensorId
                    // with toIntOrNull, so any entry that isn't a number is sent as no sensor
                    // filter.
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
                onOptionSelected = {}
            )
        }

    }

    Row(modifier = Modifier.padding(top = topPadding), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // Resets every filter and reloads. Admins get null (no employee filter), while other users
        // stay pinned to their own access number. The date range becomes today to tomorrow. The
        // reload calls getFilteredLogs() with its defaults rather than the values just written.
        Button(
            onClick = {
                selectedEmployeeId.value = if (viewModel.isUserAdmin) null else viewModel.userPayload().accessNumber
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
            Text(
                text = stringResource(R.string.reDelete),
                color = colorResource(R.color.system_error),
                fontFamily = firaGoFont,
                fontWeight = FontWeight.Bold
            )
            Icon(
                imageVector = Icons.Rounded.Refresh,
                tint = colorResource(R.color.system_error),
                contentDescription = null
            )
        }
        // Searches with the current filter values. An empty or non-numeric sensorId becomes null.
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
            Text(stringResource(R.string.go))
        }
    }

    viewModel.filteredLogs.collectAsStateWithLifecycle().handle(
        scope,
        snackbarHostState,
        navController
    ) { logs ->
        if (logs.isEmpty()) {
            // Keyed on scope, which stays the same between recompositions, so the empty-result
            // snackbar shows once each time the empty branch enters composition, not on every
            // recomposition.
            LaunchedEffect(scope) {
                snackbarHostState.showSnackbar(
                    context
                        .getString(R.string.no_logs_found), duration = SnackbarDuration.Short
                )
            }
        }
        // The delete dialog takes precedence. The edit dialog is only composed while the delete
        // dialog is closed, so the two never show together.
        if (openDeleteDialog.value) {
            DeleteAlertDialog(dialogTitle = stringResource(R.string.delete_log),onDismiss = {
                openDeleteDialog.value = false
            }) {
                // Both id and time are needed to delete. If either is missing, confirming does
                // nothing and the dialog stays open.
                if (selectedLog?.id != null && selectedLog?.time != null) {
                    viewModel.deleteLog(
                        selectedLog!!.id!!,
                        selectedLog!!.time!!,
                        onFailure = {
                            openDeleteDialog.value = false
                        }
                    ) {
                        // On success, the dialog closes and the list reloads with the current
                        // filters so the removed log drops out. On failure, the dialog only
                        // closes.
                        openDeleteDialog.value = false
                        viewModel.getFilteredLogs(
                            selectedEmployeeId.value,
                            selectedUnitId.value,
                            sensorId.value.toIntOrNull(),
                            startDate.value,
                            endDate.value
                        )
                    }
                }
            }
        } else {
            if (openEditDialog.value) {
                EditLogDialog(
                    exitTypes = viewModel.exitTypesState,
                    event = selectedLog?.event ?: "",
                    time = selectedLog?.time
                        ?: "",
                    selectInfoType = stringArrayResource(R.array.info_types).asList(),
                    log = selectedLog?.shiftOrDayOff ?: "",
                    onDismiss = {
                        openEditDialog.value = false
                        selectedLog = null
                        viewModel.refreshCloseUser()
                        viewModel.dismissUpUserList()
                    },
                    onConfirmation = { event, log, startHour ->
                        if (log.isNotBlank()) {
                            // Missing id or time is sent as an empty string rather than blocking
                            // the call.
                            viewModel.updateLog(
                                id = selectedLog?.id ?: "",
                                time = selectedLog?.time ?: "",
                                log = log,
                                event = event,
                                startHour = startHour,
                                onFailure = { error ->
                                    scope.launch {
                                        // error.handle(context) turns the failure into a
                                        // displayable message. The edit dialog stays open so the
                                        // user can retry.
                                        snackbarHostState.showSnackbar(
                                            message = error.handle(
                                                context
                                            ).message
                                        )
                                    }
                                },
                                onSuccess = {
                                    openEditDialog.value = false
                                    viewModel.refreshCloseUser()
                                    viewModel.dismissUpUserList()
                                    viewModel.getFilteredLogs(
                                        selectedEmployeeId.value,
                                        selectedUnitId.value,
                                        sensorId.value.toIntOrNull(),
                                        startDate.value,
                                        endDate.value
                                    )
                                }
                            )
                        } else {
                            // A blank log is rejected here before any request is made, and the
                            // dialog stays open.
                            scope.launch {
                                snackbarHostState.showSnackbar(context.getString(R.string.log_missing))
                            }
                        }
                    }
                )
            }
        }

        // Only admins get the delete and edit actions and the selection callback. For other users,
        // the list is read-only.
        viewModel.let { vm ->
            if (vm.isUserAdmin)
                LazyColumn {
                    logItems(
                        logs = logs,
                        openDeleteDialog = openDeleteDialog,
                        openEditDialog = openEditDialog,
                        onLogSelected = { selectedLog = it },
                        cardState = filteredLogs,
                        filterState = vm
                    )
                }
            else LazyColumn { logItems(logs = logs) }
        }
    }
}
