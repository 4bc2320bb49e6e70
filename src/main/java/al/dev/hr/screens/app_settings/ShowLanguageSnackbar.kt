/*
 * Shows a long-duration snackbar whose message comes from the context's resources; the call
 * suspends until the snackbar is dismissed or times out.
 */
package al.dev.hr.screens.app_settings

import al.dev.hr.R
import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

suspend fun showLanguageSnackbar(
    snackbarHostState: SnackbarHostState,
    context: Context
) {
    snackbarHostState.showSnackbar(
        message = context.resources.getString(R.string.change_language_information),
        duration = SnackbarDuration.Long
    )
}
