/*
 * Checks the admin's location map, an osmdroid MapView inside MainActivity, by reading its Marker
 * overlays rather than the compose tree. openMap logs in, opens the drawer entry and waits for the
 * four markers the stub data gives for today. filter opens the filter sheet, runs the given choice
 * and then presses search. The second test also appends a location to the server data while the
 * test runs, so that another day has a position to show.
 */
package al.dev.hr

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick

import com.google.gson.JsonParser

import java.time.LocalDate

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationMapTest {
    @get:Rule(order = 0)
    val app = HRTestApp()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Waits for idle first, so the overlays reflect the latest update. If no map view is found,
     * the list is empty and callers keep polling.
     */
    private fun markers(): List<Marker> {
        compose.waitForIdle()
        return compose.activity.findViewById<MapView>(R.id.map)?.overlays.orEmpty().filterIsInstance<Marker>()
    }

    private fun openMap() {
        compose.logIn("admin", "admin123")
        compose.waitForHome()
        compose.openFromDrawer(R.string.drawer_location)
        compose.waitUntil(5_000) { markers().size == 4 }
    }

    private fun filter(choose: () -> Unit) {
        compose.onNodeWithContentDescription(text(R.string.filter)).performClick()
        choose()
        compose.onNodeWithText(text(R.string.search)).performClick()
    }

    @Test
    fun theAdminSeesAMarkerPerPositionOfToday() {
        openMap()
        // The second position carries a stay line under its time, with 150 filled into the minutes
        // string, giving a title such as "09:00:00", a newline, then that text.
        val stay = compose.activity.getString(R.string.minutes, "150")
        assertEquals(listOf("08:45:00", "09:00:00\n$stay", "10:15:00", "11:30:00"), markers().map { it.title })
    }

    @Test
    fun filteringByAnEmployeeAndByAnotherDateChangesTheMarkers() {
        openMap()
        filter {
            compose.onNode(hasText(text(R.string.employees)) and SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText)).performClick()
            compose.onNodeWithText("Drita Leka").performClick()
        }
        // Filtering to Drita Leka leaves a single marker, the one at 08:45:00.
        compose.waitUntil(5_000) { markers().map { it.title } == listOf("08:45:00") }

        // Another day of this month (the picker opens on it): the day before, or after on the 1st.
        val day = LocalDate.now().let { if (it.dayOfMonth > 1) it.minusDays(1) else it.plusDays(1) }
        // daysAgo is counted from the chosen day to today. On the 15th, the day is the 14th and
        // daysAgo is 1. On the 1st, the day is the 2nd and daysAgo is -1.
        app.read { it.getAsJsonArray("locations").add(JsonParser.parseString(
            """{"employeeId": 2, "latitude": 41.32, "longitude": 19.81, "daysAgo": ${day.until(LocalDate.now()).days}, "time": "07:30:00"}""")) }
        filter {
            compose.onNodeWithText(text(R.string.created_date)).performClick()
            // The word boundaries keep day 1 from matching 11, 21 or 31.
            val dayNumber = Regex("\\b${day.dayOfMonth}\\b")
            // Picks the clickable node whose text contains that day number as a whole word, which
            // is the day cell of the picker.
            compose.onNode(hasClickAction() and SemanticsMatcher("day ${day.dayOfMonth}") { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { dayNumber.containsMatchIn(it.text) }
            }).performClick()
            // Confirms the date in the picker before search is pressed.
            compose.onNodeWithText("Validate").performClick()
        }
        // The sheet opens afresh, without the employee: that day's positions of everyone.
        compose.waitUntil(5_000) { markers().firstOrNull()?.title == "07:30:00" }
    }
}
