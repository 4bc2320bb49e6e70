/*
 * Passes true to setShowDatePickerDialog on the shared dialog state, as a no-argument callback for
 * the end date.
 */
package al.dev.hr.screens.time_management

import androidx.compose.runtime.MutableState

internal class OpenDatePickerForEndDate(private val showDatePickerDialog: MutableState<Boolean>) : () -> Unit {
        override fun invoke() {
                setShowDatePickerDialog(showDatePickerDialog, true)
        }
}
