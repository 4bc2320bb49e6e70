/*
 * Shows a read-only outlined field that works as a button. It displays the caller's string state
 * with a label and a leading icon. Taps are handled through noRippleClickable and call onClick
 * only while enabled. The inner field is disabled, so the user cannot type, and the text changes
 * only when the caller writes to the MutableState.
 */
package al.dev.hr.ui.widgets.text_fields

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import al.dev.hr.utils.noRippleClickable

@Composable
fun ClickableTextField(
    modifier: Modifier = Modifier,
    value: MutableState<String>,
    labelText: String,
    leadingIcon: Painter,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The field itself is always disabled so clicks reach the modifier; these colors make it look enabled.
    val textFieldColors = if (enabled)
        // When enabled, the disabled-state color slots get the normal theme colors. Otherwise the
        // default colors leave the field greyed out, which matches onClick being ignored.
        OutlinedTextFieldDefaults.colors(
            disabledTextColor = MaterialTheme.colorScheme.onSurface,
            disabledBorderColor = MaterialTheme.colorScheme.outline,
            disabledLeadingIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
            disabledTrailingIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
            disabledLabelColor = MaterialTheme.colorScheme.onSurfaceVariant,
            disabledPlaceholderColor = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    else
        OutlinedTextFieldDefaults.colors()
    // Because the field is hard-disabled, this onValueChange is not triggered by user typing.
    OutlinedTextField(
        value = value.value,
        onValueChange = { value.value = it },
        modifier = modifier
            .noRippleClickable { if (enabled) onClick() },
        enabled = false,
        label = { Text(text = labelText) },
        leadingIcon = { Icon(painter = leadingIcon, contentDescription = null) },
        colors = textFieldColors
    )
}
