package al.dev.hr.screens.ip_list

import al.dev.hr.model.company.ValidIp
import androidx.compose.runtime.MutableState

class DeleteIpAction(
    private val model: IpListViewModel,
    private val selectedIp: MutableState<ValidIp?>,
    private val openDeleteDialog: MutableState<Boolean>,
    private val onError: () -> Unit
) : () -> Unit {
    /**
     * Throws if no IP is selected. On failure the dialog stays open, so the user can retry or
     * dismiss, and onError tells why.
     */
    override fun invoke() {
        model.deleteIp(ip = selectedIp.value!!, onDelete = DismissDeleteDialogOnDelete(
            openDeleteDialog
        ), onError = onError)
    }
}
