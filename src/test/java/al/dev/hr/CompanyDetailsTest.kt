/*
 * Edits the company details as admin and checks both the server's company object and the form. A
 * failed save must leave the server's name unchanged and keep the form in edit mode.
 */
package al.dev.hr

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement

import java.time.LocalDate

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CompanyDetailsTest {
    @get:Rule(order = 0)
    val app = HRTestApp()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Returns the live company object, so each call sees the latest saved values.
     */
    private fun company() = app.server.data.getAsJsonObject("company")

    /** Opens the screen from the drawer; the Settings entries stay unfolded once opened. */
    private fun open(unfold: Boolean = true) {
        // takeIf turns the Settings header into null when unfold is false. On the second opening
        // only the entry is tapped, since its group is already showing.
        compose.openFromDrawer(R.string.drawer_company_details, R.string.drawer_settings.takeIf { unfold })
        // The street name shows that the company has loaded.
        compose.waitForText("Rruga e Durrësit")
    }

    /**
     * Only editable fields match, so the same text in a read-only label is not picked.
     */
    private fun field(value: String) = compose.onNode(hasText(value) and hasSetTextAction())

    @Test
    fun anEditIsSavedAndShowsAfterReopening() {
        compose.logIn("admin", "admin123")
        compose.waitForHome()
        open()
        compose.onNodeWithText("Modify").performScrollTo().performClick()
        field("Dev HR").performTextReplacement("Dev HR sh.p.k.")
        field("12").performTextReplacement("14")
        // Confirming the picker unchanged saves today, which is checked against dateStarted below.
        compose.onNodeWithText(text(R.string.created_date)).performClick()
        compose.onNodeWithText(text(R.string.ok)).performClick()
        // Tapping the current employer's name opens the list; Besnik Hoxha is then checked as
        // employerId 2.
        compose.onNodeWithText("Arta Krasniqi").performScrollTo().performClick()
        compose.onNodeWithText("Besnik Hoxha").performClick()
        compose.onNodeWithText("Save").performScrollTo().performClick()
        compose.waitUntil(5_000) { company().get("name").asString == "Dev HR sh.p.k." }
        assertEquals("14", company().getAsJsonObject("address").get("streetNumber").asString)
        assertEquals(LocalDate.now().toString(), company().get("dateStarted").asString)
        assertEquals(2, company().get("employerId").asInt)
        compose.waitForText("Modify")

        // Leaving for another screen and coming back checks that the saved values show in a
        // freshly opened form.
        compose.openFromDrawer(R.string.drawer_notifications)
        open(unfold = false)
        compose.waitForText("Dev HR sh.p.k.")
        compose.onNodeWithText("Besnik Hoxha").assertExists()
    }

    @Test
    fun aFailedSaveSaysSoAndKeepsTheForm() {
        app.server.failures["POST company/savecompany"] = "Database down"
        compose.logIn("admin", "admin123")
        compose.waitForHome()
        open()
        compose.onNodeWithText("Modify").performScrollTo().performClick()
        field("Dev HR").performTextReplacement("Another name")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        compose.waitForText(text(R.string.company_changes_failed))
        assertEquals("Dev HR", company().get("name").asString)
        compose.onNodeWithText("Save").assertExists()
    }
}
