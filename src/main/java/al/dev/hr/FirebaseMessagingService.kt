package al.dev.hr

/**
 * A service for handling Firebase Cloud Messaging (FCM).
 */
class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {
    // -- Callbacks --

    /**
     * Invoked when a new FCM token is generated.
     *
     * @param token the FCM token.
     */
    override fun onNewToken(token: String) {
        // Only forwards to the base class; nothing here stores or sends the new token.
        super.onNewToken(token)
    }
}
