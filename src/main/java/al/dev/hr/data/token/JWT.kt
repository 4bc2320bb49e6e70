/*
 * Pairs a decoded token header with its payload claims.
 */
package al.dev.hr.data.token

data class JWT(
    val header: Header,
    val payload: Payload
)
