/*
 * Hides the delete dialog by setting its shared visibility state to false.
 */
package al.dev.hr.screens.time_management

import androidx.compose.runtime.MutableState

internal class CloseDeleteDialog(
    private val openDeleteDialog: MutableState<Boolean>
) {
    operator fun invoke() {
        openDeleteDialog.value = false
    }
}
