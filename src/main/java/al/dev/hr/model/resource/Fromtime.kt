/*
 * Time of day stored as separate hour, minute, second and nano integers, with no range checks.
 */
package al.dev.hr.model.resource

data class Fromtime(
    val hour: Int,
    val minute: Int,
    val nano: Int,
    val second: Int
)
