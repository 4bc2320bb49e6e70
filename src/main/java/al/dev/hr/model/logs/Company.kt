/*
 * Immutable company record: integer id, name, and the manager's name, last name and nid.
 */
package al.dev.hr.model.logs

data class Company(
    val id: Int,
    val managerLastName: String,
    val managerName: String,
    val managerNid: String,
    val name: String
)
