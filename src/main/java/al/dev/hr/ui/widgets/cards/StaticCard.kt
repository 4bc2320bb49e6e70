/*
 * Wraps the given content in a Material 3 card that fills the width, with 16dp side and 8dp
 * vertical outer padding and 8dp rounded corners.
 */
package al.dev.hr.ui.widgets.cards

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun StaticCard(
    content: @Composable () -> Unit,
) {

    // The padding sits outside the card, so two cards stacked directly end up 16dp apart; the
    // shape is remembered so recomposition reuses it.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        shape = remember { RoundedCornerShape(8.dp) },
        content = { content() }
    )
}
