/*
 * Stores the same employment record, but refers to the company and the employee by integer id
 * instead of nested objects.
 */
package al.dev.hr.model.employee

data class WorkExperienceWithId(
    val company_id: Int,
    val date_finished: String,
    val date_started: String,
    val duration: Int,
    val employee_id: Int,
    val id: Int,
    val institution: String,
    val leave_reason: LeaveReason,
    val promotion: Promotion
)
