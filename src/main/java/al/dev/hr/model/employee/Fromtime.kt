/*
 * Time-of-day value split into hour, minute, second and nano integers.
 */
package al.dev.hr.model.employee

/**
 * No field is range-checked, so out-of-range numbers are kept as given.
 */
data class Fromtime(
    val hour: Int,
    val minute: Int,
    val nano: Int,
    val second: Int
)
