/*
 * Click handler for approving one leave. It raises the loading flag, then asks the view model to
 * approve. It passes a success callback that lowers the flag and refreshes, and an error callback
 * that lowers it and shows a snackbar.
 */
package al.dev.hr.screens.absence_management

import al.dev.hr.model.leaves.Leave
import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ApproveClickAction(
    private val approveLoading: MutableState<Boolean>,
    private val viewModel: AbsenceManagementViewModel,
    private val leave: Leave,
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // The flag is set before the request so the button shows its spinner at once.
        approveLoading.value = true
        viewModel.approveLeave(
            leave.identifier,
            leave.emp.id,
            leave.deductedFromContract,
            onSuccess = ApproveSuccessCallback(approveLoading, viewModel),
            onError = ApproveErrorCallback(approveLoading, coroutineScope, snackbarHostState, context)
        )
    }
}
