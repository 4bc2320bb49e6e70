package al.dev.hr.model.resource

/**
 * Has the same nine fields as WorkExperience; as a data class, its equality and copy cover all
 * nine properties.
 */
data class WorkExperienceX(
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
