/*
 * Drives the IP list and the shift list settings as admin. Entries are added through a dialog,
 * edited and deleted through actions revealed by swiping a row, and a failing delete is retried.
 * Each change is confirmed both in the server data and on screen.
 */
package al.dev.hr

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight

import com.google.gson.JsonParser

import kotlin.math.abs

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CompanyListsTest {
    @get:Rule(order = 0)
    val app = HRTestApp()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun open(item: Int) {
        compose.logIn("admin", "admin123")
        compose.waitForHome()
        compose.openFromDrawer(item, R.string.drawer_settings)
    }

    private fun reveal(row: String, action: String) {
        // The row's card, not its text: under Robolectric text measures nearly no width.
        val card = compose.onNodeWithText(row).onParent()
        card.performTouchInput { swipeRight() }
        compose.waitForIdle()
        // Several rows may show their actions at once, so the test takes the action whose centre
        // is vertically nearest the card's centre. For example, a card centred at y 300 with
        // actions at 120 and 310 gives the second action.
        val y = card.fetchSemanticsNode().boundsInRoot.center.y
        val actions = compose.onAllNodes(hasContentDescription(action))
        val nearest = actions.fetchSemanticsNodes().withIndex().minBy { abs(it.value.boundsInRoot.center.y - y) }.index
        // The action is invoked through its semantics rather than a touch, so its measured size
        // does not matter.
        actions[nearest].performSemanticsAction(SemanticsActions.OnClick)
    }

    /** Waits until the server holds the entry and the list shows it (the dialog closed). */
    private fun saved(list: String, field: String, value: String) {
        // First the server, read under its lock, must hold an entry whose field equals value.
        compose.waitUntil(5_000) { app.read { data -> data.getAsJsonArray(list).any { it.asJsonObject.get(field).asString == value } } }
        // No text field left on screen means the dialog has closed.
        compose.waitUntil(5_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        compose.waitForText(value)
    }

    /**
     * Passes once no node carries the text, that is, once the row has left the list.
     */
    private fun gone(value: String) = compose.waitUntil(5_000) {
        compose.onAllNodes(hasText(value)).fetchSemanticsNodes().isEmpty()
    }

    @Test
    fun validIpsAreAddedEditedAndDeletedAndTheSwitchIsSaved() {
        // ipUsage starts with both switches off, so tapping the first switch must turn isUsingIp
        // on.
        app.server.data.add("ipUsage", JsonParser.parseString("""{"isUsingIp": false, "isUsingMobile": false}"""))
        open(R.string.drawer_ip_list)
        compose.waitForText("198.51.100.7")
        // The switches are enabled once the company's setting has loaded.
        compose.waitUntil(5_000) { compose.onAllNodes(isToggleable() and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(isToggleable())[0].performClick()
        compose.waitUntil(5_000) { app.read { it.getAsJsonObject("ipUsage").get("isUsingIp").asBoolean } }

        compose.onNodeWithContentDescription(text(R.string.add_ip)).performClick()
        compose.onNodeWithText("IP Address").performTextInput("198.51.100.9")
        compose.onNodeWithText("Description").performTextInput("Dega Durrës")
        compose.onNodeWithText("Save").performClick()
        saved("validIps", "description", "Dega Durrës")

        reveal("Magazina", "Edit")
        compose.onNode(hasText("Magazina") and hasSetTextAction()).performTextReplacement("Magazina e re")
        compose.onNodeWithText("Save").performClick()
        saved("validIps", "description", "Magazina e re")

        // After the failing delete shows its error, the failure is cleared, the dialog is
        // cancelled and the swipe is repeated, so the retry starts from a fresh dialog.
        app.server.failures["POST setting/deleteValidIp"] = "refused"
        reveal("Zyra qendrore", "Delete")
        compose.onNodeWithText(text(R.string.confirm)).performClick()
        compose.waitForText(text(R.string.error_could_not_delete_ip))
        app.server.failures.clear()
        compose.onNodeWithText(text(R.string.cancel)).performClick()
        reveal("Zyra qendrore", "Delete")
        compose.onNodeWithText(text(R.string.confirm)).performClick()
        gone("Zyra qendrore")
        // Two starting entries plus the added one, minus the one deleted, leaves two.
        assertEquals(2, app.server.data.getAsJsonArray("validIps").size())
    }

    @Test
    fun shiftsAreAddedEditedAndDeletedUnlessAssigned() {
        open(R.string.drawer_shift)
        compose.waitForText("Turni i natës")
        compose.onNodeWithText("22:00 - 06:00").assertExists()

        reveal("Turni i natës", "Delete")
        compose.onNodeWithText(text(R.string.confirm)).performClick()
        gone("Turni i natës")
        // No failure is set, yet the morning shift's delete shows the error, so the refusal comes
        // from the server's own data.
        reveal("Turni i mëngjesit", "Delete")
        compose.onNodeWithText(text(R.string.confirm)).performClick()
        compose.waitForText(text(R.string.error_could_not_delete_shift))
        compose.onNodeWithText(text(R.string.cancel)).performClick()

        // The shifts screen's add button carries the add_ip description and is invoked through its
        // semantics action.
        compose.onNodeWithContentDescription(text(R.string.add_ip)).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText(text(R.string.name_of_shift)).performTextInput("Turni i fundjavës")
        compose.onNodeWithText(text(R.string.start_time)).performClick()
        compose.onNodeWithText("Confirm").performClick()
        compose.onNodeWithText(text(R.string.end_time)).performClick()
        compose.onNodeWithText("Confirm").performClick()
        // Save waits for a whole number of hours.
        compose.onNodeWithText(text(R.string.hours_in_day)).performTextInput("7.5")
        // With 7.5 hours Save stays disabled; replacing it with 6 enables it.
        compose.onNodeWithText("Save").assertIsNotEnabled()
        compose.onNodeWithText(text(R.string.hours_in_day)).performTextReplacement("6")
        compose.onNodeWithText("Save").performClick()
        saved("shifts", "name", "Turni i fundjavës")

        reveal("Turni i pasdites", "Edit")
        compose.onNode(hasText("Turni i pasdites") and hasSetTextAction()).performTextReplacement("Turni i vonë")
        compose.onNodeWithText("Save").performClick()
        saved("shifts", "name", "Turni i vonë")
    }
}
