/*
 * Hides the edit dialog, then tells the view model that the selected log's item collapsed, by its
 * id, but only when a log is selected.
 */
package al.dev.hr.screens.time_management

import al.dev.hr.model.logs.Log
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class CloseEditDialog(
    private val openEditDialog: MutableState<Boolean>,
    private val selectedLog: Ref.ObjectRef<Log?>,
    private val viewModel: TimeManagementViewModel
) {
    operator fun invoke() {
        openEditDialog.value = false
        selectedLog.element?.let { viewModel.onLogsItemCollapsed(it.id) }
    }
}
