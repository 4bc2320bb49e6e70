/*
 * Builds the time management screen: a scaffold with an app bar and a snackbar host, wrapping
 * TimeManagementContent. All UI state the content needs is created and remembered here, then
 * handed down, so it survives recomposition. This state covers the pager, selected tab, date range
 * picker, date labels, coroutine scope and snackbar host.
 */
package al.dev.hr.screens.time_management

import al.dev.hr.R
import al.dev.hr.ui.widgets.AppBar
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import java.time.Instant
import java.time.LocalDateTime

/**
 * Each card offset equals ACTION_ITEM_SIZE times an item count, e.g. 3 × 56 = 168.
 */
const val ACTION_ITEM_SIZE = 56
const val CARD_HEIGHT = 88
const val CARD_OFFSET_ONE_ITEM = 56f
const val CARD_OFFSET_TWO_ITEMS = 112f
const val CARD_OFFSET_THREE_ITEMS = 168f

/**
 * Opt-in is required because rememberDateRangePickerState and DisplayMode are experimental
 * Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimeManagementScreen(
    navController: NavController, drawerState: DrawerState, viewModel: TimeManagementViewModel = hiltViewModel()
) {
    // Tied to this composition and cancelled when the screen leaves it; it is passed down so
    // content can launch pager scrolls or snackbars.
    val coroutineScope = rememberCoroutineScope()
    // One instance is shared by SnackbarHost and the content, so messages posted below appear in
    // this scaffold.
    val snackbarHostState = remember { SnackbarHostState() }
    val topPadding = 8.dp
    val tabs = listOf(
        stringResource(R.string.general),
        stringResource(R.string.total_time),
        stringResource(R.string.logs)
    )
    // Starts at 2 to match the pager's initialPage, so the selected tab and the shown page begin
    // in step.
    val tabIndex = remember { mutableIntStateOf(2) }
    // The page count comes from the three tabs, giving pages 0 to 2, so page 2 is the last one.
    val pagerState = rememberPagerState(initialPage = 2) { tabs.size }

    // Only the start is preselected, as now. The years run ten either side of the current year, so
    // year Y gives Y-10 to Y+10.
    val datePickerState = rememberDateRangePickerState(
        initialSelectedStartDateMillis = Instant.now().toEpochMilli(),
        yearRange = IntRange(LocalDateTime.now().year - 10, LocalDateTime.now().year + 10),
        initialDisplayMode = DisplayMode.Picker,
    )

    // Both labels stay empty until the first page emission fills them, and are then overwritten on
    // every page change (TimeManagementPagerEffect).
    val startDateLabel = rememberSaveable {
        mutableStateOf("")
    }
    val endDateLabel = rememberSaveable {
        mutableStateOf("")
    }

    // The paddingValues from the Scaffold are forwarded so the content is laid out below the app
    // bar.
    Scaffold(
        topBar = {
            AppBar(
                drawerState = drawerState, title = R.string.time_management
            )
        }, snackbarHost = {
            SnackbarHost(snackbarHostState)
        }
    ) { paddingValues ->
        Surface {
            TimeManagementContent(
                pagerState = pagerState,
                padding = paddingValues,
                viewModel = viewModel,
                startDateLabel = startDateLabel,
                endDateLabel = endDateLabel,
                tabIndex = tabIndex,
                tabs = tabs,
                coroutineScope = coroutineScope,
                topPadding = topPadding,
                snackbarHostState = snackbarHostState,
                navController = navController,
                datePickerState = datePickerState
            )
        }

    }
}
