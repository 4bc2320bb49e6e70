package al.dev.hr

import android.content.Context
import android.os.Looper

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider

import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

import java.io.File

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceTokenTest {
    @get:Rule(order = 0)
    val app = HRTestApp()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun homeSendsTheDevicesMessagingTokenToTheServer() {
        // What FCM would have stored on a phone that received its token: the SDK's own cache for
        // this app version, and its marker that the data was not restored from a backup, so
        // FirebaseMessaging answers from it without Google's servers.
        val context = ApplicationProvider.getApplicationContext<Context>()
        val sender = context.getString(R.string.gcm_defaultSenderId)
        val version = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString("|T|$sender|*", """{"token":"device-token-1","appVersion":"$version","timestamp":${System.currentTimeMillis()}}""")
            .commit()
        File(context.noBackupFilesDir, "com.google.android.gms.appid-no-backup").createNewFile()
        // Firebase keeps its app and its token store in statics across the tests of one run: start
        // them afresh on this phone.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(context)
        FirebaseMessaging::class.java.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.logIn("user", "user123")
            compose.waitForHome()
            compose.waitUntil(5_000) {
                shadowOf(Looper.getMainLooper()).idle()
                app.read { it.getAsJsonObject("deviceTokens")?.get("3")?.asString } == "device-token-1"
            }
        }
        assertEquals("device-token-1", app.server.data.getAsJsonObject("deviceTokens").get("3").asString)
    }
}
