/*
 * Shows a full-width row with a title and a checkbox whose checked and enabled flags live in
 * caller-owned state. A row tap flips that state only, while a checkbox tap also passes the new
 * value to onCheckedChange.
 */
package al.dev.hr.ui.widgets.checks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun SimpleTitleCheck(
    title: String,
    modifier: Modifier = Modifier,
    checked: MutableState<Boolean>,
    enabled: MutableState<Boolean>,
    onCheckedChange: (isChecked: Boolean) -> Unit
) {

    // With a null indication, the row reacts to taps without a ripple.
    val interSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(interSource, null) {
                // When the row is disabled, taps do nothing, matching the checkbox.
                if (enabled.value) {
                    checked.value = !checked.value
                }
            },
        verticalAlignment = Alignment.CenterVertically
    ) {

        // weight(1f) gives the title the leftover width, which pushes the checkbox to the end.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
        )

        Checkbox(
            checked = checked.value,
            onCheckedChange = { isChecked ->
                checked.value = isChecked
                onCheckedChange(isChecked)
            },
            enabled = enabled.value
        )
    }
}
