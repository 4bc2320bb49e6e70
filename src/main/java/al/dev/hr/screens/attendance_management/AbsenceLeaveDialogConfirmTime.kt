/*
 * Confirms the time picker: it closes the dialog, formats the picked hour and minute, and stores
 * the result as the leave's start or end time, chosen by isStartTime.
 */
package al.dev.hr.screens.attendance_management

import al.dev.hr.model.calendar.AbsenceLeave
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import java.time.LocalTime

internal class AbsenceLeaveDialogConfirmTime(
    private val openTimeDialog: MutableState<Boolean>,
    private val timeState: TimePickerState,
    private val selectedLeave: MutableState<AbsenceLeave?>,
    private val startTimeState: MutableState<String>,
    private val endTimeState: MutableState<String>,
    private val isStartTime: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openTimeDialog.value = false
        // LocalTime.toString drops zero seconds, so hour 9 and minute 5 give 09:05.
        val selectedTime = LocalTime.of(
            timeState.hour,
            timeState.minute
        ).toString()

        if (isStartTime.value) {
            // The text state below is set even when no leave is open.
            selectedLeave.value?.fromTime = selectedTime
            startTimeState.value = selectedTime
        } else {
            selectedLeave.value?.toTime = selectedTime
            endTimeState.value = selectedTime
        }
    }
}
