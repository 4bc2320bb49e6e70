/*
 * Shows a filter form for active employees above a result list. Five remembered state holders (the
 * type text and four nullable integer bounds) are edited by a dropdown and four number fields. The
 * Search button packs them into a FilterEmployeesRequest for model.filterActiveEmployees. The
 * Clear button resets them and calls model.getAllActiveEmployees. Results arrive through
 * model.employees, collected with lifecycle awareness and passed to handle with the coroutine
 * scope, snackbar host and NavController; its content lambda lists each employee as a
 * CardEmployee.
 */
package al.dev.hr.screens.employee

import al.dev.hr.R
import al.dev.hr.model.employee.FilterEmployeesRequest
import al.dev.hr.ui.widgets.AppBar
import al.dev.hr.ui.widgets.text_fields.OutlinedExposedDropdownMenu
import al.dev.hr.utils.handle
import al.dev.hr.utils.orNotNullEmpty
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import al.dev.hr.ui.widgets.cards.CardEmployee
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DrawerState
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.compose.runtime.rememberCoroutineScope

/**
 * The view model defaults to a Hilt-provided instance, so callers normally pass only navigation
 * and drawer state.
 */
@Composable
fun EmployeeScreen(
    navController: NavController,
    drawerState: DrawerState,
    model: EmployeeViewModel = hiltViewModel(),
) {
    // The scope is tied to this composition and is handed to handle below, so any work it launches
    // is cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // Created once per composition and shared by the Scaffold's SnackbarHost and handle, so both
    // use the same message queue.
    val snackbarHostState = remember { SnackbarHostState() }
    // Captured during composition because the Search click handler runs outside composition and
    // needs it to read resources.
    val context = LocalContext.current

    // Shared top spacing for the dropdown and the button row, so changing it here moves both.
    val topPadding = 8.dp

    // Holds the dropdown text; an empty string means no type filter, which the Search handler maps
    // to a null index.
    val employeeSearch = remember { mutableStateOf("") }

    // Null means the bound is unset. Because these use remember rather than rememberSaveable, all
    // filter values reset when the activity is recreated, for example on rotation.
    val payFrom = remember { mutableStateOf<Int?>(null) }
    val payTo = remember { mutableStateOf<Int?>(null) }
    val seniorityFrom = remember { mutableStateOf<Int?>(null) }
    val seniorityTo = remember { mutableStateOf<Int?>(null) }

    Scaffold(topBar = { AppBar(drawerState, null, R.string.drawer_employees) }, snackbarHost = {
        SnackbarHost(snackbarHostState)
    }) { paddingValues ->
        Surface(modifier = Modifier.padding(paddingValues)) {
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                // Lists the entries of R.array.employee_types under the Search label and writes
                // the chosen text into employeeSearch.
                OutlinedExposedDropdownMenu(
                    stringArrayResource(id = R.array.employee_types).asList(),
                    stringResource(id = R.string.search),
                    employeeSearch,
                    Modifier
                        .fillMaxWidth()
                        .padding(top = topPadding),
                    true,
                ) {

                }
                // Both fields carry weight 0.5, so they split the row width equally, with 4dp on
                // each side of the gap.
                Row(verticalAlignment = Alignment.Top) {
                    // A null bound turns into the text null through toString, so what the field
                    // shows depends on orNotNullEmpty. toIntOrNull turns any text that is not a
                    // whole Int into null: 12a, a lone minus sign, empty text, or 99999999999
                    // (past Int range) all clear the bound. 007 is stored as 7 and then
                    // redisplayed as 7.
                    OutlinedTextField(
                        value = payFrom.value.toString().orNotNullEmpty(),
                        onValueChange = { s -> payFrom.value = s.toIntOrNull() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = 4.dp)
                            .weight(0.5F),
                        label = { Text(text = stringResource(id = R.string.wage_from)) },
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.None,
                            autoCorrect = true,
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next
                        )
                    )
                    // Upper pay bound, parsed and displayed the same way as the lower bound.
                    OutlinedTextField(
                        value = payTo.value.toString().orNotNullEmpty(),
                        onValueChange = { s -> payTo.value = s.toIntOrNull() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 4.dp)
                            .weight(0.5F),
                        label = { Text(text = stringResource(id = R.string.wage_to)) },
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.None,
                            autoCorrect = true,
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next
                        )
                    )
                }

                // Seniority bounds use the same layout and parsing as the pay row above.
                Row(verticalAlignment = Alignment.Top) {
                    OutlinedTextField(
                        value = seniorityFrom.value.toString().orNotNullEmpty(),
                        onValueChange = { s -> seniorityFrom.value = s.toIntOrNull() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = 4.dp)
                            .weight(0.5F),
                        label = { Text(text = stringResource(id = R.string.seniority_from)) },
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.None,
                            autoCorrect = true,
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next
                        )
                    )
                    OutlinedTextField(
                        value = seniorityTo.value.toString().orNotNullEmpty(),
                        onValueChange = { s -> seniorityTo.value = s.toIntOrNull() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 4.dp)
                            .weight(0.5F),
                        label = { Text(text = stringResource(id = R.string.seniority_to)) },
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.None,
                            autoCorrect = true,
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next
                        )
                    )
                }

                // Buttons are spaced 16dp apart; the Search button's weight of 1 gives it all the
                // width the Clear button does not take.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(
                        16.dp
                    ),
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.padding(top = topPadding)
                ) {
                    // The Clear button shows the container color R.color.system_error_container.
                    Button(
                        {
                            // Every field is reset before reloading, so the form and the list
                            // agree on having no filter.
                            employeeSearch.value = ""
                            payFrom.value = null
                            payTo.value = null
                            seniorityFrom.value = null
                            seniorityTo.value = null
                            // Reloads the unfiltered list of active employees rather than sending
                            // an empty filter request.
                            model.getAllActiveEmployees()
                        },
                        colors = ButtonDefaults.elevatedButtonColors(
                            containerColor = colorResource(id = R.color.system_error_container)
                        )
                    ) {
                        Text(text = stringResource(id = R.string.clean))
                    }
                    Button({
                        // Selected employee type is sent as its index in the resource array
                        val index = if (employeeSearch.value.isEmpty()) null else {
                            // The array is read through the Context because stringArrayResource is
                            // composable and cannot be called inside onClick. indexOf gives the
                            // position of the matching entry, for example 1 for the second entry,
                            // and -1 if the text matches none.
                            context.resources.getStringArray(R.array.employee_types)
                                .indexOf(employeeSearch.value)
                        }
                        // The arguments are positional, so their order must match
                        // FilterEmployeesRequest's parameters: the type index, then each upper
                        // bound before its lower bound.
                        model.filterActiveEmployees(
                            FilterEmployeesRequest(
                                index,
                                payTo.value,
                                payFrom.value,
                                seniorityTo.value,
                                seniorityFrom.value
                            )
                        )
                    }, modifier = Modifier.weight(1F)) {
                        Text(text = stringResource(id = R.string.search))
                    }
                }

                // Collection runs only while the lifecycle is at least STARTED. The lambda gets
                // the employee list, and the LazyColumn composes cards only for items on screen.
                model.employees.collectAsStateWithLifecycle().handle(
                    scope,
                    snackbarHostState,
                    navController
                ) { employees ->
                    LazyColumn { items(employees) { CardEmployee(it) } }
                }
            }
        }
    }
}
