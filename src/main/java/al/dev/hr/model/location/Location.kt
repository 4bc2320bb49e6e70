/*
 * Immutable record of one employee's position: coordinates, time as text, and an optional
 * duration.
 */
package al.dev.hr.model.location

data class Location(
    val employeeId: Int,
    val employeeName: String,
    val latitude: Double,
    val locationTime: String,
    val longitude: Double,
    val duration: String?
)
