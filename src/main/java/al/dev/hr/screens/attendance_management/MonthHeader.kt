/*
 * Draws one row of weekday labels, one per entry in daysOfWeek, with all labels sharing the width
 * equally. Each label is centred and shown in small, light text in the logo text colour.
 */
package al.dev.hr.screens.attendance_management

import al.dev.hr.R
import al.dev.hr.utils.displayText
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import java.time.DayOfWeek

@Composable
fun MonthHeader(
    modifier: Modifier = Modifier,
    daysOfWeek: List<DayOfWeek> = emptyList<DayOfWeek>()
) {
    // The caller's modifier is kept, and full width is added to it, so the weights below split the
    // whole row.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top

    ) {
        // Each label gets weight 1, so seven days get one seventh of the row each. An empty list
        // draws an empty row.
        daysOfWeek.forEach { week ->
            Text(
                modifier = Modifier.weight(1f),
                text = week.displayText(true),
                textAlign = TextAlign.Center,
                fontSize = 12.sp,
                fontWeight = FontWeight.Light,
                color = colorResource(R.color.dev_logo_text),
            )
        }
    }
}
