package al.dev.hr.model.resource

/**
 * Holds one work-experience entry: company, institution, start and finish dates kept as plain
 * strings, duration, leave reason, promotion and status.
 */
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
