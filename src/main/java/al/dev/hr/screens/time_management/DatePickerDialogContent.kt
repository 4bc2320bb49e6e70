/*
 * Shows a date range picker with a Validate button and, on confirm, writes the chosen range back
 * into state holders owned by the caller. The picker state and the six holders come in through the
 * constructor, so the caller reads the results and also controls the dialog's visibility.
 * Confirming closes the dialog, turns both selected millis into LocalDate values in the device's
 * default zone, and stores each as a dd/MM/yyyy label.
 */
package al.dev.hr.screens.time_management

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.DateRangePickerDefaults
import al.dev.hr.utils.toStringDate
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

class DatePickerDialogContent(
    private val datePickerState: DateRangePickerState,
    private val showDatePickerDialog: MutableState<Boolean>,
    private val startDate: MutableState<LocalDate>,
    private val startDateLabel: MutableState<String>,
    private val endDate: MutableState<LocalDate>,
    private val endDateLabel: MutableState<String>,
) {
    @Composable
    fun ColumnScope.Content() {
        // weight(1f) gives the picker the column height left over after the button, so the button
        // below always stays visible; the empty headline suppresses the default one.
        DateRangePicker(
            state = datePickerState,
            modifier = Modifier.weight(1f),
            title = {
                DateRangePickerDefaults.DateRangePickerTitle(
                    displayMode = DisplayMode.Picker,
                    modifier = Modifier.padding(8.dp)
                )
            },
            headline = { }
        )
        val modifier = Modifier.align(Alignment.End)
        // The button stays disabled until an end date exists, which is what makes the !! on
        // selectedEndDateMillis in onConfirm hold.
        val enabled = datePickerState.selectedEndDateMillis != null
        // Keyed on the holder objects, not their values, so the lambda is rebuilt only if a holder
        // is replaced; it reads every .value at click time, so it still sees the current
        // selection.
        val onConfirm = remember(
            showDatePickerDialog,
            startDate,
            datePickerState,
            startDateLabel,
            endDate,
            endDateLabel
        ) {
            {
                showDatePickerDialog.value = false
                // The instant is placed in the device's default zone before taking the date, so a
                // selection of midnight UTC becomes the previous day in a zone behind UTC.
                startDate.value = LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(datePickerState.selectedStartDateMillis!!),
                    ZoneId.systemDefault()
                ).toLocalDate()
                // Formatted from the value just written, so the label always matches startDate.
                startDateLabel.value = startDate
                    .value.toStringDate("dd/MM/yyyy")
                endDate.value = LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(datePickerState.selectedEndDateMillis!!),
                    ZoneId.systemDefault()
                ).toLocalDate()
                endDateLabel.value = endDate
                    .value.toStringDate("dd/MM/yyyy")
            }
        }
        TextButton(
            onClick = onConfirm,
            modifier = modifier,
            enabled = enabled
        ) {
            Text(text = "Validate")
        }
    }
}
