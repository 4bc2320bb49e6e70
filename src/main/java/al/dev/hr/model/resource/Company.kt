/*
 * Company record holding an id, a name and the manager's names and nid.
 */
package al.dev.hr.model.resource

data class Company(
    val id: Int,
    val managerLastName: String,
    val managerName: String,
    val managerNid: String,
    val name: String
)
