/*
 * Draws a month calendar whose in-month day cells carry one colour marker per absence leave
 * covering that date. Tapping a day selects it, points the week calendar's selection and scroll
 * position at the same date, and switches to the weekly view. All state is owned and passed in by
 * the caller.
 */
@file:Suppress("DEPRECATION_ERROR") // RippleTheme is deprecated since Compose 1.7; the calendar keeps its grey ripple

package al.dev.hr.screens.attendance_management

import al.dev.hr.model.calendar.AbsenceLeave
import al.dev.hr.utils.fromHex
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.kizitonwose.calendar.compose.HorizontalCalendar
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.compose.weekcalendar.WeekCalendarState
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.WeekDay
import com.kizitonwose.calendar.core.WeekDayPosition
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Leaves are rechecked for every rendered day, so the cost grows with the number of leaves times
 * the visible days.
 */
@Composable
fun HorizontalCalendar(
    daysOfWeek: List<DayOfWeek>,
    weekSelection: MutableState<WeekDay>,
    weekCalendarState: WeekCalendarState,
    leaves: ArrayList<AbsenceLeave>,
    selection: MutableState<CalendarDay?>,
    coroutineScope: CoroutineScope,
    monthCalendarState: CalendarState,
    isWeeklyView: MutableState<Boolean>
) {
    HorizontalCalendar(
        modifier = Modifier.wrapContentWidth(),
        state = monthCalendarState,
        dayContent = {
            CompositionLocalProvider(LocalRippleTheme provides GrayRippleTheme) {
                // Only dates of the shown month get markers; spill-over dates from adjacent months
                // get an empty list.
                val eventColors =
                    if (it.position == DayPosition.MonthDate) {
                        // Both bounds are inclusive: a leave from the 3rd to the 5th marks the
                        // 3rd, 4th and 5th. Overlapping leaves each add their own colour.
                        leaves.filter { leave ->
                            leave.fromDateFormat() <= it.date && it.date <= leave.toDateFormat()
                        }
                            .map { leave: AbsenceLeave ->
                                Color.fromHex(leave.absenceType.color ?: "")
                            }
                    } else emptyList()
                Day(
                    day = it,
                    isSelected = selection.value == it,
                    isAbsence = eventColors
                ) { clicked ->
                    selection.value = clicked
                    // The week selection takes the tapped date, marked as a range date.
                    weekSelection.value = WeekDay(clicked.date, WeekDayPosition.RangeDate)
                    coroutineScope.launch {
                        // Runs later in the coroutine, reading the selection set above; today's
                        // date is used only if it is null by then.
                        weekCalendarState.scrollToWeek(selection.value?.date ?: LocalDate.now())
                    }
                    // Set at once, so the view switches without waiting for the scroll to finish.
                    isWeeklyView.value = true
                }
            }
        },
        monthHeader = {
            MonthHeader(
                modifier = Modifier.padding(vertical = 8.dp),
                daysOfWeek = daysOfWeek
            )
        }
    )
}
