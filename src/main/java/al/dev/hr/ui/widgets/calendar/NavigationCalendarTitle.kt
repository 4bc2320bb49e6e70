/*
 * Draws a 40dp-tall month header: a previous chevron, the month text centred in the space left
 * over, and a next chevron. The text comes from currentMonth.displayText(). The chevrons only call
 * goToPrevious and goToNext, so the caller must change the month and pass the new YearMonth back
 * before the title updates. Both chevrons use one private helper, which makes a circular, square
 * tap target sized by the row height.
 */
package al.dev.hr.ui.widgets.calendar

import al.dev.hr.R
import al.dev.hr.utils.displayText
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.YearMonth

@Composable
fun NavigationCalendarTitle(
    modifier: Modifier,
    currentMonth: YearMonth,
    goToPrevious: () -> Unit,
    goToNext: () -> Unit,
) {
    // The fixed height is what the icons' fillMaxHeight measures against, so each chevron comes
    // out 40dp square.
    Row(
        modifier = modifier.height(40.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CalendarNavigationIcon(
            painter = painterResource(R.drawable.ic_chevron_left),
            contentDescription = stringResource(R.string.content_description_previous),
            onClick = goToPrevious
        )
        // weight(1f) gives the title all width the two chevrons leave, keeping it centred between
        // them; the test tag lets UI tests find the month text.
        Text(
            textAlign = TextAlign.Center,
            text = currentMonth.displayText(),
            fontSize = 22.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier
                .weight(1f)
                .testTag("MonthTitle"),
        )
        CalendarNavigationIcon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = stringResource(R.string.content_description_next),
            onClick = goToNext
        )
    }
}

@Composable
private fun CalendarNavigationIcon(
    painter: Painter,
    contentDescription: String,
    onClick: () -> Unit,
) {
    // fillMaxHeight followed by aspectRatio(1f) makes the target a square as tall as the row.
    // Clipping to CircleShape before clickable keeps the press ripple inside the circle.
    // Role.Button announces it as a button to accessibility services.
    val modifier = Modifier
        .fillMaxHeight()
        .aspectRatio(1f)
        .clip(CircleShape)
        .clickable(
            onClick = onClick,
            role = Role.Button,
        )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The icon fills the box minus 4dp on each side, so a 40dp box draws a 32dp glyph;
        // align(Center) overrides the box's TopStart alignment for this child.
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier
                .fillMaxSize()
                .padding(4.dp)
                .align(Alignment.Center)
        )
    }
}
