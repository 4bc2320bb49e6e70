/*
 * Immutable login result carrying token, userId, access_number and a list of Collection
 * authorities.
 */
package al.dev.hr.model.login

data class LoginResponse(
    val access_number: String,
    val collection: List<Collection>,
    val token: String,
    val userId: String
)
