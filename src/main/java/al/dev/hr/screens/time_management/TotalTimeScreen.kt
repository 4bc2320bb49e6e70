/*
 * Shows a filter bar above a list of per-employee time totals for a date range. The caller owns
 * the date range, the selected ids and the display names as MutableState. Search reads them and
 * passes them to the view model's getWeeklyLogs, while Reset overwrites them. Results arrive on
 * the view model's totalTimeLogs flow, which is collected with the lifecycle and passed to handle
 * with the scope, snackbar host and nav controller before the list is drawn.
 */
package al.dev.hr.screens.time_management

import al.dev.hr.R
import al.dev.hr.utils.handle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import al.dev.hr.ui.widgets.cards.CardTotalTime
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

/**
 * Apart from Reset, this function only reads the hoisted states, so a search uses whatever values
 * the caller's holders contain at click time.
 */
@Composable
fun TotalTimeScreen(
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
    navController: NavController,
) {
    Row(
        modifier = Modifier.padding(top = topPadding),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Reset sets the range to one week back through today and clears both ids and names. It
        // then reloads with the no-argument getWeeklyLogs, whose defaults are these values.
        Button(
            colors = ButtonDefaults.elevatedButtonColors(containerColor = colorResource(R.color.system_error_container)),
            onClick = {
                selectedEmployeeId.value = null
                startDate.value = LocalDate.now().minusWeeks(1)
                endDate.value = LocalDate.now()
                selectedUnitId.value = null
                workerName.value = ""
                unitName.value = ""
                viewModel.getWeeklyLogs()
            }) {
            // The button shows only an icon, so this content description is the only text
            // accessibility services get for it.
            Icon(
                painter = painterResource(id = R.drawable.baseline_delete_outline),
                contentDescription = stringResource(id = R.string.content_description_clear_filter),
                tint = Color.White
            )
        }
        // Null ids are passed through unchanged, and weight(1f) gives Search all the row width the
        // Reset button leaves.
        Button(onClick = {
            viewModel.getWeeklyLogs(
                selectedEmployeeId.value,
                selectedUnitId.value,
                startDate.value,
                endDate.value
            )
        }, modifier = Modifier.weight(1f)) {
            Text(text = stringResource(id = R.string.search))
        }
    }
    // Collection pauses while the lifecycle is below STARTED, so updates are not consumed in the
    // background.
    viewModel.totalTimeLogs.collectAsStateWithLifecycle().handle(scope, snackbarHostState, navController) {
        // One row per employee with the week's sums; an empty result says so.
        if (it.isEmpty()) Text(text = stringResource(id = R.string.no_logs))
        LazyColumn {
            // No key is given, so rows are identified by their position in the list.
            items(it) { log -> Card(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) { CardTotalTime(log) } }
        }
    }
}
