package al.dev.hr.screens.shift

import al.dev.hr.model.shift.Shift
import androidx.compose.runtime.MutableState

/**
 * Requires a shift to be selected before confirmation; the dialog closes only when the delete
 * succeeds, and onError tells of a failure.
 */
internal class DeleteSelectedShift(
    private val model: ShiftViewModel,
    private val selectedShift: MutableState<Shift?>,
    private val openDeleteDialog: MutableState<Boolean>,
    private val onError: () -> Unit
) : () -> Unit {
    override fun invoke() {
        selectedShift.value!!.let {
            model.deleteShift(
                shift = it,
                onDelete = { openDeleteDialog.value = false },
                onError = onError)
        }
    }
}
