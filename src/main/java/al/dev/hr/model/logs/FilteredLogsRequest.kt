/*
 * Holds filters for a log query; employee, manager and sensor fields are nullable, and unitManager
 * is the only mutable field.
 */
package al.dev.hr.model.logs

data class FilteredLogsRequest(
    val empchoosen: String?,
    var unitManager: Boolean,
    val unitManagerId: Int?,
    val sensorId: Int?,
    val fromdate: String,
    val isUnitDevPos: Boolean,
    val todate: String
)
