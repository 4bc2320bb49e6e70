/*
 * Immutable shift record: start and end times kept as strings, length in hours, and a status flag.
 */
package al.dev.hr.model.shift

data class Shift(
    val fromtime: String,
    val hours: Int,
    val id: Int,
    val name: String,
    val status: Boolean,
    val totime: String
)
