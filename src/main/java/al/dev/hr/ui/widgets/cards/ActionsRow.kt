/*
 * Draws a card's row of up to three action buttons (delete, edit, favorite), shown only while the
 * caller's shared boolean state is true, with each button present only when its callback is
 * non-null.
 */
package al.dev.hr.ui.widgets.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Because showAction is a MutableState read during composition, the caller can toggle the buttons
 * by flipping its value, and this row recomposes without new arguments.
 */
@Composable
fun ActionsRow(
    modifier: Modifier = Modifier,
    actionIconSize: Dp,
    showAction: MutableState<Boolean>,
    onDelete: (() -> Unit)? = null,
    onEdit: (() -> Unit)? = null,
    onFavorite: (() -> Unit)? = null
) {
    Row(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When false, no buttons are emitted, but the Row and its 16dp horizontal and 8dp vertical
        // padding still take up space.
        if (showAction.value) {
            if (onDelete != null)
                // actionIconSize sizes the whole button, not the icon drawn inside it.
                IconButton(
                    onClick = onDelete,
                    modifier = Modifier.size(actionIconSize)
                ) {
                    Icon(
                        imageVector = Icons.Default.Delete,
                        contentDescription = "Delete",
                    )
                }
            if (onEdit != null)
                IconButton(
                    onClick = onEdit,
                    modifier = Modifier.size(actionIconSize)
                ) {
                    Icon(
                        imageVector = Icons.Default.Edit,
                        contentDescription = "Edit",
                    )
                }
            // The order of these checks fixes the left-to-right order of the buttons, and a null
            // callback leaves no gap.
            if (onFavorite != null)
                IconButton(
                    onClick = onFavorite,
                    modifier = Modifier.size(actionIconSize)
                ) {
                    Icon(
                        imageVector = Icons.Default.Favorite,
                        contentDescription = "Favorite",
                    )
                }
        }
    }
}
