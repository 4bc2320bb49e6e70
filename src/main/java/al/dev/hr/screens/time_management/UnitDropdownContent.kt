package al.dev.hr.screens.time_management

import al.dev.hr.R
import al.dev.hr.ui.widgets.text_fields.OutlinedExposedDropdownMenu
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlin.jvm.internal.Ref

/**
 * Unit picker. Choosing a unit clears the employee filter, mirroring EmployeeDropdownContent.
 */
internal class UnitDropdownContent(
        private val rowScope: RowScope,
        private val unitName: MutableState<String>,
        private val selectedUnitId: Ref.ObjectRef<MutableState<Int?>>,
        private val selectedEmployeeId: Ref.ObjectRef<MutableState<String?>>,
        private val workerName: MutableState<String>
) : @Composable (ArrayList<al.dev.hr.model.unit.Unit>) -> Unit {

        @Composable
        override fun invoke(it: ArrayList<al.dev.hr.model.unit.Unit>) {
                OutlinedExposedDropdownMenu(
                        list = it.filterIsInstance<al.dev.hr.model.unit.Unit>(),
                        label = stringResource(id = R.string.units),
                        value = unitName,
                        modifier = with(rowScope) { Modifier.weight(0.5f) }
                ) {
                        // The ObjectRef element is read at click time, so a state swapped in later
                        // is the one updated.
                        selectedUnitId.element.value = it.id
                        // Clearing both the id and the shown name keeps the employee field
                        // consistent.
                        selectedEmployeeId.element.value = null
                        workerName.value = ""
                }
        }
}
