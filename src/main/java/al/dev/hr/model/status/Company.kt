/*
 * Immutable company record holding its name plus the manager's names and nid.
 */
package al.dev.hr.model.status

data class Company(
    val id: Int,
    val managerLastName: String,
    val managerName: String,
    val managerNid: String,
    val name: String,
)
