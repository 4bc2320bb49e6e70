/*
 * Shows a dropdown of units whose text is bound to unitName; choosing a unit stores its integer id
 * as the selected unit id.
 */
package al.dev.hr.screens.time_management

import al.dev.hr.R
import al.dev.hr.ui.widgets.text_fields.OutlinedExposedDropdownMenu
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
internal fun RowScope.UnitDropdownContent(
        units: ArrayList<al.dev.hr.model.unit.Unit>,
        unitName: MutableState<String>,
        selectedUnitId: MutableState<Int?>,
        selectedEmployeeId: MutableState<String?>,
        workerName: MutableState<String>
) {
        // Weight 0.5 splits the enclosing Row's width with its weighted siblings.
        OutlinedExposedDropdownMenu(
                list = units.filterIsInstance<al.dev.hr.model.unit.Unit>(),
                label = stringResource(id = R.string.units),
                value = unitName,
                modifier = Modifier.weight(0.5f)
        ) {
                // Choosing a unit clears the employee id and worker name, mirroring
                // EmployeeDropdownContent, so only one of the two filters keeps a value.
                selectedUnitId.value = it.id
                selectedEmployeeId.value = null
                workerName.value = ""
        }
}
