package al.dev.hr.screens.time_management

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import al.dev.hr.model.logs.Log
import androidx.compose.runtime.MutableState
import java.time.LocalDate
import kotlin.jvm.internal.Ref

internal class DeleteSelectedLog(
    private val viewModel: TimeManagementViewModel,
    private val selectedLog: Ref.ObjectRef<Log?>,
    private val openDeleteDialog: MutableState<Boolean>,
    private val selectedEmployeeId: MutableState<String?>,
    private val startDate: MutableState<LocalDate>,
    private val endDate: MutableState<LocalDate>,
    private val selectedUnitId: MutableState<Int?>,
    private val sensorId: MutableState<String>,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val errorMessage: String
) {
    /**
     * selectedLog.element must be set first, because a null value throws NullPointerException. The
     * first callback closes, resets and reloads with the filters current when it runs. The second
     * callback closes, resets and says the log could not be deleted.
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
        ) {
            CloseDeleteDialogAndReset(openDeleteDialog, viewModel)()
            scope.launch { snackbarHostState.showSnackbar(errorMessage) }
        }
    }
}
