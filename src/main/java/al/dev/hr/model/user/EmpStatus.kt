/*
 * Immutable id/name pair whose status is typed Any, not Boolean.
 */
package al.dev.hr.model.user

data class EmpStatus(
    val id: Int,
    val name: String,
    val status: Any
)
