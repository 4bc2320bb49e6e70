/*
 * Shows a shift edit form in a dialog, with a name field, start and end time fields and a
 * whole-number hours field, all bound to MutableState values the caller owns. Tapping a time field
 * records which end is being edited and opens a second dialog holding a 24-hour TimePicker.
 * Confirming writes the picked time as a string into that field and, when a request object exists,
 * into its matching property. Save copies the fields onto the passed SaveShiftRequest or a new
 * one, passes it to ShiftViewModel.saveShift, and closes the dialog from either callback it gives.
 */
package al.dev.hr.model.shift

import al.dev.hr.R
import al.dev.hr.screens.shift.ShiftViewModel
import al.dev.hr.ui.widgets.text_fields.ClickableTextField
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Every close path, in both dialogs, works only by setting a MutableState flag to false; the edit
 * Dialog itself is composed on every call, and element may be null for a new shift.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditShiftDialog(
    openEditDialog: MutableState<Boolean>,
    name: MutableState<String>,
    startTime: MutableState<String>,
    endTime: MutableState<String>,
    hoursInDay: MutableState<String>,
    element: SaveShiftRequest?,
    viewModel: ShiftViewModel,
) {
    // The state is remembered, so the current hour and minute seed it only when it is first
    // created; after that it keeps the last picked time, and one state serves both time fields, so
    // opening the picker for the end time shows whatever was last chosen.
    val timeState = rememberTimePickerState(
        initialHour = LocalDateTime.now().hour,
        initialMinute = LocalDateTime.now().minute,
        is24Hour = true
    )
    val openTimeDialog = remember {
        mutableStateOf(false)
    }
    // Each time field's click handler sets this before it opens the picker, so Confirm knows
    // whether to write the start or the end time.
    val isStartTime = remember { mutableStateOf(false) }
    // Holds the same object reference as element, so property writes through it change the
    // caller's request directly; it is null for a new shift until Save builds one.
    var selectedShift = element

    // The picker dialog is composed only while openTimeDialog is true, on top of the edit form
    // composed below.
    if (openTimeDialog.value) {
        AlertDialog(
            onDismissRequest = { openTimeDialog.value = false },
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.surface,
                    shape = RoundedCornerShape(12.dp)
                ),
        ) {
            Column(
                modifier = Modifier.padding(start = 20.dp, top = 28.dp, end = 20.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TimePicker(state = timeState)
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.End
                ) {
                    // Closes the picker without touching either time field.
                    TextButton(onClick = { openTimeDialog.value = false }) {
                        Text("Cancel")
                    }
                    // LocalTime.toString gives "HH:mm" when seconds are zero, so picking 9:05
                    // stores "09:05". The safe-call writes happen only for an existing request; a
                    // new shift takes its times from startTime and endTime at Save.
                    TextButton(onClick = {
                        openTimeDialog.value = false
                        val time = LocalTime.of(timeState.hour, timeState.minute).toString()
                        if (isStartTime.value) {
                            selectedShift?.fromtime = time
                            startTime.value = time
                        } else {
                            selectedShift?.totime = time
                            endTime.value = time
                        }
                    }) {
                        Text("Confirm")
                    }
                }
            }
        }
    }

    // usePlatformDefaultWidth = false lets the Box below span the window width, with its 16 dp
    // padding leaving a margin around the card.
    Dialog(
        onDismissRequest = { openEditDialog.value = false },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(
            modifier = Modifier
                .padding(16.dp)
                .shadow(8.dp, shape = RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colorScheme.surface),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                OutlinedTextField(value = name.value, onValueChange = { name.value = it }, modifier = Modifier.fillMaxWidth(), label = {
                    Text(
                        stringResource(
                            R.string.name_of_shift
                        )
                    )
                })
                // ClickableTextField receives the MutableState itself rather than its value; the
                // start and end fields differ only in icon, label and the value they give
                // isStartTime.
                ClickableTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = startTime,
                    leadingIcon = painterResource(R.drawable.round_today),
                    labelText = stringResource(R.string.start_time),
                    onClick = {
                        isStartTime.value = true
                        openTimeDialog.value = true
                    }
                )
                ClickableTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = endTime,
                    leadingIcon = painterResource(R.drawable.round_event),
                    labelText = stringResource(R.string.end_time),
                    onClick = {
                        isStartTime.value = false
                        openTimeDialog.value = true
                    }
                )
                val keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    autoCorrect = true,
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                )
                // The number keyboard only suggests digits; whatever is typed is stored as is, and
                // the Save button's enabled check is what rejects non-integers.
                OutlinedTextField(value = hoursInDay.value, onValueChange = { hoursInDay.value = it }, modifier = Modifier.fillMaxWidth(), keyboardOptions = keyboardOptions, label = {
                    Text(stringResource(R.string.hours_in_day))
                })
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Closes without calling saveShift, but text edits stay in the caller's
                    // MutableState and times confirmed earlier are already written onto element.
                    TextButton(onClick = { openEditDialog.value = false }, modifier = Modifier.weight(1f)) {
                        Text("Cancel")
                    }
                    // Every field is copied onto the request on each save, for both new and
                    // existing shifts. Save stays disabled while hours is blank or not a whole
                    // number such as "7.5", so toInt always succeeds.
                    Button(onClick = {

                        if (selectedShift == null) {
                            // The constructor takes the current field values with null as its
                            // first argument; for an existing shift only the assignments below
                            // apply.
                            selectedShift = SaveShiftRequest(
                                null,
                                hours = hoursInDay.value.toInt(),
                                fromtime = startTime.value,
                                name = name.value,
                                totime = endTime.value
                            )
                        }
                        selectedShift!!.name = name.value
                        selectedShift!!.fromtime = startTime.value
                        selectedShift!!.totime = endTime.value
                        selectedShift!!.hours = hoursInDay.value.toInt()
                        viewModel.saveShift(selectedShift!!, {
                            // Both callbacks passed to saveShift do the same two things: close the
                            // dialog and clear the local reference.
                            openEditDialog.value = false
                            selectedShift = null
                        }, {
                            openEditDialog.value = false
                            selectedShift = null
                        })
                    }, modifier = Modifier.weight(1f), enabled = hoursInDay.value.toIntOrNull() != null) {
                        Text("Save")
                    }
                }
            }
        }
    }
}
