/*
 * Hosts the app in one Compose activity. Before showing the UI it installs the splash screen,
 * applies the stored locale, loads the map library's configuration and fetches remote config. On a
 * first run it shows a dialog explaining location use and, if the user agrees, requests location
 * permissions, plus notification permission from Android 13. Two permission launchers are chained:
 * once fine or coarse location is granted, the second asks for background location. HRApp wraps
 * HRContent's navigation graph in a drawer filtered by the user's roles, and the sharedViewModel
 * extension lets screens in one nested graph share a ViewModel.
 */
package al.dev.hr

import al.dev.hr.data.SharedViewModel
import al.dev.hr.utils.LocaleHelper
import al.dev.hr.model.app_drawer.DrawerParams
import al.dev.hr.navigation.HRScreens
import al.dev.hr.ui.MainViewModel
import al.dev.hr.ui.widgets.AppDrawerContent
import al.dev.hr.utils.hasRoles
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import al.dev.hr.navigation.HRNavigation
import al.dev.hr.model.app_drawer.AppDrawerHeaderItem
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import org.osmdroid.config.Configuration

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    /**
     * Hilt injects this field during super.onCreate, so it can be read only after that call;
     * reading it earlier hits an uninitialized lateinit.
     */
    @Inject
    lateinit var sharedViewModel: SharedViewModel

    override fun attachBaseContext(base: Context?) {
        // Runs before onCreate and before injection, so it cannot consult sharedViewModel and
        // passes the fixed code "sq" to LocaleHelper. The returned context becomes the base.
        // base!! throws if the framework passes null.
        super.attachBaseContext(LocaleHelper.onAttach(base!!, "sq"))
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity is STARTED. The result callback is empty, so a refused background-location
     * request is not acted on.
     */
    private val requestBackgroundLocationLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    /**
     * The callback receives a map from each requested permission to whether it was granted. A
     * permission missing from the map reads as null, which the == true checks treat like a
     * refusal.
     */
    private val requestPermissionsLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            when {
                // Both SDK branches apply the same test: a grant of either fine or coarse location
                // is enough to go on and request background location.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    when {
                        permissions[ACCESS_FINE_LOCATION] == true ||
                                permissions[ACCESS_COARSE_LOCATION] == true -> {
                            // Android 10 (Q) introduced background location as a separate runtime
                            // permission that has to be requested after foreground location is
                            // held. That is why it is a second request launched from this
                            // callback.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                requestBackgroundLocationLauncher.launch(ACCESS_BACKGROUND_LOCATION)
                            }
                        }
                    }
                }

                else -> {
                    when {
                        permissions[ACCESS_FINE_LOCATION] == true ||
                                permissions[ACCESS_COARSE_LOCATION] == true -> {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                requestBackgroundLocationLauncher.launch(ACCESS_BACKGROUND_LOCATION)
                            }
                        }
                    }
                }
            }
        }

    /**
     * Works all or nothing. If every listed permission is already granted, nothing happens.
     * Otherwise the whole set is requested again, behind an explanatory dialog when the system
     * says a rationale should be shown.
     */
    private fun askRequiredPermission() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                when {
                    // Android 13 (TIRAMISU) made POST_NOTIFICATIONS a runtime permission, so only
                    // this branch checks and requests it.
                    ContextCompat.checkSelfPermission(
                        this,
                        POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(
                                this,
                                ACCESS_COARSE_LOCATION
                            ) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(
                                this,
                                ACCESS_FINE_LOCATION
                            ) == PackageManager.PERMISSION_GRANTED -> {
                    }

                    // The dialog appears only when the system wants rationales for both
                    // notifications and coarse location. If just one of them qualifies, the else
                    // branch below requests directly, without any explanation.
                    shouldShowRequestPermissionRationale(POST_NOTIFICATIONS) && shouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION) -> {
                        MaterialAlertDialogBuilder(this)
                            .setTitle(R.string.request_permissions_rationale_title)
                            .setMessage(R.string.request_notification_permission_rationale_message)
                            .setPositiveButton(getString(R.string.ask_me)) { dialogInterface, _ ->
                                dialogInterface.dismiss()
                                // Only the Ask me button launches the request. Cancel merely
                                // dismisses the dialog, so nothing is asked until
                                // askRequiredPermission runs again.
                                requestPermissionsLauncher.launch(
                                    arrayOf(
                                        POST_NOTIFICATIONS,
                                        ACCESS_COARSE_LOCATION,
                                        ACCESS_FINE_LOCATION
                                    )
                                )
                            }.setNegativeButton(getString(R.string.cancel)) { dialogInterface, _ ->
                                dialogInterface.dismiss()
                            }.show()
                    }

                    else -> {
                        requestPermissionsLauncher.launch(
                            arrayOf(
                                POST_NOTIFICATIONS,
                                ACCESS_COARSE_LOCATION,
                                ACCESS_FINE_LOCATION
                            )
                        )
                    }
                }
            }

            // Below Android 13 the same flow runs with location permissions alone. Together with
            // the branch above, this covers every SDK level.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
                when {
                    ContextCompat.checkSelfPermission(
                        this,
                        ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(
                                this,
                                ACCESS_FINE_LOCATION
                            ) == PackageManager.PERMISSION_GRANTED -> {
                    }

                    // Here a rationale for coarse location alone is enough to show the explanatory
                    // dialog first.
                    shouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION) -> {
                        MaterialAlertDialogBuilder(this)
                            .setTitle(R.string.request_permissions_rationale_title)
                            .setMessage(R.string.request_notification_permission_rationale_message)
                            .setPositiveButton(getString(R.string.ask_me)) { dialogInterface, _ ->
                                dialogInterface.dismiss()
                                requestPermissionsLauncher.launch(
                                    arrayOf(
                                        ACCESS_COARSE_LOCATION,
                                        ACCESS_FINE_LOCATION
                                    )
                                )
                            }.setNegativeButton(getString(R.string.cancel)) { dialogInterface, _ ->
                                dialogInterface.dismiss()
                            }.show()
                    }

                    else -> {
                        requestPermissionsLauncher.launch(
                            arrayOf(
                                ACCESS_COARSE_LOCATION,
                                ACCESS_FINE_LOCATION
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate. setTheme then replaces the splash
        // theme with the app theme before any content is set.
        installSplashScreen()
        setTheme(R.style.Theme_HR)
        super.onCreate(savedInstanceState)
        // The locale is applied here, after injection, from the value sharedViewModel has stored.
        LocaleHelper.setLocale(applicationContext, sharedViewModel.getCurrentLocale())
        // osmdroid reads its settings from the default shared preferences. Loading them here,
        // before setContent, means they are in place before any map view is built.
        Configuration.getInstance().load(this, PreferenceManager.getDefaultSharedPreferences(this))

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(hashMapOf())
        // Passed to fetch as the maximum age in seconds that cached values may have before the
        // server is asked again.
        val cacheExpiration = 5L
        remoteConfig.fetch(cacheExpiration).addOnCompleteListener {
            if (it.isSuccessful) {
                // activate is called only on success, so a failed fetch leaves the previously
                // activated values in use.
                remoteConfig.activate()
            }
        }

        // The dialog keeps appearing on launch until it has been dismissed once. The dismiss
        // listener fires for Agree, Not now, back and an outside tap alike, so any of these stores
        // the flag.
        if (!sharedViewModel.hasShownLocationDialog()) {
            MaterialAlertDialogBuilder(this@MainActivity)
                .setTitle(R.string.warning)
                .setMessage(R.string.request_location_permission_rationale)
                .setOnDismissListener {
                    sharedViewModel.saveHasShownLocationDialog(true)
                }
                .setPositiveButton(getString(R.string.agree)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    // Permissions are requested only after Agree. Not now skips them, and because
                    // the flag is saved anyway, this dialog will not offer them again.
                    askRequiredPermission()
                }.setNegativeButton(getString(R.string.not_now)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }.show()
        }

        setContent(content = ComposableSingletonsMainActivityKt.themedAppContent)
    }
}

/**
 * Holds the state the drawer and the navigation graph share: one NavController, the drawer state,
 * the selected menu item, the role-filtered menu list and a gestures flag. The flag is passed down
 * as MutableState so code below can turn drawer swipes off.
 */
@Composable
fun HRApp(){
    val navController = rememberNavController()
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    val gesturesEnabled = remember{ mutableStateOf(true)}
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val viewModel : MainViewModel = hiltViewModel()
    Scaffold(modifier = Modifier.fillMaxSize(), containerColor = MaterialTheme.colorScheme.background) { paddingValues ->

        val defaultMenuItem = HRScreens.HomeScreen
        /** Selected item on NavigationDrawer. By default, it is the home screen*/
        var currentMenuItem = remember { mutableStateOf(defaultMenuItem) }
        //Navigation Drawer shows only the items allowed for the current user's role
        val menuItems = remember{
            // remember has no key here, so this list is computed on first composition only and a
            // role that changes later does not refilter it.
            mutableStateOf(
                DrawerParams.drawerButtons.filter {
                    // An item stays only if the user has its required roles. With a null userRole
                    // the elvis yields false for every item, leaving the menu empty.
                    viewModel.userRole?.hasRoles(roles = it.requiredRoles) ?: false }
            )
        }
        ModalNavigationDrawer(drawerContent = {
            AppDrawerContent(
                drawerState = drawerState,
                menuItems = menuItems,
                defaultMenuItem, currentMenuItem, navController,
                viewModel.userRole) {
                // Navigates only when the chosen item's route differs from the current one, so
                // tapping the open screen's entry does not push a second copy onto the back stack.
                if (navController.currentBackStackEntry?.destination?.route != it.name)
                    navController.navigate(it.name)
            }
        },
            gesturesEnabled = gesturesEnabled.value,
            drawerState = drawerState){
            HRContent(
                paddingValues = paddingValues,
                modifier = Modifier,
                navController, drawerState,
                viewModel, gesturesEnable = gesturesEnabled,  defaultMenuItem, currentMenuItem,
                menuItems)
        }
    }

}

@Composable
inline fun <reified T: ViewModel> NavBackStackEntry.sharedViewModel(navController: NavController) : T{
    // With no parent graph route, the ViewModel is scoped to this entry alone. Otherwise it is
    // scoped to the parent graph's back-stack entry, so every screen in that nested graph gets the
    // same instance for as long as the graph stays on the back stack.
    val navGraphRoute = destination.parent?.route ?: return viewModel()
    // Keying remember on this entry keeps the lookup stable across recompositions.
    // getBackStackEntry throws if the route is not on the back stack.
    val parentEntry = remember(this){navController.getBackStackEntry(navGraphRoute)}
    return viewModel<T>(parentEntry)
}

/**
 * The screen under the drawer: the navigation graph, starting on login unless a valid token is
 * stored. isTokenExpired is read once, since a changed start destination would rebuild the graph.
 */
@Composable
fun HRContent(
    paddingValues: PaddingValues,
    modifier: Modifier,
    navController: NavHostController,
    drawerState: DrawerState,
    viewModel: MainViewModel,
    gesturesEnable: MutableState<Boolean>,
    defaultMenuItem: HRScreens,
    currentMenuItem: MutableState<HRScreens>,
    menuItems: MutableState<List<AppDrawerHeaderItem<HRScreens>>>
) {
    val isTokenExpired = remember { viewModel.isTokenExpired }
    // Applies the Scaffold's padding once here, so each screen in the graph is laid out inside it
    // without handling the insets itself.
    Box(modifier = modifier.padding(paddingValues)) {
        HRNavigation(navController, drawerState, isTokenExpired, gesturesEnable, defaultMenuItem, currentMenuItem, viewModel, menuItems)
    }
}
