/*
 * A private factory that returns a new mutable Compose state holding an empty string on each call.
 */
package al.dev.hr.screens.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object LoginFormEmailState : () -> MutableState<String> {
    override fun invoke() = mutableStateOf("")
}
