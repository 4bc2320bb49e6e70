/*
 * A unit pick handler that does nothing, so a selection changes no state.
 */
package al.dev.hr.screens.attendance_management

import al.dev.hr.model.unit.Unit

internal object AbsenceLeaveDialogUnitSelected : (Unit) -> kotlin.Unit {
    override fun invoke(unit: Unit) {
        // Selection is ignored here
    }
}
