/*
 * Holds a user account: its authorities, company and employee, its login fields, its reset fields,
 * its language, and its enabled and status flags.
 */
package al.dev.hr.model.employee

data class Users(
    val authorities: List<Authority>,
    val company: Company,
    val employee: Employee,
    val enabled: Boolean,
    val id: Int,
    val lang: String,
    val lastPasswordResetDate: String,
    val password: String,
    val resetPasswordToken: String,
    val status: Boolean,
    val username: String
)
