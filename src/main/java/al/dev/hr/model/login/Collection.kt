/*
 * Immutable value holding one authority string; LoginResponse carries a list of these.
 */
package al.dev.hr.model.login

data class Collection(
    val authority: String
)
