/*
 * Immutable record pairing a Company with an account string, CurrencyX, name, id and boolean
 * status; data class gives value equality.
 */
package al.dev.hr.model.paid_leave

data class Bank(
    val company: Company,
    val companyAccount: String,
    val currency: CurrencyX,
    val id: Int,
    val name: String,
    val status: Boolean
)
