/*
 * Immutable value of an id, a name and a status flag.
 */
package al.dev.hr.model.employee

data class Language(
    val id: Int,
    val name: String,
    val status: Boolean
)
