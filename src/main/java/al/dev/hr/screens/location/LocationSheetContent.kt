/*
 * Builds the filter UI for the location history: a modal bottom sheet with a date field, employee
 * and unit dropdowns and clear and search buttons, plus a date picker dialog. The caller owns the
 * visibility flags and the chosen date as MutableState objects. The dialog writes the date into
 * dateSelected, and the sheet body reads it along with the chosen employee or unit and asks the
 * view model for the history. The view model's callback passes the locations to showLocations,
 * which replaces the map markers and zooms to fit them. The employee and unit filters exclude each
 * other, so picking one clears the other.
 */
package al.dev.hr.screens.location

import al.dev.hr.R
import al.dev.hr.model.employee.Employee
import al.dev.hr.model.extra.EmployeesAndUnits
import al.dev.hr.model.location.Location
import al.dev.hr.ui.widgets.text_fields.ClickableTextField
import al.dev.hr.ui.widgets.text_fields.OutlinedExposedDropdownMenu
import al.dev.hr.utils.executeAsyncTask
import al.dev.hr.utils.toStringDate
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.osmdroid.config.Configuration
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

// Bottom sheet content with the filters for the location history
@Composable
internal fun ColumnScope.LocationSheetBody(
	dateSelected: MutableState<String>,
	showDatePickerDialog: MutableState<Boolean>,
	employeesAndUnits: EmployeesAndUnits,
	showBottomSheet: MutableState<Boolean>,
	viewModel: LocationViewModel,
	scope: CoroutineScope,
	map: MutableState<MapView?>,
	context: Context
) {
	// The navigation bar inset becomes the bottom padding, so the buttons stay above the system
	// bar.
	val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
	// The two strings hold the text shown in the dropdowns, and the two objects below hold what
	// gets searched. All four are remembered inside this body, which is composed only while the
	// sheet is shown, so they reset each time the sheet closes. dateSelected belongs to the caller
	// and keeps its value.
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
		// Tapping the field only opens the date picker dialog; the dialog writes the chosen date
		// back into dateSelected.
		ClickableTextField(
			modifier = Modifier.fillMaxWidth(),
			value = dateSelected,
			labelText = stringResource(R.string.created_date),
			leadingIcon = painterResource(R.drawable.round_today),
			onClick = {
				showDatePickerDialog.value = true
			}
		)
		// Picking the employee that is already selected clears the employee filter. Picking a
		// different employee, or the first one, selects it. Every branch clears the unit filter.
		// For example, with A selected, picking A again empties both fields, while picking B
		// selects B and leaves the unit empty.
		OutlinedExposedDropdownMenu(
			list = employeesAndUnits.employees,
			label = stringResource(R.string.employees),
			value = employee,
			onOptionSelected = {
				if (selectedEmployee != null) {
					if (selectedEmployee != it) {
						selectedEmployee = it
						unit.value = ""
						selectedUnit = null
					} else {
						selectedEmployee = null
						employee.value = ""
						selectedUnit = null
						unit.value = ""
					}
				} else {
					selectedEmployee = it
					unit.value = ""
					selectedUnit = null
				}
			}
		)
		// Picking the current unit again clears it. Picking another unit selects it and clears the
		// employee. Together with the employee callback, this leaves at most one of selectedUnit
		// and selectedEmployee non-null after any selection.
		OutlinedExposedDropdownMenu(
			list = employeesAndUnits.units,
			label = stringResource(R.string.units),
			value = unit,
			onOptionSelected = {
				if (it == selectedUnit) {
					unit.value = ""
					selectedUnit = null
				} else {
					selectedUnit = it
					selectedEmployee = null
					employee.value = ""
				}
			}
		)
		Row(modifier = Modifier.fillMaxWidth()) {
			// Clear empties only the date and closes the sheet. The employee and unit choices are
			// dropped anyway, because the body leaves composition.
			Button(
				onClick = {
					dateSelected.value = ""
					showBottomSheet.value = false
				}, colors = ButtonDefaults.elevatedButtonColors(
					containerColor = colorResource(R.color.system_error_container)
				)
			) {
				Icon(
					painter = painterResource(id = R.drawable.baseline_delete_outline),
					contentDescription = stringResource(R.string.content_description_clear_filter),
					tint = Color.White
				)
			}
			// The date is sent together with whichever id is set, and the other id is null. The
			// sheet closes right away, and the markers are drawn later in the callback, only if
			// map.value is non-null when it runs.
			Button(onClick = {
				viewModel.getLocationHistory(dateSelected.value, unitId = selectedUnit?.id, employeeId = selectedEmployee?.id) { locations ->
					map.value?.showLocations(locations, map, context, scope)
				}
				showBottomSheet.value = false
			}, modifier = Modifier.weight(1f)) {
				Text(text = stringResource(R.string.search))
			}
		}
	}
}

