package al.dev.hr.screens.home

import al.dev.hr.utils.handle
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

/**
 * Home card driven by the view model's expiringSoon flow. Only the title differs between branches,
 * "Love" while loading and "Hi" on success.
 */
@Composable
fun DocumentManagementCard(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    viewModel: HomeViewModel,
    navController: NavController
) {
    // Collection pauses below STARTED; the last collected value stays in the returned State.
    val expiringSoon = viewModel.expiringSoon.collectAsStateWithLifecycle()

    // handle receives scope, snackbar host and nav controller alongside both branch lambdas.
    expiringSoon.handle(scope, snackbarHostState, navController, onLoading = {
        SelectableCardEmployee(
            selected = false,
            onClick = {},
            titleText = "Love",
            leadingContent = painterResource(id = AppIcons.created)
        )
    }, onSuccess = {
        SelectableCardEmployee(
            selected = false,
            onClick = {},
            titleText = "Hi",
            leadingContent = painterResource(id = AppIcons.created)
        )
    })
}
