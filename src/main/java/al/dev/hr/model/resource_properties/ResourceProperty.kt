/*
 * Links a resource and its category to one property, with the end date held as a string.
 */
package al.dev.hr.model.resource_properties

data class ResourceProperty(
    val resourceCategoryName: String,
    val resourceName: String,
    val resourcePropertyEndDate: String,
    val resourcePropertyName: String
)
