/*
 * Pairs a name with an optional time; time may be null.
 */
package al.dev.hr.model.present

data class Present(
    val name: String,
    val time: String?
)
