/*
 * Immutable company record, nested inside Bank, holding id, name and the manager's name, last name
 * and managerNid.
 */
package al.dev.hr.model.paid_leave

data class Company(
    val id: Int,
    val managerLastName: String,
    val managerName: String,
    val managerNid: String,
    val name: String
)
