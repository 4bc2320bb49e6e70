/*
 * Shows a tab's title as plain text with default styling.
 */
package al.dev.hr.screens.employee_status

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun TabTitle(title: String) {
    Text(
        text = title
    )
}
