/*
 * Pairs a position's id and name with a unit's id and name, plus unitNempId.
 */
package al.dev.hr.model.employee

data class UnitNPosition(
    val posId: Int,
    val posName: String,
    val unitId: Int,
    val unitName: String,
    val unitNempId: Int
)
