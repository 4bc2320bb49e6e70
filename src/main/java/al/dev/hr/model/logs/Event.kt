/*
 * Holds one logged event with its sensor, company, event code, status and display color.
 */
package al.dev.hr.model.logs

data class Event(
    val color: String,
    val company: Company,
    val eventCode: Int,
    val id: Int,
    val name: String,
    val orderNumber: Int,
    val sensorId: Int,
    val status: Boolean
)
