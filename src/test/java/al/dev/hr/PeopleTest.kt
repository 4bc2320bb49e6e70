/*
 * Checks the admin's people screens and the notifications list against the stub server's
 * employees. The employee list test narrows the list by wage, clears the filter, then narrows it
 * by contract type, waiting for a name to disappear before checking what remains. openFromDrawer
 * takes the entry and, where it is given, the drawer section that holds it. The notification tests
 * show that each user sees only their own entries, or the no_data text when there are none.
 */
package al.dev.hr

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PeopleTest {
    @get:Rule(order = 0)
    val app = HRTestApp()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Both a button and a field are labelled search on this screen. Matching on the Button role
     * tells them apart.
     */
    private val isButton = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    private fun searchButton() = compose.onNode(hasText(text(R.string.search)) and isButton)

    @Test
    fun employeesAreListedFilteredAndReset() {
        compose.logIn("admin", "admin123")
        compose.waitForHome()
        compose.openFromDrawer(R.string.drawer_employees, R.string.drawer_human_resources)
        compose.waitForText("Drita Leka")
        compose.onNodeWithText("Arta Krasniqi").assertExists()

        // A minimum wage of 100000 keeps Besnik Hoxha and drops Drita Leka.
        compose.onNodeWithText(text(R.string.wage_from)).performTextInput("100000")
        searchButton().performClick()
        // The test first waits for the old list to go, so the name check after it cannot be
        // satisfied by the previous results.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Drita Leka")).fetchSemanticsNodes().isEmpty() }
        compose.waitForText("Besnik Hoxha")
        compose.onNodeWithText("Drita Leka").assertDoesNotExist()

        // Clean resets the filter, so Drita Leka comes back.
        compose.onNodeWithText(text(R.string.clean)).performClick()
        compose.waitForText("Drita Leka")
        // The search node that is not a button opens the choice in which Part time is picked.
        compose.onNode(hasText(text(R.string.search)) and isButton.not()).performClick()
        compose.onNodeWithText("Part time").performClick()
        searchButton().performClick()
        // The Part time filter removes Arta Krasniqi and keeps Drita Leka.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Arta Krasniqi")).fetchSemanticsNodes().isEmpty() }
        compose.waitForText("Drita Leka")
        compose.onNodeWithText("Arta Krasniqi").assertDoesNotExist()
    }

    @Test
    fun employeeStatusSplitsPresentAndAbsent() {
        compose.logIn("admin", "admin123")
        compose.waitForHome()
        // Employee status sits under Home in the drawer.
        compose.openFromDrawer(R.string.drawer_employee_status, R.string.drawer_home)
        compose.waitForText("08:04:00")
        compose.onNodeWithText("Drita Leka").assertExists()
        // The absent tab lists the employees without a check-in, here Arta Krasniqi.
        compose.onNodeWithText(text(R.string.absent)).performClick()
        compose.waitForText("Arta Krasniqi")
    }

    @Test
    fun notificationsListTheUsersOwnOrNoData() {
        compose.logIn("user", "user123")
        compose.waitForHome()
        compose.openFromDrawer(R.string.drawer_notifications)
        compose.waitForText("Leja juaj u aprovua")
        compose.onNodeWithText("Turni juaj mbaron së shpejti").assertExists()
        // A notification about another employee must not reach this user.
        compose.onNodeWithText("Dokumenti i Besnikut skadon").assertDoesNotExist()
    }

    @Test
    fun aUserWithoutNotificationsSeesNoData() {
        compose.logIn("manager", "manager123")
        compose.waitForHome()
        compose.openFromDrawer(R.string.drawer_notifications)
        // The manager has no notifications in the stub data, so the list shows no_data.
        compose.waitForText(text(R.string.no_data))
    }
}
