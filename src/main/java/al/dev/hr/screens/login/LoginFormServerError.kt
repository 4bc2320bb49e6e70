/*
 * Shows a snackbar with the localized server-problem message when run as a suspend effect. It is
 * built from a snackbar host and a context, and ignores the scope argument it receives. The call
 * suspends until the snackbar is dismissed.
 */
package al.dev.hr.screens.login

import al.dev.hr.R
import android.content.Context
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

internal class LoginFormServerError(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(effectScope: CoroutineScope) {
        snackbarHostState.showSnackbar(
            message = context.resources.getString(R.string.problem_with_the_server)
        )
    }
}
