package al.dev.hr.screens.time_management

import al.dev.hr.model.logs.Log
import androidx.compose.runtime.MutableState
import java.time.LocalDate
import kotlin.text.toIntOrNull

internal class RefreshLogsAfterDelete(
    private val openDeleteDialog: MutableState<Boolean>,
    private val viewModel: TimeManagementViewModel,
    private val selectedEmployeeId: MutableState<String?>,
    private val startDate: MutableState<LocalDate>,
    private val endDate: MutableState<LocalDate>,
    private val selectedUnitId: MutableState<Int?>,
    private val sensorId: MutableState<String>
) {
    /**
     * Closes the dialog and clears revealed state before reloading. The reload reads the filter
     * values current at call time. A sensor id like "12a" sends no sensor filter.
     */
    operator fun invoke(log: Log) {
        openDeleteDialog.value = false
        viewModel.resetRevealedState()
        viewModel.getFilteredLogs(
            selectedEmployeeId.value,
            unitManagerId = selectedUnitId.value,
            sensorId = sensorId.value.toIntOrNull(),
            fromDate = startDate.value,
            toDate = endDate.value
        )
    }
}
