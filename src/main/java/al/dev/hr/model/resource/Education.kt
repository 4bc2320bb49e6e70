/*
 * One named education entry with an id, a status flag and its owning company.
 */
package al.dev.hr.model.resource

data class Education(
    val company: Company,
    val id: Int,
    val name: String,
    val status: Boolean
)
