/*
 * Describes a government position by id, code and name, with a boolean status flag.
 */
package al.dev.hr.model.paid_leave

data class GovPosition(
    val code: String,
    val id: Int,
    val name: String,
    val status: Boolean
)
