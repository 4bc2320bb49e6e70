/*
 * Holds an error reply's status code, error, message, path and Long timestamp.
 */
package al.dev.hr.model.logs

data class FilteredLogsError(
    val error: String,
    val message: String,
    val path: String,
    val status: Int,
    val timestamp: Long
)
