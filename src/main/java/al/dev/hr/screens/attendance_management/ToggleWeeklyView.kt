/*
 * Flips the shared flag that chooses between the week and month calendars.
 */
package al.dev.hr.screens.attendance_management

import androidx.compose.runtime.MutableState

class ToggleWeeklyView(private val isWeeklyView: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isWeeklyView.value = !isWeeklyView.value
    }
}
