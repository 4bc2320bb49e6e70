/*
 * Builds the company details screen as a scaffold with a drawer-linked app bar and a snackbar host
 * around the screen content. It creates and remembers the UI state: loading and modify flags, the
 * date picker state and the dialog visibility flag. It passes this state, the view model, a
 * coroutine scope and a localized error text to CompanyDetailsScreenContent, which reads and
 * changes that shared state.
 */
package al.dev.hr.screens.company_details

import al.dev.hr.R
import al.dev.hr.ui.widgets.AppBar

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import java.time.Instant
import java.time.LocalDateTime

@Composable
fun CompanyDetailsScreen(
    navController: NavController,
    drawerState: DrawerState,
    model: CompanyDetailsViewModel = hiltViewModel()
) {
    val coroutineScope = rememberCoroutineScope()
    // Remembered so one host instance survives recomposition, and the Scaffold and the content use
    // the same host, so messages the content shows appear in this screen's snackbar.
    val snackbarHostState = remember { SnackbarHostState() }
    val topPadding = 10.dp
    // Resolved here, where stringResource is allowed, so the content receives a plain string.
    val unexpectedError = stringResource(id = R.string.error_unexpected)
    val context = LocalContext.current
    val isLoading = remember { mutableStateOf(false) }
    val isModify = remember { mutableStateOf(false) } // if user wants to modify data, set to true
    // Selection starts at the current instant, and the year range spans ten years either side of
    // the current year, so year Y gives Y-10..Y+10.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = Instant.now().toEpochMilli(),
        yearRange = (LocalDateTime.now().year - 10..LocalDateTime.now().year + 10),
        initialDisplayMode = DisplayMode.Picker
    )
    val showDatePickerDialog = remember { mutableStateOf(false) }
    Scaffold(
        topBar = { AppBar(drawerState, title = R.string.drawer_company_details) },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) {
        // The scaffold's inner padding keeps the content clear of the top bar.
        Surface(modifier = Modifier.padding(it)) {
            CompanyDetailsScreenContent(
                viewModel = model,
                coroutineScope = coroutineScope,
                snackbarHostState = snackbarHostState,
                unexpectedError = unexpectedError,
                isModify = isModify,
                isLoading = isLoading,
                showDatePickerDialog = showDatePickerDialog,
                datePickerState = datePickerState,
                topPadding = topPadding
            )
        }
    }
}
