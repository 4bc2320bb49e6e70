/*
 * A confirmation dialog on Material 3's AlertDialog: the caller gives the message and both
 * callbacks, and the title and button labels come from string resources.
 */
package al.dev.hr.ui.widgets.dialogs

import al.dev.hr.R

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Asks before something is deleted: confirm runs onConfirm, cancel and outside taps onDismiss.
 */
@Composable
fun DeleteAlertDialog(onDismiss: () -> Unit, onConfirm: () -> Unit, text: String) {
    // The dialog stays up for as long as it is composed. The caller removes it by leaving it out
    // of composition in onDismiss, and in onConfirm when the confirmed action is done.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.alert)) },
        text = { Text(text) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.confirm)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } }
    )
}
