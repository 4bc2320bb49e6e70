/*
 * Holds a leave check request for one absence type; times and identifier default to null,
 * employees to empty.
 */
package al.dev.hr.model.dates

import al.dev.hr.model.calendar.AbsenceType
import al.dev.hr.model.calendar.Employee

data class CheckLeaveBody(
    var fromDate: String,
    var fromTime: String? = null,
    var toDate: String,
    var toTime: String? = null,
    var absenceType: AbsenceType,
    var employees: List<Employee> = emptyList(),
    var identifier: String? = null
)
