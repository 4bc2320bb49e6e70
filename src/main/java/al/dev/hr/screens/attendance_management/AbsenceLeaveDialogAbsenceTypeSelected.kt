/*
 * Handles a pick in the absence type list: it stores the type's id in the shared int state, copies
 * the picked type's fields onto the open leave's absence type in place, then calls
 * checkSubtractedDays with the leave, view model and the two remaining states.
 */
package al.dev.hr.screens.attendance_management

import al.dev.hr.model.calendar.AbsenceLeave
import al.dev.hr.model.calendar.AbsenceLeaveType
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class AbsenceLeaveDialogAbsenceTypeSelected(
    private val absenceTypeId: MutableIntState,
    private val selectedLeave: MutableState<AbsenceLeave?>,
    private val viewModel: AttendanceManagementViewModel,
    private val showVacationDaysText: MutableState<Boolean>,
    private val subtractedDays: MutableIntState
) : (AbsenceLeaveType) -> Unit {
    override fun invoke(type: AbsenceLeaveType) {
        absenceTypeId.intValue = type.id
        // Safe calls make these writes do nothing when no leave is open or it has no absence type;
        // only the id state still changes.
        selectedLeave.value?.absenceType?.id = absenceTypeId.intValue
        selectedLeave.value?.absenceType?.name = type.name
        selectedLeave.value?.absenceType?.deductedFromContract = type.deductedFromContract
        selectedLeave.value?.absenceType?.paid = type.paid
        selectedLeave.value?.absenceType?.type = type.type

        checkSubtractedDays(
            selectedLeave,
            viewModel,
            showVacationDaysText,
            subtractedDays
        )
    }
}
