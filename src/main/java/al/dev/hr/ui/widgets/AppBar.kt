package al.dev.hr.ui.widgets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import al.dev.hr.R

/**
 * Kept as a composable lambda so it can fill a navigation-icon slot; tint follows the theme.
 */
internal val appBarNavigationIcon = @Composable {
    Icon(
        imageVector = Icons.Rounded.Menu,
        contentDescription = stringResource(R.string.content_description_menu),
        tint = MaterialTheme.colorScheme.onBackground,
    )
}
