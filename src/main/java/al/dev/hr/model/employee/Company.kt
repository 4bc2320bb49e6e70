/*
 * Immutable record of a company's id, its name and its manager's name fields.
 */
package al.dev.hr.model.employee

data class Company(
    val id: Int,
    val managerLastName: String,
    val managerName: String,
    val managerNid: String,
    val name: String
)
