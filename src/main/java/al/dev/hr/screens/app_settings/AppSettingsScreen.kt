/*
 * Builds the app settings screen: a scaffold with the drawer app bar and a snackbar host, whose
 * padded body is AppSettingsContent. It defines the two language options and keeps the selected
 * one in remembered state, seeded from the view model's saved locale. That state and its setter,
 * the coroutine scope, snackbar host, activity, context and URI handler are all passed down, so
 * actions started in the content share the same hosts and scope as this screen.
 */
package al.dev.hr.screens.app_settings

import al.dev.hr.R
import al.dev.hr.ui.widgets.AppBar
import al.dev.hr.utils.findActivity
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

@Composable
fun AppSettingsScreen(
    navController: NavController,
    drawerState: DrawerState,
    viewModel: AppSettingsViewModel = hiltViewModel()
) {
    val coroutineScope = rememberCoroutineScope()
    val snackBarHostState = remember { SnackbarHostState() }
    val unexpectedError: String =
        stringResource(id = R.string.error_unexpected)
    val sidePadding: Dp = 16.dp
    val topPadding: Dp = 10.dp
    val context: Context =
        LocalContext.current
    // The activity is resolved from the composition's context and passed separately from it.
    val activity: Activity =
        context.findActivity()
    val uriHandler: UriHandler =
        LocalUriHandler.current
    // Rebuilt on every recomposition; each languageCode ("sq", "en") is matched against
    // viewModel.currentLocale to find the initial selection.
    val languages: List<AppLanguageRadio> = listOf(
        AppLanguageRadio(
            labelText = stringResource(id = R.string.albanian),
            languageCode = "sq"
        ),
        AppLanguageRadio(
            labelText = stringResource(id = R.string.english),
            languageCode = "en"
        )
    )
    // Destructures the MutableState into its current value and its setter, which is handed to the
    // content as onRadioSelected.
    val (
        radio: AppLanguageRadio?,
        onRadioSelected: (AppLanguageRadio?) -> Unit
    ) = remember {
        // remember has no keys, so this lookup runs only once while the screen stays in
        // composition. A saved locale matching neither code, such as "de", leaves no option
        // selected (null).
        mutableStateOf(
            languages.firstOrNull { it.languageCode == viewModel.currentLocale }
        )
    }
    // The scaffold's content padding is applied first so the body clears the app bar, then 16.dp
    // at the sides and 10.dp at the top; no extra bottom padding is added.
    Scaffold(
        topBar = {
            AppBar(
                drawerState = drawerState,
                title = R.string.drawer_app_settings
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackBarHostState)
        }
    ) { contentPadding: PaddingValues ->
        Surface(
            modifier = Modifier
                .padding(
                    paddingValues = contentPadding
                ).padding(
                    start = sidePadding,
                    top = topPadding,
                    end = sidePadding
                )
        ) {
            AppSettingsContent(
                languages = languages,
                radio = radio,
                onRadioSelected = onRadioSelected,
                model = viewModel,
                activity = activity,
                coroutineScope = coroutineScope,
                snackBarHostState = snackBarHostState,
                context = context,
                uriHandler = uriHandler
            )
        }
    }// Scaffold
} // AppSettingsScreen
