/*
 * Launches MainActivity with a token already stored, to check which screen opens first. An empty
 * compose rule with ActivityScenario is used because the token must be saved before each launch.
 * Tokens come from the stub server's token method, which takes a user and an expiry in epoch
 * seconds. One test covers a valid and an expired token; the other uses a token from a separate
 * server instance, which the test server refuses.
 */
package al.dev.hr

import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelperImpl
import al.dev.hr.stubs.HrServer

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider

import com.google.gson.Gson

import java.util.TimeZone

import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @get:Rule(order = 0)
    val app = HRTestApp()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<HRApplication>()
    /**
     * Created lazily, on first use inside a test.
     */
    private val prefs by lazy { EncryptedPreferencesHelperImpl(context, Gson()) }

    @Test
    fun aValidTokenOpensHomeAndAnExpiredOneOpensLogin() {
        // East of UTC, as in Tirana, the token's ten minutes are ten minutes.
        val zone = TimeZone.getDefault()
        // The default zone is switched for this test and restored in the finally block, so other
        // tests keep theirs.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Tirane"))
        // "?????" puts "_" into the payload's URL-safe Base64.
        val user = app.server.employees()[2].deepCopy().apply { addProperty("username", "?????") }
        // The username is changed on a copy, so the server's own employee record stays the same.
        try {
            // The expiry is now plus 600 seconds. The activity must open on home, which shows the
            // settings drawer entry and no login button.
            prefs.saveToken(app.server.token(user, System.currentTimeMillis() / 1000 + 600))
            ActivityScenario.launch(MainActivity::class.java).use {
                compose.onNodeWithText(context.getString(R.string.drawer_settings)).assertExists()
                compose.onNodeWithText(context.getString(R.string.login)).assertDoesNotExist()
            }
            // The expiry is 5 seconds in the past, so the launch must land on login.
            prefs.saveToken(app.server.token(user, System.currentTimeMillis() / 1000 - 5))
            ActivityScenario.launch(MainActivity::class.java).use {
                compose.onNodeWithText(context.getString(R.string.login)).assertExists()
            }
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aTokenTheServerRefusesLeadsBackToLogin() {
        val user = app.server.employees()[2]
        // The token is signed by another HrServer, which use closes right away. The app's server
        // refuses the token, and the app must fall back to login.
        HrServer().use { other -> prefs.saveToken(other.token(user, System.currentTimeMillis() / 1000 + 600)) }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText(context.getString(R.string.login))
            compose.onNodeWithText(context.getString(R.string.nipt)).assertExists()
            // Login stands alone on the back stack, so back leaves the app.
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed(); assertTrue(activity.isFinishing) }
        }
    }
}
