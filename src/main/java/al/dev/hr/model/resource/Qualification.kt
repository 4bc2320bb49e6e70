/*
 * Holds one education entry for a company, with its start and finish dates kept as plain strings.
 */
package al.dev.hr.model.resource

data class Qualification(
    val company: Company,
    val date_finished: String,
    val date_started: String,
    val education: Education,
    val fieldOfStudy: String,
    val id: Int,
    val institute: String,
    val status: Boolean
)
