/*
 * Holds one currency record tied to a company, with a whole-number exchange rate.
 */
package al.dev.hr.model.employee

data class CurrencyX(
    val code: String,
    val company: Company,
    val exchange_rate: Int,
    val id: Int,
    val name: String,
    val status: Boolean
)
