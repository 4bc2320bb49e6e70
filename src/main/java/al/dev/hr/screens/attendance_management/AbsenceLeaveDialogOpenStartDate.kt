/*
 * Opens the date picker for the start date; setting isStartDate makes the confirm handler write
 * fromDate.
 */
package al.dev.hr.screens.attendance_management

import androidx.compose.runtime.MutableState

internal class AbsenceLeaveDialogOpenStartDate(
    private val openDateDialog: MutableState<Boolean>,
    private val isStartDate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openDateDialog.value = true
        isStartDate.value = true
    }
}
