/*
 * Renders the time-management logs screen by reading the view model's log status flow, turning
 * each status into a shared loading flag and, on failure, a snackbar message. It then wraps
 * TimeManagementLogsContent in a scaffold with the app bar and snackbar host. The loading flag,
 * tab index, pager, coroutine scope and snackbar host are all created here and handed down, so the
 * content reads and writes the same state objects. StatusButton is a rounded button tinted from a
 * hex color string.
 */
package al.dev.hr.screens.time_management_logs

import al.dev.hr.R
import al.dev.hr.data.helpers.State
import al.dev.hr.ui.widgets.AppBar
import al.dev.hr.utils.ShowSnackbar
import al.dev.hr.utils.fromHex
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

/**
 * The loading flag is recomputed from logStatusState on each recomposition, so it only stays true
 * while the flow's current value is Loading.
 */
@Composable
fun TimeManagementLogsScreen(
    navController: NavController,
    drawerState: DrawerState,
    model: TimeManagementLogsViewModel = hiltViewModel()
) {
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Resolved during composition so that the failure branch can pass a plain String to
    // ShowSnackbar.
    val unexpectedError = stringResource(id = R.string.error_unexpected)
    val loading = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Tab order is fixed: index 0 is the first shift, 1 is the second shift and 2 is the day off.
    val tabs =
        listOf(
            stringResource(id = R.string.first_shift),
            stringResource(id = R.string.second_shift),
            stringResource(id = R.string.day_off)
        )
    // Starts on the first tab (index 0) and is passed to the content, which shares this same state
    // object.
    val tabIndex = remember { mutableIntStateOf(0) }

    val logStatusState = model.logStatusState.collectAsStateWithLifecycle().value

    // The page-count lambda returns tabs.size, which gives three pages starting at page 0,
    // matching the tab indexes.
    val pagerState = rememberPagerState(0) { tabs.size }

    // Success and any other unlisted state fall to else, which clears the flag so a finished load
    // hides the indicator.
    when (logStatusState) {
        is State.Loading -> {
            loading.value = true
        }

        is State.UnknownFailure -> {
            ShowSnackbar(
                scope = coroutineScope,
                snackbarHostState = snackbarHostState,
                message = unexpectedError
            )
            loading.value = false
        }

        is State.Failed -> {
            ShowSnackbar(
                scope = coroutineScope,
                snackbarHostState = snackbarHostState,
                message = (logStatusState as State.Failed).message
            )
            loading.value = false
        }

        else -> loading.value = false
    }

    Scaffold(
        topBar = {
            AppBar(
                drawerState = drawerState,
                title = R.string.drawer_time_management
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) }
    ) { padding ->
        Surface {
            // Receives the same loading state and snackbar host created above, so changes made
            // there use this screen's objects.
            TimeManagementLogsContent(
                padding = padding,
                pagerState = pagerState,
                tabIndex = tabIndex,
                tabs = tabs,
                scope = coroutineScope,
                loading = loading,
                viewModel = model,
                snackbarHostState = snackbarHostState,
                navController = navController,
                context = context
            )
        }
    }
}

/**
 * Sets the button's background to the result of Color.fromHex(color), while the label is always
 * white whatever that background is.
 */
@Composable
fun StatusButton(
    text: String,
    modifier: Modifier = Modifier,
    color: String,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors =
            ButtonDefaults.buttonColors(
                containerColor = Color.fromHex(color)
            )
    ) {
        Text(
            text = text,
            color = Color.White
        )
    }
}
