/*
 * Checks the settings screen: choosing a language shows a confirmation, and the choice survives an
 * activity recreate. Choosing Albanian again is kept the same way. Strings are checked both on
 * screen and through getString, which shows the resources themselves follow the choice. The
 * privacy policy link must open a view intent with the address given by remote config.
 */
package al.dev.hr

import android.app.Application
import android.content.Intent

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule(order = 0)
    val app = HRTestApp()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun openSettings() {
        compose.logIn("user", "user123")
        compose.waitForHome()
        compose.openFromDrawer(R.string.drawer_app_settings, R.string.drawer_settings)
    }

    @Test
    fun englishAndThenAlbanianAreChosenShownAndKeptAfterARestart() {
        openSettings()
        // Picks the English option; the confirmation that follows is in English.
        compose.onNodeWithText("Anglisht").performClick()
        compose.waitForText("The language has been changed")
        compose.openFromDrawer(R.string.drawer_home)
        compose.waitForText("Home")

        // Recreates the activity to show the choice persists. The Albanian home label must be
        // gone, and getString must return the English login text.
        compose.activityRule.scenario.recreate()
        compose.waitForText("Home")
        compose.onNodeWithText("Kreu").assertDoesNotExist()
        assertEquals("Log in", compose.activity.getString(R.string.login))

        // And back to Albanian, which the next start keeps too.
        compose.openFromDrawer(R.string.drawer_app_settings, R.string.drawer_settings)
        compose.onNodeWithText("Albanian").performClick()
        compose.waitForText("Gjuha u ndryshua")
        // After switching back, a second recreate must show Albanian, with no English settings
        // title left.
        compose.activityRule.scenario.recreate()
        compose.waitForText("Cilësimet e aplikacionit")
        compose.onNodeWithText("App settings").assertDoesNotExist()
        assertEquals("Hyr", compose.activity.getString(R.string.login))
    }

    @Test
    fun privacyPolicyOpensTheRemoteConfigAddress() {
        // The address must be in the remote config defaults before the settings screen reads it.
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("privacy_policy_url" to "https://devhr.al/privacy"))
        compose.waitUntil(5_000) { defaults.isComplete }
        openSettings()
        compose.onNodeWithText(text(R.string.read_our_privacy_policy)).performClick()
        // The tap starts an activity rather than a screen in the app, so the intent is read from
        // the shadow application.
        val opened = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://devhr.al/privacy", opened.dataString)
    }
}
