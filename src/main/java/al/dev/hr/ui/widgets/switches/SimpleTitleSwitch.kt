/*
 * Draws a full-width row holding a title and a switch, both bound to caller-owned MutableState
 * objects. Tapping the row or the switch writes checked.value, and enabled.value gates both.
 */
package al.dev.hr.ui.widgets.switches

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun SimpleTitleSwitch(
    title: String,
    modifier: Modifier = Modifier,
    checked: MutableState<Boolean>,
    enabled: MutableState<Boolean>,
    onCheckedChange: (Boolean) -> Unit
) {
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Keyed on the state objects rather than their values, so the lambda reads the current values
    // at click time.
    val onClick = remember(enabled, checked) {
        {
            if (enabled.value) {
                checked.value = !checked.value
            }
        }
    }
    // The row is clickable with no indication, so tapping the title toggles without a ripple.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title the leftover width and pushes the switch to the end.
        Text(
            text = title,
            modifier = Modifier.weight(1f)
        )
        // Stores the new value before forwarding it.
        val uponTapped = remember(checked, onCheckedChange) {
            { it: Boolean ->
                checked.value = it
                onCheckedChange(it)
            }
        }
        Switch(
            checked = checked.value,
            onCheckedChange = uponTapped,
            enabled = enabled.value
        )
    }
}
