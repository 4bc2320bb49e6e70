/*
 * Shows a filter row above a list of general attendance logs. All filter values are MutableState
 * objects owned by the caller, so this screen only reads and writes them. Clearing resets the
 * filters to default values and reloads with no arguments. Searching passes the current values to
 * the view model. The view model's generalLogs flow is collected with lifecycle awareness and
 * passed to handle along with the scope, snackbar host and navController. Its content lambda
 * receives the log list and draws one card per log.
 */
package al.dev.hr.screens.time_management

import al.dev.hr.R
import al.dev.hr.model.logs.Log
import al.dev.hr.ui.widgets.cards.CardGeneral
import al.dev.hr.utils.handle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

@Composable
fun GeneralScreen(
    topPadding: Dp,
    viewModel: TimeManagementViewModel,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    startDate: MutableState<LocalDate>,
    endDate: MutableState<LocalDate>,
    selectedEmployeeId: MutableState<String?>,
    selectedUnitId: MutableState<Int?>,
    workerName: MutableState<String>,
    unitName: MutableState<String>,
    navController: NavController
) {

    // The content sits below the caller's top bar by topPadding, and the two buttons are 16dp
    // apart.
    Row(
        modifier = Modifier
            .padding(top = topPadding),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {

        // Clear resets every filter to its default. The range becomes today to tomorrow, so on day
        // D it covers D to D+1. Both ids become null and both names become empty. It then calls
        // getFilteredGeneralLogs with its default arguments instead of the values just written.
        Button(
            onClick = {
                selectedEmployeeId.value = null
                startDate.value = LocalDate.now()
                endDate.value = LocalDate.now().plusDays(1)
                selectedUnitId.value = null
                workerName.value = ""
                unitName.value = ""

                viewModel.getFilteredGeneralLogs()
            },
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.baseline_delete_outline),
                    contentDescription = stringResource(id = R.string.content_description_clear_filter),
                    tint = Color.White
                )
            },
            colors = ButtonDefaults.elevatedButtonColors(
                containerColor = colorResource(
                    id = R.color.system_error_container
                )
            ),
        )

        // Search passes the current employee id, unit id and date range, and either id may be
        // null. The weight lets this button fill the width left after the clear button and the
        // spacing.
        Button(
            onClick = {
                viewModel.getFilteredGeneralLogs(
                    chosenEmployeeId = selectedEmployeeId.value,
                    unitManagerId = selectedUnitId.value,
                    fromDate = startDate.value,
                    toDate = endDate.value
                )
            },
            content = {
                Text(
                    text = stringResource(id = R.string.search)
                )
            },
            modifier = Modifier.weight(1f)
        )
    }

    // Collection pauses when the lifecycle drops below STARTED. The trailing lambda receives the
    // list as it.
    viewModel.generalLogs.collectAsStateWithLifecycle().handle(
        scope = scope,
        snackbarHostState = snackbarHostState,
        navController = navController
    ) {
        LazyColumn {
            // Keys must be unique in a LazyColumn. Keying by log id lets each row keep its item
            // state when the list changes.
            items(items = it, key = { it.id }) { logs ->
                GeneralLogsListItem(
                    logs = logs,
                    modifier = Modifier.padding(
                        vertical = 8.dp
                    ),
                    navController = navController
                )
            }
        }
    }
}

/**
 * One employee's day: entry and exit, total, service and break time.
 */
@Composable
fun GeneralLogsListItem(logs: Log, modifier: Modifier, navController: NavController) {
    // Each card spans the full width and uses 8dp rounded corners, the theme background colour and
    // 2dp elevation.
    Card(
        modifier = modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        // The card's inner layout is drawn by CardGeneral from the log.
        CardGeneral(logs)
    }
}
