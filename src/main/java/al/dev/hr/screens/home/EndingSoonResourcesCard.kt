/*
 * Renders the card of resource properties that end soon. Its data comes from the view model's
 * endingSoonResource stream once handle passes the list to its content lambda.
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
fun EndingSoonResourcesCard(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    viewModel: HomeViewModel,
    navController: NavController
) {
    val endingSoonResource = viewModel.endingSoonResource.collectAsStateWithLifecycle()

    // Labels pair the resource name and the property name with a colon between them. The end date
    // is passed to the row as it is, with no formatting.
    endingSoonResource.handle(scope, snackbarHostState, navController) { properties ->
        HomeCard(R.string.resource_description, properties) { HomeCardRow("${it.resourceName}: ${it.resourcePropertyName}", it.resourcePropertyEndDate) }
    }

}
