/*
 * Two composables draw an absence calendar as a month grid and as a single week row, and share the
 * selection states, both calendar states and the isWeeklyView flag given by the caller. Each
 * in-range day cell gets one color per leave whose from–to range covers its date, taken from the
 * absence type's hex color, and passes them to Day. Clicking a month day sets both selections,
 * scrolls the week calendar to it and sets isWeeklyView to true. The week view's title arrows set
 * it back to false and move the month calendar. Only the month view reports a date range through
 * onChange.
 */
@file:Suppress("DEPRECATION_ERROR") // RippleTheme is deprecated since Compose 1.7; the calendar keeps its grey ripple

package al.dev.hr.screens.attendance_management

import al.dev.hr.R
import al.dev.hr.model.calendar.AbsenceLeave
import al.dev.hr.ui.widgets.calendar.NavigationCalendarTitle
import al.dev.hr.utils.fromHex
import al.dev.hr.utils.rememberFirstCompletelyVisibleMonth
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.compose.HorizontalCalendar
import com.kizitonwose.calendar.compose.WeekCalendar
import com.kizitonwose.calendar.compose.weekcalendar.WeekCalendarState
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.WeekDay
import com.kizitonwose.calendar.core.WeekDayPosition
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.nextMonth
import com.kizitonwose.calendar.core.previousMonth
import com.kizitonwose.calendar.core.yearMonth
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Month view; clicking a day scrolls weekCalendarState, so it should be the same state that
 * AbsenceWeekCalendar shows.
 */
@Composable
fun AbsenceMonthCalendar(
    coroutineScope: CoroutineScope,
    isWeeklyView: MutableState<Boolean>,
    leaves: ArrayList<AbsenceLeave>,
    selection: MutableState<CalendarDay?>,
    weekSelection: MutableState<WeekDay?>,
    monthCalendarState: CalendarState,
    weekCalendarState: WeekCalendarState,
    onChange: (startDate: LocalDate, endDate: LocalDate) -> Unit
) {
    // The lambda turns the month it receives into its first and last day and hands both to
    // onChange; for a 30-day month that is day 1 and day 30.
    val visibleMonth = rememberFirstCompletelyVisibleMonth(monthCalendarState) {
        val startDate = it.yearMonth.atDay(1)
        val endDate = it.yearMonth.atEndOfMonth()
        onChange(startDate, endDate)
    }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Title actions: previous month, then next month
        NavigationCalendarTitle(
            Modifier
                .background(toolbarColor)
                .padding(horizontal = 8.dp, vertical = 12.dp),
            visibleMonth.yearMonth,
            {
                // The target is read from monthCalendarState when the coroutine runs, not from
                // visibleMonth; animateScrollToMonth suspends, hence the launch.
                coroutineScope.launch {
                    val previousYearMonth =
                        monthCalendarState.firstVisibleMonth.yearMonth.previousMonth
                    monthCalendarState.animateScrollToMonth(previousYearMonth)
                }
            },
            {
                coroutineScope.launch {
                    val nextYearMonth =
                        monthCalendarState.firstVisibleMonth.yearMonth.nextMonth
                    monthCalendarState.animateScrollToMonth(nextYearMonth)
                }
            }
        )

        // With user scrolling off, months change only through the title arrows here and
        // scrollToMonth from the week view.
        HorizontalCalendar(
            modifier = Modifier.wrapContentWidth(),
            state = monthCalendarState,
            userScrollEnabled = false,
            // Paged flinging needs a snapping class that Compose 1.7 no longer has; with user
            // scrolling off there is no fling to page anyway (Day sizes the days instead).
            calendarScrollPaged = false,
            dayContent = { day ->
                CompositionLocalProvider(LocalRippleTheme provides GrayRippleTheme) {
                    // Days that belong to adjacent months get no colors. Both ends are inclusive,
                    // so a leave from the 3rd to the 5th colors all three days, and overlapping
                    // leaves give a day one color each.
                    val dayAbsences =
                        if (day.position == DayPosition.MonthDate) leaves.filter { it.fromDateFormat() <= day.date && day.date <= it.toDateFormat() }
                            .map { Color.fromHex(it.absenceType.color ?: "") } else emptyList()
                    Day(day, isSelected = selection.value == day, isAbsence = dayAbsences) { clicked ->
                        selection.value = clicked
                        // Built as RangeDate so it can equal the week calendar's own day for this
                        // date, which keeps the highlight in the week view.
                        weekSelection.value = WeekDay(clicked.date, WeekDayPosition.RangeDate)
                        coroutineScope.launch {
                            // Holds a date, not a month; today is used only if weekSelection is
                            // null when the coroutine runs.
                            val yearMonth = weekSelection.value?.date ?: LocalDate.now()
                            weekCalendarState.scrollToWeek(yearMonth)
                        }
                        // The view switches at once while the week scroll runs in the coroutine.
                        isWeeklyView.value = true
                    }

                }
            },
            monthHeader = {
                MonthHeader(daysOfWeek = daysOfWeek(monthCalendarState.firstDayOfWeek))
            }
        )
    }
}

