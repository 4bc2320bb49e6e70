/*
 * Immutable currency record for a CompanyX; equality compares all six properties.
 */
package al.dev.hr.model.company

data class CurrencyX(
    val code: String,
    val company: CompanyX,
    val exchange_rate: Double,
    val id: Int,
    val name: String,
    val status: Boolean
)
