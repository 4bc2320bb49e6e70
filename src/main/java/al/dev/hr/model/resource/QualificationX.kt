/*
 * Immutable qualification record whose dates stay plain strings; equality compares every field,
 * nested objects included.
 */
package al.dev.hr.model.resource

data class QualificationX(
    val company: Company,
    val date_finished: String,
    val date_started: String,
    val education: Education,
    val fieldOfStudy: String,
    val id: Int,
    val institute: String,
    val status: Boolean
)
