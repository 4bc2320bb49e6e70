/*
 * Shows a dropdown of employees whose text is bound to workerName; choosing an employee stores its
 * access number as the selected employee id.
 */
package al.dev.hr.screens.time_management

import al.dev.hr.R
import al.dev.hr.model.employee.Employee
import al.dev.hr.ui.widgets.text_fields.OutlinedExposedDropdownMenu
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
internal fun RowScope.EmployeeDropdownContent(
        employees: ArrayList<Employee>,
        workerName: MutableState<String>,
        selectedEmployeeId: MutableState<String?>,
        selectedUnitId: MutableState<Int?>,
        unitName: MutableState<String>
) {
        // Weight 0.5 makes this dropdown share the enclosing Row's width with its weighted
        // siblings, which is why the function is a RowScope extension.
        OutlinedExposedDropdownMenu(
                list = employees.filterIsInstance<Employee>(),
                label = stringResource(id = R.string.employees),
                value = workerName,
                modifier = Modifier.weight(0.5f)
        ) {
                // Choosing an employee clears the unit id and unit name, and UnitDropdownContent
                // clears these employee fields in turn, so the two dropdowns do not each keep a
                // selection.
                selectedEmployeeId.value = it.access_number
                selectedUnitId.value = null
                unitName.value = ""
        }
}
