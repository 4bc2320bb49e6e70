/*
 * Government position an Employee refers to, holding a code, id, name and status flag.
 */
package al.dev.hr.model.resource

data class GovPosition(
    val code: String,
    val id: Int,
    val name: String,
    val status: Boolean
)
