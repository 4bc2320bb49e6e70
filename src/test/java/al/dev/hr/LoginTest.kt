package al.dev.hr

import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelperImpl
import al.dev.hr.screens.login.LoginViewModel

import android.app.Application

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule(order = 0)
    val app = HRTestApp()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private val nipt = "L91234567A"

    private fun text(id: Int) = compose.activity.getString(id)

    private fun login(username: String, password: String, remember: Boolean = false, niptValue: String = nipt) {
        compose.onNodeWithText(text(R.string.nipt)).performTextReplacement(niptValue)
        compose.onNodeWithText(text(R.string.username)).performTextReplacement(username)
        compose.onNodeWithText(text(R.string.password)).performTextReplacement(password)
        if (remember) compose.onNodeWithText("Remember these credentials?").performClick()
        compose.onNodeWithText(text(R.string.login)).performClick()
    }

    private fun waitForText(value: String) = compose.waitUntil(5_000) {
        compose.onAllNodesWithTextCount(value) > 0
    }

    private fun androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>.onAllNodesWithTextCount(value: String) =
        onAllNodes(androidx.compose.ui.test.hasText(value)).fetchSemanticsNodes().size

    private fun loggedIn() = compose.waitUntil(5_000) { compose.onAllNodesWithTextCount(text(R.string.drawer_settings)) > 0 }

    private fun storedToken() = EncryptedPreferencesHelperImpl(ApplicationProvider.getApplicationContext(), Gson()).getToken()

    @Test
    fun eachRoleSeesItsDrawerEntries() {
        login("user", "user123")
        loggedIn()
        compose.onNodeWithText(text(R.string.drawer_human_resources)).assertExists()
        compose.onNodeWithText(text(R.string.drawer_location)).assertDoesNotExist()
        compose.onNodeWithText(text(R.string.drawer_home)).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText(text(R.string.drawer_time_management)).assertExists()
        compose.onNodeWithText(text(R.string.drawer_employee_status)).assertDoesNotExist()
        assertTrue(storedToken().isNotEmpty())

        compose.onNodeWithContentDescription(text(R.string.content_description_logout)).performSemanticsAction(SemanticsActions.OnClick)
        login("admin", "admin123")
        loggedIn()
        compose.onNodeWithText(text(R.string.drawer_location)).assertExists()
        // The Home header is still open from before.
        compose.onNodeWithText(text(R.string.drawer_employee_status)).assertExists()
    }

    @Test
    fun wrongPasswordAndWrongNiptShowWrongCredentials() {
        login("user", "wrong")
        waitForText(text(R.string.wrong_credentials))
        login("user", "user123", niptValue = "K00000000A")
        waitForText(text(R.string.wrong_credentials))
        assertEquals("", storedToken())
    }

    @Test
    fun unreachableServerShowsItsMessage() {
        app.server.close()
        login("user", "user123")
        waitForText(text(R.string.error_can_not_connect_to_server))
    }

    @Test
    fun rememberedCredentialsArePrefilledAndForgottenWhenUnticked() {
        login("manager", "manager123", remember = true)
        loggedIn()
        compose.onNodeWithContentDescription(text(R.string.content_description_logout)).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("manager").assertExists()
        compose.onNodeWithText(nipt).assertExists()

        compose.onNodeWithText("Remember these credentials?").performClick()
        compose.onNodeWithText(text(R.string.login)).performClick()
        loggedIn()
        compose.onNodeWithContentDescription(text(R.string.content_description_logout)).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText(text(R.string.login)).assertExists()
        compose.onNodeWithText(nipt).assertDoesNotExist()
    }

    @Test
    fun forgotPasswordSendsTheEmailOnlyForTheUsersOwnAddress() {
        compose.onNodeWithText(text(R.string.forgot_password)).performClick()
        compose.onNodeWithText(text(R.string.username)).performTextInput("user")
        compose.onNodeWithText(text(R.string.email)).performTextInput("user.devhr.al")
        compose.onNodeWithText(text(R.string.send_email)).assertIsNotEnabled()
        compose.onNodeWithText(text(R.string.email)).performTextReplacement("admin@devhr.al")
        compose.onNodeWithText(text(R.string.send_email)).performClick()
        waitForText(text(R.string.problem_with_the_server))
        compose.onNodeWithText(text(R.string.email)).performTextReplacement("user@devhr.al")
        compose.onNodeWithText(text(R.string.send_email)).performClick()
        waitForText(text(R.string.email_sent))
    }

    @Test
    fun logoutReturnsToLoginClearsTheTokenAndStopsLocationSharing() {
        login("user", "user123")
        loggedIn()
        compose.onNodeWithContentDescription(text(R.string.content_description_logout)).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText(text(R.string.login)).assertExists()
        assertEquals("", storedToken())
        val stop = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedService
        assertEquals(ForegroundLocationService.ACTION_STOP, stop.action)
    }

    @Test
    fun demoAccountGoesToTheRemoteConfigHost() {
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("android_nipt_demo" to nipt, "android_username_demo" to "user", "android_url" to "127.0.0.1")
        )
        compose.waitUntil(5_000) { defaults.isComplete }
        ViewModelProvider(compose.activity)[LoginViewModel::class.java].interceptor.port = app.server.port
        login("user", "user123")
        loggedIn()
        assertEquals("/human_resources/auth", app.server.requests.last())
    }
}
