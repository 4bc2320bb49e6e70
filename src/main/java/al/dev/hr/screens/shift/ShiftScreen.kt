/*
 * Builds the shift screen: an app bar, a list of shifts, a button to add one, and dialogs to
 * delete or edit a shift. Dialog visibility and the chosen shift live in remembered state that the
 * rows, the add button and the dialog callbacks all share. A row or the button sets selectedShift
 * first and then raises a dialog flag. Shifts come from the view model's validShifts flow and
 * revealed card ids from revealedShifts, both collected with lifecycle awareness, and a failed
 * delete shows a snackbar.
 */
package al.dev.hr.screens.shift

import al.dev.hr.R
import al.dev.hr.model.shift.EditShiftDialog
import al.dev.hr.model.shift.Shift
import al.dev.hr.model.shift.toSaveShiftRequest
import al.dev.hr.ui.widgets.dialogs.DeleteAlertDialog
import al.dev.hr.utils.handle
import al.dev.hr.ui.widgets.AppBar
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.DrawerState
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import kotlinx.coroutines.launch

/**
 * The view model defaults to the Hilt-provided instance, so callers normally pass only navigation
 * and drawer state.
 */
@Composable
fun ShiftScreen(
    navController: NavController, drawerState: DrawerState, model: ShiftViewModel = hiltViewModel()
) {
    // This scope is tied to this composition and launches snackbar display from callbacks that
    // cannot suspend.
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val spacing = 8.dp
    val context = LocalContext.current
    val openDeleteDialog = remember { mutableStateOf(false) }
    val openEditDialog = remember { mutableStateOf(false) }
    // A null selection means the edit dialog opens for a new shift with blank fields.
    val selectedShift = remember { mutableStateOf<Shift?>(null) }
    // Each row receives the current value as its list of revealed card ids.
    val revealedCardIds = model.revealedShifts.collectAsStateWithLifecycle()

    Scaffold(
        topBar = {
            AppBar(
                drawerState = drawerState, title = R.string.drawer_shift
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        Surface(modifier = Modifier.padding(padding)) {
            // The message is resolved here because stringResource is composable, while the error
            // callback runs later, outside composition, inside a coroutine.
            val couldNotDelete = stringResource(R.string.error_could_not_delete_shift)
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                val (shiftList, fab) = createRefs()
                if (openDeleteDialog.value) {
                    DeleteAlertDialog(
                        onDismiss = DismissDeleteDialog(openDeleteDialog),
                        onConfirm = DeleteSelectedShift(model, selectedShift, openDeleteDialog) {
                            // showSnackbar suspends, so it has to run in a coroutine launched from
                            // the remembered scope.
                            coroutineScope.launch { snackbarHostState.showSnackbar(couldNotDelete) }
                        },
                        text = stringResource(R.string.delete_shift)
                    )
                }
                if (openEditDialog.value) {
                    val shift = selectedShift.value
                    // Each field state is keyed on the shift, so choosing a different shift resets
                    // the fields, and with no selection they start empty.
                    EditShiftDialog(
                        openEditDialog,
                        remember(shift) { mutableStateOf(shift?.name.orEmpty()) },
                        remember(shift) { mutableStateOf(shift?.fromtime.orEmpty()) },
                        remember(shift) { mutableStateOf(shift?.totime.orEmpty()) },
                        remember(shift) { mutableStateOf(shift?.hours?.toString().orEmpty()) },
                        element = shift?.toSaveShiftRequest(),
                        viewModel = model
                    )
                }
                // The list is built inside the lambda that handle is given, from the shifts it
                // passes; a fresh ArrayList holding them backs every row of this pass.
                model.validShifts.collectAsStateWithLifecycle().handle(coroutineScope, snackbarHostState, navController) { shifts ->
                    val shiftsCopy = ArrayList(shifts)
                    LazyColumn(modifier = Modifier.constrainAs(shiftList, ConstrainTopToParentTop)) {
                        // There is one row per position, and each row builds a
                        // ShiftListItemContent over the shared state.
                        items(shiftsCopy.size) { position ->
                            ShiftListItemContent(
                                shiftsCopy, selectedShift, openEditDialog, openDeleteDialog,
                                model, revealedCardIds
                            ).invoke(this, position)
                        }
                    }
                }
                FloatingActionButton(
                    onClick = {
                        // A new shift starts from empty fields.
                        selectedShift.value = null
                        openEditDialog.value = true
                    },
                    modifier = Modifier.padding(16.dp).constrainAs(fab) {
                        // Anchors the add button to the parent's bottom-end corner.
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    },
                    content = addShiftIcon
                )
            }
        }
    }
}
