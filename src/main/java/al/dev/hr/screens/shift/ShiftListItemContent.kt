/*
 * Renders one row of the shift list by looking up the shift at a position and handing it to
 * ShiftItem, together with the screen's shared selection state and dialog flags.
 */
package al.dev.hr.screens.shift

import al.dev.hr.model.shift.Shift
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class ShiftListItemContent(
    private val shifts: ArrayList<Shift>,
    private val selectedShift: MutableState<Shift?>,
    private val openEditDialog: MutableState<Boolean>,
    private val openDeleteDialog: MutableState<Boolean>,
    private val viewModel: ShiftViewModel,
    private val revealedCardIds: State<List<Int>>
) {

    // Renders the shift at the given list position.
    @Composable
    fun invoke(scope: LazyItemScope, i: Int) {
        // The position comes from items(size) over this same list, so it stays within range.
        val shift = shifts[i]
        ShiftItem(
            shift,
            selectedShift,
            openEditDialog,
            openDeleteDialog,
            revealedCardIds.value,
            viewModel
        )
    }
}
