/*
 * Draws one allowed IP entry as a swipeable row, with an edit/delete ActionsRow stacked beneath a
 * DraggableCard in the same Box. Whether the card starts revealed comes from revealedCardIds, and
 * expanding or collapsing reports the id back to the view model, which shapes that list on the
 * next pass. Edit and delete only store the entry in selectedIp and raise the matching dialog
 * flag, leaving the dialogs to the caller.
 */
package al.dev.hr.screens.ip_list

import al.dev.hr.R
import al.dev.hr.model.company.ValidIp
import al.dev.hr.screens.time_management.ACTION_ITEM_SIZE
import al.dev.hr.screens.time_management.CARD_OFFSET_TWO_ITEMS
import al.dev.hr.ui.widgets.cards.ActionsRow
import al.dev.hr.ui.widgets.cards.DraggableCard
import al.dev.hr.utils.dp
import androidx.compose.foundation.layout.Box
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
fun IpItem(
    validIp: ValidIp,
    selectedIp: MutableState<ValidIp?>,
    openEditDialog: MutableState<Boolean>,
    openDeleteDialog: MutableState<Boolean>,
    revealedCardIds: List<Int>,
    viewModel: IpListViewModel
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Local flag passed to ActionsRow as showAction; the drag callbacks set it true on expand
        // and false on collapse, so the buttons follow the card.
        val removing = remember { mutableStateOf(false) }
        // Display the delete and edit buttons in a row
        ActionsRow(
            modifier = Modifier.padding(vertical = 0.dp),
            actionIconSize = ACTION_ITEM_SIZE.dp,
            showAction = removing,
            onEdit = {
                selectedIp.value = validIp
                openEditDialog.value = true
            },
            onDelete = {
                selectedIp.value = validIp
                openDeleteDialog.value = true
            },
        )

        // Both callbacks need validIp.id to be non-null.
        DraggableCard(
            isRevealed = revealedCardIds.contains(validIp.id),
            cardOffset = dp(CARD_OFFSET_TWO_ITEMS),
            onExpand = {
                viewModel.onIpItemExpanded(validIp.id!!)
                removing.value = true
            },
            onCollapse = {
                viewModel.onIpItemCollapsed(validIp.id!!)
                removing.value = false
            }
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .defaultMinSize(minHeight = 45.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 gives the address the leftover width, pushing the description to the
                // row's end.
                Text(
                    text = validIp.ip,
                    fontSize = 18.sp,
                    modifier = Modifier.weight(1f)
                )
                Text(text = validIp.description)
            }

        }
    }
}
