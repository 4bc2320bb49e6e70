package al.dev.hr.screens.login

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * Toggles the visibility of the forgot-password section on the login screen.
 */
internal class ForgotPasswordToggleAction(
    private val showForgotPassword: Ref.ObjectRef<MutableState<Boolean>>
) : () -> Unit {
    /**
     * Reads the state through the shared ref on every call, so each invocation flips its current
     * value.
     */
    override fun invoke() {
        showForgotPassword.element.value = !showForgotPassword.element.value
    }
}
