/*
 * Serves as a LazyColumn content lambda: invoking it on a LazyListScope emits one LeaveItem per
 * leave and gives each the shared balloon builder, scope, snackbar state and view model.
 */
package al.dev.hr.screens.absence_management

import al.dev.hr.model.leaves.Leave
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import com.skydoves.balloon.Balloon
import kotlinx.coroutines.CoroutineScope

internal class LeaveListContent(
    private val leaves: ArrayList<Leave>,
    private val balloonBuilder: Balloon.Builder,
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val viewModel: AbsenceManagementViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Keying by id keeps each row's state with its leave when the list reorders; ids must be
        // unique or LazyColumn throws.
        scope.items(
            items = leaves,
            key = Leave::id
        ) { leave ->
            LeaveItem(leave = leave, balloonBuilder, coroutineScope, snackbarHostState, viewModel)
        }
    }
}
