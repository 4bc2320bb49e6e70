/*
 * Saves the open leave: it copies the comment into the leave, fills in a default employee and unit
 * when the leave names none, and hands it to the view model's checkLeave with the leave's
 * formatted start and end dates. The two callbacks passed along either reload the date range and
 * close the dialog, or show an error toast.
 */
package al.dev.hr.screens.attendance_management

import al.dev.hr.model.calendar.AbsenceLeave
import al.dev.hr.model.calendar.Employee
import al.dev.hr.model.calendar.SelectedUnit
import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import java.time.LocalDate

internal class AbsenceLeaveDialogSaveLeave(
    private val selectedLeave: MutableState<AbsenceLeave?>,
    private val comment: MutableState<String>,
    private val selectedEmployeeId: MutableIntState,
    private val unitId: MutableIntState,
    private val viewModel: AttendanceManagementViewModel,
    private val context: Context,
    private val firstDate: LocalDate?,
    private val lastDate: LocalDate?,
    private val openLeaveDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The leave object is changed in place, and a leave must be open when this runs.
        val leave = selectedLeave.value!!.also {
            it.reasonOfLeave = comment.value
        }

        // An empty employee list gets one empty employee carrying only the selected employee id.
        if (leave.employees.isEmpty()) {
            leave.employees = listOf(
                Employee.createEmpty().apply {
                    id = selectedEmployeeId.intValue
                }
            )
        }

        // Likewise, an empty unit list gets one empty unit carrying only the unit id.
        if (leave.selectedUnits.isEmpty()) {
            leave.selectedUnits = listOf(
                SelectedUnit.createEmpty().apply {
                    id = unitId.intValue
                }
            )
        }

        viewModel.checkLeave(
            leave.fromDateFormat(),
            leave.toDateFormat(),
            leave,
            context,
            AbsenceLeaveDialogRefreshLeaves(firstDate, lastDate, viewModel, openLeaveDialog),
            AbsenceLeaveDialogShowError(context)
        )
    }
}
