/*
 * Immutable shift record holding fromtime, totime and a whole-number hours count.
 */
package al.dev.hr.model.resource

data class Shift(
    val company: Company,
    val fromtime: Fromtime,
    val hours: Int,
    val id: Int,
    val name: String,
    val status: Boolean,
    val totime: Totime
)
