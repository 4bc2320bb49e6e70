/*
 * Immutable value holding a position's code, id, name and status flag.
 */
package al.dev.hr.model.user

data class GovPosition(
    val code: String,
    val id: Int,
    val name: String,
    val status: Boolean
)
