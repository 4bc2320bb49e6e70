/*
 * Starts a coroutine in the caller's scope that shows the no-logs snackbar, so the call returns at
 * once without suspending.
 */
package al.dev.hr.screens.time_management

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchNoLogsSnackbar(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) {
    operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            ShowNoLogsSnackbar(snackbarHostState, context).invoke()
        }
    }
}
