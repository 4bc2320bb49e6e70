/*
 * Builds the employee status screen: a scaffold with an app bar tied to the navigation drawer and
 * a snackbar host, whose body is drawn by EmployeeStatusScreenContent. The remembered state that
 * content needs is created here and passed down: the selected tab index, a pager state sized to
 * the tab titles, a coroutine scope and the snackbar host state.
 */
package al.dev.hr.screens.employee_status

import al.dev.hr.R
import al.dev.hr.ui.widgets.AppBar
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Divider
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

@Composable
fun EmployeeStatusScreen(navController: NavController, drawerState: DrawerState,
                         model: EmployeeStatusViewModel = hiltViewModel()) {
    // Tied to this composition, so coroutines launched from tab taps are cancelled when the screen
    // leaves.
    val coroutineScope = rememberCoroutineScope()
    // Remembered so one host survives recomposition; the scaffold displays it and the content gets
    // it to post messages.
    val snackbarHostState = remember { SnackbarHostState() }
    val bottomInset = 8.dp

    @Composable
    fun divider() {
        val modifier = Modifier.padding(top = 8.dp)
        val tint = colorResource(id = R.color.divider)
        Divider(
            modifier = modifier,
            thickness = 0.7.dp,
            color = tint
        )
    }

    val ctx = LocalContext.current
    val tabs = listOf(stringResource(R.string.present), stringResource(R.string.absent))
    // Starts at 0, matching the pager's initial page, so the first tab and page agree.
    val tabIndex = remember { mutableIntStateOf(0) }
    // pageCount reads tabs.size, giving one page per title: two here.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { tabs.size })
    Scaffold (topBar = { AppBar(drawerState = drawerState, title = R.string.drawer_employee_status) },
        snackbarHost = { SnackbarHost(snackbarHostState) }){ scaffoldPadding ->
        Surface(modifier = Modifier.padding(scaffoldPadding)) {
            EmployeeStatusScreenContent(pagerState, tabIndex, tabs, coroutineScope, model, snackbarHostState, navController)
        }
    }
}
