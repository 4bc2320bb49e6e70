/*
 * Immutable unit record holding its fatherUnit as a plain String and a Manager.
 */
package al.dev.hr.model.resource

data class SelUnit(
    val company: Company,
    val description: String,
    val fatherUnit: String,
    val id: Int,
    val manager: Manager,
    val name: String,
    val status: Boolean
)
