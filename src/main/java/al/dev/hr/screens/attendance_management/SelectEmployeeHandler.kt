/*
 * Handles a tap on an employee entry. It writes the chosen employee's id and first unit into
 * Compose state holders that the caller owns and passes in, so each call changes them in place. It
 * then runs checkSubtractedDays on those updated holders. Last, it rewrites the currently selected
 * leave so that it points at that employee and unit.
 */
package al.dev.hr.screens.attendance_management

import al.dev.hr.model.calendar.AbsenceLeave
import al.dev.hr.model.calendar.SelectedUnit
import al.dev.hr.model.employee.Employee
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class SelectEmployeeHandler(
    private val selectedEmployeeId: MutableIntState,
    private val selectedLeave: MutableState<AbsenceLeave?>,
    private val unitName: MutableState<String>,
    private val unitId: MutableIntState,
    private val viewModel: AttendanceManagementViewModel,
    private val showVacationDaysText: MutableState<Boolean>,
    private val subtractedDays: MutableIntState,
) : (Employee) -> Unit {
    override fun invoke(item: Employee) {
        run {
            selectedEmployeeId.intValue = item.id
            // If a leave is selected and it has an employee list, the first entry takes the new
            // id.
            selectedLeave.value?.employees?.get(0)?.id = selectedEmployeeId.intValue

            // A null or empty unitNPosition falls back to "" and -1.
            unitName.value = item.unitNPosition?.firstOrNull()?.unitName ?: ""
            unitId.intValue = item.unitNPosition?.firstOrNull()?.unitId ?: -1
            checkSubtractedDays(
                selectedLeave,
                viewModel,
                showVacationDaysText,
                subtractedDays,
            )
            // The leave's units become one empty unit carrying unitId, which is -1 when the
            // employee has no unit position.
            selectedLeave.value?.selectedUnits =
                listOf(SelectedUnit.createEmpty().apply { id = unitId.intValue })
            // This uses the calendar model's Employee, not the Employee parameter, and only its id
            // is set.
            selectedLeave.value?.employees =
                listOf(al.dev.hr.model.calendar.Employee.createEmpty().apply { id = item.id })
        }
    }
}
