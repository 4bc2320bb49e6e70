/*
 * Application class for the app's Hilt setup; onCreate starts Firebase with the application
 * context, then runs the generated base class's startup.
 */
package al.dev.hr

import android.app.Application
import android.content.Intent

import com.google.firebase.FirebaseApp

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class HRApplication : Hilt_HRApplication() {
    private var locationServiceIntent: Intent? = null
    override fun onCreate() {
        // Firebase is initialized before the Hilt-generated onCreate runs
        FirebaseApp.initializeApp(applicationContext)

        super.onCreate()
    }
}
