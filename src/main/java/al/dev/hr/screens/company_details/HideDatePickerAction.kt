/*
 * Closes the date picker dialog by clearing the shared flag, leaving the date unchanged.
 */
package al.dev.hr.screens.company_details

import androidx.compose.runtime.MutableState

internal class HideDatePickerAction(
    private val showDatePickerDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDatePickerDialog.value = false
    }
}
