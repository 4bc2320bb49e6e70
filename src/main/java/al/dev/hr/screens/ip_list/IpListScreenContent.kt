/*
 * Renders a company's list of valid IPs: two switches choosing between the company's own IPs and
 * the phone's IP, a list of IP rows that swipe aside, and a button that adds an IP. The dialog
 * flags, the selected IP and the revealed card ids come from the caller, so the delete and edit
 * dialogs, the rows and the add button all act on the same selectedIp. Usage and IP data come from
 * the view model's ipAndMobileUsage and validIps flows, each collected with the lifecycle and
 * passed to handle along with the scope, the snackbar host and the nav controller.
 */
package al.dev.hr.screens.ip_list

import al.dev.hr.R
import al.dev.hr.model.company.ValidIp
import al.dev.hr.ui.widgets.dialogs.DeleteAlertDialog
import al.dev.hr.ui.widgets.switches.SimpleTitleSwitch
import al.dev.hr.utils.handle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun IpListScreenContent(
    openDeleteDialog: MutableState<Boolean>,
    openEditDialog: MutableState<Boolean>,
    selectedIp: MutableState<ValidIp?>,
    viewModel: IpListViewModel,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    nav: NavController,
    revealedCardIds: State<List<Int>>,
) {
    // The two switch states are remembered here so they survive recomposition; they are written
    // both by the loaded usage and by the switch callbacks.
    val ownIps = remember { mutableStateOf(false) }
    val ipFromPhone = remember { mutableStateOf(false) }
    // One flag drives the enabled state of both switches and is recomputed from the two switch
    // states in the usage block.
    val areSwitchOptionsActive = remember { mutableStateOf(false) }


    // Read here because stringResource is composable and cannot be called inside the coroutine
    // that shows the snackbar after a failed delete.
    val couldNotDelete = stringResource(id = R.string.error_could_not_delete_ip)
    // If both flags are true, only the delete dialog shows.
    if (openDeleteDialog.value) {
        DeleteAlertDialog(
            onDismiss = DismissDeleteDialog(openDeleteDialog),
            onConfirm = DeleteIpAction(viewModel, selectedIp, openDeleteDialog) {
                scope.launch { snackbarHostState.showSnackbar(couldNotDelete) }
            },
            text = stringResource(id = R.string.delete_ip)
        )
    } else if (openEditDialog.value) {

        // The field states have no remember keys, so they take their start values when the edit
        // branch enters composition. A null selectedIp, as set by the add button, gives empty
        // strings. This branch leaves composition when the dialog closes, so the next opening
        // reads selectedIp again.
        val ipText = remember {
            mutableStateOf(selectedIp.value?.ip.orEmpty())
        }
        val descriptionText = remember {
            mutableStateOf(selectedIp.value?.description.orEmpty())
        }
        EditIpDialog(openEditDialog, ipText, descriptionText, selectedIp, viewModel)
    }


    ConstraintLayout(modifier = Modifier.fillMaxSize()) {


        // References that place the column over the whole layout and the add button at its bottom
        // end.
        val (column, fab) = createRefs()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.constrainAs(column) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
                start.linkTo(parent.start)
                // The column's height spans the gap between the parent's top and bottom rather
                // than wrapping its content.
                height = Dimension.fillToConstraints
            }) {
            SimpleTitleSwitch(title = stringResource(id = R.string.question_own_ips),
                checked = ownIps,
                enabled = areSwitchOptionsActive,
                onCheckedChange = OwnIpsCheckedChange(ownIps, viewModel, ipFromPhone))
            SimpleTitleSwitch(title = stringResource(id = R.string.ip_from_phone),
                checked = ipFromPhone,
                enabled = areSwitchOptionsActive,
                onCheckedChange = IpsFromPhoneChange(ipFromPhone, viewModel, ownIps, areSwitchOptionsActive))

            // The active flag is recomputed on every recomposition of this block. With ownIps true
            // and ipFromPhone false it becomes false, and both switches are disabled.
            viewModel.ipAndMobileUsage.collectAsStateWithLifecycle().handle(scope, snackbarHostState, nav) { usage ->
                // The switches show the company's setting each time it is loaded.
                LaunchedEffect(usage) {
                    // The effect reruns only when a different usage value arrives, so a plain
                    // recomposition does not reset a switch the user has toggled.
                    ownIps.value = usage.isUsingIp
                    ipFromPhone.value = usage.isUsingMobile
                }
                // The switches can only be changed while neither option is selected
                areSwitchOptionsActive.value = !(ownIps.value || ipFromPhone.value)
            }


            // The revealed card ids are read from the State here, so a change to them recomposes
            // this list.
            viewModel.validIps.collectAsStateWithLifecycle().handle(scope, snackbarHostState, nav) { listOfValidIps ->
                SwipeToRevealCardList(validIps = listOfValidIps,
                    selectedIp = selectedIp,
                    openEditDialog = openEditDialog,
                    openDeleteDialog = openDeleteDialog,
                    revealedCardIds = revealedCardIds.value,
                    viewModel = viewModel)
            }

        }
        // The add button appears only while the own-IPs switch is on.
        if (ownIps.value) {
            FloatingActionButton(
                onClick = {
                    // A new entry starts from empty fields.
                    selectedIp.value = null
                    openEditDialog.value = true
                }, modifier = Modifier
                    .padding(bottom = 16.dp)
                    .constrainAs(fab) {
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
            ) {
                Icon(imageVector = Icons.Rounded.Add, contentDescription = stringResource(id = R.string.add_ip))
            }
        }


    }
}

/**
 * The valid IPs, each a row that slides aside to show its edit and delete actions.
 */
@Composable
fun SwipeToRevealCardList(
    validIps: List<ValidIp>,
    selectedIp: MutableState<ValidIp?>,
    openEditDialog: MutableState<Boolean>,
    openDeleteDialog: MutableState<Boolean>,
    revealedCardIds: List<Int>,
    viewModel: IpListViewModel
) {
    LazyColumn {
        // No key is given, so each row is identified by its position in the list.
        items(validIps) { IpItem(it, selectedIp, openEditDialog, openDeleteDialog, revealedCardIds, viewModel) }
    }
}
