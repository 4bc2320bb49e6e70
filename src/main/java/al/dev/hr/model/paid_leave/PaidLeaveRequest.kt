/*
 * Carries an absence id and from/to dates as nullable strings.
 */
package al.dev.hr.model.paid_leave

data class PaidLeaveRequest(
    val absenceId: String?,
    val fromDate: String?,
    val toDate: String?
)
