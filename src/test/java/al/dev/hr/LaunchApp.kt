/*
 * Starts MainActivity under Robolectric with native graphics, as a phone would. It first answers
 * any AlertDialog that is showing at start by tapping the negative button. It then prints the
 * whole unmerged semantics tree and, when the app.launch property is set, renders the window to a
 * PNG. The dialog is dismissed and the main looper drained before compose is waited on, so the
 * printed tree and the picture show the screen behind the dialog.
 */
package al.dev.hr

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper

import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString

import java.io.File

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start command: the app as a phone starts it, printed as text and drawn to the PNG
 * that -Dapp.launch names. Not a test (no "Test" suffix), so `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @get:Rule(order = 0)
    val app = HRTestApp()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun launch() {
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { dialog ->
            println("Dialog: ${dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)?.text}")
            println("  ${dialog.findViewById<android.widget.TextView>(android.R.id.message)?.text}")
            println("  [${dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text}] [${dialog.getButton(AlertDialog.BUTTON_POSITIVE).text}]")
            // The title, message and both button labels are printed before the tap. Idling the
            // main looper then lets the dismissal take effect.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        compose.waitForIdle()
        // With useUnmergedTree and an unlimited depth, every node is printed, including children
        // that merged semantics would hide.
        println(compose.onAllNodes(isRoot(), useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE))
        // Without the property, the run ends after the text dump and no image is written.
        val path = System.getProperty("app.launch") ?: return
        val view = compose.activity.window.decorView
        // The bitmap matches the decor view's laid-out size and is drawn on the UI thread, where
        // views must be drawn.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        compose.runOnUiThread { view.draw(Canvas(bitmap)) }
        // Missing parent folders are created first. The quality argument does not affect PNG,
        // which is lossless.
        File(path).apply { parentFile?.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $path")
    }
}
