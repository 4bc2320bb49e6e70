/*
 * Carries an employee id with a from/to date range as plain strings.
 */
package al.dev.hr.model.calendar

data class AbsenceLeaveRequest(
    val employeeId: Int,
    val fromDate: String,
    val toDate: String
)
