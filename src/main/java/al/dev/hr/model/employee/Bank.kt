/*
 * Immutable record of a company bank account, with its currency and a status flag.
 */
package al.dev.hr.model.employee

data class Bank(
    val company: Company,
    val companyAccount: String,
    val currency: CurrencyX,
    val id: Int,
    val name: String,
    val status: Boolean
)
