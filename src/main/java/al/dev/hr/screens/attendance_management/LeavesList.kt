/*
 * Shows the leaves that cover the selected calendar day as cards, and lets the user edit leaves
 * that are not yet approved, expand a card to read the leave reason, or delete a leave after
 * confirming. Whether a card is expanded comes from the view model's revealedLeaves ids; the
 * expand button calls onLeaveItemExpanded or onLeaveItemCollapsed to change that set. The edit and
 * delete actions share selectedLeave: a card or its delete button writes the leave there before
 * raising openLeaveDialog or openDeleteDialog. The delete dialog then reads selectedLeave. On
 * success it reloads the firstDate to lastDate range, and on failure it shows a snackbar.
 */
package al.dev.hr.screens.attendance_management

import al.dev.hr.R
import al.dev.hr.model.calendar.AbsenceLeave
import al.dev.hr.ui.widgets.dialogs.DeleteAlertDialog
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Card
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.kizitonwose.calendar.core.CalendarDay
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lists the leaves whose date range covers the selected calendar day, one card each with delete
 * and expand buttons. selection.value must be non-null here, and each shown leave needs a non-null
 * id, or the !! operators throw.
 */
@Composable
fun LeavesList(
    leaves: ArrayList<AbsenceLeave>,
    selection: MutableState<CalendarDay?>,
    selectedLeave: MutableState<AbsenceLeave?>,
    firstDate: LocalDate?,
    lastDate: LocalDate?,
    openLeaveDialog: MutableState<Boolean>,
    openDeleteDialog: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope,
    viewModel: AttendanceManagementViewModel,
) {
    // The ids of expanded cards are kept in the view model and collected with lifecycle awareness.
    // Each card decides whether it is open by checking membership in this set, not by reading its
    // own remembered state.
    val revealedCardIds by viewModel.revealedLeaves.collectAsStateWithLifecycle()
    // The context is taken during composition because the failure callback runs outside
    // composition, where stringResource cannot be called, so it uses context.getString instead.
    val context = LocalContext.current

    LazyColumn(
        modifier = Modifier
            .padding(top = 4.dp)
    ) {
        items(
            leaves.filter {
                // Both ends are inclusive. A leave from the 3rd to the 5th shows on the 3rd, 4th
                // and 5th but not on the 6th. The filter runs again on every recomposition, so
                // changing selection or leaves updates the list.
                it.fromDateFormat() <= selection.value!!.date && selection.value!!.date <= it.toDateFormat()
            }
        ) { leave ->

            val showAction = remember { mutableStateOf(false) }

            Card(
                onClick = {
                    // Only leaves that are not yet approved can be edited
                    if (leave.approved == null) {
                        // The leave is stored before the flag is raised, so the edit dialog can
                        // find the leave it should edit.
                        selectedLeave.value = leave
                        openLeaveDialog.value = true
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp, vertical = 8.dp),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        Modifier.weight(1F)
                    ) {
                        Text(
                            modifier = Modifier
                                .padding(16.dp, 16.dp, 16.dp, 8.dp),
                            text = "${leave.absenceType.name} | ${stringResource(status(leave))}",
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            modifier = Modifier
                                .padding(16.dp, 8.dp, 16.dp, 16.dp),
                            text = "${DateTimeFormatter.ofPattern("dd-MM-yyyy")
                                .format(leave.fromDateFormat())} - ${DateTimeFormatter.ofPattern("dd-MM-yyyy").format(leave.toDateFormat())}"
                        )
                    }
                    IconButton(
                        onClick = {
                            selectedLeave.value = leave
                            openDeleteDialog.value = true
                        }
                    ) {
                        Icon(
                            imageVector = Icons.Default.Delete,
                            contentDescription = stringResource(id = R.string.content_description_delete)
                        )
                    }
                    IconButton(
                        onClick = if (leave.id!! !in revealedCardIds) {
                            {
                                viewModel.onLeaveItemExpanded(leave.id!!)
                                showAction.value = true
                            }
                        } else {
                            {
                                viewModel.onLeaveItemCollapsed(leave.id!!)
                                showAction.value = false
                            }
                        }
                    ) {
                        Icon(
                            imageVector = if (leave.id!! !in revealedCardIds) Icons.Default.KeyboardArrowDown else Icons.Default.KeyboardArrowUp,
                            contentDescription = stringResource(id = R.string.info)
                        )
                    }
                }

                // The reason section's visibility follows the view model's set, and appearing and
                // disappearing are animated.
                AnimatedVisibility(visible = leave.id!! in revealedCardIds) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                    ) {
                        HorizontalDivider(
                            color = DividerDefaults.color.copy(alpha = .4F)
                        )
                        ListItem(
                            headlineContent = {
                                Text(text = stringResource(R.string.leave_reason))
                            },
                            supportingContent = {
                                Text(text = if (leave.reasonOfLeave.isNullOrBlank()) stringResource(
                                    R.string.no_data
                                ) else leave.reasonOfLeave!!)
                            }
                        )
                    }
                }

            }

        }
    }
    // The dialog sits outside the LazyColumn and stays shown while openDeleteDialog is true.
    // Dismissing it clears the flag.
    if (openDeleteDialog.value) {
        DeleteAlertDialog(
            onDismiss = { openDeleteDialog.value = false },
            onConfirm = {
                // On success the displayed range is reloaded, on failure a snackbar is shown
                viewModel.deleteAbsenceByIdentifier(
                    selectedLeave.value!!.identifier?.toLong() ?: -1L,
                    {
                        // The range is reloaded only when both bounds are known. The dialog closes
                        // either way once the delete succeeds.
                        if (firstDate != null && lastDate != null) viewModel.getAbsenceLeaves(
                            fromDate = firstDate,
                            toDate = lastDate
                        )
                        openDeleteDialog.value = false
                    }, {
                        // showSnackbar suspends, so it is launched in the given scope. The dialog
                        // stays open after a failure, so the user can try again or dismiss it.
                        coroutineScope.launch {
                            snackbarHostState.showSnackbar(context.getString(R.string.error_could_not_delete_leave))
                        }
                    }
                    )
            },
            text = stringResource(R.string.delete_leave)
        )
    }
}

/** The status a leave has from its approval: none yet, approved or refused. */
private fun status(leave: AbsenceLeave) = when (leave.approved) {
    // A null approval means the leave is still waiting, and these are the same leaves the card
    // lets the user edit.
    null -> R.string.waiting
    true -> R.string.approved
    false -> R.string.refused
}
