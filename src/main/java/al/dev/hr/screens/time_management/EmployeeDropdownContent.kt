package al.dev.hr.screens.time_management

import al.dev.hr.R
import al.dev.hr.model.employee.Employee
import al.dev.hr.ui.widgets.text_fields.OutlinedExposedDropdownMenu
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlin.jvm.internal.Ref

/**
 * Employee picker. Choosing an employee clears the unit filter, so that at most one filter stays
 * set.
 */
internal class EmployeeDropdownContent(
        private val rowScope: RowScope,
        private val workerName: MutableState<String>,
        private val selectedEmployeeId: Ref.ObjectRef<MutableState<String?>>,
        private val selectedUnitId: Ref.ObjectRef<MutableState<Int?>>,
        private val unitName: MutableState<String>
) : @Composable (ArrayList<Employee>) -> Unit {

        @Composable
        override fun invoke(it: ArrayList<Employee>) {
                OutlinedExposedDropdownMenu(
                        list = it.filterIsInstance<Employee>(),
                        label = stringResource(id = R.string.employees),
                        value = workerName,
                        modifier = with(rowScope) { Modifier.weight(0.5f) }
                ) {
                        // The ObjectRef element is read at click time, so a state swapped in later
                        // is the one updated.
                        selectedEmployeeId.element.value = it.access_number
                        // Clearing both the id and the shown name keeps the unit field consistent.
                        selectedUnitId.element.value = null
                        unitName.value = ""
                }
        }
}
