/*
 * Applies a confirmed date picker choice by hiding the dialog and turning the selected epoch
 * milliseconds into a local date in the system zone. It then stores that date in the view model
 * and refreshes its dd/MM/yyyy label.
 */
package al.dev.hr.screens.company_details

import al.dev.hr.utils.toStringDate

import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableState

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

internal class ConfirmDatePickerAction(
    private val viewModel: CompanyDetailsViewModel,
    private val datePickerState: DatePickerState,
    private val showDatePickerDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDatePickerDialog.value = false
        // Requires a selected date, because the !! throws when none is set.
        viewModel.createdDate.value = datePickerState.selectedDateMillis!!
            .let { millis ->
                LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(
                        millis
                    ), ZoneId.systemDefault()
                )
            }
            .toLocalDate()
        // Derived from the stored date, so it must follow the assignment above.
        viewModel.createdDateLabel.value =
            viewModel.createdDate.value.toStringDate("dd/MM/yyyy")
    }
}
