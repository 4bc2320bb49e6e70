/*
 * Holds one shift, with its company and its start and end times as time objects.
 */
package al.dev.hr.model.employee

data class Shift(
    val company: Company,
    val fromtime: Fromtime,
    val hours: Int,
    val id: Int,
    val name: String,
    val status: Boolean,
    val totime: Totime
)
