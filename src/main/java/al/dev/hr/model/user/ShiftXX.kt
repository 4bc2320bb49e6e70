/*
 * Shift record without company, with times as strings and status accepting any value.
 */
package al.dev.hr.model.user

data class ShiftXX(
    val fromtime: String,
    val hours: Int,
    val id: Int,
    val name: String,
    val status: Any,
    val totime: String,
)
