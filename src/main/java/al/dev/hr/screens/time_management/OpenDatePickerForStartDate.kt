/*
 * Passes true to setShowDatePickerDialog on the shared dialog state, as a no-argument callback for
 * the start date.
 */
package al.dev.hr.screens.time_management

import androidx.compose.runtime.MutableState

internal class OpenDatePickerForStartDate(private val showDatePickerDialog: MutableState<Boolean>) : () -> Unit {

        override fun invoke() {
                setShowDatePickerDialog(showDatePickerDialog, true)
        }
}
