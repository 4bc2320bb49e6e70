package al.dev.hr.screens.location

import al.dev.hr.R
import al.dev.hr.model.employee.Employee
import al.dev.hr.model.extra.EmployeesAndUnits
import al.dev.hr.ui.widgets.text_fields.ClickableTextField
import al.dev.hr.ui.widgets.text_fields.OutlinedExposedDropdownMenu
import al.dev.hr.utils.executeAsyncTask
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import org.osmdroid.config.Configuration
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

internal class LocationSheetContent(
	private val dateSelected: MutableState<String>,
	private val showDatePickerDialog: MutableState<Boolean>,
	private val employeesAndUnits: EmployeesAndUnits,
	private val showBottomSheet: MutableState<Boolean>,
	private val viewModel: LocationViewModel,
	private val scope: CoroutineScope,
	private val map: MutableState<MapView?>,
	private val context: Context
) {
	// Bottom sheet content with the filters for the location history
	val content: @Composable ColumnScope.() -> kotlin.Unit = {
		val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
		val unit: MutableState<String> = remember { mutableStateOf("") }
		val employee: MutableState<String> = remember { mutableStateOf("") }
		var selectedEmployee: Employee? by remember { mutableStateOf<Employee?>(null) }
		var selectedUnit: al.dev.hr.model.unit.Unit? by remember { mutableStateOf<al.dev.hr.model.unit.Unit?>(null) }
		Column(
			modifier = Modifier
				.padding(bottom = bottomPadding),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			ClickableTextField(
				modifier = Modifier.fillMaxWidth(),
				text = dateSelected,
				label = stringResource(R.string.created_date),
				icon = painterResource(R.drawable.round_today),
				singleLine = unit.value.isEmpty(),
				leadingIconOnClick = {
					showDatePickerDialog.value = true
				}
			)
			OutlinedExposedDropdownMenu(
				list = employeesAndUnits.employees,
				label = stringResource(R.string.employees),
				selectedItem = employee,
				singleLineTextField = true,
				onItemSelected = {
					if (selectedEmployee != null) {
						// Picking the already selected employee again clears it. Picking a
						// different one replaces it. Either way any unit choice is dropped, so
						// employee and unit are never both set.
						if (selectedEmployee != this) {
							selectedEmployee = this
							unit.value = ""
							selectedUnit = null
						} else {
							selectedEmployee = null
							employee.value = ""
							selectedUnit = null
							unit.value = ""
						}
					} else {
						selectedEmployee = this
						unit.value = ""
						selectedUnit = null
					}
				}
			)
			OutlinedExposedDropdownMenu(
				list = employeesAndUnits.units,
				label = stringResource(R.string.units),
				selectedItem = unit,
				singleLineTextField = true,
				onItemSelected = {
					if (this == selectedUnit) {
						unit.value = ""
						selectedUnit = null
					} else {
						selectedUnit = this
						selectedEmployee = null
						employee.value = ""
					}
				}
			)
			Row(modifier = Modifier.fillMaxWidth()) {
				// Closing also clears the chosen date, so the sheet starts without one next time.
				Button(
					onClick = {
						dateSelected.value = ""
						showBottomSheet.value = false
					}, colors = ButtonDefaults.elevatedButtonColors(
						containerColor = colorResource(R.color.system_error_container)
					)
				) {
					Text(text = stringResource(R.string.close))
				}
				// Each filter is sent as null when nothing is picked, so at most one of unit or
				// employeeId is non-null here.
				Button(onClick = {
					viewModel.getLocationHistory(dateSelected.value, unit = selectedUnit?.id, employeeId = selectedEmployee?.id) { locations ->
						map.value?.let { mapView ->
							Configuration.getInstance().userAgentValue = "al.dev.hr"
							// Removes every overlay, including markers from the previous query, so
							// results from separate requests never pile up on the map.
							mapView.overlays.clear()
							mapView.invalidate()
							val geoPointsList = arrayListOf<GeoPoint>()
							locations.forEach {
								val marker = Marker(mapView).apply {
									this.position = GeoPoint(it.latitude, it.longitude)
									setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
									title = it.locationTime
									// A known duration becomes a second line of the marker's
									// title, below the location time.
									it.duration?.let {
										title += "\n${context.resources.getString(R.string.minutes, it)}"
									}
									icon = context.getDrawable(R.drawable.baseline_location_pin)
									// Tapping a marker toggles its info window
									setOnMarkerClickListener { mMarker, _ ->
										if (mMarker.isInfoWindowShown) mMarker.closeInfoWindow()
										else mMarker.showInfoWindow()
										// Returning true marks the tap as handled by this toggle.
										true
									}
								}
								geoPointsList.add(marker.position)
								mapView.overlays.add(marker)
							}
							// The bounding box is built in the background, then the map zooms to
							// it. The map is read again from map.value because it may have changed
							// by the time the result arrives.
							scope.executeAsyncTask(
								{},
								{ BoundingBox.fromGeoPointsSafe(geoPointsList) },
								{ boundingBox -> map.value?.zoomToBoundingBox(boundingBox, true) }
							)
						}
					}
					showBottomSheet.value = false
				}, modifier = Modifier.weight(1f)) {
					Text(text = stringResource(R.string.show))
				}
			}
		}
	}
}
