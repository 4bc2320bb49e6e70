/*
 * Holds one shift: its company, start and end times, hours, id, name and status flag.
 */
package al.dev.hr.model.resource

data class ShiftXX(
    val company: Company,
    val fromtime: Fromtime,
    val hours: Int,
    val id: Int,
    val name: String,
    val status: Boolean,
    val totime: Totime
)
