package al.dev.hr.screens.time_management

import al.dev.hr.model.logs.Log
import androidx.compose.runtime.MutableState
import java.time.LocalDate
import kotlin.jvm.internal.Ref

private class DeleteSelectedLog(
    private val viewModel: TimeManagementViewModel,
    private val selectedLog: Ref.ObjectRef<Log?>,
    private val openDeleteDialog: MutableState<Boolean>,
    private val selectedEmployeeId: MutableState<String>,
    private val startDate: MutableState<LocalDate>,
    private val endDate: MutableState<LocalDate>,
    private val selectedUnitId: MutableState<Int?>,
    private val sensorId: MutableState<String>
) {
    /**
     * selectedLog.element must be set first, because a null value throws NullPointerException. The
     * first callback closes, resets and reloads with the filters current when it runs. The second
     * callback only closes and resets.
     */
    operator fun invoke() {
        viewModel.deleteLog(
            selectedLog.element!!,
            RefreshLogsAfterDelete(
                openDeleteDialog,
                viewModel,
                selectedEmployeeId,
                startDate,
                endDate,
                selectedUnitId,
                sensorId
            )::invoke,
            CloseDeleteDialogAndReset(openDeleteDialog, viewModel)::invoke
        )
    }
}
