/*
 * Draws one Tab per title and highlights the tab whose position equals the shared tabIndex. A
 * click writes that position to tabIndex first, so the highlight moves at once. It then launches a
 * coroutine on the given scope that animates the pager to the same page.
 */
package al.dev.hr.screens.time_management

import al.dev.hr.R
import androidx.compose.foundation.background
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TabsContent(
        private val tabs: List<String>,
        private val tabIndex: MutableIntState,
        private val scope: CoroutineScope,
        private val pagerState: PagerState
) {

        @Composable
        operator fun invoke() {

                // The index from forEachIndexed is both the tab's position and the pager page it
                // opens, so tabs must be listed in the same order as the pager's pages.
                tabs.forEachIndexed { index, title ->
                        val modifier = Modifier.background(colorResource(id = R.color.navigation_background))

                        // Selection is read from tabIndex, not from pagerState, so in this code
                        // the highlight changes only when tabIndex is written.
                        Tab(
                                selected = tabIndex.intValue == index,
                                onClick = {
                                        tabIndex.intValue = index
                                        scope.launch {
                                                // animateScrollToPage suspends, so it runs in scope.
                                                // The target page is read from tabIndex after
                                                // the click has set it.
                                                pagerState.animateScrollToPage(tabIndex.intValue)
                                        }
                                },
                                modifier = modifier,
                                text = { Text(text = title) }
                        )
                }

        }
}
