/*
 * Error path for refusal: lowers refuseLoading, then shows the refuse-failed message directly
 * rather than through a helper class as the approve path does.
 */
package al.dev.hr.screens.absence_management

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import al.dev.hr.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefuseErrorCallback(
    private val refuseLoading: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        refuseLoading.value = false
        // Launched because showSnackbar is a suspend call that waits for dismissal.
        coroutineScope.launch {
            snackbarHostState.showSnackbar(context.getString(R.string.refuse_failed))
        }
    }
}
