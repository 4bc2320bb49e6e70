/*
 * Shows a modal dialog for editing an IP address and its description. The fields write straight
 * into caller-owned MutableState holders, so they open showing whatever ip and description already
 * hold. Cancel or dismissing only clears openEditDialog. Save copies the field values onto
 * selectedIp, creating a ValidIp when none is selected, then passes it to viewModel.saveIp. Both
 * of saveIp's callbacks close the dialog and reset selectedIp to null.
 */
package al.dev.hr.screens.ip_list

import al.dev.hr.model.company.ValidIp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun EditIpDialog(
    openEditDialog: MutableState<Boolean>,
    ip: MutableState<String>,
    description: MutableState<String>,
    selectedIp: MutableState<ValidIp?>,
    viewModel: IpListViewModel
) {
    // Turning off the platform default width lets the card's fillMaxWidth span the window minus
    // padding. Dismissing by back press or an outside tap only flips the flag, so ip, description
    // and selectedIp keep their values.
    Dialog(onDismissRequest = { openEditDialog.value = false }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        // Shadow comes before clip so the shadow is drawn outside the rounded shape rather than
        // cut off by it.
        Box(
            modifier = Modifier
                .padding(16.dp)
                .shadow(8.dp, RoundedCornerShape(16.dp))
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


                // Every keystroke goes into ip as typed; nothing here validates the address before
                // it is saved.
                OutlinedTextField(
                    value = ip.value,
                    onValueChange = { ip.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("IP Address") }
                )

                OutlinedTextField(
                    value = description.value,
                    onValueChange = { description.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Description") }
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Cancel leaves selectedIp and both field states untouched, so reopening shows
                    // the same text.
                    TextButton(
                        onClick = {
                            openEditDialog.value = false
                        },
                        modifier = Modifier.weight(1f)
                    ) { Text("Cancel") }

                    // An existing selectedIp object is changed in place before saveIp runs. Those
                    // edits therefore stay on that instance even when the onError callback fires.
                    Button(
                        onClick = {

                            if(selectedIp.value == null){
                                // With nothing selected, a new ValidIp is built from the current
                                // fields. The two assignments below then write the same values
                                // again.
                                selectedIp.value = ValidIp(description.value, null, ip.value, true)
                            }
                            selectedIp.value!!.ip = ip.value
                            selectedIp.value!!.description = description.value

                            viewModel.saveIp(
                                selectedIp.value!!,
                                onSave = {
                                    openEditDialog.value = false
                                    selectedIp.value = null
                                },
                                onError = {
                                    openEditDialog.value = false
                                    selectedIp.value = null
                                }
                            )
                        },
                        modifier = Modifier.weight(1f)
                    ) { Text("Save") }
                }
            }
        }
    }
}
