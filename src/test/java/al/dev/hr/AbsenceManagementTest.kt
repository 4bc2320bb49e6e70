/*
 * Robolectric UI tests of the admin's absence management screen. Each test logs in as admin, opens
 * the screen from the drawer and waits for three approve buttons. It then approves, refuses or
 * filters, and checks the leaves on the server through app.read.
 */
package al.dev.hr

import al.dev.hr.stubs.employee

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1280dp-xhdpi")
class AbsenceManagementTest {
    /**
     * Order 0 starts the server and sets the base URL before the order-1 compose rule launches
     * MainActivity.
     */
    @get:Rule(order = 0)
    val app = HRTestApp()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Copies the leaves under the server lock, finds the one with this identifier and returns its
     * approved flag, or null when that flag is JSON null. first throws if no leave has the
     * identifier.
     */
    private fun approved(identifier: String) = app.read { data -> data.getAsJsonArray("leaves").map { it.asJsonObject.deepCopy() } }
        .first { it.get("identifier").asString == identifier }.get("approved").takeIf { !it.isJsonNull }?.asBoolean

    private fun count(value: String) = compose.onAllNodes(hasText(value)).fetchSemanticsNodes().size

    private fun open() {
        compose.logIn("admin", "admin123")
        compose.waitForHome()
        compose.openFromDrawer(R.string.drawer_absence_management, R.string.drawer_human_resources)
        // Three approve labels are the starting state that the tests' counts are measured from.
        compose.waitUntil(5_000) { count(text(R.string.approve)) == 3 }
    }

    @Test
    fun theAdminApprovesAWaitingLeaveAndRefusesAnother() {
        open()
        compose.onAllNodes(hasText(text(R.string.approve)))[0].performClick()
        // The wait needs both the server flag and two approved labels on screen, so it covers the
        // list refresh as well as the request.
        compose.waitUntil(5_000) { approved("1001") == true && count(text(R.string.approved)) == 2 }
        compose.onAllNodes(hasText(text(R.string.refuse)))[2].performClick()
        compose.waitUntil(5_000) { approved("1003") == false && count(text(R.string.refused)) == 1 }
    }

    @Test
    fun theListFiltersByStatusAndByEmployee() {
        open()
        compose.onNodeWithText(text(R.string.leave_status)).performClick()
        compose.onNodeWithText("Pending").performClick()
        compose.onNodeWithText(text(R.string.search)).performClick()
        compose.waitUntil(5_000) { count(text(R.string.approve)) == 2 && count(text(R.string.approved)) == 0 }

        compose.onNodeWithContentDescription(text(R.string.content_description_clear_filter)).performClick()
        compose.waitUntil(5_000) { count(text(R.string.approve)) == 3 }
        // The employees text labels other nodes too; requiring editable text picks the dropdown
        // field.
        compose.onNode(hasText(text(R.string.employees)) and SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText)).performClick()
        compose.onNodeWithText("Besnik Hoxha").performClick()
        compose.onNodeWithText(text(R.string.search)).performClick()
        compose.waitUntil(5_000) { count(text(R.string.approve)) == 1 }
        assertEquals(1, count(text(R.string.approved)))
    }

    @Test
    fun theLeavesOfAnEmployeeWithNoUnitAreListed() {
        // unitId is removed before login, so the app loads employee 3 without a unit. Both of that
        // employee's rows must still show the name followed by a comma.
        app.server.employee(3).remove("unitId")
        open()
        assertEquals(2, count("Drita Leka, "))
    }

    @Test
    fun aFailedApprovalSaysSo() {
        // Set before login, this failure entry makes the first approve request fail. The final
        // assert then shows that the leave's flag was left null.
        app.server.failures["POST absence-calendar/approve-refuse-admin"] = "Database down"
        open()
        compose.onAllNodes(hasText(text(R.string.approve)))[0].performClick()
        compose.waitForText(text(R.string.approve_failed))
        assertEquals(null, approved("1001"))
    }
}
