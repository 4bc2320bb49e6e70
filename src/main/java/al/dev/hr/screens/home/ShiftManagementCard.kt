package al.dev.hr.screens.home

import al.dev.hr.R
import al.dev.hr.utils.handle
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

/**
 * Card with a label and a switch showing the admin shift-ending value collected from the view
 * model.
 */
@Composable
fun ShiftManagementCard(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    viewModel: HomeViewModel,
    navController: NavController
) {
    handle(
        data = viewModel.shiftEndingForAdmin.collectAsStateWithLifecycle(),
        scope,
        snackbarHostState,
        navController,
        null,
        {}
    ) { data ->
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp),
            elevation = CardDefaults.cardElevation(1.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 lets the label take all spare width, which keeps the switch at the
                // row's end.
                Text(
                    stringResource(R.string.shift_ending),
                    modifier = Modifier
                        .padding(horizontal = 21.dp)
                        .weight(1f)
                )
                // The switch is on only when the value is exactly 1; 0 or any other value shows it
                // off.
                Switch(
                    checked = data == 1,
                    modifier = Modifier.padding(horizontal = 20.dp),
                    onCheckedChange = {}
                )
            }
        }
    }
}
