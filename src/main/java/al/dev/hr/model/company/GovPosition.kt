/*
 * Immutable government position record; equality and hashCode cover code, id, name and status.
 */
package al.dev.hr.model.company

data class GovPosition(
    val code: String,
    val id: Int,
    val name: String,
    val status: Boolean
)
