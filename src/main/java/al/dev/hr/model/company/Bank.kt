/*
 * Read-only bank account record; data class equality compares all six properties.
 */
package al.dev.hr.model.company

data class Bank(
    val company: CompanyX,
    val companyAccount: String,
    val currency: CurrencyX,
    val id: Int,
    val name: String,
    val status: Boolean
)
