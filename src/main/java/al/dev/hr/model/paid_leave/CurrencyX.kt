/*
 * Currency record owned by a Company; exchange_rate matches its JSON key by name.
 */
package al.dev.hr.model.paid_leave

data class CurrencyX(
    val code: String,
    val company: Company,
    val exchange_rate: Double,
    val id: Int,
    val name: String,
    val status: Boolean
)
