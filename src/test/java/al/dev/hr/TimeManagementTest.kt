/*
 * Checks the time management log list, reached through the Human resources drawer entry. A plain
 * user sees only their own logs, and the admin narrows the list by employee, unit and sensor. Logs
 * are edited and deleted through actions revealed by swiping a card, and the results are checked
 * both on screen and in the stub server's events. The delete test also reads the
 * timeManagementLogs records the server stores for each attempt.
 */
package al.dev.hr

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight

import android.os.Looper

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Opens Time management from the drawer: the entry under Human resources, not the punch clock under Home. */
fun ComposeTestRule.openTimeManagement() = openFromDrawer(R.string.drawer_time_management, R.string.drawer_human_resources)

/**
 * The qualifiers give a tall 360 by 1280 dp screen, so the lists whose rows are counted have more
 * height to lay out in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1280dp-xhdpi")
class TimeManagementTest {
    @get:Rule(order = 0)
    val app = HRTestApp()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    // Every test starts by logging in with the given account and opening the log list.
    private fun open(username: String, password: String) {
        compose.logIn(username, password)
        compose.waitForHome()
        compose.openTimeManagement()
    }

    // Counts the nodes whose text contains the value. Callers add a trailing comma after a name to
    // match log rows, where the name is followed by a comma.
    private fun count(value: String) = compose.onAllNodes(hasText(value, substring = true)).fetchSemanticsNodes().size

    // Opens the editable dropdown with that label, picks the item and runs the search.
    private fun pick(label: Int, item: String) {
        compose.onNode(hasText(text(label)) and SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText)).performClick()
        compose.onNodeWithText(item).performClick()
        compose.onNodeWithText(text(R.string.search)).performClick()
    }

    // Returns a copy of the server event with that id, or null once it has been deleted.
    private fun event(id: Int) = app.read { data -> data.getAsJsonArray("events").map { it.asJsonObject.deepCopy() } }.firstOrNull { it.get("id").asInt == id }

    @Test
    fun aPlainUserSeesOnlyHisOwnLogs() {
        open("user", "user123")
        compose.waitForText("Drita Leka", substring = true)
        // Besnik Hoxha's logs must not reach the plain user.
        assertEquals(0, count("Besnik Hoxha"))
    }

    @Test
    fun theAdminFiltersByEmployeeByUnitAndBySensor() {
        open("admin", "admin123")
        // Unfiltered, the admin sees one Drita Leka log and two Besnik Hoxha logs.
        compose.waitUntil(5_000) { count("Drita Leka,") == 1 && count("Besnik Hoxha,") == 2 }
        pick(R.string.employees, "Drita Leka")
        compose.waitUntil(5_000) { count("Drita Leka,") == 1 && count("Besnik Hoxha,") == 0 }
        pick(R.string.units, "Zhvillimi")
        compose.waitUntil(5_000) { count("Drita Leka,") == 1 && count("Besnik Hoxha,") == 2 }
        // Sensor 2 keeps Besnik Hoxha's two logs and drops Drita Leka's.
        pick(R.string.sensors, "2")
        compose.waitUntil(5_000) { count("Drita Leka,") == 0 && count("Besnik Hoxha,") == 2 }
        // The Administrata unit has no matching logs, so the empty-state text shows.
        pick(R.string.units, "Administrata")
        compose.waitForText(text(R.string.no_logs))
    }

    /** Swipes a log's card open and taps one of its actions. */
    private fun reveal(row: String, action: String) {
        // Swipes the card that holds the row's text to reveal its actions, then clicks the first
        // node with that description.
        compose.onNodeWithText(row, substring = true).onParent().performTouchInput { swipeRight() }
        compose.waitForIdle()
        compose.onAllNodes(hasContentDescription(action))[0].performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun theAdminEditsALog() {
        open("admin", "admin123")
        compose.waitForText("Drita Leka,", substring = true)
        reveal("Drita Leka,", "Edit")
        compose.onNodeWithText("Dalje").performClick()
        compose.onNode(hasText(text(R.string.time)) and SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText))
            .performTextReplacement(java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")) + " 17:05:00")
        compose.onNodeWithText(text(R.string.save)).performClick()
        // The server's event 1 must now hold 17:05:00.
        compose.waitUntil(5_000) { event(1)?.get("time")?.asString == "17:05:00" }
        assertEquals("Out", event(1)!!.get("type").asString)
        // The edited log joins the other Dalje log, so two rows show that label.
        compose.waitUntil(5_000) { count("Dalje, ") == 2 }
    }

    @Test
    fun theAdminDeletesALogAndAFailureSaysSo() {
        // The delete call for log 1 fails with this message. The app must show its own delete
        // error and keep the row.
        app.server.failures["GET calendar/time/logs/deleteLogs/1"] = "Database down"
        open("admin", "admin123")
        compose.waitForText("Drita Leka,", substring = true)
        reveal("Drita Leka,", "Delete")
        compose.onNodeWithText(text(R.string.confirm)).performClick()
        compose.waitForText(text(R.string.error_could_not_delete_log))
        assertEquals(1, count("Drita Leka,"))

        // With failures cleared, the same delete goes through.
        app.server.failures.clear()
        reveal("Drita Leka,", "Delete")
        compose.onNodeWithText(text(R.string.confirm)).performClick()
        // The answers come back through the main looper, which waitUntil alone does not always run.
        compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); event(1) == null && count("Drita Leka,") == 0 }
        compose.waitForText("Dalje, ", substring = true)
        // Deletes the remaining Dalje log, which is event 3 on the server.
        reveal("Dalje, ", "Delete")
        compose.onNodeWithText(text(R.string.confirm)).performClick()
        // The check below expects three records: two for table row 1 (the failed delete and the
        // successful one) and one for row 3. Each is written as dataTableId, a space, then
        // employeeAccessNumber.
        compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); event(3) == null }
        // Each attempt, the failed one too, is recorded before the delete call.
        assertEquals(listOf("1 1003", "1 1003", "3 1002"), app.server.data.getAsJsonArray("timeManagementLogs")
            .map { it.asJsonObject.let { r -> "${r.get("dataTableId").asInt} ${r.get("employeeAccessNumber").asString}" } })
    }

    @Test
    fun totalTimeShowsTheWeeksSums() {
        open("user", "user123")
        compose.onNodeWithText(text(R.string.total_time)).performClick()
        val context = compose.activity
        // The weekly total for the user reads 08:00, and the break line reads 00:30.
        compose.waitForText(context.getString(R.string.log_total_time, "08:00"))
        compose.onNodeWithText(context.getString(R.string.log_break, "00:30")).assertExists()
    }
}
