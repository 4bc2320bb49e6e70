/*
 * Opens the time picker for the start time; setting isStartTime makes the confirm handler write
 * fromTime.
 */
package al.dev.hr.screens.attendance_management

import androidx.compose.runtime.MutableState

internal class AbsenceLeaveDialogOpenStartTime(
    private val openTimeDialog: MutableState<Boolean>,
    private val isStartTime: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openTimeDialog.value = true
        isStartTime.value = true
    }
}
