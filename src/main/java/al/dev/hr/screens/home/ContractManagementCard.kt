/*
 * Shows the home screen card that lists employees with their contract end date. It reads the view
 * model's contractManagement stream and passes the collected value through handle before drawing
 * any rows.
 */
package al.dev.hr.screens.home

import al.dev.hr.R
import al.dev.hr.utils.orNotNullEmpty
import al.dev.hr.utils.handle
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

@Composable
fun ContractManagementCard(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    viewModel: HomeViewModel,
    navController: NavController
) {
    // The stream is collected as State only while the lifecycle is at least started, so
    // recomposition follows new emissions.
    val contractManagement = viewModel.contractManagement.collectAsStateWithLifecycle()

    // If an employee has no contract, the safe call gives null to orNotNullEmpty instead of
    // failing.
    contractManagement.handle(scope, snackbarHostState, navController) { employees ->

        HomeCard(R.string.contract_management, employees) { HomeCardRow(it.toString(), it.contract?.date_ended.orNotNullEmpty()) }

    }
}
