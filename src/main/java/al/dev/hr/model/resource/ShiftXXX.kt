/*
 * Carries the same seven fields as ShiftXX, but is a separate type.
 */
package al.dev.hr.model.resource

data class ShiftXXX(
    val company: Company,
    val fromtime: Fromtime,
    val hours: Int,
    val id: Int,
    val name: String,
    val status: Boolean,
    val totime: Totime
)
