/*
 * Builds the app's navigation graph by mapping each route string to a screen composable, starting
 * on login or home depending on whether the token has expired. Some destinations also write to
 * shared MutableState holders supplied by the caller: the drawer gesture flag, the selected drawer
 * entry and the drawer menu items. These writes run while each destination composes, so the
 * caller's drawer reflects the route composed most recently.
 */
package al.dev.hr.navigation

import al.dev.hr.model.app_drawer.AppDrawerHeaderItem
import al.dev.hr.model.app_drawer.DrawerParams
import al.dev.hr.screens.absence_management.AbsenceManagementScreen
import al.dev.hr.screens.app_settings.AppSettingsScreen
import al.dev.hr.screens.attendance_management.AttendanceManagementScreen
import al.dev.hr.screens.company_details.CompanyDetailsScreen
import al.dev.hr.screens.employee.EmployeeScreen
import al.dev.hr.screens.employee_status.EmployeeStatusScreen
import al.dev.hr.screens.home.HomeScreen
import al.dev.hr.screens.ip_list.IpListScreen
import al.dev.hr.screens.location.LocationScreen
import al.dev.hr.screens.login.LoginScreen
import al.dev.hr.screens.notifications.NotificationsScreen
import al.dev.hr.screens.shift.ShiftScreen
import al.dev.hr.screens.time_management.TimeManagementScreen
import al.dev.hr.screens.time_management_logs.TimeManagementLogsScreen
import al.dev.hr.ui.MainViewModel
import al.dev.hr.utils.hasRoles

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

/**
 * The caller owns the state holders passed in here and this function only writes them; menuItems
 * is filled on the home route and then handed back to HomeScreen for display.
 */
@Composable
fun HRNavigation(
    navController: NavHostController,
    drawerState: DrawerState,
    isTokenExpired: Boolean,
    gesturesEnabled: MutableState<Boolean>,
    defaultPick: HRScreens,
    currentPick: MutableState<HRScreens>,
    mainViewModel: MainViewModel,
    menuItems: MutableState<List<AppDrawerHeaderItem<HRScreens>>>,
){
    // Route strings declared below must match the ones screens pass to navController.navigate; an
    // expired token makes login the first screen shown instead of home.
    NavHost(navController = navController, startDestination = if (isTokenExpired) "LoginScreen" else "HomeScreen"){
        composable("LoginScreen"){
            // Login turns off drawer swiping and resets the selected drawer entry to defaultPick,
            // so the next session's drawer starts from the default selection.
            gesturesEnabled.value = false
            currentPick.value = defaultPick
            LoginScreen(drawerState = drawerState, navController = navController)
        }

        composable("HomeScreen"){
            // Home is the only route that turns drawer gestures back on; with a null userRole the
            // elvis fallback gives false for every item, leaving the menu empty.
            gesturesEnabled.value = true
            // Only show drawer entries the current user's role may access
            menuItems.value = DrawerParams.drawerButtons.filter { item ->
                mainViewModel.userRole?.let { hasRoles(it, item.requiredRoles) } ?: false
            }
            HomeScreen(navController = navController, drawerState = drawerState, menuItems = menuItems)
        }
        composable("TimeManagementLogsScreen"){
            TimeManagementLogsScreen(navController = navController, drawerState = drawerState)
        }
        composable("EmployeeStatusScreen"){
            EmployeeStatusScreen(navController = navController, drawerState = drawerState)
        }
        composable("NotificationsScreen"){
            NotificationsScreen(navController = navController, drawerState = drawerState)
        }
        composable("EmployeesScreen"){
            EmployeeScreen(navController = navController, drawerState = drawerState)
        }
        composable("TimeManagementScreen"){
            TimeManagementScreen(navController = navController, drawerState = drawerState)
        }
        composable("ShiftScreen"){
            ShiftScreen(navController = navController, drawerState = drawerState)
        }
        composable("CompanyDetailsScreen"){
            CompanyDetailsScreen(navController = navController, drawerState = drawerState)
        }
        composable("IpListScreen"){
            IpListScreen(navController = navController, drawerState = drawerState)
        }
        composable("AttendanceManagementScreen"){
            AttendanceManagementScreen(navController = navController, drawerState = drawerState, )
        }
        composable("AbsenceManagementScreen"){
            AbsenceManagementScreen(navController = navController, drawerState = drawerState)
        }
        composable("LocationScreen"){
            // Disabling swipe here persists after leaving, because none of the following routes
            // except home sets the flag again.
            gesturesEnabled.value = false
            LocationScreen(navController = navController, drawerState = drawerState)
        }
        composable("AppSettings"){
            gesturesEnabled.value = false
            AppSettingsScreen(navController = navController, drawerState = drawerState)
        }
    }
}
