/*
 * Holds one employee's identity and office status; the last event time may be null.
 */
package al.dev.hr.model.office_status

data class OfficeStatus(
    val employeeAccessNumber: String,
    val employeeFirstName: String,
    val employeeId: Int,
    val employeeLastEventTime: String?,
    val employeeLastName: String,
    val employeeOfficeStatus: String
)
