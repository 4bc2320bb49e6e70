/*
 * Pairs a numeric id and a name with a status whose type is not checked.
 */
package al.dev.hr.model.paid_leave

data class EmpStatus(
    val id: Int,
    val name: String,
    val status: Any
)
