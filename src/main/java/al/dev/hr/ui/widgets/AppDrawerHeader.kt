/*
 * Draws one drawer header row as a full-width, transparent, clickable surface holding an icon, a
 * title and, when the header has child items, an expand arrow. A tap either forwards the header's
 * own drawerOption to onClick or flips the caller-owned displayColumns flag. That same flag picks
 * the arrow direction, so the caller and this header share one expanded state that the caller can
 * read to show or hide child rows.
 */
package al.dev.hr.ui.widgets

import al.dev.hr.model.app_drawer.AppDrawerHeaderItem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun <T> AppDrawerHeader(
    item: AppDrawerHeaderItem<T>,
    displayColumns: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    onClick: (T?) -> Unit
) {
    Surface(
        onClick = {
            // Headers without an option of their own toggle their child items
            if (item.drawerOption != null) {
                // Although onClick accepts T?, this branch only ever passes a non-null option.
                onClick(item.drawerOption)
            } else {
                // Writing the shared MutableState recomposes every reader of the flag; for
                // example, false becomes true and the arrow below switches from down to up.
                displayColumns.value = !displayColumns.value
            }
        },
        modifier = modifier
            .fillMaxWidth(),
        color = Color.Transparent
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = item.drawableId),
                contentDescription = stringResource(item.title),
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) gives the title all width left after the icon and spacer, which pushes
            // the arrow to the row's end.
            Text(
                text = stringResource(item.title),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Start
            )
            // A header with no child items shows no arrow, yet a tap still flips the flag when
            // drawerOption is null.
            if (item.items.isNotEmpty()) {
                // The arrow points down while displayColumns is false (collapsed) and up while it
                // is true (expanded).
                Icon(
                    imageVector = if (!displayColumns.value) Icons.Default.KeyboardArrowDown else Icons.Default.KeyboardArrowUp,
                    contentDescription = null
                )
            }
        }
    }
}
