/*
 * Shows a snackbar with the localized email-sent message when run as a suspend effect. The
 * coroutine scope passed in is not used. The call suspends until the snackbar is dismissed.
 */
package al.dev.hr.screens.login

import al.dev.hr.R
import android.content.Context
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

internal class LoginFormEmailSent(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(effectScope: CoroutineScope) {
        snackbarHostState.showSnackbar(
            message = context.resources.getString(R.string.email_sent)
        )
    }
}
