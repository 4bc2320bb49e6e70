/*
 * Closes the time picker by clearing the shared flag that keeps it shown.
 */
package al.dev.hr.screens.attendance_management

import androidx.compose.runtime.MutableState

internal class AbsenceLeaveDialogCloseTimeDialog(
    private val openTimeDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openTimeDialog.value = false
    }
}
