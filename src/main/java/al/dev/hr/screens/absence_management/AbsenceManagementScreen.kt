/*
 * Builds the absence-management screen: a Scaffold whose top bar is tied to the navigation drawer
 * and whose content shows a leave filter above a lazy list of leaves from the view model. One
 * coroutine scope and one snackbar host state are made here and passed down to the filter, the
 * list-state handler and every list item, so all their messages go to the same snackbar.
 */
package al.dev.hr.screens.absence_management

import al.dev.hr.R
import al.dev.hr.ui.widgets.AppBar
import al.dev.hr.utils.handle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.rememberBalloonBuilder
import kotlinx.coroutines.CoroutineScope

@Composable
fun AbsenceManagementScreen(
    navController: NavController,
    drawerState: DrawerState,
    model: AbsenceManagementViewModel = hiltViewModel(),
) {
    // The scope is bound to this composition, so coroutines started from the filter or items are
    // cancelled when the screen leaves it.
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the same host, and any snackbar it is showing, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }

    val screenPadding = 8.dp
    val context = LocalContext.current
    Scaffold(
        topBar = {
            AppBar(
                drawerState = drawerState,
                title = R.string.drawer_absence_management
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        content = { padding ->
            Surface(modifier = Modifier.padding(padding)) {
                AbsenceManagementContent(coroutineScope, snackbarHostState, navController, model)
            }
        },
    )

}

/**
 * The filter over the list of recent and upcoming leaves; each leave's balloons share one builder.
 */
@Composable
fun AbsenceManagementContent(
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    navController: NavController,
    model: AbsenceManagementViewModel
) {
    // Built once, remembered and shared by all items: balloons wrap their content, get 12 padding
    // and close when tapped.
    val balloonBuilder = rememberBalloonBuilder {
        setWidth(BalloonSizeSpec.WRAP)
        setHeight(BalloonSizeSpec.WRAP)
        setPadding(12)
        setDismissWhenClicked(true)
    }
    Column(modifier = Modifier.padding(8.dp)) {
        LeaveFilter(coroutineScope, snackbarHostState, navController, model)
        // Collection pauses while the lifecycle is below STARTED; the lazy list is built inside
        // handle's lambda from the value that handle passes to it.
        model.absenceLeaves.collectAsStateWithLifecycle().handle(coroutineScope, snackbarHostState, navController) {
            LazyColumn(content = LeaveListContent(it, balloonBuilder, coroutineScope, snackbarHostState, model))
        }
    }
}
