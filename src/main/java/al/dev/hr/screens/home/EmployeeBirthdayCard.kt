package al.dev.hr.screens.home

import al.dev.hr.utils.handle
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

/**
 * Home card driven by the view model's nearBirthdays flow. Both branches draw an identical card,
 * so the loading and success states look alike on screen.
 */
@Composable
fun EmployeeBirthdayCard(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    viewModel: HomeViewModel,
    navController: NavController
) {
    // Collects only while the lifecycle is at least STARTED, so a backgrounded screen stops
    // collecting.
    val nearBirthdays = viewModel.nearBirthdays.collectAsStateWithLifecycle()

    nearBirthdays.handle(scope, snackbarHostState, navController, onLoading = {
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
            titleText = "Love",
            leadingContent = painterResource(id = AppIcons.created)
        )
    })
}
