/*
 * Suspending helper that shows the approve-failed message. ApproveErrorCallback calls it inside a
 * launched coroutine because showSnackbar suspends.
 */
package al.dev.hr.screens.absence_management

import al.dev.hr.R
import android.content.Context
import androidx.compose.material3.SnackbarHostState

class ShowApproveFailedSnackbar(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) {
    suspend fun invoke() {
        snackbarHostState.showSnackbar(context.getString(R.string.approve_failed))
    }
}
