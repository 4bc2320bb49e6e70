/*
 * Adds one lazy list row per log, handing each row's content to LogsItemContent together with the
 * dialog flags, the selected-log holder, the revealed card ids and the view model, so every row
 * shares that same state.
 */
package al.dev.hr.screens.time_management

import al.dev.hr.model.logs.Log
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class LogsLazyListWithDialogs(
    private val logs: ArrayList<Log>,
    private val openDeleteDialog: MutableState<Boolean>,
    private val selectedLog: Ref.ObjectRef<Log?>,
    private val openEditDialog: MutableState<Boolean>,
    private val revealedCardIds: State<List<Int>>,
    private val viewModel: TimeManagementViewModel,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The key and content lambdas index into logs when rows are composed, so logs must still
        // hold count entries at that time. A null contentType puts every row in the same reuse
        // group.
        lazyColumn.items(
            count = logs.size,
            key = { index -> logs[index].id },
            contentType = { null },
            itemContent = { index ->
                LogsItemContent(
                    logs,
                    openDeleteDialog,
                    selectedLog,
                    openEditDialog,
                    revealedCardIds,
                    viewModel
                ).invoke(this, index)
            },
        )
    }
}
