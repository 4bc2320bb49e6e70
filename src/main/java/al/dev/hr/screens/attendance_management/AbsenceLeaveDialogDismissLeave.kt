/*
 * Dismisses the leave dialog without saving by clearing the selected leave and the flag that shows
 * the dialog.
 */
package al.dev.hr.screens.attendance_management

import al.dev.hr.model.calendar.AbsenceLeave
import androidx.compose.runtime.MutableState

internal class AbsenceLeaveDialogDismissLeave(
    private val selectedLeave: MutableState<AbsenceLeave?>,
    private val openLeaveDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedLeave.value = null
        openLeaveDialog.value = false
    }
}
