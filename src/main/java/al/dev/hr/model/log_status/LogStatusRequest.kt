/*
 * Carries employee and event identifiers; saturday, sensorId and shift may be null, the rest are
 * required.
 */
package al.dev.hr.model.log_status

data class LogStatusRequest(
    val employeeId: Int,
    val eventId: Int,
    val eventType: Int,
    val saturday: Boolean?,
    val sensorId: Int?,
    val shift: String?,
    val type: String,
)
