/*
 * Immutable value for one course of study: Education, field, institute, and start and finish dates
 * kept as plain strings, tied to a Company.
 */
package al.dev.hr.model.employee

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
