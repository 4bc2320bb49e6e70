/*
 * Password-change payload; host falls back to a fixed URL when omitted.
 */
package al.dev.hr.model

data class ChangePasswordRequest(
    val email: String,
    val host: String = "https://hr.example/#",
    val username: String
)
