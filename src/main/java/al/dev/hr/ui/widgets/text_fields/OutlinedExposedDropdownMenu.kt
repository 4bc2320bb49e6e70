/*
 * A generic read-only dropdown field. The caller owns the shown text in value, while the expanded
 * flag lives inside the composable. A pick writes the item's text, closes the menu and only then
 * reports the item to onOptionSelected.
 */
package al.dev.hr.ui.widgets.text_fields

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * A read-only field that drops down the list's items (shown by toString()). Picking one writes its
 * text into value and hands the item to onOptionSelected; callers keep only ids. A disabled menu
 * does not open.
 */
@Composable
fun <T> OutlinedExposedDropdownMenu(
    list: List<T>,
    label: String,
    value: MutableState<String>,
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    enabled: Boolean = true,
    onOptionSelected: (T) -> Unit
) {
    // When not visible, nothing is composed, so the field takes no space at all.
    if (!visible) return
    val expanded = remember { mutableStateOf(false) }
    // Opening is gated here. An expand request is ANDed with enabled, so a disabled field stays
    // closed, while a collapse request always goes through.
    ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = { expanded.value = it && enabled }, modifier = modifier) {
        OutlinedTextField(
            value = value.value,
            onValueChange = {},
            readOnly = true,
            enabled = enabled,
            label = { Text(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
            modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable).fillMaxWidth()
        )
        // Dismissing only collapses the menu; value and the caller's selection stay as they were.
        ExposedDropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // The label and the stored text both come from toString(). Two items with the same
            // text therefore look alike, and the caller tells them apart only by the item passed
            // to onOptionSelected.
            list.forEach { item ->
                DropdownMenuItem(text = { Text(item.toString()) }, onClick = {
                    value.value = item.toString()
                    expanded.value = false
                    onOptionSelected(item)
                })
            }
        }
    }
}
