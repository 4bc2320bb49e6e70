/*
 * Immutable value linking one phone number string to a Company and an Employee.
 */
package al.dev.hr.model.employee

data class Phone(
    val company: Company,
    val employee: Employee,
    val id: Int,
    val phoneNumber: String,
    val status: Boolean
)
