/*
 * Renders a home-screen card listing upcoming paid leaves from the view model's paidLeaves state,
 * collected with lifecycle awareness and passed to handle. While that state is loading, a card
 * with a spinner is shown; once a list arrives, it is drawn as rows inside a height-capped card.
 * Each row shows the employee, the date range, the absence name and a colored status taken from
 * the nullable approved flag. Managers also get deny and approve buttons that call the view model,
 * then call getPaidLeaves on success or show a snackbar through the shared scope and host on
 * error.
 */
package al.dev.hr.screens.home

import al.dev.hr.R
import al.dev.hr.utils.CommonWidgets
import al.dev.hr.utils.handle
import al.dev.hr.utils.toStringDate
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun PaidLeaveCard(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    viewModel: HomeViewModel,
    navController: NavController
):Unit = with(viewModel){
    // The context is captured here during composition because the onClick and onError lambdas are
    // not composable and cannot call stringResource, so they use context.getString instead.
    val context = LocalContext.current

     // The same scope, snackbarHostState and navController are passed on to handle, which receives
     // the loading lambda and a trailing lambda that is given the leave list.
     paidLeaves.collectAsStateWithLifecycle().handle(scope, snackbarHostState, navController, onLoading = {
        Card(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)) {
            // Inside the loading card the indicator sits alone, so the card is only as tall as the
            // spinner plus its 16dp padding.
            CircularProgressIndicator(modifier = Modifier.padding(16.dp))
        }
    }) { paidLeaves ->
        Card(modifier = Modifier
            .heightIn(max = 275.dp, min = 0.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)) {
            // The title appears above both the list and the empty-list message, so it shows even
            // when no leaves exist.
            Text(text = stringResource(id = R.string.upcoming_paid_leave), modifier = Modifier
                .padding(horizontal = 12.dp)
                .padding(top = 6.dp), fontSize = 22.sp, fontWeight = FontWeight.Bold)
            // An empty list swaps the LazyColumn for the no_data text at the end of the card.
            if(paidLeaves.isNotEmpty()){
                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    // The LazyColumn scrolls within the card, whose height is capped at 275dp by
                    // heightIn, so a long list scrolls instead of growing the card.
                    items(paidLeaves.size) { index ->
                        var check by remember { mutableStateOf(false) }
                        // Rows are read by index, so the same index also drives the divider choice
                        // at the bottom of each row.
                        val paidLeave = paidLeaves[index]
                        // fromDate is read as year, month and day in that order, so [2024, 5, 3]
                        // becomes 3 May 2024. An array with fewer than three values throws an
                        // index exception, and an impossible date makes LocalDate.of throw.
                        val from = LocalDate.of(
                            paidLeave.fromDate[0],
                            paidLeave.fromDate[1],
                            paidLeave.fromDate[2]
                        )
                        val to = LocalDate.of(
                            paidLeave.toDate[0],
                            paidLeave.toDate[1],
                            paidLeave.toDate[2]
                        )
                        // approved is a three-state Boolean: null means still waiting, false means
                        // refused and true means approved. Because the when covers all three
                        // cases, no else branch is needed.
                        val status = when (paidLeave.approved) {
                            null -> stringResource(id = R.string.waiting)
                            false -> stringResource(id = R.string.refused)
                            true -> stringResource(id = R.string.approved)
                        }

                        // The color follows the same three cases as the status text, so a null
                        // leave shows the waiting label in the warning color.
                        val statusColor = when (paidLeave.approved) {
                            null -> colorResource(id = R.color.warning)
                            false -> colorResource(id = R.color.error)
                            true -> colorResource(id = R.color.success)
                        }
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The name takes the leftover width through weight(1f), which pushes
                            // the date range to the right edge.
                            Row(verticalAlignment = Alignment.Bottom){
                                Text(
                                    text = paidLeave.employee.firstname + " " + paidLeave.employee.lastname,
                                    modifier = Modifier
                                        .padding(horizontal = 16.dp)
                                        .padding(top = 4.dp)
                                        .weight(1f),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                // Both dates use the same pattern, giving a "from - to" range in
                                // day/month/year order.
                                Text(
                                    text = from.toStringDate("dd/MM/yyyy") + " - " + to.toStringDate(
                                        "dd/MM/yyyy"
                                    ), modifier = Modifier.padding(end = 16.dp)
                                )

                            }
                            // The absence name takes the free width, so the status text stays
                            // aligned to the right.
                            Row(modifier = Modifier.padding(horizontal = 16.dp),verticalAlignment = Alignment.Top) {
                                Text(
                                    text = paidLeave.absenceName,
                                    modifier = Modifier.weight(1f)
                                )
                                Text(text = status, color = statusColor)
                            }
                            // The action buttons appear only when isUserManager returns true.
                            // Other users see the status without any way to change it.
                            if (isUserManager()) {
                                Row(modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 16.dp, end = 8.dp),verticalAlignment = Alignment.Top) {
                                    // The deny button passes the leave identifier, the employee id
                                    // and deductedFromContract to denyLeave. On success it calls
                                    // getPaidLeaves again, and on failure it launches a snackbar
                                    // in the passed scope, since showSnackbar is a suspend call.
                                    Button(
                                        onClick = {
                                            denyLeave(paidLeave.identifier,paidLeave.employee.id,paidLeave.deductedFromContract, onSuccess = { getPaidLeaves() },
                                                onError = {
                                                    scope.launch { snackbarHostState.showSnackbar(context.getString(R.string.status_change_failed)) }
                                                })
                                        },
                                        modifier = Modifier.weight(.5f),
                                        colors = ButtonDefaults.buttonColors(
                                            containerColor = colorResource(
                                                id = R.color.error
                                            )
                                        )
                                    ) {
                                        // Icon-only buttons have a null contentDescription, so the
                                        // red color and the close glyph are the only cues for this
                                        // action.
                                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                                    }
                                    // The approve button mirrors the deny button with
                                    // approveLeave, with the same arguments and the same success
                                    // and error handling. Each button takes weight .5f, so both
                                    // share the row width equally.
                                    Button(
                                        onClick = {
                                            approveLeave(paidLeave.identifier,paidLeave.employee.id,paidLeave.deductedFromContract, onSuccess = { getPaidLeaves() },
                                                onError = {
                                                    scope.launch { snackbarHostState.showSnackbar(context.getString(R.string.status_change_failed)) }
                                                })
                                        },
                                        modifier = Modifier.weight(.5f).padding(start = 8.dp,end = 16.dp),
                                        colors = ButtonDefaults.buttonColors(
                                            containerColor = colorResource(
                                                id = R.color.success
                                            )
                                        )
                                    ) {
                                        Icon(imageVector = Icons.Default.Done, contentDescription = null)
                                    }
                                }
                            }
                            // A divider separates rows, and the last row gets a 4dp spacer
                            // instead. With three leaves, indices 0 and 1 get dividers and index 2
                            // gets the spacer.
                            if (index < paidLeaves.size - 1) CommonWidgets.Divider() else {
                                Spacer(
                                    modifier = Modifier.height(
                                        4.dp
                                    )
                                )
                            }
                        }
                    }
                }
            }else Text(text = stringResource(id = R.string.no_data),modifier = Modifier.padding(start = 8.dp, top = 4.dp, bottom = 4.dp))

        }
    }
}
