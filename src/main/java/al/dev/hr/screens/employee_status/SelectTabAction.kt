/*
 * Selects a tab when invoked as a function: it stores the index in the shared tab state, then
 * animates the pager there in the given scope.
 */
package al.dev.hr.screens.employee_status

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SelectTabAction(private val index: Int, private val scope: CoroutineScope, private val tabIndex: MutableIntState, private val pagerState: PagerState) : () -> Unit {
    override fun invoke() {
        tabIndex.intValue = index
        // The animation reads the index back from the shared state rather than from the field.
        scope.launch {
            pagerState.animateScrollToPage(
                tabIndex.intValue,
            )
        }
    }

}
