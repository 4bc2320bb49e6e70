/*
 * Holds one work-experience record: nested company, leave reason and promotion objects, with dates
 * kept as unparsed strings.
 */
package al.dev.hr.model.resource

data class WorkExperienceXX(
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
