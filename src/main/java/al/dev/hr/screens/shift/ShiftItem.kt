/*
 * Renders one shift as a swipeable row: a row of delete and edit actions sits under a draggable
 * card showing the shift's name, time range and hours. Swiping the card passes the shift's id to
 * the view model, which tracks revealed cards, and the caller passes that list back in as
 * revealedCardIds. Delete and edit do not act directly; each stores this shift in the shared
 * selection state and then raises the matching dialog flag, so the dialog reads the selection.
 */
package al.dev.hr.screens.shift

import al.dev.hr.R
import al.dev.hr.model.shift.Shift
import al.dev.hr.screens.time_management.ACTION_ITEM_SIZE
import al.dev.hr.screens.time_management.CARD_OFFSET_TWO_ITEMS
import al.dev.hr.ui.widgets.cards.ActionsRow
import al.dev.hr.ui.widgets.cards.DraggableCard
import al.dev.hr.utils.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ShiftItem(
    shift: Shift,
    selectedShifts: MutableState<Shift?>,
    openEditDialog: MutableState<Boolean>,
    openDeleteDialog: MutableState<Boolean>,
    revealedCardIds: List<Int>,
    viewModel: ShiftViewModel
) {
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // Local to this item and lost when it leaves composition; only the card's expand and
        // collapse callbacks set it, and it tells the actions row whether the card is open.
        val isExpandedState = remember { mutableStateOf(false) }
        // Drawn before the card, so the card sits above it in the Box.
        ActionsRow(
            Modifier.padding(vertical = 0.dp),
            ACTION_ITEM_SIZE.dp,
            isExpandedState,
            onDelete = {
                selectedShifts.value = shift
                openDeleteDialog.value = true
            },
            onEdit = {
                selectedShifts.value = shift
                openEditDialog.value = true
            },
        )
        // The open position is read from revealedCardIds, so a card stays open across
        // recomposition as long as its id is still in that list.
        DraggableCard(
            revealedCardIds.contains(shift.id),
            dp(CARD_OFFSET_TWO_ITEMS),
            onExpand = {
                viewModel.onShiftItemExpanded(shift.id)
                isExpandedState.value = true
            },
            onCollapse = {
                viewModel.onShiftItemCollapsed(shift.id)
                isExpandedState.value = false
            }
        ) {
            Row(
                Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .defaultMinSize(minHeight = 45.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(text = shift.name, fontSize = 18.sp)
                    Text(text = "${shift.fromtime} - ${shift.totime}")
                }
                Text(text = stringResource(R.string.hours, shift.hours))
            }
        }
    }
}
