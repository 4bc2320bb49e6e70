/*
 * Asks for one employee's leaves between two dates, given as strings.
 */
package al.dev.hr.model.dates

data class LeavesRequest(
    val employeeId: Int,
    val fromDate: String,
    val toDate: String
)
