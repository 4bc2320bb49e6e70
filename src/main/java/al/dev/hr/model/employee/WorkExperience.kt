/*
 * Holds one employment record with nested company, leave reason and promotion objects; its dates
 * stay plain strings.
 */
package al.dev.hr.model.employee

data class WorkExperience(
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
