/*
 * Immutable exit type linked to a Company, carrying a color, event code, order number and sensor
 * id.
 */
package al.dev.hr.model.status

data class ExitType(
    val color: String,
    val company: Company,
    val eventCode: Int,
    val id: Int,
    val name: String,
    val orderNumber: Int,
    val sensorId: Int,
    val status: Boolean
) {
    /**
     * String conversion yields only the name and hides every other field.
     */
    override fun toString(): String {
        return name
    }
}
