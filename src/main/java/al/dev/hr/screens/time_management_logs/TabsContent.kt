/*
 * Renders one tab per title and highlights the tab whose position matches the shared index; a
 * click stores that position, then animates the pager there.
 */
package al.dev.hr.screens.time_management_logs

import androidx.compose.foundation.background
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import al.dev.hr.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TabsContent(
    private val tabs: List<String>,
    private val tabIndex: MutableIntState,
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) {
    @Composable
    operator fun invoke() {
        // A tab's list position is its identity for both selection and paging, so titles must
        // follow the pager's page order.
        tabs.forEachIndexed { index, title ->
            Tab(
                selected = tabIndex.intValue == index,
                onClick = {
                    tabIndex.intValue = index
                    scope.launch {
                        // Runs in the supplied scope because the scroll animation suspends; it
                        // reads the shared index when the coroutine runs, not the clicked
                        // position.
                        pagerState.animateScrollToPage(tabIndex.intValue)
                    }
                },
                modifier = Modifier.background(colorResource(R.color.navigation_background)),
                text = { Text(title) }
            )
        }
    }
}
