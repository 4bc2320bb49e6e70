/*
 * Draws one drawer child row as a full-width rounded surface, tinted by whether the system is in
 * dark theme, with an optional icon followed by its title. Any tap hands the item's drawerOption,
 * which may be null, straight to onClick. Unlike the header, this row keeps no expand state of its
 * own.
 */
package al.dev.hr.ui.widgets

import al.dev.hr.model.app_drawer.AppDrawerItemInfo
import al.dev.hr.ui.theme.drawerColumnItemBackgroundDark
import al.dev.hr.ui.theme.drawerColumnItemBackgroundLight

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun <T> AppDrawerItem(
    item: AppDrawerItemInfo<T>,
    modifier: Modifier = Modifier,
    onClick: (T?) -> Unit
) {
    // The color comes from the system dark-mode setting read directly, not from a MaterialTheme
    // color role.
    val columnItemBackgroundColor = if (isSystemInDarkTheme()) {
        drawerColumnItemBackgroundDark
    } else {
        drawerColumnItemBackgroundLight
    }
    // The padding sits in the modifier chain outside the surface, so the 10 dp rounded background
    // stops 24 dp short of the end edge and leaves a 4 dp gap below each item.
    Surface(
        onClick = {
            onClick(item.drawerOption)
        },
        modifier = modifier
            .fillMaxWidth()
            .padding(end = 24.dp, bottom = 4.dp),
        shape = RoundedCornerShape(10.dp),
        color = columnItemBackgroundColor
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Without an icon the spacer still renders, so the title starts 16 dp in from the row
            // padding instead of 56 dp.
            if (item.drawableId != null) {
                Icon(
                    painter = painterResource(id = item.drawableId),
                    contentDescription = stringResource(item.title),
                    modifier = Modifier.size(24.dp)
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            // With no weight the text is only as wide as its content, so TextAlign.Center centres
            // lines within that width rather than across the row.
            Text(
                text = stringResource(item.title),
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center
            )
        }
    }
}
