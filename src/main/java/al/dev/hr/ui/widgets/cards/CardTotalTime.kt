/*
 * Shows one log entry as a full-width row, with the employee's unit, name and nnid on the left and
 * the formatted total, service and break times on the right. The left column is weighted, so it
 * takes whatever width the right column, which is sized only by its text, leaves over. All text
 * comes from the given Log, and nothing is kept between recompositions.
 */
package al.dev.hr.ui.widgets.cards

import al.dev.hr.R
import al.dev.hr.model.logs.Log
import al.dev.hr.utils.convertMinutesToTime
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
fun CardTotalTime(log: Log){

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

            // Only the first unitNPosition entry is shown. A null list, an empty list or a null
            // unitName all give an empty line, so the row keeps its layout.
            Text(text = log.employeeDTO.unitNPosition?.firstOrNull()?.unitName.orEmpty(), fontSize = 12.sp)
            Text(text = "${log.employeeDTO.firstname} ${log.employeeDTO.lastname}", fontSize = 18.sp)
            // A null nnid is shown as an empty line.
            Text(text = log.employeeDTO.nnid?:"", fontSize = 18.sp)
        }
        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End
        ) {
            // A null minute count is treated as 0 before convertMinutesToTime formats it. The
            // result fills the string resource's format argument. The same defaulting applies to
            // the two lines below.
            Text(text = stringResource(R.string.log_total_time,convertMinutesToTime(log.totaltime ?: 0)), fontSize = 14.sp)
            Text(text = stringResource(R.string.log_service,convertMinutesToTime(log.servicetime ?: 0)), fontSize = 14.sp)
            Text(text = stringResource(R.string.log_break,convertMinutesToTime(log.breaktime ?: 0)), fontSize = 14.sp)
        }
    }
}
