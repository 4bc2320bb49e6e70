/*
 * Bundles optional filters for a weekly log query; each field defaults to null, so callers may
 * leave out any of them.
 */
package al.dev.hr.model.logs

data class WeeklyLogsRequest(
    val empchoosen: String? = null,
    val fromdate: String? = null,
    val todate: String? = null,
    val unitDevPos: Boolean? = null,
    val unitManager: Boolean? = null,
    val unitManagerId: String? = null,
)
