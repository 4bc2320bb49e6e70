package al.dev.hr.screens.time_management

import al.dev.hr.model.logs.Log
import al.dev.hr.model.status.ExitType
import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate
import kotlin.jvm.internal.Ref

/**
 * Applies the edit dialog's result to the log held in selectedLog, then asks the view model to
 * save it.
 */
class EditLogAction(
    private val selectedLog: Ref.ObjectRef<Log?>,
    private val viewModel: TimeManagementViewModel,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val openEditDialog: MutableState<Boolean>,
    private val selectedEmployeeId: MutableState<String?>,
    private val startDate: MutableState<LocalDate>,
    private val endDate: MutableState<LocalDate>,
    private val selectedUnitId: MutableState<Int?>,
    private val sensorId: MutableState<String>
) : (String, String, ExitType) -> Unit {

    /**
     * Invokes the edit of a log.
     * @param newTime The new time of the log.
     * @param shift The shift or day off value of the log.
     * @param newEvent The new [ExitType] of the log.
     */
    override fun invoke(
        newTime: String,
        shift: String,
        newEvent: ExitType
    ) {
        // selectedLog must be set before this runs, or the !! throws. The log is changed in place,
        // so the object sent to editLog already holds the new time and shift.
        selectedLog.element!!.time = newTime
        selectedLog.element!!.shiftOrDayOff = shift

        // A failure shows the server's message through the snackbar; success closes the dialog
        // and reloads with the current filters.
        viewModel.editLog(
            selectedLog.element!!,
            newEvent,
            ShowSnackbarOnResult(scope, snackbarHostState, context)::invoke,
            ResetEditDialogAndReload(
                openEditDialog,
                viewModel,
                selectedEmployeeId,
                startDate,
                endDate,
                selectedUnitId,
                sensorId
            )::invoke
        )
    }

}
