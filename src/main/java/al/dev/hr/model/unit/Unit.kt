/*
 * Describes a unit by its name, description and integer ids that link it to a company, a parent
 * unit and a manager.
 */
package al.dev.hr.model.unit

data class Unit(
    val companyId: Int,
    val description: String,
    val fatherUnitId: Int,
    val id: Int,
    val managerId: Int,
    val name: String
) {
    /**
     * Yields only the name, so any string form of a unit shows just its name.
     */
    override fun toString(): String {
        return name
    }
}
