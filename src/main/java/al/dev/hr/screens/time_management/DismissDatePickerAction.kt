/*
 * Passes false to setShowDatePickerDialog on the shared dialog state, as a no-argument callback.
 */
package al.dev.hr.screens.time_management

import androidx.compose.runtime.MutableState

internal class DismissDatePickerAction(private val showDatePickerDialog: MutableState<Boolean>) : () -> Unit {

        override fun invoke() {
                setShowDatePickerDialog(showDatePickerDialog, false)
        }
}
