/*
 * Immutable category value carrying its color, name, id, status and Company.
 */
package al.dev.hr.model.resource

data class ResourceCategory(
    val color: String,
    val company: Company,
    val id: Int,
    val name: String,
    val status: Boolean
)
