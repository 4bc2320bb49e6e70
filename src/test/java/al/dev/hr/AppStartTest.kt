/*
 * Checks what a fresh start shows: the login form with the Albanian strings, and a location
 * dialog. Once agreed to, that dialog requests location permissions and does not appear on a
 * second launch.
 */
package al.dev.hr

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.content.DialogInterface
import android.os.Looper

import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule(order = 0)
    val app = HRTestApp()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnTheLoginScreenInAlbanian() {
        val activity = compose.activity
        compose.onNodeWithText(activity.getString(R.string.nipt)).assertIsDisplayed()
        compose.onNodeWithText(activity.getString(R.string.username)).assertIsDisplayed()
        compose.onNodeWithText(activity.getString(R.string.password)).assertIsDisplayed()
        compose.onNodeWithText(activity.getString(R.string.login)).assertIsDisplayed()
        // The label is compared with a literal because the resource lookup alone would pass in any
        // language.
        assertEquals("Hyr", activity.getString(R.string.login))
    }

    @Test
    fun locationDialogAsksForPermissionsOnAgreeAndShowsOnlyOnce() {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the dismissal and the permission request posted by the
        // button click.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        val requested = shadowOf(compose.activity).lastRequestedPermission
        assertTrue(requested.requestedPermissions.contains(ACCESS_COARSE_LOCATION))

        // A second MainActivity in the same test. The latest dialog is still the first one, so
        // this launch opened no dialog.
        ActivityScenario.launch(MainActivity::class.java).use {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(ShadowDialog.getLatestDialog() === dialog)
        }
    }
}
