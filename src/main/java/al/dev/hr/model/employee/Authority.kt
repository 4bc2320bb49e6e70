/*
 * Immutable record of a named authority with an id and a status flag.
 */
package al.dev.hr.model.employee

data class Authority(
    val id: Int,
    val name: String,
    val status: Boolean
)
