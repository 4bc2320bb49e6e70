/*
 * Holds an id, a name and a Boolean status, with no company field.
 */
package al.dev.hr.model.employee

data class EmpStatus(
    val id: Int,
    val name: String,
    val status: Boolean
)
