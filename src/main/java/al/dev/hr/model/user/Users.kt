/*
 * Holds one user account: its authorities, company, linked employee, credentials, and three
 * loosely typed fields declared as Any.
 */
package al.dev.hr.model.user

data class Users(
    val authorities: List<Authority>,
    val company: Company,
    val employee: EmployeeXX,
    val enabled: Boolean,
    val id: Int,
    val lang: Any,
    val lastPasswordResetDate: Long,
    val password: String,
    val resetPasswordToken: Any,
    val status: Any,
    val username: String
)
