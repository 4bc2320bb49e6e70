/*
 * Holds one shift record: company, start and end times as integer lists, hours, boolean status.
 */
package al.dev.hr.model.user

data class Shift(
    val company: Company,
    val fromtime: List<Int>,
    val hours: Int,
    val id: Int,
    val name: String,
    val status: Boolean,
    val totime: List<Int>
)
