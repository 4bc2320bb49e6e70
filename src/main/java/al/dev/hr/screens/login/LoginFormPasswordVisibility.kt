/*
 * A private factory that returns a new mutable Compose state set to false on each call.
 */
package al.dev.hr.screens.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object LoginFormPasswordVisibility : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
