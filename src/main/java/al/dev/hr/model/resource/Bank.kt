/*
 * Bank record linking a company account to its Company, CurrencyX and boolean status.
 */
package al.dev.hr.model.resource

data class Bank(
    val company: Company,
    val companyAccount: String,
    val currency: CurrencyX,
    val id: Int,
    val name: String,
    val status: Boolean
)
