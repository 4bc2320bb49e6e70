/*
 * Collects the view model's ending-shift state with lifecycle awareness and passes it through
 * handle together with the scope, snackbar host and nav controller; the loaded list is drawn as a
 * HomeCard with one HomeCardRow per assignment.
 */
package al.dev.hr.screens.home

import al.dev.hr.R
import al.dev.hr.utils.handle
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

/**
 * Card listing the shift assignments that end soon: all of them for an admin, the user's own
 * otherwise.
 */
@Composable
fun ShiftManagementCard(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    viewModel: HomeViewModel,
    navController: NavController
) {
    viewModel.shiftEndingForAdmin.collectAsStateWithLifecycle().handle(scope, snackbarHostState, navController) { shifts ->
        HomeCard(R.string.shift_management, shifts) {
            // The label falls back to the assignment's own name when no employee is attached, and
            // a missing shift name becomes an empty string, so the value then reads as a space
            // followed by toDate.
            HomeCardRow(it.emp?.let { emp -> "${emp.firstname} ${emp.lastname}" } ?: it.name, "${it.shift?.name.orEmpty()} ${it.toDate}")
        }
    }
}
