package al.dev.hr.screens.attendance_management

import al.dev.hr.model.calendar.AbsenceLeave
import al.dev.hr.model.calendar.AbsenceLeaveType
import al.dev.hr.model.extra.EmployeesAndUnits

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import java.util.ArrayList

class OpenLeaveDialogOnReady(
    private val employeesAndUnits: State<al.dev.hr.data.helpers.State<EmployeesAndUnits?>?>,
    private val absenceTypes: State<al.dev.hr.data.helpers.State<ArrayList<AbsenceLeaveType>?>?>,
    private val openLeaveDialog: MutableState<Boolean>,
    private val selectedLeave: MutableState<AbsenceLeave?>
) : () -> Unit {
    /**
     * Does nothing while either input is still loading or failed, so the dialog never opens
     * without both lists.
     */
    override fun invoke() {
        /**
         * This block makes sure that the openLeaveDialog state is set to true only when
         * both employeesAndUnits and absenceTypes State objects are Data.
         */
        if (employeesAndUnits.value is al.dev.hr.data.helpers.State.Data
            && absenceTypes.value is al.dev.hr.data.helpers.State.Data
        ) {
            openLeaveDialog.value = true
            // Clearing this opens the dialog with no leave chosen rather than the previously
            // selected one.
            selectedLeave.value = null
        }
    }
}
