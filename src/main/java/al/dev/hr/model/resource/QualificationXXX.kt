/*
 * Holds the same fields again as a third distinct type; copy() and equality work per field.
 */
package al.dev.hr.model.resource

data class QualificationXXX(
    val company: Company,
    val date_finished: String,
    val date_started: String,
    val education: Education,
    val fieldOfStudy: String,
    val id: Int,
    val institute: String,
    val status: Boolean
)
