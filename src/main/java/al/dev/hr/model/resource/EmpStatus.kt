/*
 * Immutable status entry pairing an id and name with a boolean flag.
 */
package al.dev.hr.model.resource

data class EmpStatus(
    val id: Int,
    val name: String,
    val status: Boolean
)
