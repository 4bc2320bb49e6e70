/*
 * Id-and-name record whose status is typed Any, so readers must cast it.
 */
package al.dev.hr.model.company

data class EmpStatus(
    val id: Int,
    val name: String,
    val status: Any
)
