/*
 * Drives the home screen in MainActivity against the stub server from HRTestApp, logging in once
 * per role and checking which cards appear and what they contain. The app rule has order 0 and the
 * compose rule order 1, so the server and its data exist before the activity starts. Cards fill in
 * asynchronously, so every check waits for its text instead of asserting at once. The manager test
 * taps the paid-leave buttons and then waits for the statuses to change.
 */
package al.dev.hr

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule(order = 0)
    val app = HRTestApp()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Finds a home card by its title string resource. Only absence checks use it, so an exact-text
     * match on the title is enough.
     */
    private fun card(title: Int) = compose.onNodeWithText(text(title))

    @Test
    fun adminSeesTheAdminCardsWithTheirEntries() {
        compose.logIn("admin", "admin123")
        // Each card loads on its own: wait for every one.
        compose.waitForText("Laptop Dell")
        // The waits run in the order the cards are listed, but each one polls on its own, so a
        // card that loads late only delays the next wait.
        compose.waitForText(text(R.string.current_employee_status))
        compose.waitForText("IN 08:04:00")
        compose.waitForText("Garancia", substring = true)
        compose.waitForText(text(R.string.document_management))
        // Matches the document type inside a longer line, so the test does not depend on the text
        // around it.
        compose.waitForText(": ${text(R.string.document_type_cv)}", substring = true)
        compose.waitForText(text(R.string.waiting))
        compose.waitForText(text(R.string.approved))
        compose.waitForText(text(R.string.contract_management))
        // Besnik Hoxha appears on several cards, so the test polls for up to 5 seconds until at
        // least three nodes carry his name, not just the first one.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Besnik Hoxha")).fetchSemanticsNodes().size >= 3 }
    }

    /** The deny and approve buttons of the paid leaves, in list order: deny, approve, deny, ... */
    private fun leaveButtons() = compose.onAllNodes(
        SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasContentDescription(text(R.string.content_description_menu)).not()
    )

    @Test
    fun managerApprovesAndDeniesAWaitingLeave() {
        compose.logIn("manager", "manager123")
        compose.waitForText(text(R.string.waiting))
        // Given the deny, approve, deny, ... order, index 1 is the approve button of the first
        // leave. Afterwards two leaves read approved and no waiting leave remains.
        leaveButtons()[1].performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(hasText(text(R.string.approved))).fetchSemanticsNodes().size == 2 }
        compose.onNodeWithText(text(R.string.waiting)).assertDoesNotExist()
        // The buttons are queried afresh after the approval, and index 0 is the first deny button
        // in that order, so a refused status must appear.
        leaveButtons()[0].performClick()
        compose.waitForText(text(R.string.refused))
    }

    @Test
    fun aPlainUserSeesOnlyShiftsEndingAndBirthdays() {
        compose.logIn("user", "user123")
        compose.waitForText(text(R.string.shift_management))
        compose.waitForText(text(R.string.employee_birthdays_today))
        card(R.string.upcoming_paid_leave).assertDoesNotExist()
        card(R.string.contract_management).assertDoesNotExist()
        card(R.string.current_employee_status).assertDoesNotExist()
        card(R.string.document_management).assertDoesNotExist()
    }

    @Test
    fun aServerErrorShowsItsMessage() {
        // The failure is registered before login, so the birthdays request fails on its first load
        // and its message must be shown verbatim.
        app.server.failures["GET api/employees/nearBirthday"] = "Birthdays are unavailable"
        compose.logIn("user", "user123")
        compose.waitForText("Birthdays are unavailable")
    }
}
