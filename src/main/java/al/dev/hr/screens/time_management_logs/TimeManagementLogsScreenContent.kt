/*
 * Shows a tab row above a horizontal pager of logs, with a progress bar between them while
 * loading. One hoisted `tabIndex` state links the two. The tab row reads it to mark the selected
 * tab and passes it on to `TabsContent`, while an effect writes the pager's settled page back into
 * it. Each page is drawn by `LogsPager`, which gets the page index and the caller's shared
 * objects.
 */
package al.dev.hr.screens.time_management_logs

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
internal fun TimeManagementLogsContent(
    padding: PaddingValues,
    pagerState: PagerState,
    tabIndex: MutableIntState,
    tabs: List<String>,
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    viewModel: TimeManagementLogsViewModel,
    snackbarHostState: SnackbarHostState,
    navController: NavController,
    context: Context,
) {
    Column(
        modifier = Modifier
            .padding(padding)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The highlighted tab is read from `tabIndex.intValue`, so this row recomposes whenever
        // either the tabs or the pager update that state.
        TabRow(selectedTabIndex = tabIndex.intValue) {
            // `TabsContent` builds its result from the same `tabIndex` and `pagerState`, and that
            // result is invoked at once as the row's content.
            TabsContent(
                tabs = tabs,
                tabIndex = tabIndex,
                scope = scope,
                pagerState = pagerState,
            )()
        }

        // Keep the selected tab in sync with the page the pager settles on
        LaunchedEffect(pagerState) {
            // `settledPage` changes only after a swipe or scroll comes to rest, so a half-finished
            // drag does not move the tab highlight; keying the effect on `pagerState` restarts the
            // collection if a new pager state is passed in.
            snapshotFlow { pagerState.settledPage }
                .distinctUntilChanged()
                .collectLatest { page ->
                    tabIndex.intValue = page
                }
        }

        ConstraintLayout {
            // Both references are created on every composition, even when the progress bar is not
            // shown.
            val (progress, pager) = createRefs()
            if (loading.value) {
                LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(progress) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        },
                )
            }

            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .constrainAs(pager) {
                        // The pager's top is anchored to the progress bar's bottom, so the bar
                        // pushes the pages down while `loading` is true.
                        top.linkTo(progress.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.matchParent
                        height = Dimension.fillToConstraints
                    },
            ) { page ->
                LogsPager(
                    page,
                    viewModel,
                    scope,
                    snackbarHostState,
                    navController,
                    tabs,
                    context,
                    tabIndex
                )
            }
        }
    }
}
