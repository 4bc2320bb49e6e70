/*
 * Covers login and what follows it: the drawer entries per role, rejected credentials, an
 * unreachable server, remembered credentials, the forgot-password form, logout and the demo
 * account. Stored tokens are read back through EncryptedPreferencesHelperImpl to see what login
 * and logout leave behind. The stub server's request log, failure switches and close come from
 * HRTestApp, so each test can check which calls were made and how the app reacts when they fail.
 */
package al.dev.hr

import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelperImpl
import al.dev.hr.screens.login.LoginViewModel

import android.app.Application

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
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

    /**
     * Builds a new helper on each call, so every read reflects what is stored at that moment.
     * Callers expect an empty string after a failed login or a logout.
     */
    private fun storedToken() = EncryptedPreferencesHelperImpl(ApplicationProvider.getApplicationContext(), Gson()).getToken()

    @Test
    fun eachRoleSeesItsDrawerEntries() {
        compose.logIn("user", "user123")
        compose.waitForHome()
        compose.onNodeWithText(text(R.string.drawer_human_resources)).assertExists()
        compose.onNodeWithText(text(R.string.drawer_location)).assertDoesNotExist()
        // Unfolds the Home section, whose children are then checked. The semantics action triggers
        // the click without a touch gesture.
        compose.onNode(hasText(text(R.string.drawer_home)) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText(text(R.string.drawer_time_management)).assertExists()
        // The plain user gets time management under Home but not employee status.
        compose.onNodeWithText(text(R.string.drawer_employee_status)).assertDoesNotExist()
        assertTrue(storedToken().isNotEmpty())

        // Logs out and logs in as admin in the same activity, so drawer state carries over from
        // the first session.
        compose.onNodeWithContentDescription(text(R.string.content_description_logout)).performSemanticsAction(SemanticsActions.OnClick)
        compose.logIn("admin", "admin123")
        compose.waitForHome()
        compose.onNodeWithText(text(R.string.drawer_location)).assertExists()
        // The Home header is still open from before.
        compose.onNodeWithText(text(R.string.drawer_employee_status)).assertExists()
    }

    @Test
    fun wrongPasswordAndWrongNiptShowWrongCredentials() {
        compose.logIn("user", "wrong")
        compose.waitForText(text(R.string.wrong_credentials))
        // The right password with a different NIPT is refused too. Neither attempt stores a token.
        compose.logIn("user", "user123", nipt = "K00000000A")
        compose.waitForText(text(R.string.wrong_credentials))
        assertEquals("", storedToken())
    }

    @Test
    fun unreachableServerShowsItsMessage() {
        // With the server closed, the connection fails and the app must show its connection error
        // rather than wrong credentials.
        app.server.close()
        compose.logIn("user", "user123")
        compose.waitForText(text(R.string.error_can_not_connect_to_server))
    }

    @Test
    fun rememberedCredentialsArePrefilledAndForgottenWhenUnticked() {
        // Remember is ticked here. After logout, the username and NIPT fields are filled in.
        compose.logIn("manager", "manager123", remember = true)
        compose.waitForHome()
        compose.onNodeWithContentDescription(text(R.string.content_description_logout)).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("manager").assertExists()
        compose.onNodeWithText(NIPT).assertExists()

        // Unticking the box and logging in again forgets the credentials, so after the next logout
        // the NIPT is gone.
        compose.onNodeWithText("Remember these credentials?").performClick()
        compose.onNodeWithText(text(R.string.login)).performClick()
        compose.waitForHome()
        compose.onNodeWithContentDescription(text(R.string.content_description_logout)).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText(text(R.string.login)).assertExists()
        compose.onNodeWithText(NIPT).assertDoesNotExist()
    }

    @Test
    fun forgotPasswordSendsTheEmailOnlyForTheUsersOwnAddress() {
        compose.onNodeWithText(text(R.string.forgot_password)).performClick()
        compose.onNodeWithText(text(R.string.username)).performTextInput("user")
        // An address without "@" leaves the send button disabled.
        compose.onNodeWithText(text(R.string.email)).performTextInput("user.devhr.al")
        compose.onNodeWithText(text(R.string.send_email)).assertIsNotEnabled()
        // The keyboard's action sends nothing either.
        compose.onNodeWithText(text(R.string.email)).performImeAction()
        compose.onNodeWithText(text(R.string.email)).performTextReplacement("admin@devhr.al")
        compose.onNodeWithText(text(R.string.send_email)).performClick()
        // Another user's address reaches the server but ends in a server problem message. Only the
        // user's own address gets email_sent.
        compose.waitForText(text(R.string.problem_with_the_server))
        compose.onNodeWithText(text(R.string.email)).performTextReplacement("user@devhr.al")
        compose.onNodeWithText(text(R.string.send_email)).performClick()
        compose.waitForText(text(R.string.email_sent))
        // Exactly two sendEmailVerification calls: the other user's address and the user's own.
        // The invalid address made none.
        assertEquals(2, app.server.requests.count { it.endsWith("sendEmailVerification") })
    }

    @Test
    fun logoutReturnsToLoginClearsTheTokenAndStopsLocationSharing() {
        compose.logIn("user", "user123")
        compose.waitForHome()
        compose.onNodeWithContentDescription(text(R.string.content_description_logout)).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText(text(R.string.login)).assertExists()
        assertEquals("", storedToken())
        val stop = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedService
        assertEquals(ForegroundLocationService.ACTION_STOP, stop.action)
    }

    @Test
    fun demoAccountGoesToTheRemoteConfigHost() {
        // The remote config defaults supply the demo NIPT, the demo username and a host that is
        // the local machine.
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("android_nipt_demo" to NIPT, "android_username_demo" to "user", "android_url" to "127.0.0.1")
        )
        // Login must not start before the defaults task has finished, or the demo values would not
        // be seen.
        compose.waitUntil(5_000) { defaults.isComplete }
        // Points the view model's interceptor at the stub's port, so a request to that host
        // reaches the stub server.
        ViewModelProvider(compose.activity)[LoginViewModel::class.java].interceptor.port = app.server.port
        compose.logIn("user", "user123")
        compose.waitForHome()
        // The request log must hold the auth path, which shows the demo login went through the
        // remote config host.
        assertTrue("/human_resources/auth" in app.server.requests)
    }
}
