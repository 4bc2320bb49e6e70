/*
 * Groups street, city, country and zipcode fields with a linked company and employee; streetNumber
 * and zipcode are typed Any.
 */
package al.dev.hr.model.user

data class Address(
        val city: String,
        val company: Company,
        val country: String,
        val employee: Employee,
        val id: Int,
        val status: Boolean,
        val streetName: String,
        val streetNumber: Any,
        val zipcode: Any
)
