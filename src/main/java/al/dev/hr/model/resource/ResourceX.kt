/*
 * Immutable resource value tied to one ResourceCategory and one Company.
 */
package al.dev.hr.model.resource

data class ResourceX(
    val company: Company,
    val description: String,
    val id: Int,
    val name: String,
    val resourceCategory: ResourceCategory,
    val status: Boolean
)
