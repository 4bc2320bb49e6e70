/*
 * Shows a week strip and marks each in-range day with the colours of the absences covering it.
 * Clicking a day copies the selection into the month calendar's state and scrolls that calendar to
 * the day's month. It then switches the screen out of weekly view. All shared state comes in as
 * MutableState from the caller, so these writes update the caller's other views.
 */
package al.dev.hr.screens.attendance_management

import al.dev.hr.model.calendar.AbsenceLeave
import al.dev.hr.utils.fromHex
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.compose.WeekCalendar
import com.kizitonwose.calendar.compose.weekcalendar.WeekCalendarState
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.WeekDay
import com.kizitonwose.calendar.core.WeekDayPosition
import com.kizitonwose.calendar.core.yearMonth
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun WeekCalendar(
    weekSelection: MutableState<WeekDay?>,
    weekCalendarState: WeekCalendarState,
    leaves: ArrayList<AbsenceLeave>,
    selection: MutableState<CalendarDay>,
    coroutineScope: CoroutineScope,
    monthCalendarState: CalendarState,
    isWeeklyView: MutableState<Boolean>,
) {
    WeekCalendar(
        state = weekCalendarState,
        dayContent = { day ->
            // Colours of the absences that cover this day
            val daysList = mutableListOf<Color>()
            if (day.position == WeekDayPosition.RangeDate) {
                // Both ends are inclusive, so a leave from the 3rd to the 5th marks the 3rd, 4th
                // and 5th. Days outside the week range get no colours.
                leaves.filter { leaves ->
                    (leaves.fromDateFormat() <= day.date && day.date <= leaves.toDateFormat())
                }.forEach {
                    // Each matching leave adds its own entry, so two overlapping leaves give a day
                    // two colours.
                    daysList.add(Color.fromHex(it.absenceType.color ?: ""))
                }
            }

            Day(
                day,
                isSelected = weekSelection.value == day,
                daysList.toList()
            ) { clicked ->
                selection.value = CalendarDay(clicked.date, DayPosition.MonthDate)
                // The month selection is set before the week selection. The week selection must be
                // set before the scroll, because the coroutine reads it.
                weekSelection.value = clicked
                coroutineScope.launch {
                    // The current month is used only if weekSelection is null when the coroutine
                    // runs.
                    monthCalendarState.scrollToMonth(weekSelection.value?.date?.yearMonth ?: LocalDate.now().yearMonth)
                }
                // This runs at once, without waiting for the scroll to finish.
                isWeeklyView.value = false
            }
        }
    )
}
