/*
 * Has the same fields as Shift, but as separate data classes a Shift never equals a ShiftX.
 */
package al.dev.hr.model.resource

data class ShiftX(
    val company: Company,
    val fromtime: Fromtime,
    val hours: Int,
    val id: Int,
    val name: String,
    val status: Boolean,
    val totime: Totime
)
