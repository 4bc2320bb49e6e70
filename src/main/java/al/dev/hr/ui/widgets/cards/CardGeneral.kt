/*
 * Renders one log as a full-width row with two columns: the left shows time, unit, employee name
 * and nnid, and the right shows entry and exit times and total, service and break durations.
 * Durations come from minute counts formatted by convertMinutesToTime, and missing values fall
 * back to zero or empty text.
 */
package al.dev.hr.ui.widgets.cards

import al.dev.hr.R
import al.dev.hr.model.logs.Log
import al.dev.hr.utils.convertMinutesToTime
import al.dev.hr.utils.orNotNullEmpty
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CardGeneral(log: Log) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The weight(1f) modifier gives this column whatever width the right column leaves over,
        // so the right column keeps its full content width.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the first unitNPosition element is read; unitName is null when that list is
            // null or empty.
            val unitName = log.employeeDTO.unitNPosition?.firstOrNull()?.unitName
            Text(
                text = "${log.time}, $unitName",
                fontSize = 12.sp,
            )
            Text(text = "${log.employeeDTO.firstname} ${log.employeeDTO.lastname}", fontSize = 18.sp,)
            Text(text = log.employeeDTO.nnid.orEmpty(), fontSize = 18.sp,)
        }

        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End
        ) {
            // A null entry time becomes an empty string before it is formatted into the string
            // resource.
            Text(text = stringResource(R.string.log_entry, log.stringEntryTime ?: ""), fontSize = 14.sp)
            // Null minute counts become 0 before conversion, so a null totaltime is shown as
            // convertMinutesToTime(0).
            Text(
                text = stringResource(R.string.log_total_time, convertMinutesToTime(log.totaltime ?: 0)),
                fontSize = 14.sp
            )
            Text(
                text = stringResource(R.string.log_service, convertMinutesToTime(log.servicetime ?: 0)),
                fontSize = 14.sp
            )
            Text(
                text = stringResource(R.string.log_break, convertMinutesToTime(log.breaktime ?: 0)),
                fontSize = 14.sp
            )
            // The exit time goes through orNotNullEmpty instead of the elvis fallback used for the
            // entry time.
            Text(text = stringResource(R.string.log_exit, log.stringExitTime.orNotNullEmpty()), fontSize = 14.sp)

        }
    }

}
