/*
 * Has the same five field names as UnitNPosition, but typed as Any, so each field can hold a value
 * of any type.
 */
package al.dev.hr.model.logs

data class Unpnode(
    val posId: Any,
    val posName: Any,
    val unitId: Any,
    val unitName: Any,
    val unitNempId: Any
)
