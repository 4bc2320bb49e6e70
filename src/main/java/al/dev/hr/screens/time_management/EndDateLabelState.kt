package al.dev.hr.screens.time_management

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Each call returns a new state holding an empty label.
 */
internal object EndDateLabelState : () -> MutableState<String> {
    override fun invoke() = mutableStateOf("")
}
