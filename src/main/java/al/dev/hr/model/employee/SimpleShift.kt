/*
 * Holds a flat shift record with the start and end times kept as strings.
 */
package al.dev.hr.model.employee

data class SimpleShift(
    val fromtime: String,
    val hours: Int,
    val id: Int,
    val name: String,
    val status: Boolean,
    val totime: String
)
