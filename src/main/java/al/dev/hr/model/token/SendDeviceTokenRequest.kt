/*
 * Wraps one device token string in an immutable request object.
 */
package al.dev.hr.model.token

data class SendDeviceTokenRequest(
        val deviceToken: String
)
