/*
 * Immutable username and password pair, with data-class equality, hashCode and copy generated.
 */
package al.dev.hr.model.login

data class LoginRequest(
    val password: String,
    val username: String
)
