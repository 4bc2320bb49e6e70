package al.dev.hr.screens.time_management

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

/**
 * The tab row and the pager get the same tabIndex, scope and pagerState, so both drive one shared
 * page position.
 */
class TimeManagementColumnContent(
    private val pagerState: PagerState,
    private val padding: PaddingValues,
    private val viewModel: TimeManagementViewModel,
    private val startDateLabel: MutableState<String>,
    private val endDateLabel: MutableState<String>,
    private val tabIndex: MutableIntState,
    private val tabs: List<String>,
    private val scope: CoroutineScope,
    private val topPadding: Float,
    private val snackbarHostState: SnackbarHostState,
    private val navController: NavController,
    private val datePickerState: DateRangePickerState,
) {
    @Composable
    fun Content() {

        // Keyed on pagerState, this effect restarts only when a different pager state is passed
        // in. It is cancelled when Content leaves composition.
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
            // Reading tabIndex.intValue here makes the row recompose and move its indicator
            // whenever the index changes.
            TabRow(selectedTabIndex = tabIndex.intValue) {
                TimeManagementTabs(
                    tabs,
                    tabIndex,
                    scope,
                    pagerState
                )
            }
            // Every page gets its own index plus the same shared label, picker and tab states.
            HorizontalPager(state = pagerState) { page ->
                TimeManagementPagerPage(
                    topPadding,
                    viewModel,
                    scope,
                    snackbarHostState,
                    navController,
                    startDateLabel,
                    endDateLabel,
                    datePickerState,
                    tabIndex,
                    page
                )
            }
        }
    }
}
