/*
 * Immutable value that ties a leave reason's id, name and status flag to its Company.
 */
package al.dev.hr.model.resource

data class LeaveReason(
    val company: Company,
    val id: Int,
    val name: String,
    val status: Boolean
)
