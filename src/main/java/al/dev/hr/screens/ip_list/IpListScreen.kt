/*
 * Builds the IP list screen as a Scaffold with the drawer app bar and a snackbar host, and wraps
 * IpListScreenContent in a padded Surface. It collects the view model's revealedIps flow and keeps
 * the dialog flags and the selected IP in remembered state. These same state objects are handed
 * down, so actions in the content can change them and trigger recomposition here.
 */
package al.dev.hr.screens.ip_list

import al.dev.hr.R
import al.dev.hr.model.company.ValidIp
import al.dev.hr.ui.widgets.AppBar
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

@Composable
fun IpListScreen(
    navController: NavController,
    drawerState: DrawerState,
    model: IpListViewModel = hiltViewModel(),
) {
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val topPadding = 10.dp
    val unexpectedError = stringResource(R.string.error_unexpected)
    val context = LocalContext.current
    // Collection pauses while the lifecycle is below STARTED, so the flow isn't read in the
    // background.
    val ipListState = model.revealedIps.collectAsStateWithLifecycle()
    val openAddDialog = remember { mutableStateOf(false) }
    // These flags and the selection survive recomposition but, using remember rather than
    // rememberSaveable, reset on configuration change.
    val openDeleteDialog = remember { mutableStateOf(false) }
    val openEditDialog = remember { mutableStateOf(false) }
    val selectedIp: MutableState<ValidIp?> = remember { mutableStateOf(null) }

    // Scaffold's paddingValues are applied first, then the extra 16 dp sides and 10 dp top.
    Scaffold(topBar = {
        AppBar(
            drawerState = drawerState, title = R.string.ip_list
        )
    }, snackbarHost = { SnackbarHost(hostState = snackbarHostState) }) { paddingValues ->
        Surface(
            modifier = Modifier
                .padding(paddingValues)
                .padding(start = 16.dp, top = topPadding, end = 16.dp)
        ) {
            IpListScreenContent(
                openDeleteDialog,
                openEditDialog,
                selectedIp,
                model,
                scope,
                snackbarHostState,
                navController,
                ipListState
            )
        }
    }
}
