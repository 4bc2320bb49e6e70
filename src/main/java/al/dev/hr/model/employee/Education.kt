/*
 * Pairs an education name and id with its company and a Boolean status.
 */
package al.dev.hr.model.employee

data class Education(
    val company: Company,
    val id: Int,
    val name: String,
    val status: Boolean
)
