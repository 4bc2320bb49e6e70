/*
 * Pairs an authority name with its id and a boolean status flag.
 */
package al.dev.hr.model.user

data class Authority(
    val id: Int,
    val name: String,
    val status: Boolean
)
