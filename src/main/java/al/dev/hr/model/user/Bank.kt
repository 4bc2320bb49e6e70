/*
 * Ties a company account string and its CurrencyX to an owning company, with an id and status
 * flag.
 */
package al.dev.hr.model.user

data class Bank(
        val company: Company,
        val companyAccount: String,
        val currency: CurrencyX,
        val id: Int,
        val name: String,
        val status: Boolean
)
