/*
 * Holds a calendar-side qualification whose start and finish dates are optional integer lists and
 * whose company is a calendar Company.
 */
package al.dev.hr.model.calendar

import al.dev.hr.model.employee.Education

data class Qualification(
    val company: Company,
    val date_finished: List<Int>?,
    val date_started: List<Int>?,
    val education: Education?,
    val fieldOfStudy: String?,
    val id: Int,
    val institute: String?,
    val status: Boolean
)
