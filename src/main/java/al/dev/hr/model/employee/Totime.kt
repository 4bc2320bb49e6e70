/*
 * Holds a time of day as hour, minute, second and nanosecond, used by Shift for totime.
 */
package al.dev.hr.model.employee

data class Totime(
    val hour: Int,
    val minute: Int,
    val nano: Int,
    val second: Int
)
