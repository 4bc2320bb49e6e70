/*
 * Same four fields as GovPosition, but a separate type, so never equal.
 */
package al.dev.hr.model.user

data class GovpositionX(
    val code: String,
    val id: Int,
    val name: String,
    val status: Boolean
)
