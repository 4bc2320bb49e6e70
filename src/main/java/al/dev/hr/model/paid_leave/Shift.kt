/*
 * Describes a shift with hours, status and integer-list start and end times.
 */
package al.dev.hr.model.paid_leave

data class Shift(
    val company: Company,
    val fromtime: List<Int>,
    val hours: Int,
    val id: Int,
    val name: String,
    val status: Boolean,
    val totime: List<Int>
)
