/*
 * Refuse counterpart of ApproveButtonContent: shows a 24 dp spinner while refuseLoading is true,
 * otherwise the refuse label.
 */
package al.dev.hr.screens.absence_management

import al.dev.hr.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.RefuseButtonContent(refuseLoading: MutableState<Boolean>) {
    // RefuseClickAction sets the flag and its success or error callback clears it, so the spinner
    // lasts for one request.
    if (refuseLoading.value) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(24.dp)
        )
    } else {
        Text(
            text = stringResource(R.string.refuse)
        )
    }
}
