/*
 * Renders the home dashboard and starts a foreground location service once the needed permissions
 * are granted. HomeScreen checks permission status in a LaunchedEffect and calls
 * startLocationService, which starts the service only if it is not already running and the view
 * model's shouldPostLocation allows it. The screen body is a scrollable column of cards separated
 * by divider, each card given the same coroutine scope, snackbar host, view model and nav
 * controller. HomeCard and HomeCardRow give a card layout of a bold title followed by one row per
 * entry, or a no-data line.
 */
package al.dev.hr.screens.home

import al.dev.hr.ForegroundLocationService
import al.dev.hr.R
import al.dev.hr.model.app_drawer.AppDrawerHeaderItem
import al.dev.hr.navigation.HRScreens
import al.dev.hr.ui.widgets.AppBar
import al.dev.hr.utils.findActivity
import al.dev.hr.utils.isMyServiceRunning
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Divider
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun HomeScreen(
    navController: NavController,
    drawerState: DrawerState,
    model: HomeViewModel = hiltViewModel(),
    menuItems: MutableState<List<AppDrawerHeaderItem<HRScreens>>>
) {
    // These states only read the current grant status. This screen never launches a permission
    // request, so the service starts only if the permissions were already granted.
    val fineLocationPermissionState = rememberPermissionState(
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    val coarseLocationPermissionState = rememberPermissionState(
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    // An Activity is needed because startLocationService calls isMyServiceRunning and
    // startForegroundService on it.
    val activity = LocalContext.current.findActivity()
    val context = LocalContext.current

    // From Android 13 (API 33), POST_NOTIFICATIONS is a runtime permission, so it is required here
    // too. On API 33 and above, all three permissions must be granted. Below API 33, either
    // location permission is enough.
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {

        val notificationPermissionState = rememberPermissionState(
            Manifest.permission.POST_NOTIFICATIONS
        )

        // The effect runs when the screen enters composition and again only when a key object
        // changes. Fine location granted without notifications on API 33 starts nothing.
        LaunchedEffect(notificationPermissionState, fineLocationPermissionState, coarseLocationPermissionState) {

            if (
                notificationPermissionState.status.isGranted &&
                fineLocationPermissionState.status.isGranted &&
                coarseLocationPermissionState.status.isGranted ) {
                startLocationService(activity, model)
            }
        }
    } else {

        LaunchedEffect(fineLocationPermissionState, coarseLocationPermissionState) {

            // The fine and coarse checks use OR here, unlike the AND checks on API 33 and above. A
            // user who granted only coarse location still starts the service.
            if(fineLocationPermissionState.status.isGranted || coarseLocationPermissionState.status.isGranted){
                startLocationService(activity, model)
            }
        }
    }

    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val scrollState = rememberScrollState()
    val unexpectedErrorMessage = stringResource(id = R.string.error_unexpected)

    Scaffold(
        topBar = { AppBar(drawerState = drawerState, title = R.string.drawer_home) },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        Surface {
            Column(
                modifier = Modifier
                    .padding(padding)
                    .verticalScroll(scrollState)
            ) {
                // Every card gets the same scope and this Scaffold's snackbar host, so any message
                // a card shows appears in this screen's snackbar.
                EmployeeCurrentStatusCard(coroutineScope, snackbarHostState, model, navController)
                divider()
                PaidLeaveCard(coroutineScope, snackbarHostState, model, navController)
                divider()
                ContractManagementCard(coroutineScope, snackbarHostState, model, navController)
                divider()
                ResourceManagementCard(coroutineScope, snackbarHostState, model, navController)
                divider()
                ShiftManagementCard(coroutineScope, snackbarHostState, model, navController)
                divider()
                EndingSoonResourcesCard(coroutineScope, snackbarHostState, model, navController)
                divider()
                EmployeeBirthdayCard(coroutineScope, snackbarHostState, model, navController)
                divider()
                DocumentManagementCard(coroutineScope, snackbarHostState, model, navController)
            }
        }
    }
}

/**
 * Both checks must pass. If the service is already running, no second start intent is sent. If
 * shouldPostLocation returns false, nothing starts even with every permission granted.
 */
private fun startLocationService(activity: Activity, model: HomeViewModel) {
    if (!activity.isMyServiceRunning(ForegroundLocationService::class.java) && model.shouldPostLocation()) {
        // The intent targets the application context, so it does not hold onto this activity. The
        // ACTION_START action is the value the service receives with the intent.
        Intent(activity.applicationContext, ForegroundLocationService::class.java).also {
            it.action = ForegroundLocationService.ACTION_START
            activity.startForegroundService(it)
        }
    }
}

/**
 * Draws the thin separator placed between dashboard cards. It is inset 4dp on each side, with no
 * bottom padding.
 */
@Composable
private fun divider(){
    Divider(
        modifier = Modifier.padding(start = 4.dp, top = 8.dp, end = 4.dp, bottom = 0.dp),
        thickness = .7.dp,
        color = colorResource(id = R.color.divider)
    )
}

/**
 * A dashboard card in PaidLeaveCard's style: its title, then one row per entry, or no_data.
 */
@Composable
fun <T> HomeCard(@StringRes title: Int, entries: List<T>, row: @Composable (T) -> Unit) {
    Card(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(text = stringResource(id = title), modifier = Modifier
            .padding(horizontal = 12.dp)
            .padding(top = 6.dp), fontSize = 22.sp, fontWeight = FontWeight.Bold)
        // Exactly one of the no_data placeholder or the entry rows appears. An empty list shows
        // only the placeholder, and three entries show three rows with no placeholder.
        if (entries.isEmpty()) Text(text = stringResource(id = R.string.no_data), modifier = Modifier.padding(start = 8.dp, top = 4.dp, bottom = 4.dp))
        entries.forEach { row(it) }
        // The spacer keeps the last row or placeholder off the card's bottom edge.
        Spacer(modifier = Modifier.height(4.dp))
    }
}

@Composable
fun HomeCardRow(title: String, detail: String) {
    Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp), verticalAlignment = Alignment.Bottom) {
        // The title's weight of 1f fills the free width, which pushes the detail text to the row's
        // right end at its natural width. Bottom alignment lines up the 18sp title with the
        // smaller detail text.
        Text(text = title, modifier = Modifier.weight(1f), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text(text = detail)
    }
}
