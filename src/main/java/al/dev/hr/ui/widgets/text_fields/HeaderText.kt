/*
 * Renders a heading as plain Text, fixed at 22 sp and bold, and passes the caller's modifier
 * through unchanged.
 */
package al.dev.hr.ui.widgets.text_fields

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun HeaderText(text: String, modifier: Modifier = Modifier) =
    Text(
        text = text,
        modifier = modifier,
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold
    )
