/*
 * Holds the same fields as QualificationX but is a separate type, so values of the two never
 * compare equal.
 */
package al.dev.hr.model.resource

data class QualificationXX(
    val company: Company,
    val date_finished: String,
    val date_started: String,
    val education: Education,
    val fieldOfStudy: String,
    val id: Int,
    val institute: String,
    val status: Boolean
)
