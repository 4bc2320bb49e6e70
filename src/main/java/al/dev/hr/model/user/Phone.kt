/*
 * Immutable phone number tied to a Company and an EmployeeX; equality includes both.
 */
package al.dev.hr.model.user

data class Phone(
    val company: Company,
    val employee: EmployeeX,
    val id: Int,
    val phoneNumber: String,
    val status: Boolean
)
