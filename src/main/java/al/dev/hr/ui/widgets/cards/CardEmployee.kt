/*
 * Renders one employee as a full-width Compose row. The left column shows the start date and unit,
 * the full name and the nnid; the right column shows the position and pay figures. Unit and
 * position both come from the first entry of unitNPosition only.
 */
package al.dev.hr.ui.widgets.cards

import al.dev.hr.model.employee.Employee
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CardEmployee(employee: Employee) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier.fillMaxWidth(),
    ) {
        // weight(1f) gives this column whatever width the right column leaves, so long names
        // narrow it rather than crowding out the pay text.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Joins the contract start date and first unit name with a comma; a null contract,
            // null list or empty list each pass null into orNotNullEmpty.
            Text(
                text = "${employee.contract?.date_started.orNotNullEmpty()}, ${
                    employee.unitNPosition?.firstOrNull()?.unitName.orNotNullEmpty()
                }",
                fontSize = 12.sp
            )
            Text(text = "${employee.firstname} ${employee.lastname}", fontSize = 18.sp)
            Text(
                text = "${employee.nnid}",
                fontSize = 18.sp
            )
        }
        // Having no weight, this column is measured at its content width first and keeps that
        // width.
        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = employee.unitNPosition?.firstOrNull()?.posName.orNotNullEmpty(),
                fontSize = 16.sp
            )
            // Shows pay followed by net salary in parentheses, for example 1000(800).
            Text(
                text = "${employee.contract?.pay}(${employee.contract?.net_salary})",
                fontSize = 16.sp
            )
        }

    }
}
