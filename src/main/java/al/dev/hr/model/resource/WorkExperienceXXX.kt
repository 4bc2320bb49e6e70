/*
 * Has the same fields as WorkExperienceXX but is a separate type, so instances of the two never
 * compare equal.
 */
package al.dev.hr.model.resource

data class WorkExperienceXXX(
    val company: Company,
    val date_finished: String,
    val date_started: String,
    val duration: Int,
    val id: Int,
    val institution: String,
    val leave_reason: LeaveReason,
    val promotion: Promotion,
    val status: Boolean
)
