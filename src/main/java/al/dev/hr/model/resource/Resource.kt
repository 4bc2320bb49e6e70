/*
 * Immutable record tying a nested ResourceX to employees, units, and a from/to period.
 */
package al.dev.hr.model.resource

data class Resource(
    val emp: Emp?,
    val employees: List<Employee>,
    val fromDate: String,
    val fromTime: String,
    val id: Int,
    val identifier: String,
    val location: String,
    val name: String,
    val resource: ResourceX,
    val selUnit: SelUnit?,
    val selectedUnits: List<SelectedUnit>,
    val toDate: String,
    val toTime: String,
    val shift: Shift?
)
