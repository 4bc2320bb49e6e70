package al.dev.hr

import al.dev.hr.stubs.AndroidKeyStoreStub
import al.dev.hr.stubs.HrServer

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider

import com.google.gson.JsonObject

import org.junit.rules.ExternalResource

/**
 * What a phone and its company would give the app before it starts: the Android keystore (a
 * stand-in here) and the HR server stand-in on a free loopback port, which the app is pointed at.
 * Ordered before the compose rule, which launches MainActivity.
 */
class HRTestApp : ExternalResource() {
    lateinit var server: HrServer

    override fun before() {
        AndroidKeyStoreStub.install()
        server = HrServer()
        System.setProperty(BASE_URL_PROPERTY, server.url)
    }

    /** Reads the server's data under its lock: the server changes it on its own thread. */
    fun <T> read(block: (JsonObject) -> T): T = synchronized(server.data) { block(server.data) }

    override fun after() {
        server.close()
    }
}

const val NIPT = "L91234567A"

fun text(id: Int): String = ApplicationProvider.getApplicationContext<HRApplication>().getString(id)

/** Fills the login form and submits it. */
fun ComposeTestRule.logIn(username: String, password: String, remember: Boolean = false, nipt: String = NIPT) {
    onNodeWithText(text(R.string.nipt)).performTextReplacement(nipt)
    onNodeWithText(text(R.string.username)).performTextReplacement(username)
    onNodeWithText(text(R.string.password)).performTextReplacement(password)
    if (remember) onNodeWithText("Remember these credentials?").performClick()
    onNodeWithText(text(R.string.login)).performClick()
}

fun ComposeTestRule.waitForText(value: String, substring: Boolean = false) =
    waitUntil(5_000) { onAllNodes(hasText(value, substring)).fetchSemanticsNodes().isNotEmpty() }

/** Home is shown once the drawer has its entries. */
fun ComposeTestRule.waitForHome() = waitForText(text(R.string.drawer_settings))

/** Taps a drawer entry, opening its header first when it has one (the drawer needs not be open). */
fun ComposeTestRule.openFromDrawer(item: Int, header: Int? = null) {
    header?.let { onNode(hasText(text(it)) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick) }
    onNode(hasText(text(item)) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
    waitForIdle()
}
