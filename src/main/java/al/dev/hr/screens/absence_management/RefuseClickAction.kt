/*
 * Click handler for refusing one leave: raises refuseLoading, then calls denyLeave with the
 * leave's identifier, employee id and deduction flag.
 */
package al.dev.hr.screens.absence_management

import al.dev.hr.model.leaves.Leave
import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class RefuseClickAction(
    private val refuseLoading: MutableState<Boolean>,
    private val viewModel: AbsenceManagementViewModel,
    private val leave: Leave,
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        refuseLoading.value = true
        // On success it reuses ApproveSuccessCallback with refuseLoading, so a refusal also clears
        // filters and reloads recent leaves. On failure, RefuseErrorCallback shows the refuse
        // message.
        viewModel.denyLeave(
            leave.identifier,
            leave.emp.id,
            leave.deductedFromContract,
            onSuccess = ApproveSuccessCallback(refuseLoading, viewModel),
            onError = RefuseErrorCallback(refuseLoading, coroutineScope, snackbarHostState, context)
        )
    }
}
