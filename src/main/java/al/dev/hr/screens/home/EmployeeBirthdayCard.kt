/*
 * Displays the birthdays card by collecting the view model's nearBirthdays list. Each employee's
 * string form is rendered beside their birth date.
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
fun EmployeeBirthdayCard(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    viewModel: HomeViewModel,
    navController: NavController
) {
    val nearBirthdays = viewModel.nearBirthdays.collectAsStateWithLifecycle()

    // handle gets the scope, the snackbar host and the navigation controller, plus a lambda that
    // receives the collected employee list. A missing birth date is passed through orNotNullEmpty.
    nearBirthdays.handle(scope, snackbarHostState, navController) { employees ->

        HomeCard(R.string.employee_birthdays_today, employees) { HomeCardRow(it.toString(), it.birthDate.orNotNullEmpty()) }

    }
}
