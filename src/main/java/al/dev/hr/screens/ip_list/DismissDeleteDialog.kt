/*
 * Closes the delete dialog by setting its shared open flag to false.
 */
package al.dev.hr.screens.ip_list

import androidx.compose.runtime.MutableState

class DismissDeleteDialog(private val openDeleteDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        openDeleteDialog.value = false
    }
}
