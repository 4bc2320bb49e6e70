/*
 * Shows a two-page tabbed screen where each page lists Present entries from a view-model flow. A
 * TabRow and a HorizontalPager share the caller's PagerState and tabIndex. Tapping a tab animates
 * the pager, and the page the pager settles on is written back into tabIndex, so both taps and
 * drags keep the highlight in step. Each page hands its StateFlow to PresentList, which collects
 * it with the lifecycle and passes it through handle before drawing the rows.
 */
package al.dev.hr.screens.employee_status

import al.dev.hr.R
import al.dev.hr.data.helpers.State
import al.dev.hr.model.present.Present
import al.dev.hr.utils.handle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller owns pagerState, tabIndex and scope, so they outlive recomposition here. The order of
 * tabs must match the page numbers handled below: for example, the tab at index 1 scrolls to page
 * 1.
 */
@Composable
fun EmployeeStatusScreenContent(
    pagerState: PagerState,
    tabIndex: MutableIntState,
    tabs: List<String>,
    scope: CoroutineScope,
    viewModel: EmployeeStatusViewModel,
    snackbarHostState: SnackbarHostState,
    navController: NavController
) {
    Column {
        // The selected tab is drawn at 12sp in onPrimaryContainer and the others at 10sp in
        // onSecondaryContainer. Both read tabIndex, so they recompose whenever it changes.
        TabRow(
            selectedTabIndex = tabIndex.intValue,
            tabs = {
                tabs.forEachIndexed { index, title ->
                    Tab(
                        text = {
                            Text(
                                text = title,
                                color = if (tabIndex.intValue == index) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSecondaryContainer,
                                maxLines = 8,
                                fontSize = if (tabIndex.intValue == index) 12.sp else 10.sp,
                                overflow = TextOverflow.Ellipsis
                            )
                        },
                        selected = tabIndex.intValue == index,
                        onClick = {
                            scope.launch {
                                // Only the pager is moved here. tabIndex changes afterwards
                                // through the snapshotFlow collector, not directly on click.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                    )
                }

            },
        )
        // Keep the selected tab in sync with the page the pager settles on.
        LaunchedEffect(pagerState) {
            // snapshotFlow emits each time currentPage changes. The effect restarts only if a
            // different pagerState is passed in.
            snapshotFlow { pagerState.currentPage }.collect { page ->
                tabIndex.intValue = page
            }
        }

        // The page count comes from pagerState, and any page other than 0 or 1 renders nothing.
        HorizontalPager(
            state = pagerState,
            userScrollEnabled = true,
        ) {
            // Page 0 lists the present employees and page 1 the absent ones, as the tabs say.
            when (it) {
                0 -> {
                    AbsenceScreen(viewModel, snackbarHostState, navController)
                }

                1 -> {
                    LeaveScreen(viewModel, snackbarHostState, navController)
                }
            }

        }
    }
}

/** Page 0: who has clocked in today, with the time. */
@Composable
fun AbsenceScreen(viewModel: EmployeeStatusViewModel, snackbarHostState: SnackbarHostState, navController: NavController) =
    PresentList(viewModel.presentEmployees, snackbarHostState, navController)

/** Page 1: who has not clocked in today. */
@Composable
fun LeaveScreen(viewModel: EmployeeStatusViewModel, snackbarHostState: SnackbarHostState, navController: NavController) =
    PresentList(viewModel.absentEmployees, snackbarHostState, navController)

@Composable
private fun PresentList(employees: StateFlow<State<List<Present>>>, snackbarHostState: SnackbarHostState, navController: NavController) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. handle is
    // given a scope remembered here plus the snackbar host and nav controller, and the trailing
    // lambda receives the list itself.
    employees.collectAsStateWithLifecycle().handle(rememberCoroutineScope(), snackbarHostState, navController) { list ->
        if (list.isEmpty()) Text(text = stringResource(R.string.no_data), modifier = Modifier.padding(16.dp))
        // On an empty list the no-data text is shown and this column is still laid out beneath it,
        // with no rows.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(list) {
                // The supporting line appears only when time is non-null; otherwise the item shows
                // the name alone.
                ListItem(headlineContent = { Text(it.name) }, supportingContent = { it.time?.let { time -> Text(time) } })
            }
        }
    }
}
