/*
 * Holds the signing algorithm name from a token header.
 */
package al.dev.hr.data.token

data class Header(
    val alg: String
)
