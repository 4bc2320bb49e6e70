/*
 * Suspends while the snackbar host shows the no-logs text read from the app's string resources.
 */
package al.dev.hr.screens.time_management

import al.dev.hr.R
import android.content.Context
import androidx.compose.material3.SnackbarHostState

internal class ShowNoLogsSnackbar(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) {
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar(context.resources.getString(R.string.no_logs))
    }
}
