/*
 * Renders one leave request as a card with a summary on the left, three manager counts on the
 * right and a row of refuse and approve buttons underneath. The two loading flags are remembered
 * per item and shared by both buttons. Each click action gets only its own flag, but both buttons
 * read both flags, so a running request on either side disables the other. The extension functions
 * at the end pair each manager list on a Leave with string and color resources. They build the
 * content and anchor lambdas that the Balloon composable takes.
 */
package al.dev.hr.screens.absence_management

import al.dev.hr.R
import al.dev.hr.model.leaves.Leave
import al.dev.hr.utils.toDateString
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.Balloon
import kotlinx.coroutines.CoroutineScope

@Composable
fun LeaveItem(
    leave: Leave,
    balloonBuilder: Balloon.Builder,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    viewModel: AbsenceManagementViewModel
) {

    // Both flags live across recompositions of this item only; they start false, so both buttons
    // are enabled until a click action sets its flag.
    val approveLoading = remember { mutableStateOf(false) }
    val refuseLoading = remember { mutableStateOf(false) }

    // The context is read here, inside composition, because a CompositionLocal cannot be read from
    // the onClick lambdas; it is handed to the click actions instead.
    val context = LocalContext.current

    Box(
        Modifier.fillMaxWidth()
    ) {
        // remember keeps one shape instance instead of building a new RoundedCornerShape on every
        // recomposition.
        Card(
            shape = remember { RoundedCornerShape(8.dp) },
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 2.dp
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            Column(
                Modifier.fillMaxWidth()
            ) {

                Row(
                    Modifier.fillMaxWidth()
                ) {

                    Column(
                        Modifier
                            .weight(1f)
                            .padding(horizontal = 8.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {

                        val baseFontSize: TextUnit = 14.sp

                        // The first line joins absence name and both dates, so a leave named
                        // Annual reads "Annual, <from> - <to>", with each date formatted by
                        // toDateString.
                        Text(
                            buildString {
                                append(leave.absenceName)
                                append(", ")
                                append(leave.fromDate.toDateString())
                                append(" - ")
                                append(leave.toDate.toDateString())
                            },
                            fontSize = 12.sp
                        )
                        // Only the first unit name is shown; an empty unitNameList shows none.
                        Text(
                            "${leave.emp}, ${leave.unitNameList.firstOrNull().orEmpty()}",
                            fontSize = 18.sp
                        )
                        // approved is a nullable Boolean with three states, and the label and
                        // color below use the same mapping: null gives waiting in the warning
                        // color, true gives approved in success, false gives refused in error.
                        // Keep the two when blocks in step.
                        Text(
                            when (leave.approved) {
                                null  -> stringResource(R.string.waiting)
                                true  -> stringResource(R.string.approved)
                                false -> stringResource(R.string.refused)
                            },
                            color = when (leave.approved) {
                                null  -> colorResource(R.color.warning)
                                true  -> colorResource(R.color.success)
                                false -> colorResource(R.color.error)
                            }
                        )

                    }

                    // This column takes its natural width while the summary column has weight 1f,
                    // so the counts stay right-aligned and the summary fills the rest.
                    Column(
                        Modifier
                            .padding(horizontal = 8.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.End
                    ) {

                        // All three balloons share one balloonBuilder; content is the tappable
                        // count and balloonContent is the list of names that the balloon shows.
                        Balloon(
                            builder = balloonBuilder,
                            balloonContent = leave.approvedManagersBalloon(),
                            content = leave.approvedManagersCount()
                        )

                        Spacer(Modifier.height(4.dp))

                        Balloon(
                            builder = balloonBuilder,
                            balloonContent = leave.refusedManagersBalloon(),
                            content = leave.refusedManagersCount()
                        )

                        Spacer(Modifier.height(4.dp))

                        // Pending managers come last, below approved and refused, with the same
                        // 4.dp spacing between counts.
                        Balloon(
                            builder = balloonBuilder,
                            balloonContent = leave.pendingManagersBalloon(),
                            content = leave.pendingManagersCount()
                        )

                    }

                }

                // Each button has weight 0.5f, so the row is split evenly and the 8.dp gap sits
                // between them.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 4.dp, vertical = 0.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {

                    // RefuseClickAction is called during composition and its result is used as the
                    // click handler; it receives refuseLoading, not approveLoading, so only the
                    // refuse button shows its spinner state.
                    Button(
                        onClick = RefuseClickAction(
                            refuseLoading,
                            viewModel,
                            leave,
                            coroutineScope,
                            snackbarHostState,
                            context
                        ),
                        modifier = Modifier
                            .weight(0.5f),
                        enabled = !approveLoading.value && !refuseLoading.value,
                        colors = ButtonDefaults.buttonColors(colorResource(R.color.error)),
                        content = { RefuseButtonContent(refuseLoading) }
                    )

                    // ApproveClickAction mirrors the refuse action but drives approveLoading,
                    // which ApproveButtonContent reads to render its content.
                    Button(
                        onClick = ApproveClickAction(
                            approveLoading,
                            viewModel,
                            leave,
                            coroutineScope,
                            snackbarHostState,
                            context
                        ),
                        modifier = Modifier
                            .weight(0.5f),
                        enabled = !approveLoading.value && !refuseLoading.value,
                        colors = ButtonDefaults.buttonColors(colorResource(R.color.success)),
                        content = { ApproveButtonContent(approveLoading) }
                    )

                }

            }

        }

    }

}

// The three balloons beside a leave: for the unit managers who approved it, refused it or have
// yet to decide, a count that opens the list of their names.
fun Leave.approvedManagersBalloon() = managersBalloon(approvedFromManager, R.string.approved_from_unit_manager, R.string.approved_from_no_unit_manager)
/**
 * Each count uses the same color as its matching status text above: success for approved, error
 * for refused, warning for pending.
 */
fun Leave.approvedManagersCount() = managersAnchor(approvedFromManager, R.color.success)
fun Leave.refusedManagersBalloon() = managersBalloon(refusedFromManager, R.string.refused_from_unit_manager, R.string.refused_from_no_unit_manager)
fun Leave.refusedManagersCount() = managersAnchor(refusedFromManager, R.color.error)
fun Leave.pendingManagersBalloon() = managersBalloon(pendingFromManager, R.string.waiting_from_unit_manager, R.string.waiting_from_no_unit_manager)
fun Leave.pendingManagersCount() = managersAnchor(pendingFromManager, R.color.warning)

/**
 * Returns a composable lambda instead of composing directly so it can be passed as balloonContent.
 * A null or empty list shows only the heading from none. Otherwise the heading from some is
 * followed by one smaller line per name, so two names give three lines of white text.
 */
private fun managersBalloon(managers: List<String>?, @StringRes some: Int, @StringRes none: Int): @Composable () -> Unit = {
    Column {
        Text(stringResource(if (managers.isNullOrEmpty()) none else some), color = Color.White)
        managers?.forEach { Text(it, color = Color.White, fontSize = 12.sp) }
    }
}

/**
 * orEmpty makes a null list count as zero, so ["A", "B"] shows "2" and null shows "0". Tapping the
 * count calls showAlignStart on the BalloonWindow that the Balloon composable passes in, which
 * opens the matching name list.
 */
private fun managersAnchor(managers: List<String>?, @ColorRes color: Int): @Composable (BalloonWindow) -> Unit = { balloonWindow ->
    Text(
        "${managers.orEmpty().size}",
        color = colorResource(color),
        modifier = Modifier.clickable { balloonWindow.showAlignStart() }
    )
}
