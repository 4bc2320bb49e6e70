/*
 * Immutable value for a named, numbered promotion with a status flag, tied to a Company.
 */
package al.dev.hr.model.employee

data class Promotion(
    val company: Company,
    val id: Int,
    val name: String,
    val status: Boolean
)
