/*
 * Toggles a marker's info window on each tap, as one shared stateless osmdroid listener.
 */
package al.dev.hr.screens.location

import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

internal object EmployeeMarkerClickListener : Marker.OnMarkerClickListener {
    override fun onMarkerClick(marker: Marker, mapView: MapView?): Boolean {
        if (marker.isInfoWindowShown) {
            marker.closeInfoWindow()
        } else {
            marker.showInfoWindow()
        }
        // Returning true marks the tap as handled, so osmdroid skips its default action.
        return true
    }
}
