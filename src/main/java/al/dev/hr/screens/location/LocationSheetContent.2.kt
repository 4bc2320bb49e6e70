package al.dev.hr.screens.location

import al.dev.hr.model.extra.EmployeesAndUnits
import al.dev.hr.utils.toStringDate
import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import org.osmdroid.views.MapView

/**
 * All visibility and selection flags are MutableState objects owned by the caller. This class only
 * reads and flips them, so the caller keeps that state across recompositions.
 */
class LocationSheetContent(
    private val showBottomSheet: MutableState<Boolean>,
    private val sheetState: SheetState,
    private val showDatePickerDialog: MutableState<Boolean>,
    private val dateSelected: MutableState<String>,
    private val viewModel: LocationViewModel,
    private val scope: CoroutineScope,
    private val map: MutableState<MapView>,
    private val context: Context,
    private val datePickerState: DatePickerState
) {

    @Composable
    operator fun invoke(it: EmployeesAndUnits){

        // The sheet is composed only while the flag is true. Dismissing the sheet hands the same
        // flag to DismissBottomSheet.
        if (showBottomSheet.value) {
            ModalBottomSheet(
                onDismissRequest = DismissBottomSheet(showBottomSheet),
                sheetState = sheetState,
                content = {
                    LocationSheetBody(
                        dateSelected,
                        showDatePickerDialog,
                        it,
                        showBottomSheet,
                        viewModel,
                        scope,
                        map,
                        context
                    )
                })

        }

        // The dialog has its own flag, separate from the sheet's. Tapping outside clears it
        // without changing dateSelected.
        if (showDatePickerDialog.value) {
            // The dialog's confirmButton slot is left empty. The OK button is drawn in the content
            // column instead, so it sits right-aligned directly under the picker.
            DatePickerDialog(
                onDismissRequest = { showDatePickerDialog.value = false },
                confirmButton = { },
                shape = RoundedCornerShape(6.dp)
            ) {
                // Weight 1f gives the picker whatever height the dialog column has left, so the OK
                // row below it stays on screen.
                DatePicker(
                    state = datePickerState,
                    modifier = Modifier.weight(1f),
                    title = { Text(text = "Select Date", modifier = Modifier.padding(top = 8.dp)) },
                    headline = { Text(text = "Date", modifier = Modifier.padding(top = 8.dp)) }
                )
                // Confirm is only enabled once a date is picked, so the selection is non-null here
                TextButton(onClick = {
                    showDatePickerDialog.value = false
                    dateSelected.value = toStringDate(
                        LocalDateTime.ofInstant(
                            Instant.ofEpochMilli(datePickerState.selectedDateMillis!!),
                            ZoneId.systemDefault()
                        ).toLocalDate(),
                        "yyyy-MM-dd"
                    )
                }, modifier = Modifier.align(Alignment.End), enabled = datePickerState.selectedDateMillis != null) {
                    Text(text = "OK")
                }
            }
        }

    }
}
