package al.dev.hr.screens.attendance_management

import al.dev.hr.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.WeekDay
import com.kizitonwose.calendar.core.WeekDayPosition
import java.time.LocalDate

/** A day of the month grid; only the shown month's days can be picked. */
@Composable
fun Day(day: CalendarDay, isSelected: Boolean, isAbsence: List<Color>, onClick: (CalendarDay) -> Unit) =
    DayCell(day.date, day.position == DayPosition.MonthDate, isSelected, isAbsence) { onClick(day) }

/** A day of the week row; only days inside the calendar's range can be picked. */
@Composable
fun Day(day: WeekDay, isSelected: Boolean, isAbsence: List<Color>, onClick: (WeekDay) -> Unit) =
    DayCell(day.date, day.position == WeekDayPosition.RangeDate, isSelected, isAbsence) { onClick(day) }

/** A square cell with the day's number and one bar for each absence that covers it. */
@Composable
private fun DayCell(date: LocalDate, inRange: Boolean, isSelected: Boolean, colors: List<Color>, onClick: () -> Unit) {
    // Without paging the calendars size their rows to the days, so a day takes a seventh of the
    // screen's width.
    Box(
        modifier = Modifier
            .size(LocalConfiguration.current.screenWidthDp.dp / 7)
            .padding(1.dp)
            .background(colorResource(if (isSelected) R.color.calendar_item_view_bg_color else R.color.calendar_page_bg_color))
            .then(if (isSelected) Modifier.border(1.dp, colorResource(R.color.calendar_toolbar_color)) else Modifier)
            .clickable(enabled = inRange, onClick = onClick)
    ) {
        Text(
            text = date.dayOfMonth.toString(),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 4.dp),
            fontSize = 14.sp,
            color = colorResource(if (inRange) R.color.calendar_text_grey else R.color.calendar_text_grey_light)
        )
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(4.dp),
            verticalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            colors.forEach { Box(Modifier.fillMaxWidth().height(3.dp).background(it)) }
        }
    }
}
