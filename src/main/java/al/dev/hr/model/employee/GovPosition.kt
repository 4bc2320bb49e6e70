/*
 * Immutable value for a position: code, numeric id, name and status flag.
 */
package al.dev.hr.model.employee

data class GovPosition(
    val code: String,
    val id: Int,
    val name: String,
    val status: Boolean
)
