/*
 * Builds the screens' Material 3 top bar. The navigation slot opens the drawer through a
 * coroutine. The title is read from a string resource. The end slot draws one icon button for each
 * supplied action. The menu icon is shared at file level so the navigation button can use it
 * directly as its content.
 */
package al.dev.hr.ui.widgets

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.launch
import al.dev.hr.R

/**
 * Stored as a composable lambda so it can be passed as IconButton content unchanged; its tint
 * follows the theme's onBackground colour.
 */
internal val appBarNavigationIcon = @Composable {
    Icon(
        imageVector = Icons.Rounded.Menu,
        contentDescription = stringResource(R.string.content_description_menu),
        tint = MaterialTheme.colorScheme.onBackground,
    )
}

/**
 * An icon button the app bar shows at its end.
 */
class AppBarAction(@DrawableRes val image: Int, @StringRes val description: Int, val action: () -> Unit)

/**
 * The screens' top bar: the menu icon opens the drawer, then the title and any actions.
 */
@Composable
fun AppBar(drawerState: DrawerState, action: List<AppBarAction>? = null, @StringRes title: Int) {
    /**
     * drawerState.open() is a suspend call that runs while the drawer animates, so each click
     * launches it in a scope tied to this composition.
     */
    val scope = rememberCoroutineScope()
    TopAppBar(
        title = { Text(text = stringResource(title)) },
        navigationIcon = { IconButton(onClick = { scope.launch { drawerState.open() } }, content = appBarNavigationIcon) },
        actions = {
            action?.forEach {
                // A null or empty list leaves the actions slot empty; each entry's lambda runs
                // when its button is clicked.
                IconButton(onClick = it.action) {
                    Icon(painter = painterResource(it.image), contentDescription = stringResource(it.description))
                }
            }
        }
    )
}
