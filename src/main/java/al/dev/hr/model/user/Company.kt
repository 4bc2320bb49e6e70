/*
 * Holds a company's id and name plus its manager's name, last name and nid.
 */
package al.dev.hr.model.user

data class Company(
    val id: Int,
    val managerLastName: String,
    val managerName: String,
    val managerNid: String,
    val name: String
)
