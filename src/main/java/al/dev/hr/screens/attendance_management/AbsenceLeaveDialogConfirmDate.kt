/*
 * Confirms the date picker: it closes the dialog and, when a leave is open, writes the picked day
 * as yyyy-MM-dd onto the leave's start or end date. The isStartDate flag set by the open-start and
 * open-end handlers chooses which date, and the matching text state gets the same value.
 */
package al.dev.hr.screens.attendance_management

import al.dev.hr.model.calendar.AbsenceLeave
import al.dev.hr.utils.toStringDate
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableState
import java.time.Instant
import java.time.ZoneOffset

internal class AbsenceLeaveDialogConfirmDate(
    private val openDateDialog: MutableState<Boolean>,
    private val selectedLeave: MutableState<AbsenceLeave?>,
    private val datePickerState: DatePickerState,
    private val startDateState: MutableState<String>,
    private val endDateState: MutableState<String>,
    private val isStartDate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openDateDialog.value = false
        // With no leave open, the dialog only closes and the picked day is dropped.
        if (selectedLeave.value != null) {
            val selectedDate =
                datePickerState.selectedDateMillis?.let {
                    // Picker millis are UTC midnight of the picked day, so they are read in UTC, then
                    // stored on the leave as yyyy-MM-dd.
                    Instant.ofEpochMilli(it)
                        .atZone(ZoneOffset.UTC)
                        .toLocalDateTime()
                }?.toLocalDate()
            if (isStartDate.value) {
                selectedLeave.value!!.fromDate = selectedDate!!.toStringDate("yyyy-MM-dd")
                // The text state is read back from the leave, so both hold the same string.
                startDateState.value = selectedLeave.value!!.fromDate
            } else {
                selectedLeave.value!!.toDate = selectedDate!!.toStringDate("yyyy-MM-dd")
                endDateState.value = selectedLeave.value!!.toDate
            }
        }
    }
}
