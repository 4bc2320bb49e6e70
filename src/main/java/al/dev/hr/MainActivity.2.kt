package al.dev.hr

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

@Composable
fun HRApp(){
    val navController = rememberNavController()
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    val gesturesEnabled = remember{ mutableStateOf(true)}
    val coroutineScope = rememberCoroutineScope()
    val  snackbarHostState = remember { SnackbarHostState() }
    val viewModel : MainViewModel = hiltViewModel()
    Scaffold(modifier = Modifier.fillMaxSize(), containerColor = MaterialTheme.colorScheme.background) { paddingValues ->

        val defaultMenuItem = HRScreens.HomeScreen
        /** Selected item on NavigationDrawer. By default, it is the home screen*/
        var currentMenuItem = remember { mutableStateOf(defaultMenuItem) }
        //Navigation Drawer shows only the items allowed for the current user's role
        val menuItems = remember{
            mutableStateOf(
                DrawerParams.drawerButtons.filter {
                    // A null role yields an empty menu. The filter runs only once per composition
                    // lifetime, so a later role change does not refilter.
                    viewModel.userRole?.hasRoles(roles = it.requiredRoles) ?: false }
            )
        }
        ModalNavigationDrawer(drawerContent = {
            AppDrawerContent(
                drawerState = drawerState,
                drawerItems = menuItems,
                defaultMenuItem, currentMenuItem, navController,
                viewModel.userRole) {
                // Skips navigating when the tapped route is already current, so re-tapping an item
                // adds no duplicate back stack entry.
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

/**
 * Returns a ViewModel scoped to the parent navigation graph, so every destination in that graph
 * gets the same instance.
 */
@Composable
inline fun <reified T: ViewModel> NavBackStackEntry.sharedViewModel(navController: NavController) : T{
    // A destination with no parent route falls back to a ViewModel scoped to this entry alone.
    val navGraphRoute = destination.parent?.route ?: return viewModel()
    // getBackStackEntry throws if the graph route is not on the back stack.
    val parentEntry = remember(this){navController.getBackStackEntry(navGraphRoute)}
    return viewModel<T>(parentEntry)
}
