/*
 * Renders one pager page of the time-management logs screen as a two-column grid of status
 * buttons, one for each exit type in the view model's exit-types state. That state is collected
 * and passed to handle together with the scope, snackbar host and nav controller, and handle
 * supplies the list that the grid draws. A tap checks the view model's IP and mobile usage state
 * at that moment: while it is loading a warning snackbar appears, mobile use logs the status, and
 * otherwise a permission snackbar appears.
 */
package al.dev.hr.screens.time_management_logs

import al.dev.hr.data.helpers.State
import al.dev.hr.model.company.IpAndMobileUsageResponse
import al.dev.hr.utils.handle

import android.content.Context

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun PagerScope.LogsPager(
    page: Int,
    viewModel: TimeManagementLogsViewModel,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    navController: NavController,
    tabs: List<String>,
    context: Context,
    tabIndex: MutableIntState
) {
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // Collection follows the lifecycle, so updates to the exit types arrive only while the
        // screen is at least started.
        viewModel.exitTypesState.collectAsStateWithLifecycle().handle(
            scope = scope,
            snackbarHostState = snackbarHostState,
            navController = navController
        ) {
            // Fixed(2) splits the width into two equal columns with 16dp between them; for
            // example, five exit types fill three rows, and the last row has one cell.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),

                horizontalArrangement = Arrangement.spacedBy(16.dp)

            ) {
                items(it.size) { index ->

                    val item = it[index]

                    StatusButton(
                        text = item.name,
                        color = item.color
                    ) {
                        // The usage state is read when the button is tapped, not when the grid is
                        // composed. Any state other than Loading or Data makes the tap do nothing.
                        if (viewModel.ipAndMobileUsage.value is State.Loading) {
                            // The snackbar call runs in a coroutine launched on the given scope,
                            // because the click handler itself is not a coroutine.
                            scope.launch {
                                ShowWarningSnackbar(
                                    snackbarHostState = snackbarHostState,
                                    context = context
                                )()
                            }
                        } else if (viewModel.ipAndMobileUsage.value is State.Data) {
                            // Only mobile use leads to logStatus. With tab 0 selected, both shift
                            // and saturday are sent as null.
                            if ((viewModel.ipAndMobileUsage.value as State.Data<IpAndMobileUsageResponse>).data.isUsingMobile) {
                                // Only tab 1 sends its title as the shift; only tab 2 sets the saturday flag
                                viewModel.logStatus(
                                    eventId = item.id,
                                    eventType = item.eventCode,
                                    shift = if (tabIndex.intValue == 1) tabs[tabIndex.intValue] else null,
                                    type = item.name,
                                    saturday = if (tabIndex.intValue == 2) true else null
                                )
                            } else {
                                // When the data reports no mobile use, nothing is logged and the
                                // permission snackbar is shown instead.
                                scope.launch {
                                    ShowPermissionSnackbar(
                                        snackbarHostState = snackbarHostState,
                                        context = context
                                    )()
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