/**
 * Week view; its day clicks and title arrows move monthCalendarState, so the two composables
 * should share that state.
 */
@Composable
fun AbsenceWeekCalendar(
    coroutineScope: CoroutineScope,
    leaves: ArrayList<AbsenceLeave>,
    selection: MutableState<CalendarDay?>,
    weekSelection: MutableState<WeekDay?>,
    monthCalendarState: CalendarState,
    weekCalendarState: WeekCalendarState,
    isWeeklyView: MutableState<Boolean>,
    onChange: (startDate: LocalDate, endDate: LocalDate) -> Unit
) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The title follows the month selection, not the shown week, and falls back to the current
        // month when nothing is selected.
        val yearMonth = selection.value?.date?.yearMonth ?: LocalDate.now().yearMonth
        // Title actions: previous month, then next month; both switch back to the monthly view
        NavigationCalendarTitle(
            Modifier
                .background(toolbarColor)
                .padding(horizontal = 8.dp, vertical = 12.dp),
            yearMonth,
            {
                coroutineScope.launch {
                    // The arrows step from the month calendar's first visible month, which week
                    // clicks keep on the clicked day's month; a day clicked in March makes the
                    // next arrow open April.
                    isWeeklyView.value = false
                    val prevYearMonth =
                        monthCalendarState.firstVisibleMonth.yearMonth.previousMonth
                    monthCalendarState.animateScrollToMonth(prevYearMonth)
                }
            },
            {
                coroutineScope.launch {
                    isWeeklyView.value = false
                    val nextYearMonth =
                        monthCalendarState.firstVisibleMonth.yearMonth.nextMonth
                    monthCalendarState.animateScrollToMonth(nextYearMonth)
                }
            }
        )

        WeekCalendar(
            state = weekCalendarState,
            userScrollEnabled = false,
            calendarScrollPaged = false,
            dayContent = { day ->
                val dayAbsences =
                    if (day.position == WeekDayPosition.RangeDate) leaves.filter { it.fromDateFormat() <= day.date && day.date <= it.toDateFormat() }
                        .map { Color.fromHex(it.absenceType.color ?: "") } else emptyList()
                Day(day, isSelected = weekSelection.value == day, isAbsence = dayAbsences) { clicked ->
                    selection.value = CalendarDay(clicked.date, DayPosition.MonthDate)
                    // The month selection is stored as a MonthDate day so it can equal the month
                    // grid's cell and stay highlighted after switching back.
                    weekSelection.value = clicked
                    coroutineScope.launch {
                        val yearMonth = weekSelection.value?.date?.yearMonth ?: LocalDate.now().yearMonth
                        // This scroll is not animated, unlike the arrow scrolls.
                        monthCalendarState.scrollToMonth(yearMonth)
                    }
                }
            }
        )
    }

}

private val toolbarColor @Composable get() = colorResource(id = R.color.navigation_background)
