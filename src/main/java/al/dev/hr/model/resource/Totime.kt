package al.dev.hr.model.resource

/**
 * Holds a time split into hour, minute, second and nano parts, compared field by field as a data
 * class.
 */
data class Totime(
    val hour: Int,
    val minute: Int,
    val nano: Int,
    val second: Int
)
