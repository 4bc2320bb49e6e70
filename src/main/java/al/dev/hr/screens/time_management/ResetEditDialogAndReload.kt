package al.dev.hr.screens.time_management

import androidx.compose.runtime.MutableState
import java.time.LocalDate
import kotlin.text.toIntOrNull

internal class ResetEditDialogAndReload(
    private val openEditDialog: MutableState<Boolean>,
    private val viewModel: TimeManagementViewModel,
    private val selectedEmployeeId: MutableState<String?>,
    private val startDate: MutableState<LocalDate>,
    private val endDate: MutableState<LocalDate>,
    private val selectedUnitId: MutableState<Int?>,
    private val sensorId: MutableState<String>
) {
    /**
     * Closes the edit dialog and clears revealed state, then reloads using the filter values at
     * call time. A sensor id of "7" becomes sensor 7, and non-numeric text sends null.
     */
    operator fun invoke() {
        openEditDialog.value = false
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
