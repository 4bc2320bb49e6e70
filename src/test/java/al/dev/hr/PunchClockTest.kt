/*
 * Checks the punch clock screen: a tap must add one event for the logged-in user to the server,
 * and nothing when the company forbids mobile use. openPunchClock reaches the Time management
 * entry under Home, which needs the Home section unfolded first. tapUntil repeats the tap because
 * early taps can be answered with a wait while the usage setting loads. events reads the server's
 * events for employee 3, copying each one so that later changes on the server do not alter the
 * returned list.
 */
package al.dev.hr

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction

import android.os.Looper

import androidx.compose.ui.test.ComposeTimeoutException

import com.google.gson.JsonParser

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PunchClockTest {
    @get:Rule(order = 0)
    val app = HRTestApp()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /** The user's own time events on the server. */
    private fun events() = app.read { data -> data.getAsJsonArray("events").map { it.asJsonObject.deepCopy() } }.filter { it.get("employeeId").asInt == 3 }

    private fun openPunchClock() {
        compose.logIn("user", "user123")
        compose.waitForHome()
        // Two drawer entries bear this title; the punch clock is the one under Home.
        compose.onNode(hasText(text(R.string.drawer_home)) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        compose.onAllNodes(hasText(text(R.string.drawer_time_management)) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        // The break-out button's text shows the punch clock is ready.
        compose.waitForText("Dalje për pushim")
    }

    /** Taps until the tap counts: while the company's usage setting still loads, a tap only asks to wait. */
    private fun tapUntil(button: String, done: () -> Boolean) {
        // Up to ten taps, each followed by one second of polling. The main looper is idled on each
        // poll so server answers arrive. If none succeeds, done is checked one last time.
        repeat(10) {
            compose.onNodeWithText(button).performClick()
            try {
                compose.waitUntil(1_000) { shadowOf(Looper.getMainLooper()).idle(); done() }
                return
            } catch (e: ComposeTimeoutException) {
            }
        }
        assert(done())
    }

    @Test
    fun aTapRecordsTheEventForTheUser() {
        val before = events().size
        openPunchClock()
        // The tap counts once the user has one more event than before. The new event must be of
        // type BreakOut.
        tapUntil("Dalje për pushim") { events().size > before }
        assertEquals("BreakOut", events().last().get("type").asString)
        // It shows among his logs (Time management, the second entry of that name while Home is unfolded).
        compose.onNode(hasText(text(R.string.drawer_human_resources)) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        compose.onAllNodes(hasText(text(R.string.drawer_time_management)) and hasClickAction())[1].performSemanticsAction(SemanticsActions.OnClick)
        // The log list shows the event as that label followed by a comma.
        compose.waitForText("Dalje për pushim, ", substring = true)
    }

    @Test
    fun withMobileUseForbiddenNothingIsSent() {
        // Sets ipUsage before login so the app reads a company setting with mobile use off.
        app.server.data.add("ipUsage", JsonParser.parseString("""{"isUsingIp": true, "isUsingMobile": false}"""))
        val before = events().size
        openPunchClock()
        // Here the tap counts once the permissions_not_allowed message shows. The event count must
        // stay unchanged.
        tapUntil("Hyrje") { compose.onAllNodes(hasText(text(R.string.permissions_not_allowed))).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(before, events().size)
    }
}
