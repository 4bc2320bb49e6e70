/*
 * Robolectric UI tests of the attendance calendar for the user, manager and admin logins. They
 * cover requesting, editing and deleting leaves, the refusal of an overlap, employees without a
 * unit, and the week view. Helpers log in with the username plus 123, open the screen from the
 * drawer, tap days and fill the leave dialog. Checks read the server's leaves under its lock, and
 * waits idle the main looper so that posted work and toasts get through.
 */
package al.dev.hr

import al.dev.hr.stubs.employee

import android.os.Looper

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Locale

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1280dp-xhdpi")
class AttendanceTest {
    @get:Rule(order = 0)
    val app = HRTestApp()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The deep copies are taken under the lock, so the assertions read a snapshot that the server
     * thread cannot change.
     */
    private fun leaves() = app.read { data -> data.getAsJsonArray("leaves").map { it.asJsonObject.deepCopy() } }

    private fun open(username: String) {
        compose.logIn(username, "${username}123")
        compose.waitForHome()
        compose.openFromDrawer(R.string.drawer_attendance_management, R.string.drawer_human_resources)
    }

    /**
     * Called inside waits so that work posted to the main looper runs while the condition is
     * polled.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps a day of the shown month or week. */
    private fun tapDay(date: LocalDate) {
        // Requiring a click action and the enabled state keeps plain text and disabled cells with
        // the same number out; onNode then needs exactly one match.
        val day = hasText(date.dayOfMonth.toString()) and hasClickAction() and isEnabled()
        compose.waitUntil(5_000) { compose.onAllNodes(day).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(day).performClick()
    }

    /** Taps the add button until the dialog opens: it waits for the employees and the leave types. */
    private fun openLeaveDialog() {
        // Up to ten taps, each with a one-second wait. A timeout is swallowed so that the next
        // attempt taps again, and if the dialog never opens the loop ends quietly and the
        // following step fails instead.
        repeat(10) {
            compose.onNodeWithContentDescription(text(R.string.add_leave)).performClick()
            try {
                compose.waitUntil(1_000) { idle(); compose.onAllNodes(hasText(text(R.string.start_date))).fetchSemanticsNodes().isNotEmpty() }
                return
            } catch (e: ComposeTimeoutException) {
            }
        }
    }

    /** Fills today as both dates and picks the type. */
    private fun fillToday(type: String) {
        // Each date picker is confirmed straight away, which keeps its initial selection; the test
        // treats that selection as today.
        compose.onNodeWithText(text(R.string.start_date)).performClick()
        compose.onNodeWithText(text(R.string.ok)).performClick()
        compose.onNodeWithText(text(R.string.end_date)).performClick()
        compose.onNodeWithText(text(R.string.ok)).performClick()
        compose.onNodeWithText(text(R.string.event)).performClick()
        compose.onNodeWithText(type).performClick()
    }

    @Test
    fun aUserRequestsALeaveAndItMarksItsDays() {
        val today = LocalDate.now()
        open("user")
        openLeaveDialog()
        fillToday("Leje vjetore")
        // An annual leave is taken from the contract: the working days of the leave.
        val days = if (today.dayOfWeek in setOf(DayOfWeek.SATURDAY, DayOfWeek.SUNDAY)) 0 else 1
        // The expected text is formatted from the same resource with the same count, so it holds
        // in whichever language the app runs.
        compose.waitForText(ApplicationProvider.getApplicationContext<HRApplication>().getString(R.string.days_subtracted_from_contract, days))
        compose.onNodeWithText(text(R.string.start_time)).performClick()
        compose.onNodeWithText(text(R.string.ok)).performClick()
        compose.onNodeWithText(text(R.string.save)).performClick()
        // Three leaves exist at the start, so a size of four means the request was stored.
        compose.waitUntil(5_000) { idle(); leaves().size == 4 }
        val leave = leaves().last()
        // Employee 3 is the user login. fromInDays 0 and an HH:mm fromTime match the start time
        // that was confirmed unchanged.
        assertEquals(3, leave.get("employeeId").asInt)
        assertEquals(0, leave.get("fromInDays").asInt)
        assertTrue(leave.get("fromTime").asString.matches(Regex("\\d\\d:\\d\\d")))
        // The dialog closes and the day lists the new leave, waiting for approval.
        compose.waitUntil(5_000) { idle(); compose.onAllNodes(hasText(text(R.string.start_date))).fetchSemanticsNodes().isEmpty() }
        tapDay(today)
        compose.waitForText("Leje vjetore | ${text(R.string.waiting)}")
        // While it waits, a tap on it edits it.
        compose.onNodeWithText("Leje vjetore | ${text(R.string.waiting)}", substring = true).performClick()
        // In the edit dialog the type field shows the current type. Choosing the medical leave
        // instead is saved as type 2, and no fifth leave is added.
        compose.onNodeWithText("Leje vjetore").performClick()
        compose.onNodeWithText("Leje mjekësore").performClick()
        compose.onNodeWithText(text(R.string.save)).performClick()
        compose.waitUntil(5_000) { idle(); leaves().last().get("absenceTypeId").asInt == 2 }
        assertEquals(4, leaves().size)
    }

    @Test
    fun aUserWithNoUnitRequestsALeave() {
        // Done before login, so the app loads employee 3 without a unitId.
        app.server.employee(3).remove("unitId")
        open("user")
        openLeaveDialog()
        fillToday("Leje mjekësore")
        compose.onNodeWithText(text(R.string.save)).performClick()
        compose.waitUntil(5_000) { idle(); leaves().size == 4 }
    }

    @Test
    fun theAdminChoosesAnEmployeeWithNoUnitForALeave() {
        app.server.employee(3).remove("unitId")
        open("admin")
        openLeaveDialog()
        fillToday("Leje mjekësore")
        // The dropdown, not the drawer's entry of that name.
        compose.onNode(hasText(text(R.string.employees)) and SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText)).performClick()
        // employeeId 3 in the saved leave shows that the chosen employee is sent, not the admin's
        // own.
        compose.onNodeWithText("Drita Leka").performClick()
        compose.onNodeWithText(text(R.string.save)).performClick()
        compose.waitUntil(5_000) { idle(); leaves().size == 4 }
        assertEquals(3, leaves().last().get("employeeId").asInt)
    }

