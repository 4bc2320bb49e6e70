/*
 * Read-only client record; its dates are plain strings, so nothing here checks their format or
 * order.
 */
package al.dev.hr.model.company

data class Client(
    val active: Boolean,
    val company: CompanyXX,
    val contractDateEnded: String,
    val contractDateStarted: String,
    val id: Int,
    val isPaid: Boolean,
    val nipt: String,
    val payment: Int,
    val registrationDate: String,
    val status: Boolean
)
