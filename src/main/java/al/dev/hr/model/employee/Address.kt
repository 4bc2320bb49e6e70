/*
 * Immutable address record that ties a street location to both its company and its employee.
 */
package al.dev.hr.model.employee

data class Address(
    val city: String,
    val company: Company,
    val country: String,
    val employee: EmployeeX,
    val id: Int,
    val status: Boolean,
    val streetName: String,
    val streetNumber: String,
    val zipcode: String
)
