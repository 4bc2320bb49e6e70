/*
 * Suspends while the given snackbar host shows the message fixed at construction.
 */
package al.dev.hr.screens.time_management

import androidx.compose.material3.SnackbarHostState

internal class ShowMessageSnackbar(
    private val snackbarHostState: SnackbarHostState,
    private val message: String
) {
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar(message)
    }
}
