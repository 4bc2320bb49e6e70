/*
 * Holds a company's id and name plus its manager's identity details.
 */
package al.dev.hr.model.company

data class CompanyX(
    val id: Int,
    val managerLastName: String,
    val managerName: String,
    val managerNid: String,
    val name: String
)
