/*
 * Shows the localized please-wait warning in the supplied snackbar host, suspending until that
 * snackbar is dismissed.
 */
package al.dev.hr.screens.time_management_logs

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import al.dev.hr.R

class ShowWarningSnackbar(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) {
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar(context.getString(R.string.warning_please_wait))
    }
}
