/*
 * Renders one row of a lazy list of logs as a draggable card laid over a row of delete and edit
 * actions. Expanding the card reports its id to the view model and sets a local flag that shows
 * the actions, and collapsing undoes both. Either action stores the row's log in the shared
 * selectedLog reference and opens the matching dialog, so a later handler such as EditLogAction
 * can read which log was chosen.
 */
package al.dev.hr.screens.time_management

import al.dev.hr.R
import al.dev.hr.model.logs.Log
import al.dev.hr.ui.widgets.cards.ActionsRow
import al.dev.hr.ui.widgets.cards.CardLog
import al.dev.hr.ui.widgets.cards.DraggableCard
import al.dev.hr.utils.dp
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

class LogsItemContent(
    private val items: List<Log>,
    private val openDeleteDialog: MutableState<Boolean>,
    private val selectedLog: Ref.ObjectRef<Log?>,
    private val openEditDialog: MutableState<Boolean>,
    private val revealedCardIds: State<List<Int>>,
    private val viewModel: TimeManagementViewModel
) {
    /**
     * Called with a row index; index must lie within items or items[index] throws.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val currentItem = items[index]
        Box(modifier = Modifier.fillMaxWidth()) {
            // Local per-row flag that starts false, so the actions stay hidden until this card is
            // dragged open.
            val dragged = remember {
                mutableStateOf(false)
            }

            val errorCouldNotDeleteLog = stringResource(R.string.error_could_not_delete_log)
            ActionsRow(
                Modifier.padding(top = 12.dp),
                actionIconSize = ACTION_ITEM_SIZE.dp,
                showAction = dragged,
                onDelete = {
                    openDeleteDialog.value = true
                    selectedLog.element = currentItem
                },
                onEdit = {
                    openEditDialog.value = true
                    selectedLog.element = currentItem
                }
            )

            // Whether the card shows as revealed comes from the shared revealedCardIds list, while
            // the action row follows the local dragged flag.
            DraggableCard(
                isRevealed = revealedCardIds.value.contains(currentItem.id),
                cardOffset = dp(CARD_OFFSET_TWO_ITEMS),
                onExpand = {
                    viewModel.onLogsItemExpanded(currentItem.id)
                    dragged.value = true
                },
                onCollapse = {
                    viewModel.onLogsItemCollapsed(currentItem.id)
                    dragged.value = false
                },
                content = {
                    CardLog(log = currentItem)
                }
            )
        }
    }

}
