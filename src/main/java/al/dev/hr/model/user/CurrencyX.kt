/*
 * Immutable currency record with an exchange rate and a nested owning company.
 */
package al.dev.hr.model.user

data class CurrencyX(
    val code: String,
    val company: Company,
    val exchange_rate: Double,
    val id: Int,
    val name: String,
    val status: Boolean
)
