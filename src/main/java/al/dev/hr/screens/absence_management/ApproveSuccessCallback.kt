/*
 * Success path used by both approve and refuse: lowers the given loading flag, clears the view
 * model's filters and reloads recent leaves.
 */
package al.dev.hr.screens.absence_management

import androidx.compose.runtime.MutableState

class ApproveSuccessCallback(
    private val approveLoading: MutableState<Boolean>,
    private val viewModel: AbsenceManagementViewModel,
) : () -> Unit {
    override fun invoke() {
        approveLoading.value = false
        viewModel.clearFilters()
        viewModel.getRecentLeaves()
    }
}