/**
 * Draws one marker per location on the map, in place of the previous ones, and zooms to them.
 */
internal fun MapView.showLocations(locations: List<Location>, map: MutableState<MapView?>, context: Context, scope: CoroutineScope) {
	val mapView = this
	// osmdroid sends this value as the HTTP user agent on its tile requests, so it is set before
	// the map redraws.
	Configuration.getInstance().userAgentValue = "al.dev.hr"
	// Every overlay is removed, not only the markers from earlier searches, so the new markers
	// fully replace what was on the map.
	mapView.overlays.clear()
	mapView.invalidate()
	val geoPointsList = arrayListOf<GeoPoint>()
	locations.forEach {
		val marker = Marker(mapView).apply {
			this.position = GeoPoint(it.latitude, it.longitude)
			setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
			title = it.locationTime
			// When a duration is present, the title gets a second line built from the minutes
			// string resource, for example the location time followed by the formatted text for
			// 12.
			it.duration?.let {
				title += "\n${context.resources.getString(R.string.minutes, it)}"
			}
			icon = context.getDrawable(R.drawable.baseline_location_pin)
			// Tapping a marker toggles its info window
			setOnMarkerClickListener(EmployeeMarkerClickListener)
		}
		// The marker positions are collected so that one bounding box can cover all of them.
		geoPointsList.add(marker.position)
		mapView.overlays.add(marker)
	}
	// The bounding box is built in the background, then the map zooms to
	// it. The map is read again from map.value because it may have changed
	// by the time the result arrives. The zoom animates, so it runs on the main thread.
	CoroutineScope(scope.coroutineContext + Dispatchers.Main).executeAsyncTask(
		{},
		{ BoundingBox.fromGeoPointsSafe(geoPointsList) },
		{ boundingBox -> map.value?.zoomToBoundingBox(boundingBox, true) }
	)
}

/**
 * All visibility and selection flags are MutableState objects owned by the caller. This function only
 * reads and flips them, so the caller keeps that state across recompositions. The sheet only
 * exists once the employees and units are loaded.
 */
@Composable
internal fun LocationSheets(
    showBottomSheet: MutableState<Boolean>,
    sheetState: SheetState,
    showDatePickerDialog: MutableState<Boolean>,
    dateSelected: MutableState<String>,
    viewModel: LocationViewModel,
    scope: CoroutineScope,
    map: MutableState<MapView?>,
    context: Context,
    datePickerState: DatePickerState,
    employeesAndUnits: EmployeesAndUnits
) {

    // The sheet is composed only while the flag is true. Dismissing the sheet clears the flag.
    if (showBottomSheet.value) {
        // Dismissing the sheet by swipe or by tapping the scrim clears the same flag that the
        // sheet's own buttons clear.
        ModalBottomSheet(
            onDismissRequest = { showBottomSheet.value = false },
            sheetState = sheetState,
            content = {
                LocationSheetBody(
                    dateSelected,
                    showDatePickerDialog,
                    employeesAndUnits,
                    showBottomSheet,
                    viewModel,
                    scope,
                    map,
                    context
                )
            })

    }

    if (showDatePickerDialog.value) {
        // The dialog's confirmButton slot is left empty because the confirm button is placed
        // inside the content, aligned to the end, below the picker.
        DatePickerDialog(
            onDismissRequest = { showDatePickerDialog.value = false },
            confirmButton = { },
            shape = RoundedCornerShape(6.dp)
        ) {
            // The picker's state comes from the caller, so the last picked date is still selected
            // when the dialog opens again.
            DatePicker(
                state = datePickerState,
                modifier = Modifier.weight(1f),
                title = {
                    DatePickerDefaults.DatePickerTitle(
                        displayMode = DisplayMode.Picker,
                        modifier = Modifier.padding(8.dp)
                    )
                },
                headline = { }
            )
            // Confirm is only enabled once a date is picked, so the selection is non-null here
            TextButton(onClick = {
                showDatePickerDialog.value = false
                dateSelected.value = LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(datePickerState.selectedDateMillis!!),
                    ZoneId.systemDefault()
                ).toLocalDate().toStringDate("yyyy-MM-dd")
            }, modifier = Modifier.align(Alignment.End), enabled = datePickerState.selectedDateMillis != null) {
                Text(text = "Validate")
            }
        }
    }
}
