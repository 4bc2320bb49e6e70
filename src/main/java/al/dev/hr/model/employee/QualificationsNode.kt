/*
 * Carries Qualification's fields without status, holding the company as an integer id and adding
 * an employee id, both plain numbers rather than objects.
 */
package al.dev.hr.model.employee

data class QualificationsNode(
    val company_id: Int,
    val date_finished: String,
    val date_started: String,
    val education: Education,
    val employee_id: Int,
    val fieldOfStudy: String,
    val id: Int,
    val institute: String
)
