/*
 * Shows the recent resources card by collecting recentResources from the view model. Each
 * resource's name is rendered beside its date span.
 */
package al.dev.hr.screens.home

import al.dev.hr.R
import al.dev.hr.utils.handle
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

@Composable
fun ResourceManagementCard(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    viewModel: HomeViewModel,
    navController: NavController
) {

    val recentResources = viewModel.recentResources.collectAsStateWithLifecycle()

    // The date column puts fromDate and toDate into a string template with a dash between them,
    // using each value's string form unchanged.
    recentResources.handle(scope, snackbarHostState, navController) { resources ->
        HomeCard(R.string.resource_management, resources) { HomeCardRow(it.name, "${it.fromDate} - ${it.toDate}") }
    }
}
