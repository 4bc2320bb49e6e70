/*
 * Lays out the time-management screen as a tab row above a horizontal pager, with the pager's
 * current page as the single source of the selected tab. A launched effect watches that page,
 * copies it into tabIndex, asks the view model to load that page's data, resets both date labels
 * to the default range, and clears the revealed state. Tab buttons and page bodies are built by
 * TabsContent and TimeManagementPagerContent, which share the same scope, pager state, tabIndex
 * and label holders. TimeManagementContent is the composable entry point and only forwards its
 * arguments into this class.
 */
package al.dev.hr.screens.time_management

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController
import al.dev.hr.utils.toStringDateTime
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope

class TimeManagementColumnContent(
    private val pagerState: PagerState,
    private val padding: PaddingValues,
    private val viewModel: TimeManagementViewModel,
    private val startDateLabel: MutableState<String>,
    private val endDateLabel: MutableState<String>,
    private val tabIndex: MutableIntState,
    private val tabs: List<String>,
    private val scope: CoroutineScope,
    private val topPadding: Dp,
    private val snackbarHostState: SnackbarHostState,
    private val navController: NavController,
    private val datePickerState: DateRangePickerState,
) {
    @Composable
    fun Content() {

        // Keyed on pagerState, so the collector starts once, restarts only when a different pager
        // state arrives, and is cancelled when Content leaves composition.
        LaunchedEffect(pagerState) {
            TimeManagementPagerEffect(
                pagerState,
                viewModel,
                startDateLabel,
                endDateLabel,
                tabIndex
            )
        }
        Column(
            Modifier
                .padding(padding)
                .fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // Reads tabIndex, which the pager effect writes, so the highlight follows swipes as
            // well as taps.
            TabRow(selectedTabIndex = tabIndex.intValue) {
                // The value built from TabsContent is invoked right away inside the TabRow, with
                // the same scope and pager state the pager uses.
                TabsContent(
                    tabs,
                    tabIndex,
                    scope,
                    pagerState
                )()
            }
            // A new TimeManagementPagerContent is built for every page composition and invoked
            // with the page number; what each page shows is decided there.
            HorizontalPager(state = pagerState) { page ->
                with(
                    TimeManagementPagerContent(
                        topPadding,
                        viewModel,
                        scope,
                        snackbarHostState,
                        navController,
                        startDateLabel,
                        endDateLabel,
                        datePickerState,
                        tabIndex
                    )
                ) { invoke(page) }
            }
        }
    }
}

/**
 * Reloads the visible page's data and resets the date range labels whenever the page changes.
 */
internal suspend fun TimeManagementPagerEffect(
    pagerState: PagerState,
    viewModel: TimeManagementViewModel,
    startDateLabel: MutableState<String>,
    endDateLabel: MutableState<String>,
    tabIndex: MutableIntState
) {
        // snapshotFlow emits the current page at once and then only when it changes to a different
        // value, so one swipe or tab change triggers one reload; collect suspends for the effect's
        // whole lifetime.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            tabIndex.intValue = page
            // Written just above so the branch and the TabRow agree; a page outside 0 to 2 matches
            // no branch, so it loads nothing and leaves the labels unchanged.
            when (tabIndex.intValue) {
                0 -> {
                    // Admins get the filtered general logs and other users get their own general
                    // data; both paths set the same labels.
                    if (viewModel.isUserAdmin()) {
                        viewModel.getFilteredGeneralLogs()
                    } else {
                        viewModel.getGeneralEmployee()
                    }
                    // The labels show the range the load sends: today to tomorrow.
                    startDateLabel.value = LocalDateTime.now().toStringDateTime("dd/MM/yyyy")
                    endDateLabel.value = LocalDateTime.now().plusDays(1).toStringDateTime("dd/MM/yyyy")
                }

                1 -> {
                    viewModel.getWeeklyLogs()
                    // The weekly labels run from one week before now to now, so a week back from
                    // today is the start and today is the end.
                    startDateLabel.value = LocalDateTime.now().minusWeeks(1).toStringDateTime("dd/MM/yyyy")
                    endDateLabel.value = LocalDateTime.now().toStringDateTime("dd/MM/yyyy")
                }

                2 -> {
                    // Same today-to-tomorrow labels as page 0, but with the filtered logs load.
                    viewModel.getFilteredLogs()
                    // The labels show the range the load sends: today to tomorrow.
                    startDateLabel.value = LocalDateTime.now().toStringDateTime("dd/MM/yyyy")
                    endDateLabel.value = LocalDateTime.now().plusDays(1).toStringDateTime("dd/MM/yyyy")
                }
            }
            // Runs after every emitted page, including one no branch matched, so revealed state
            // never carries over from another page.
            viewModel.resetRevealedState()
        }
}

/**
 * The opt-in is needed because DateRangePickerState is experimental Material3 API; the wrapper
 * holds no state, so creating a new TimeManagementColumnContent on each recomposition loses
 * nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimeManagementContent(
    pagerState: PagerState,
    padding: PaddingValues,
    viewModel: TimeManagementViewModel,
    startDateLabel: MutableState<String>,
    endDateLabel: MutableState<String>,
    tabIndex: MutableIntState,
    tabs: List<String>,
    coroutineScope: CoroutineScope,
    topPadding: Dp,
    snackbarHostState: SnackbarHostState,
    navController: NavController,
    datePickerState: DateRangePickerState
) {
    TimeManagementColumnContent(
        pagerState, padding, viewModel, startDateLabel, endDateLabel, tabIndex, tabs, coroutineScope, topPadding,
        snackbarHostState, navController, datePickerState
    ).Content()
}