    @Test
    fun anOverlappingRequestIsRefused() {
        open("manager")
        openLeaveDialog()
        fillToday("Leje mjekësore")
        // His own sick leave already covers today.
        compose.onNodeWithText(text(R.string.employees)).performClick()
        compose.onNodeWithText("Besnik Hoxha").performClick()
        compose.onNodeWithText(text(R.string.save)).performClick()
        // The overlap is reported in a toast, the count stays at three, and the dialog's Save
        // button is still there.
        compose.waitUntil(5_000) { idle(); ShadowToast.getTextOfLatestToast() == text(R.string.error_edit_leave) }
        assertEquals(3, leaves().size)
        compose.onNodeWithText(text(R.string.save)).assertExists()
    }

    @Test
    fun theAdminSeesEveryonesLeavesAndDeletesOne() {
        open("admin")
        tapDay(LocalDate.now())
        // Besnik's sick leave covers today.
        val card = "Leje mjekësore | ${text(R.string.approved)}"
        compose.waitForText(card)
        compose.onNodeWithContentDescription(text(R.string.content_description_delete)).performClick()
        // The failure is set after the delete dialog opens but before confirm, so the first delete
        // fails. The second one, after clearing, goes through.
        app.server.failures["POST calendar/absence/delete/byIdentifier"] = "Database down"
        compose.onNodeWithText(text(R.string.confirm)).performClick()
        compose.waitUntil(5_000) { idle(); compose.onAllNodes(hasText(text(R.string.error_could_not_delete_leave))).fetchSemanticsNodes().isNotEmpty() }
        app.server.failures.clear()
        // The dialog stays open after the failure, so confirm is tapped again in place.
        compose.onNodeWithText(text(R.string.confirm)).performClick()
        compose.waitUntil(5_000) { idle(); compose.onAllNodes(hasText(card)).fetchSemanticsNodes().isEmpty() }
        // Of the three starting leaves, 1002 is the one deleted.
        assertEquals(listOf("1001", "1003"), leaves().map { it.get("identifier").asString })
    }

    @Test
    fun theWeekViewShowsTheSelectedWeek() {
        // The 15th keeps its week and the day after it inside the month. For example, if the 15th
        // is a Wednesday and weeks start on Monday, weekStart is the 13th and outside is the 20th.
        val date = LocalDate.now().withDayOfMonth(15)
        open("user")
        tapDay(date)
        // The week calendar starts its weeks as the phone's locale does.
        val weekStart = date.with(TemporalAdjusters.previousOrSame(WeekFields.of(Locale.getDefault()).firstDayOfWeek))
        // The rest of the month is gone until the app bar switches back.
        val outside = weekStart.plusDays(7).dayOfMonth.toString()
        // Once the day after the week is no longer an enabled node, the week view is showing; each
        // of its seven days must still exist.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText(outside) and isEnabled()).fetchSemanticsNodes().isEmpty() }
        (0L..6L).forEach { compose.onNode(hasText(weekStart.plusDays(it).dayOfMonth.toString()) and isEnabled()).assertExists() }
        // Switching back to the month view brings that day back.
        compose.onNodeWithContentDescription(text(R.string.change_calendar_view)).performClick()
        compose.waitForText(outside)
    }
}
