/*
 * Closes the delete dialog once an IP deletion succeeds; the deleted IP itself is ignored.
 */
package al.dev.hr.screens.ip_list

import al.dev.hr.model.company.ValidIp
import androidx.compose.runtime.MutableState

class DismissDeleteDialogOnDelete(private val openDeleteDialog: MutableState<Boolean>) :
    (ValidIp) -> Unit {
    override fun invoke(deletedIp: ValidIp) {
        openDeleteDialog.value = false
    }
}
