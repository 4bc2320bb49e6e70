/*
 * Draws the location screen: an osmdroid map of location history under an app bar whose filter
 * action opens a bottom sheet. LocationScreen creates the UI state and passes it down.
 * LocationContent fills the shared MapView holder once the view is inflated, and LocationSheets
 * receives that same holder so filters can draw on the map. Two view model streams feed the screen
 * through handle. Location history drives the map markers. The employees-and-units data gates the
 * sheets, which are composed only once that data has loaded.
 */
package al.dev.hr.screens.location

import al.dev.hr.R
import al.dev.hr.model.location.Location
import al.dev.hr.ui.widgets.AppBar
import al.dev.hr.ui.widgets.AppBarAction
import al.dev.hr.utils.handle
import al.dev.hr.utils.toStringDate
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import org.osmdroid.config.Configuration
import org.osmdroid.views.MapView

/**
 * Shared constant for osmdroid, set before the map loads its tiles.
 */
const val MY_USER_AGENT = "al.dev.hr"

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LocationScreen(
    navController: NavController,
    drawerState: DrawerState,
    model: LocationViewModel = hiltViewModel()
) {
    val coroutineScope = rememberCoroutineScope()
    val snackBarHostState = remember { SnackbarHostState() }
    val sheetState = rememberModalBottomSheetState()
    // Declared but not read anywhere in this function.
    val bottomPadding = 8.dp
    val context = LocalContext.current
    // Starts null and is filled by the AndroidView factory in LocationContent, so both the map and
    // the sheets must allow for a missing map.
    val mapView = remember {
        mutableStateOf<MapView?>(null)
    }
    val showBottomSheet = remember { mutableStateOf(false) }
    val showDatePickerDialog = remember { mutableStateOf(false) }
    // Holds today's date as a yyyy-MM-dd string, the format expected by whatever reads it in the
    // sheets.
    val dateSelected = remember { mutableStateOf(LocalDate.now().toStringDate("yyyy-MM-dd")) }
    // Starts on the current instant, and years run ten either side of now: if the year is Y, the
    // picker spans Y-10 to Y+10.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = Instant.now().toEpochMilli(),
        yearRange = IntRange(
            LocalDateTime.now().year - 10,
            LocalDateTime.now().year + 10
        ),
        initialDisplayMode = DisplayMode.Picker,
    )
    // Written by LocationContent each time a new history list is shown; nothing else here reads
    // it.
    val locationHistory = remember {
        mutableStateOf(listOf<Location>())
    }
    Scaffold(
        topBar = {
            AppBar(
                drawerState = drawerState,
                title = R.string.drawer_location,
                action = listOf(
                    AppBarAction(R.drawable.round_tune, R.string.filter) {
                        // Only opens the sheet; LocationSheets controls how it closes.
                        showBottomSheet.value = true
                    }
                )
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackBarHostState) }

    ) {
        Surface(modifier = Modifier.padding(it)) {
            LocationContent(
                model,
                coroutineScope,
                snackBarHostState,
                navController,
                locationHistory,
                mapView
            )
        }
        // The empty onLoading keeps the sheets hidden, with no placeholder, until employees and
        // units have loaded; the loaded value is passed on as the last argument.
        model.employeesAndUnits.collectAsStateWithLifecycle().handle(
            coroutineScope, snackBarHostState, navController, onLoading = {}
        ) {
            LocationSheets(
                showBottomSheet,
                sheetState,
                showDatePickerDialog,
                dateSelected,
                model,
                coroutineScope,
                mapView,
                context,
                datePickerState,
                it
            )
        }
    }
}

/**
 * The map, kept in [map] for the filter to draw on, with the markers of the latest history.
 */
@Composable
fun LocationContent(
    model: LocationViewModel,
    scope: CoroutineScope,
    snackBarHostState: SnackbarHostState,
    navController: NavController,
    locationHistory: MutableState<List<Location>>,
    map: MutableState<MapView?>
) {
    val context = LocalContext.current
    // The factory runs once per view, so the user agent is set and the map holder filled only on
    // first composition.
    AndroidView(modifier = Modifier.fillMaxSize(), factory = {
        Configuration.getInstance().userAgentValue = MY_USER_AGENT
        (View.inflate(it, R.layout.maps_layout, null) as MapView).also { mapView -> map.value = mapView }
    })
    // Loading and error handling for the history come from handle; only the success branch touches
    // the map.
    model.locationHistory.collectAsStateWithLifecycle().handle(scope, snackBarHostState, navController) { locations ->
        LaunchedEffect(locations, map.value) {
            locationHistory.value = locations
            // The safe call skips drawing while the map is still null; the key change above
            // retries once it is set.
            map.value?.showLocations(locations, map, context, scope)
        }
    }
}
