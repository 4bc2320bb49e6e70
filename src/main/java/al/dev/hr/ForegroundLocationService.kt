/*
 * Runs a foreground service that, on ACTION_START, posts a low-importance ongoing notification and
 * registers itself as a LocationListener with each enabled provider except the passive one, every
 * 60 seconds with no distance threshold. Each fix reaches onLocationChanged on the main looper and
 * is handed to SharedViewModel.saveLocation on an IO coroutine scope. ACTION_STOP, a
 * SecurityException while registering, or onDestroy removes the updates; stop also drops the
 * notification and ends the service. The locationManager field records registration: when it is
 * non-null, a repeated start only refreshes the foreground notification.
 */
package al.dev.hr

import al.dev.hr.data.SharedViewModel
import al.dev.hr.utils.Constants

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.IBinder
import android.os.Looper

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Shares the phone's position with the employer while a user with the location flag is logged in:
 * HomeScreen starts it, the drawer's logout stops it.
 */
@AndroidEntryPoint(Service::class)
class ForegroundLocationService : Hilt_ForegroundLocationService(), LocationListener {
    @Inject
    lateinit var sharedViewModel: SharedViewModel

    /**
     * SupervisorJob keeps one failed upload from cancelling the scope, and with it the later
     * uploads; the scope lasts until onDestroy cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var locationManager: LocationManager? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_START -> start()
            ACTION_STOP -> stop()
        }
        // With START_STICKY the system recreates the service after killing it and may call this
        // again with a null intent. A null intent matches neither action, so no updates are
        // requested until a new ACTION_START arrives.
        return START_STICKY
    }

    private fun start() {
        val manager = getSystemService(NotificationManager::class.java)
        // The channel must exist before the notification below can be posted on it; the call is
        // repeated with the same id on each start.
        manager?.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, getString(R.string.sharing_location_with_employer), NotificationManager.IMPORTANCE_LOW)
        )
        val notification = Notification.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.sharing_location_with_employer))
            .setSmallIcon(R.drawable.round_location_on)
            .setGroup(Constants.FOREGROUND_NOTIFICATION_GROUP)
            .setOngoing(true)
            .build()
        // From API 29 the foreground service type is passed, declaring that the service uses
        // location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        else startForeground(NOTIFICATION_ID, notification)
        // A non-null manager means an earlier start already registered this listener, so only the
        // notification above is refreshed.
        if (locationManager != null) return
        val locations = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            // The passive provider repeats the others' positions, so it is left out.
            locations.getProviders(true).filter { it != LocationManager.PASSIVE_PROVIDER }.forEach {
                // A minimum distance of 0f means updates are limited by time alone, at the
                // earliest every UPDATE_INTERVAL_MS. Callbacks run on the main looper, which is
                // why onLocationChanged moves the upload onto the scope.
                locations.requestLocationUpdates(it, UPDATE_INTERVAL_MS, 0f, this, Looper.getMainLooper())
            }
            locationManager = locations
        } catch (e: SecurityException) {
            // The location permissions were withdrawn: there is nothing to share.
            stop()
        }
    }

    private fun stop() {
        // Clearing the field lets a later ACTION_START register the listener again. The listener
        // is removed before the service stops itself.
        locationManager?.removeUpdates(this)
        locationManager = null
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    override fun onLocationChanged(location: Location) {
        // Each fix gets its own coroutine and nothing waits for it, so uploads can overlap when
        // the network is slow.
        scope.launch { sharedViewModel.saveLocation(location.latitude, location.longitude) }
    }

    override fun onDestroy() {
        // Covers the system destroying the service without an ACTION_STOP. Cancelling the scope
        // also cancels uploads still in flight.
        locationManager?.removeUpdates(this)
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val ACTION_START = "ACTION_START_FOREGROUND_SERVICE"
        const val ACTION_STOP = "ACTION_STOP_FOREGROUND_SERVICE"
        private const val CHANNEL_ID = "location_sharing"
        private const val NOTIFICATION_ID = 1
        /**
         * 60 000 ms is one minute.
         */
        private const val UPDATE_INTERVAL_MS = 60_000L
    }
}
