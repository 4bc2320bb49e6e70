/*
 * Passed to checkLeave by the save handler; it reloads absence leaves for the shown date range and
 * closes the leave dialog.
 */
package al.dev.hr.screens.attendance_management

import androidx.compose.runtime.MutableState
import java.time.LocalDate

internal class AbsenceLeaveDialogRefreshLeaves(
    private val firstDate: LocalDate?,
    private val lastDate: LocalDate?,
    private val viewModel: AttendanceManagementViewModel,
    private val openLeaveDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // With either bound null nothing is reloaded, but the dialog still closes.
        if (firstDate != null && lastDate != null)
            viewModel.getAbsenceLeaves(fromDate = firstDate, toDate = lastDate)
        openLeaveDialog.value = false
    }
}
