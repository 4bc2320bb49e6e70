/*
 * Builds the current employee status card from the view model's officeStatus stream. The stream is
 * collected with lifecycle awareness and unwrapped by handle before rows are drawn.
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
fun EmployeeCurrentStatusCard(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    viewModel: HomeViewModel,
    navController: NavController
) {
    val employeeCurrentStatus = viewModel.officeStatus.collectAsStateWithLifecycle()

    // The value column joins the office status and the last event time with a space. orEmpty turns
    // a null time into an empty string, so the text becomes the status followed by a space.
    employeeCurrentStatus.handle(scope, snackbarHostState, navController) { statuses ->
        HomeCard(R.string.current_employee_status, statuses) { HomeCardRow("${it.employeeFirstName} ${it.employeeLastName}", "${it.employeeOfficeStatus} ${it.employeeLastEventTime.orEmpty()}") }
    }
}
