/*
 * Claims that Gson reads from the token payload, with SerializedName mapping JSON keys such as
 * access_number and exp.
 */
package al.dev.hr.data.token

import com.google.gson.annotations.SerializedName

data class Payload(
    @SerializedName("access_number") val accessNumber: String,
    val audience: String,
    @SerializedName("created") val createdInMilliseconds: Long,
    @SerializedName("exp") val expiryInEpochSeconds: Long,
    val id: Int,
    val role: List<Role>,
    val sub: String,
    val location: Boolean?
)
