/*
 * Converts a SimpleShift into a calendar Shift by parsing both times and splitting each into hour,
 * minute and second.
 */
package al.dev.hr.model.calendar

import al.dev.hr.model.employee.SimpleShift
import al.dev.hr.utils.toLocalTime

fun SimpleShift.toCalendarShift() : Shift{
    // Both times are parsed with the pattern HH:mm:ss, so a value of 08:30:00 becomes the list [8,
    // 30, 0] below.
    val fromtime = this.fromtime.toLocalTime("HH:mm:ss")
    val totime = this.totime.toLocalTime("HH:mm:ss")
    return Shift(
        fromtime = listOf(fromtime.hour, fromtime.minute, fromtime.second),
        hours = this.hours,
        id = this.id,
        name = this.name,
        status = this.status,
        totime = listOf(totime.hour, totime.minute, totime.second)
    )
}
