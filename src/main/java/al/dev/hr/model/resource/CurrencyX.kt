/*
 * Currency tied to a company; exchange_rate is an Int, so fractional rates cannot be held.
 */
package al.dev.hr.model.resource

data class CurrencyX(
    val code: String,
    val company: Company,
    val exchange_rate: Int,
    val id: Int,
    val name: String,
    val status: Boolean
)
