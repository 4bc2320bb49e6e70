package al.dev.hr.screens.time_management_logs

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow

/**
 * Class that ensures page tab synchronization
 */
class PageTabSync(
    private val pagerState: PagerState,
    private val tabIndex: MutableIntState
) {
    /**
     * Never completes by itself; it copies every current-page change into tabIndex until the
     * caller's coroutine is cancelled.
     */
    suspend operator fun invoke() {
        snapshotFlow { pagerState.currentPage }.collect { selectedPage ->
            tabIndex.intValue = selectedPage
        }
    }
}
