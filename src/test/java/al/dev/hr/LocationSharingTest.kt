/*
 * Follows location sharing from login to the server. With permissions granted and GPS enabled,
 * logging in as user must start ForegroundLocationService with ACTION_START. The test builds that
 * service itself from the captured intent, feeds it a simulated GPS fix, and waits until the
 * server's locations array grows. It then checks the new entry and finally sends ACTION_STOP,
 * expecting the service to stop itself.
 */
package al.dev.hr

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationSharingTest {
    @get:Rule(order = 0)
    val app = HRTestApp()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aUserWithTheLocationFlagSharesThePhonesPosition() {
        // The permissions and the GPS provider are set before login, because the start intent is
        // read right after the home screen appears.
        shadowOf(context).grantPermissions(POST_NOTIFICATIONS, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        val locations = context.getSystemService(LocationManager::class.java)!!
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        compose.logIn("user", "user123")
        compose.waitForHome()
        val start = shadowOf(context).nextStartedService
        assertEquals(ForegroundLocationService.ACTION_START, start.action)

        // Robolectric records a started service without running it, so the test creates it from
        // the same intent and delivers start command id 1.
        val service = Robolectric.buildService(ForegroundLocationService::class.java, start).create().startCommand(0, 1).get()
        assertNotNull(shadowOf(service).lastForegroundNotification)
        // The array size is taken before the fix is simulated, so any later growth can only come
        // from this position.
        val before = app.server.data.getAsJsonArray("locations").size()
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 41.3275; longitude = 19.8187; time = System.currentTimeMillis() })
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitUntil(5_000) {
            // The looper is idled on every poll, so callbacks posted by the location update and
            // the upload can run.
            shadowOf(Looper.getMainLooper()).idle()
            app.read { it.getAsJsonArray("locations").size() } > before
        }
        val saved = app.server.data.getAsJsonArray("locations").last().asJsonObject
        // Employee 3 is the logged-in user, the same id PunchClockTest treats as the user's own.
        assertEquals(3, saved.get("employeeId").asInt)
        assertEquals(41.3275, saved.get("latitude").asDouble, 1e-9)

        // The same intent is reused with its action changed to stop, delivered as start command id
        // 2.
        service.onStartCommand(start.setAction(ForegroundLocationService.ACTION_STOP), 0, 2)
        assertEquals(true, shadowOf(service).isStoppedBySelf)
    }
}
