/*
 * Renders one access-log entry as a full-width row. The left column shows an event icon, the event
 * name with a reformatted timestamp, the employee's name with a unit name, and the employee's
 * nnid. The right column shows the access count and sensor id through formatted string resources.
 * ChooseIcon turns the event string into a coloured arrow, or into nothing for other values.
 */
package al.dev.hr.ui.widgets.cards

import al.dev.hr.R
import al.dev.hr.model.logs.Log
import al.dev.hr.utils.orNotNullEmpty
import al.dev.hr.utils.toLocalDateTime
import al.dev.hr.utils.toStringDateTime
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CardLog(log: Log) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives this column all the width the right column does not use, so the right
        // column stays at its natural size against the end edge.
        Column(
            Modifier
                .weight(1f)
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Row {
                // A null event becomes an empty string, which no branch in ChooseIcon matches, so
                // no icon is drawn.
                ChooseIcon(log.event ?: "")
                // The stored time is parsed with the full day/month/year pattern, then re-printed
                // as day, short month and hours:minutes, dropping the year and seconds.
                val dateTime = log.time?.toLocalDateTime("dd/MM/yyyy HH:mm:ss")
                    ?.toStringDateTime("dd MMM HH:mm")
                Text(
                    text = "${log.eventName}, $dateTime",
                    modifier = Modifier.padding(start = 8.dp),
                    fontSize = 12.sp
                )
            }
            // Only the first entry of unitNPosition supplies the unit name.
            Text(
                text = "${log.employeeDTO.firstname} ${log.employeeDTO.lastname}, ${log.employeeDTO.unitNPosition?.firstOrNull()?.unitName}",
                fontSize = 18.sp
            )
            // A null nnid shows as an empty line rather than being left out.
            Text(
                text = log.employeeDTO.nnid ?: "",
                fontSize = 18.sp
            )
        }
        Column(
            Modifier
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = stringResource(id = R.string.number_of_access, log.access_number),
                fontSize = 14.sp
            )
            Text(
                text = stringResource(
                    id = R.string.device_id,
                    log.sensorId.orNotNullEmpty()
                ),
                fontSize = 14.sp
            )
        }
    }
}

@Composable
fun ChooseIcon(event: String, modifier: Modifier = Modifier) {
    // Matching is exact and case-sensitive: any exit-type event draws a red back arrow, any
    // entry-type event draws a green forward arrow, and any other string draws nothing.
    when (event) {
        "Out", "BreakOut", "ServiceOut" -> {
            Icon(
                painterResource(id = R.drawable.baseline_arrow_back),
                contentDescription = stringResource(id = R.string.content_description_out),
                modifier = modifier.size(16.dp),
                tint = Color.Red
            )
        }

        "Entry", "BreakIn", "ServiceIn" -> {
            Icon(
                painterResource(id = R.drawable.baseline_arrow_forward),
                contentDescription = stringResource(id = R.string.content_description_in),
                modifier = modifier.size(16.dp),
                tint = Color.Green
            )
        }

        else -> {

        }
    }
}
