/*
 * Postal address record; city, country and street fields are mutable, the rest read-only.
 */
package al.dev.hr.model.company

data class Address(
    var city: String,
    val company: Any,
    var country: String,
    val employee: Any,
    val id: Int,
    val status: Boolean,
    var streetName: String,
    var streetNumber: String,
    val zipcode: String
)
