/*
 * Opens the privacy policy address read from Firebase Remote Config under "privacy_policy_url",
 * looked up again on every invoke.
 */
package al.dev.hr.screens.app_settings

import androidx.compose.ui.platform.UriHandler
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class OpenPrivacyPolicy(
    private val uriHandler: UriHandler
) : () -> Unit {
    override fun invoke() {
        val remoteConfig: FirebaseRemoteConfig =
            FirebaseRemoteConfig.getInstance()
        val privacyPolicyUrl: String =
            remoteConfig.getString("privacy_policy_url")
        uriHandler.openUri(privacyPolicyUrl)
    }
}
