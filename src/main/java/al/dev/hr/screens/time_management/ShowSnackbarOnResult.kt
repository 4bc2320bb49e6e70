/*
 * Turns an operation's optional message into a snackbar, launched in the given scope so the caller
 * need not suspend.
 */
package al.dev.hr.screens.time_management

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Class responsible for showing snackbar messages based on the result of operations.
 */
internal class ShowSnackbarOnResult(
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) {
    operator fun invoke(message: String?) {
        // A null message falls back to the generic unexpected-error text from resources.
        if (message != null) {
            scope.launch {
                ShowMessageSnackbar(snackbarHostState, message).invoke()
            }
        } else {
            scope.launch {
                ShowUnexpectedErrorSnackbar(snackbarHostState, context).invoke()
            }
        }
    }
}
