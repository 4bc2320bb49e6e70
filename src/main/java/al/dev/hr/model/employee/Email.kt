/*
 * Links an email string to one employee and company, with a status flag.
 */
package al.dev.hr.model.employee

data class Email(
    val company: Company,
    val email: String,
    val employee: Employee,
    val id: Int,
    val status: Boolean
)
