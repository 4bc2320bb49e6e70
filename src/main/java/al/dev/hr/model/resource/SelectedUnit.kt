/*
 * Holds the same fields as SelUnit, except that manager is typed ManagerX rather than Manager.
 */
package al.dev.hr.model.resource

data class SelectedUnit(
    val company: Company,
    val description: String,
    val fatherUnit: String,
    val id: Int,
    val manager: ManagerX,
    val name: String,
    val status: Boolean
)
