/*
 * Hides the delete dialog, then asks the view model to clear its revealed item state.
 */
package al.dev.hr.screens.time_management

import androidx.compose.runtime.MutableState

internal class CloseDeleteDialogAndReset(
    private val openDeleteDialog: MutableState<Boolean>,
    private val viewModel: TimeManagementViewModel
) {
    operator fun invoke() {
        openDeleteDialog.value = false
        viewModel.resetRevealedState()
    }
}
