/*
 * Immutable value holding an employee category's code, numeric id, name and status flag.
 */
package al.dev.hr.model.employee

data class EmployeeCategory(
    val code: String,
    val id: Int,
    val name: String,
    val status: Boolean
)
