/*
 * Holds a shared composable lambda that draws the filled add icon, with the add_ip string resource
 * as its content description.
 */
package al.dev.hr.screens.shift

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import al.dev.hr.R

internal val addShiftIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Add,
        stringResource(R.string.add_ip)
    )
}
