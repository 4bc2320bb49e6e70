/*
 * Same fields as CompanyX, yet a distinct type, so instances of the two never compare equal.
 */
package al.dev.hr.model.company

data class CompanyXX(
    val id: Int,
    val managerLastName: String,
    val managerName: String,
    val managerNid: String,
    val name: String
)
