/*
 * One granted authority entry in the payload's role list.
 */
package al.dev.hr.data.token

data class Role(val authority: String)
