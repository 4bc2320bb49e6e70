/*
 * Closes the delete dialog by setting its shared visibility flag to false.
 */
package al.dev.hr.screens.shift

import androidx.compose.runtime.MutableState

internal class DismissDeleteDialog(private val openDeleteDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        openDeleteDialog.value = false
    }
}
