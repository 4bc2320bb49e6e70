/*
 * Holds one record pairing a position's id and name with a unit's id, name and unitNempId.
 */
package al.dev.hr.model.user

data class UnitNPosition(
    val posId: Int,
    val posName: String,
    val unitId: Int,
    val unitName: String,
    val unitNempId: Int
)
