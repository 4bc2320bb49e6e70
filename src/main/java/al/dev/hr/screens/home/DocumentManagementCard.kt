/*
 * Renders the card of documents that expire soon. The view model's expiringSoon stream is
 * collected with lifecycle awareness and handed to handle, whose content lambda builds one row per
 * document.
 */
package al.dev.hr.screens.home

import al.dev.hr.R
import al.dev.hr.utils.toStringDate
import al.dev.hr.utils.handle
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

@Composable
fun DocumentManagementCard(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    viewModel: HomeViewModel,
    navController: NavController
) {
    val expiringSoon = viewModel.expiringSoon.collectAsStateWithLifecycle()

    // Each label joins the employee's first and last name with the document type's localized name,
    // looked up through stringResource. The expiry date is formatted with the day/month/year
    // pattern.
    expiringSoon.handle(scope, snackbarHostState, navController) { documents ->
        HomeCard(R.string.document_management, documents) { HomeCardRow("${it.employeeFirstName} ${it.employeeLastName}: ${stringResource(it.documentType.stringId)}", it.expiringDate.toStringDate("dd/MM/yyyy")) }
    }
}
